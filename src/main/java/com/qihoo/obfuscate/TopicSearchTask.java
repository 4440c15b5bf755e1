package com.qihoo.obfuscate;

/**
 * Adds nothing. All behaviour comes from BaseNetTask.
 */
public final class TopicSearchTask extends BaseNetTask {}
