package com.cybedor.diver.interf;

/**
 * Lets a screen's fragments tell it which page is shown.
 */
public interface ActivityListener {

    void onPageSelected(int index);
}
