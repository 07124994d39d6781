package com.cybedor.diver.util;

/**
 * InputValidator's checks under the name some screens use.
 */
public class StringUtils extends InputValidator {
}
