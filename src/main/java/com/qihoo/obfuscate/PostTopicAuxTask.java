package com.qihoo.obfuscate;

/**
 * Adds nothing. All behaviour comes from BaseAuxTask.
 */
public final class PostTopicAuxTask extends BaseAuxTask {}
