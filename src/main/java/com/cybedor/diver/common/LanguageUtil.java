package com.cybedor.diver.common;

import com.cybedor.diver.util.LocaleUtil;

/**
 * LocaleUtil's language checks under the name some screens import.
 */
public class LanguageUtil extends LocaleUtil {
}
