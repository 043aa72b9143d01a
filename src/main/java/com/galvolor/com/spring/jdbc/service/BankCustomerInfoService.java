/*
 * Spring service that forwards each call unchanged, and with its arguments in the same order, to
 * an autowired BankCustomerInfoRepoImpli, returning the repository's result as is. It adds no
 * checks or conversions of its own. Read methods hand back the repository's list or object, while
 * update and insert methods return nothing, so a failure shows up only as an exception from the
 * repository. The injected repository is the only state the class holds.
 */
package com.galvolor.com.spring.jdbc.service;

import com.galvolor.com.spring.jdbc.entity.BankCustomerInfo;
import com.galvolor.com.spring.jdbc.repository.BankCustomerInfoRepoImpli;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BankCustomerInfoService {

	/**
	 * Field injection: Spring sets this after construction, so an instance made with new leaves it
	 * null and every method here would throw NullPointerException.
	 */
	@Autowired
	private BankCustomerInfoRepoImpli bankCustomerInfoRepoImpli;

	public List<BankCustomerInfo> findAllDataFromBankCustomerInfoDb() {
		return bankCustomerInfoRepoImpli.findAllFromBankCustomerInfo();
	}

	public List<BankCustomerInfo> findAllDataFromBankCustomerProductInfoDb() {
		return bankCustomerInfoRepoImpli.findAllFromBankCustomerBankProductInfo();
	}

	public List<BankCustomerInfo> findAllBankProfileBasedOnDescriptor(String descriptor) {
		return bankCustomerInfoRepoImpli.findAllBankProfileBasedOnDescriptor(descriptor);
	}

	/**
	 * Computer name comes first, then customer id. Both are strings, so swapping them at a call
	 * site compiles and is passed on unchanged.
	 */
	public void updateComputerLockInBankCustomerInfo(String computerName, String customerId) {
		bankCustomerInfoRepoImpli.updateComputerLockInBankCustomerInfo(computerName, customerId);
	}

	/**
	 * Keyed by customer number alone, unlike the lock update above, which also takes a computer
	 * name.
	 */
	public void RemoveComputerLockInBankCustomerInfo(String customerNumber) {
		bankCustomerInfoRepoImpli.RemoveComputerLockInBankCustomerInfo(customerNumber);
	}

	public long countOfBankCastomerInfo() {
		return bankCustomerInfoRepoImpli.countOfBankCastomerInfo();
	}

	/**
	 * All eight arguments are forwarded by position in the declared order. Seven of them are
	 * strings, so a swapped pair compiles silently and reaches the repository as given.
	 */
	public void insertBankProfileIntoBankCustomerInfo(int rb_customer_id, String rb_Customer_Num,
			String rb_Customer_Pwd, String groupName, String dash_profile_id, String dash_profile_pwd,
			String rb_customer_status, String customer_email) {
		bankCustomerInfoRepoImpli.insertBankProfileIntoBankCustomerInfo(rb_customer_id, rb_Customer_Num,
				rb_Customer_Pwd, groupName, dash_profile_id, dash_profile_pwd, rb_customer_status, customer_email);
	}

	public void updateProfileGroupName(String newGroupName, String customerNum) {
		bankCustomerInfoRepoImpli.updateProfileGroupName(newGroupName, customerNum);
	}

	public void updateProfileEmail(String newEmail, String customerNum) {
		bankCustomerInfoRepoImpli.updateProfileEmail(newEmail, customerNum);
	}

	public void updateDashProfileIdFromBankCustInfo(String dashProfileId, String customerNum) {
		bankCustomerInfoRepoImpli.updateDashProfileIdFromBankCustInfo(dashProfileId, customerNum);
	}

	/**
	 * Returns a single BankCustomerInfo straight from the repository, which decides what comes
	 * back when nothing matches.
	 */
	public BankCustomerInfo SelectDashProfileIdFromBankCustInfo(String customerNum) {
		return bankCustomerInfoRepoImpli.SelectDashProfileIdFromBankCustInfo(customerNum);
	}

	/**
	 * Takes an int account id, whereas the other lookups here key on string customer numbers or
	 * descriptors.
	 */
	public List<BankCustomerInfo> fetchBankProfileDetailsBasedOnDashAccountId(int dashDBAccountId) {
		return bankCustomerInfoRepoImpli.fetchBankProfileDetailsBasedOnDashAccountId(dashDBAccountId);
	}

}
