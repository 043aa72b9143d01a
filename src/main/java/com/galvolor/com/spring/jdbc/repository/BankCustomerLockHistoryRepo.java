/*
 * Contract for recording lock creation and lock removal per customer number and computer name.
 */
package com.galvolor.com.spring.jdbc.repository;

public interface BankCustomerLockHistoryRepo {
	
	public void insertRecordInLockHistoryTable(String customerNumber,String computerName);

	public void removedLockInHistoryTable(String customerNumber, String computerName);
}
