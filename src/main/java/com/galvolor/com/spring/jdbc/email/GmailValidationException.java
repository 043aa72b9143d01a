/*
 * Checked failure raised when an expected page element never becomes visible.
 */
package com.galvolor.com.spring.jdbc.email;

public class GmailValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public GmailValidationException(String message) {
		super(message);
	}
}
