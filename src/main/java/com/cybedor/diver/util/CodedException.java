/*
 * Checked exception carrying a string code and detail in public fields.
 */
package com.cybedor.diver.util;

public class CodedException extends Exception {

	public String code;
	public String detail;

	public CodedException(String code, String detail) {
		this.code = code;
		this.detail = detail;
	}

}
