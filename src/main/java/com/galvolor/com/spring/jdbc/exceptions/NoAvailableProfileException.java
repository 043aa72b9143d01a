package com.galvolor.com.spring.jdbc.exceptions;

/**
 * Thrown when no profile matches a request.
 */
public class NoAvailableProfileException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoAvailableProfileException(String message) {
		super(message);
	}
}
