package com.qihoo.obfuscate;

/**
 * 本类是按标题搜索话题列表的网络任务的基类
 */
public abstract class BaseSecondaryTask extends BaseNetTask {
}
