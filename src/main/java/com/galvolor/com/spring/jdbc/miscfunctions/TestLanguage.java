package com.galvolor.com.spring.jdbc.miscfunctions;

import com.galvolor.com.spring.jdbc.enums.Constants;

public class TestLanguage {

	/**
	 * The language the run was started with, as -Dlanguage=EN or -Dlanguage=FR; EN when none is
	 * given.
	 */
	public static Constants.Language getLanguage() {
		String language = System.getProperty("language");
		if (language == null || language.trim().length() == 0) {
			return Constants.Language.EN;
		}
		return Constants.Language.valueOf(language.trim().toUpperCase());
	}
}
