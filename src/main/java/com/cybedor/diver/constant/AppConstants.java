package com.cybedor.diver.constant;

/**
 * The app's directories and file names of com.cybedor.diver.config.AppConstants, under the name
 * some screens import.
 */
public class AppConstants extends com.cybedor.diver.config.AppConstants {
}
