package com.galvolor.com.spring.jdbc.enums;

/**
 * Canadian provinces and territories; toString() is the two-letter code.
 */
public enum Province {
	AB, BC, MB, NB, NL, NS, NT, NU, ON, PE, QC, SK, YT
}
