package com.galvolor.com.spring.jdbc.profile;

import com.galvolor.com.spring.jdbc.enums.Province;

public class ProvinceFunctions {

	/**
	 * Matches the code in any case, so "qc" gives QC. Returns null for an unknown code.
	 */
	public Province parse(String code) {
		for (Province province : Province.values()) {
			if (province.name().equalsIgnoreCase(code)) {
				return province;
			}
		}
		return null;
	}
}
