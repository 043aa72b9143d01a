/*
 * Declares data access for dash account records. Lookups return one DashAccountInfo or a list of
 * them. Updates and inserts are keyed by dash uid, dash account id or token, and return nothing.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.entity.DashAccountInfo;

import java.util.List;

public interface DashAccountInfoRepo {

	void updateDashId(String dashUid, String accountId);

	List<DashAccountInfo> findtokenFeatureFromDashAccountFeature();

	List<DashAccountInfo> findAllDashCustomerInfoDashTokenInfoConstant(boolean ignoreLock);

	DashAccountInfo findtokenFromAccountWithOverlimit();

	List<DashAccountInfo> findDashUidAndReplaceDateFromDashCardReplaced();

	void lockTheProfile(String computerName, int dashAccountID);

	void insertDataintoDashUidLockHistory(String dashUid, String computerName);

	void updateDashAccountInfoSetGroupName(String groupName, String dashUid);

	/**
	 * Overload of the two-argument lock-history insert with no computer name; the two are told
	 * apart only by argument count.
	 */
	void insertDataintoDashUidLockHistory(String dashUid);

	void inserDataintoDashUidLockHistoryTableConstant(String groupname, String computerName);

	void updateDashPassInDashAccountInfo(String dashUid, String dashPwd);

	void insertDashPassInDashPassHistoryTable(String dashUid, String dashPwd);

	void updateDashCardReplaced(String dashUid);

	void updateDashCardReplacedSetEnteredUnknownState(String dashUid);

	void removeLockInDashAccountInfo(String dashUid);

	void insertRemovedLockInLockHistoryTable(String dashUid, String computerName);

	/**
	 * Takes the account id as a String, while lockTheProfile takes it as an int.
	 */
	void removeLockInDashAccountInfoBasedOnAccountId(String dashAccountID);

	void updateInDashAccountInfoSetLastUsed(String dashAccountID);

	void updateInDashAccountInfoSetDashUidDashPwd(String qaUid, String devUid, String devPwd);

	DashAccountInfo findDashAccountIdFromDashAccountInfo(String dashUid);

	void insertDashTokenInfoConstant(String dashAccountId, String pan);

	DashAccountInfo dashAccountIDMaxRowCount();

	void insertDashAccountInfo(String dash_account_id, String dash_uid, String dash_pwd, String group_name);

	void insertDashtokenInfo(String token, String dash_account_id, boolean default_account, boolean supp_card);

	void updateGroupNameDashAccountInfo(String groupName, String dashUid);

	void updateDashUidDashAccountInfo(String newUid, String dashUid);

	DashAccountInfo updateDashTokenInfo(String nToken);

	DashAccountInfo countDashTokenInfo(String oToken);

	/**
	 * The new token comes first and the token being replaced second.
	 */
	void updateDashTokenInfoSetToken(String nToken, String oToken);
}
