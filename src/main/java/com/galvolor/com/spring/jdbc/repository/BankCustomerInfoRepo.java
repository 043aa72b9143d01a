/*
 * Data-access contract for bank customer rows. It covers lookups by table, by descriptor and by
 * linked dash account, a per-computer lock and its release, a row count, an insert, and per-column
 * updates keyed by customer number.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.entity.BankCustomerInfo;

import java.util.List;

public interface BankCustomerInfoRepo {

	List<BankCustomerInfo> findAllFromBankCustomerInfo();

	List<BankCustomerInfo> findAllFromBankCustomerBankProductInfo();

	List<BankCustomerInfo> findAllBankProfileBasedOnDescriptor(String descriptor);

	void updateComputerLockInBankCustomerInfo(String computerName, String customerId);

	void RemoveComputerLockInBankCustomerInfo(String customerNumber);

	long countOfBankCastomerInfo();

	void insertBankProfileIntoBankCustomerInfo(int rb_customer_id, String rb_Customer_Num, String rb_Customer_Pwd,
			String groupName, String dash_profile_id, String dash_profile_pwd, String rb_customer_status, String customer_email);

	void updateProfileGroupName(String newGroupName, String customerNum);

	void updateProfileEmail(String newEmail, String customerNum);

	void updateDashProfileIdFromBankCustInfo(String dashProfileId, String customerNum);

	BankCustomerInfo SelectDashProfileIdFromBankCustInfo(String customerNum);

	List<BankCustomerInfo> fetchBankProfileDetailsBasedOnDashAccountId(int dashDBAccountId);
}
