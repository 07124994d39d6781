/*
 * Masks a password box for display: getTransformation returns a live view of the source, so its
 * length follows the text while every character reads as a dot.
 */
package com.cybedor.diver.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Shows each entered digit of a password box as a dot at once.
 */
class PasswordTransformation implements TransformationMethod {
	final SecurityPasswordEditText editText;

	PasswordTransformation(SecurityPasswordEditText editText) {
		this.editText = editText;
	}

	@Override
	public CharSequence getTransformation(final CharSequence source, View view) {
		return new CharSequence() {
			@Override
			public int length() {
				return source.length();
			}

			@Override
			public char charAt(int index) {
				// The index is not needed, since every position shows the same dot.
				return '\u25CF';
			}

			@Override
			public CharSequence subSequence(int start, int end) {
				// Builds a String of dots as long as the requested range, e.g. range 0 to 3 gives
				// three dots.
				return source.subSequence(start, end).toString().replaceAll(".", "\u25CF");
			}

			@Override
			public String toString() {
				return subSequence(0, length()).toString();
			}
		};
	}

	/**
	 * The mask does not depend on focus, so a focus change needs no work.
	 */
	@Override
	public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
			Rect previouslyFocusedRect) {
	}
}
