/*
 * Builds INSERT statements that log a LOCK or UNLOCK event for a customer number and computer name
 * in bank_customer_lock_history, timed by the database clock in UTC. Each method writes its text
 * into an instance field and returns that field, so the bean keeps the last statement of each kind
 * between calls.
 */
package com.galvolor.com.spring.jdbc.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BankCustomerLockHistoryConstant {

	private String query = "";
	private String removeLockQuery = "";
	private final Logger log = LoggerFactory.getLogger(BankCustomerLockHistoryConstant.class);

	public String insertRecordBankCusomterLockHistoryContant(String customerNumber, String computerName) {
		try {
			query = "insert into bank_customer_lock_history (rb_Customer_Num, lock_time, action, computer_name) "
					+ "values ('" + escapeLiteral(customerNumber) + "',systimestamp at time zone " + "'UTC','LOCK','"
					+ escapeLiteral(computerName) + "')";

			System.out.println("Complete Insert Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	public String insertRemoveLockBankCusomterLockHistoryContant(String customerNumber, String computerName) {
		try {
			// Same row shape as the LOCK insert above; only the action value 'UNLOCK' differs.
			removeLockQuery = "insert into bank_customer_lock_history (rb_customer_num, lock_time, action, computer_name)"
					+ " values " + "('" + escapeLiteral(customerNumber) + "',systimestamp at time zone " + "'UTC'"
					+ ",'UNLOCK','" + escapeLiteral(computerName) + "')";

			System.out.println("Complete Insert Query: " + removeLockQuery);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return removeLockQuery;
	}

	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

}
