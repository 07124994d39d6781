package com.cybedor.diver.config;

import com.cybedor.diver.api.ApiClient;

/**
 * The display language that the chat service picks texts by.
 */
public class LanguageSettings {
	/** "zh" or "en", as ApiClient.currentLanguage gives it. */
	public static String getLanguage() {
		return ApiClient.currentLanguage();
	}
}
