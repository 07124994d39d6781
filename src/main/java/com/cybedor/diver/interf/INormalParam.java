package com.cybedor.diver.interf;

/**
 * Extra name for the screen a screen was opened from.
 */
public interface INormalParam {

    String flag_from = "flag_from";
}
