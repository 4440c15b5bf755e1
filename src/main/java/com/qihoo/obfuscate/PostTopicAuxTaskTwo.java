package com.qihoo.obfuscate;

/**
 * Adds nothing. All behaviour comes from BaseSecondaryTask.
 */
public final class PostTopicAuxTaskTwo extends BaseSecondaryTask {}
