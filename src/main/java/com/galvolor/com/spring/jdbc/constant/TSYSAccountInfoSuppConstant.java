/*
 * Holds three fixed queries over tsysaccountinfo_supp, account_prim_supp_linkages and
 * AccountsWithReturns. The linkage query left-joins xref by token, so linkages without an xref row
 * still appear, with loyalty_number null.
 */
package com.galvolor.com.spring.jdbc.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TSYSAccountInfoSuppConstant {

	private String query = "";
	private final Logger log = LoggerFactory.getLogger(TSYSAccountInfoSuppConstant.class);

	public String findTsysAccountSuppInfoConstant = "select tsys_s.token, email, cpc, customer_id, account_id, primary_card, lang, firstname, lastname from tsysaccountinfo_supp tsys_s";

	public String findAccountPrimeSuppLinkagesInfoConstant = "select accountid, customerid, suppcard, apsl.token as token, loyalty_number " + "from account_prim_supp_linkages apsl left join xref on apsl.token=xref.token";

	public String findAccountWithReturnsInfoConstant  = "select * from AccountsWithReturns";
}
