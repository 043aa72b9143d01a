package com.galvolor.com.spring.jdbc.entity;

/**
 * One lock event per instance. All five fields are plain strings.
 */
public class BankCustomerLockHistory {
	private String class_name;
	private String rb_cuostomer_num;
	private String lock_time;
	private String action;
	private String compute_name;
	
}
