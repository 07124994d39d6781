package com.cybedor.diver.api;

/**
 * The language that requests and shared links carry.
 */
public class LanguageHelper {
	/** "zh" or "en", as ApiClient.currentLanguage gives it. */
	public static String getLanguage() {
		return ApiClient.currentLanguage();
	}
}
