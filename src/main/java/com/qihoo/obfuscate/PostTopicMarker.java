package com.qihoo.obfuscate;

/**
 * 空的标记接口
 */
public interface PostTopicMarker {
}
