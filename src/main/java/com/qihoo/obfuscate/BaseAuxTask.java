package com.qihoo.obfuscate;

/**
 * 本类是发表时查询论坛ID的网络任务的基类
 */
public abstract class BaseAuxTask extends BaseNetTask {
}
