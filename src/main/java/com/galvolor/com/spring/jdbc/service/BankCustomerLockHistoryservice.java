/*
 * Spring service that passes lock-history writes, keyed by customer number and computer name,
 * straight to the autowired BankCustomerLockHistoryRepoImple, with no logic of its own.
 */
package com.galvolor.com.spring.jdbc.service;

import com.galvolor.com.spring.jdbc.repository.BankCustomerLockHistoryRepoImple;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BankCustomerLockHistoryservice {

	@Autowired
	private BankCustomerLockHistoryRepoImple bankCustomerLockHistoryRepoImple;

	/**
	 * Calls insertRecordInLockHistoryTable, whose name differs from this method's.
	 */
	public void insertRecordInLockHistoryConstant(String customerNumber, String computerName) {
		bankCustomerLockHistoryRepoImple.insertRecordInLockHistoryTable(customerNumber, computerName);
	}

	public void removedLockInHistoryTable(String customerNumber, String computerName) {
		bankCustomerLockHistoryRepoImple.removedLockInHistoryTable(customerNumber, computerName);
	}

}
