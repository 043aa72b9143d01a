package com.galvolor.com.spring.jdbc.enums;

/**
 * Features a descriptor can ask for, and that dashaccountfeature rows give a token.
 */
public enum AccountFeature {
	NOT_PDQ, IS_PDQ, HAS_SUPP, HAS_NO_SUPP, LANG_EN, LANG_FR, HAS_BALANCE, HAS_NO_BALANCE, PROV_QC, PROV_ON, ACCT_ID_00_79;

	/**
	 * Throws IllegalArgumentException for a name that is not a feature.
	 */
	public static AccountFeature parse(String feature) {
		return valueOf(feature.trim());
	}
}
