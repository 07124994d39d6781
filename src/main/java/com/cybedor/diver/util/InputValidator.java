package com.cybedor.diver.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: accounts, e-mail, numbers, passwords and the 11-character face
 * codes ("[emoji_001]") that the emoji keyboard inserts.
 */
public class InputValidator {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** A mainland mobile number: 11 digits starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PHONE = Pattern.compile("^\\d{11}$");
    private static final Pattern FACE_CODE = Pattern.compile("^\\[emoji_[0-9]{3}\\]$");
    /** 6 to 16 characters without spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim());
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isInvalidEmail(String text) {
        return !isEmail(text);
    }

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * An account is a mobile number or an e-mail address; anything else is invalid.
     */
    public static boolean isInvalid(String account) {
        return !isMobileNumber(account) && !isEmail(account);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isFaceCode(String text) {
        return text != null && FACE_CODE.matcher(text).matches();
    }

    public static boolean isEmojiCode(String text) {
        return isFaceCode(text);
    }

    public static boolean isFaceText(String text) {
        return isFaceCode(text);
    }
}
