/*
 * Holds SQL for tsysaccountinfo and its staging table tsysaccountinfo_copier.
 * loadTSYSAccountInfoConstant reads the accounts whose token exists in dashtokeninfo, adding
 * loyalty_number from xref when a match exists and null otherwise. The four copier statements
 * together can duplicate an account under a new token: empty the copier, copy the old token's row
 * in, change its token there, then copy it back.
 */
package com.galvolor.com.spring.jdbc.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TSYSAccountInfoConstant {

	private final Logger log = LoggerFactory.getLogger(TSYSAccountInfoConstant.class);

	public String loadTSYSAccountInfoConstant() {
		String query = "";
		try {
			query = "select tsys.token, tsys.cpc, fullname, option_set, disclosure_group, language, "
					+ "tsys.account_id, tsys.customer_id, expiry_date, open_date, billing_cycle, "
					+ "credit_limit, current_balance, last_update, stc_close, stc_cr_revoked, "
					+ "stc_chgoff, stc_secure_fraud, address1, city, province, postal_code, "
					+ "home_phone, work_phone, alt1_phone, alt2_phone, tsys.email, amt_pd_30, amt_pd_60, "
					+ "amt_pd_90, amt_pd_120, amt_pd_150, amt_pd_180, birth_dt, stc_cur_pd, "
					+ "stc_fix_pmt, stc_crd_counseling, stc_foreclsr, stc_return_mail, coll_agency, "
					+ "spid, stc_client_defined, pdq, xref.loyalty_number "
					+ "from tsysaccountinfo tsys join dashtokeninfo dti on tsys.token=dti.token left join xref on tsys.token=xref.token";

			System.out.println("Complete Update Query= " + query);
			log.info("sql=" + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	public String findPtpPageMapingTableDataConstant = "select page_name, lower_index, upper_index from accountid_ptppage_mapping";

	public String updateEmailTsysAccountInfoConstant ="update tsysaccountinfo set EMAIL=? where TOKEN =?";

	public String selectTokenTsysAccountInfoConstant (String nToken) {
		String query = "";
		try {
			query = "select token from TSYSAccountInfo where token=" + "'" + escapeLiteral(nToken) + "'";

			System.out.println("Complete Update Query= " + query);
			log.info("sql=" + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	public String deleteAccountInfoCopierConstant = "delete from tsysaccountinfo_copier";

	/**
	 * The select * copies need both tables to have the same columns in the same order.
	 */
	public String insertTsysAccountinfoCopierConstant ="insert into tsysaccountinfo_copier " + "(select * from tsysaccountinfo where token=?)";

	/**
	 * The first ? is the new token, the second the old one.
	 */
	public String updateTsysAccountinfoCopierConstant = "update tsysaccountinfo_copier set token=? where token=?";

	public String insertTsysAccountinfoConstant ="insert into tsysaccountinfo (select * from " + "tsysaccountinfo_copier where token=?)";

	/**
	 * Doubles single quotes inside nToken; a null becomes the literal 'null'.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}
}
