/*
 * Empty BaseNetTask subclass that adds nothing to what it inherits.
 */
package com.qihoo.obfuscate;

public final class PostTopicUserInfoTask extends BaseNetTask {}
