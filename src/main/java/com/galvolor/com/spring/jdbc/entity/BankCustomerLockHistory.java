/*
 * Five private String fields with no accessors, so other classes cannot read them through ordinary
 * calls.
 */
package com.galvolor.com.spring.jdbc.entity;

public class BankCustomerLockHistory {
	private String class_name;
	private String rb_customer_num;
	private String lock_time;
	private String action;
	private String computer_name;
	
}
