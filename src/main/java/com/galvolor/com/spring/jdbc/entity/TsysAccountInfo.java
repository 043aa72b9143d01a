/*
 * Holds one account record as string fields plus two numeric index bounds; Lombok's @Data
 * generates accessors, equals, hashCode and toString, and Spring manages the instance as a bean.
 */
package com.galvolor.com.spring.jdbc.entity;

import org.springframework.stereotype.Component;

import lombok.Data;

/**
 * Under Spring's default singleton scope, every class that injects this bean shares one mutable
 * instance.
 */
@Component
@Data
public class TsysAccountInfo {
	private String token;
	private String cpc;
	private String fullname;
	/**
	 * Lombok keeps underscores in accessor names, giving getOption_set and setOption_set.
	 */
	private String option_set;
	private String disclosure_group;
	private String language;
	private String account_id;
	private String customer_id;
	private String expiry_date;
	private String open_date;
	private String billing_cycle;
	/**
	 * Amounts and dates are stored as raw strings, so callers must parse them; unset fields stay
	 * null.
	 */
	private String credit_limit;
	private String current_balance;
	private String last_update;
	private String stc_close;
	private String stc_cr_revoked;
	private String stc_chgoff;
	private String stc_secure_fraud;
	private String address1;
	private String city;
	private String province;
	private String postal_code;
	private String home_phone;
	private String work_phone;
	private String alt1_phone;
	private String alt2_phone;
	private String email;
	private String amt_pd_30;
	private String amt_pd_60;
	private String amt_pd_90;
	private String amt_pd_120;
	private String amt_pd_150;
	private String amt_pd_180;
	private String birth_dt;
	private String stc_cur_pd;
	private String stc_fix_pmt;
	private String stc_crd_counseling;
	private String stc_foreclsr;
	private String stc_return_mail;
	private String coll_agency;
	private String spid;
	private String stc_client_defined;
	private String pdq;
	private String loyalty_number;
	private String page_name;
	/**
	 * These primitive bounds default to 0.0, not null, when never set.
	 */
	private double lower_index;
	private double upper_index;
}
