/*
 * Keys for UI texts. StringResources indexes its array by ordinal, so a new key must have its text
 * inserted at the same position.
 */
package com.qihoo.obfuscate;

/**
 * 本枚举列出了界面文字的键，文字由StringResources给出
 */
public enum StringKey {
	cancel, confirm, back, post_title_hint, post_content_hint, search, submit, change_image, remove_image, hide, loading, login_hint,
	post_success, forum_query_failed, network_error
}
