package com.galvolor.com.spring.jdbc.enums;

/**
 * Card product codes as the cpc columns hold them; toString() is the code.
 */
public enum CardType {
	CLASSIC, GOLD, PLATINUM;

	/**
	 * Returns null for a null, blank or unknown code.
	 */
	public static CardType getCardType(String cpc) {
		if (cpc == null) {
			return null;
		}
		for (CardType cardType : values()) {
			if (cardType.name().equals(cpc.trim())) {
				return cardType;
			}
		}
		return null;
	}
}
