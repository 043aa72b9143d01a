/*
 * Writes lock events for a customer number and computer name into the lock-history table through
 * the injected JdbcTemplate. Each method asks BankCustomerLockHistoryConstant for a statement that
 * already holds both values, runs it as one update, then prints and logs the affected row count.
 * Neither method checks that count or catches failures, so any data-access exception reaches the
 * caller unchanged.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.constant.BankCustomerLockHistoryConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class BankCustomerLockHistoryRepoImple implements BankCustomerLockHistoryRepo{

	private final Logger log=LoggerFactory.getLogger(BankCustomerLockHistoryRepoImple.class);
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
	private BankCustomerLockHistoryConstant bankCustomerLockHistoryConstant;
	
	@Override
	public void insertRecordInLockHistoryTable(String customerNumber, String computerName) {
		
		// Adds the history row for a lock being taken; an affected count of 0 is logged like any
		// other count.
		int updatedRowCount=jdbcTemplate.update(bankCustomerLockHistoryConstant.insertRecordBankCusomterLockHistoryContant(customerNumber, computerName));
		System.out.println(updatedRowCount + " row updated on BankCustomerLockHistory table");
		System.out.println(computerName + " is updated on BankCustomerLockHistory table for cuatomer name "+ customerNumber);
		
		log.info(updatedRowCount + " row updated on BankCustomerLockHistory table");
		log.info(computerName + " is updated on BankCustomerInfo table for cuatomer name "+ customerNumber);
	}

	@Override
	public void removedLockInHistoryTable(String customerNumber, String computerName) {
		
		// Records the lock removal through its own statement builder and, like the insert, logs
		// the count without checking it.
		int updatedRowCount=jdbcTemplate.update(bankCustomerLockHistoryConstant.insertRemoveLockBankCusomterLockHistoryContant(customerNumber, computerName));
		System.out.println(updatedRowCount + " row updated on BankCustomerLockHistory table");
		System.out.println( customerNumber + " for this cuamtomer numer the lock is removed and record inserted in Lock History Table");
		
		log.info(updatedRowCount + " row updated on BankCustomerLockHistory table");
		log.info( customerNumber + " for this cuamtomer numer the lock is removed and record inserted in Lock History Table");
	}

}
