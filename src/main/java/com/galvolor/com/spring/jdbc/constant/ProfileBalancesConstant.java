/*
 * Holds one query reading pan and balance_cents from ProfileBalances rows maintained within the
 * last two days, since sysdate - 2 subtracts two whole days.
 */
package com.galvolor.com.spring.jdbc.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ProfileBalancesConstant {

	private final Logger log = LoggerFactory.getLogger(ProfileBalancesConstant.class);
	private String query = "";

	public String findAllPanAndBalancesFromProfileBalancesConstant = "select pan,balance_cents from ProfileBalances "
			+ "where maintain_date > (sysdate - 2)";
}
