/*
 * Holds the language values that TestLanguage parses from -Dlanguage.
 */
package com.galvolor.com.spring.jdbc.enums;

public class Constants {

	public enum Language {
		EN, FR
	}
}
