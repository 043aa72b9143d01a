package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.entity.DashAccountInfo;

import java.util.List;

public interface DashAccountInfoRepo {

	void updateDashId(String dashUid, String accountId);

	List<DashAccountInfo> findtokenFeatureFromDashAccountFeature();

	List<DashAccountInfo> findAllDashCustomerInfoDashTokenInfoConstant(boolean i);

	DashAccountInfo findtokenFromAccountWithOverlimit();

	List<DashAccountInfo> findDashUidAndReplaceDateFromDashCardReplaced();

	void lockTheProfile(String dashUid,int i);

	void insertDataintoDashUidLockHistory(String dashUid, String reasonDashOverlimit);

	void updateDashAccountInfoSetGroupName(String dashUid, String groupName);

	void insertDataintoDashUidLockHistory(String dashUid);

	void inserDataintoDashUidLockHistoryTableConstant(String dashUid,String reason);

	void updateDashPassInDashAccountInfo(String dashUid, String dashCardReplaced);

	void insertDashPassInDashPassHistoryTable(String dashUid, String dashCardReplaced);

	void updateDashCardReplaced(String dashUid);

	void updateDashCardReplacedSetEnteredUnknownState(String dashUid);

	void removeLockInDashAccountInfo(String dashUid);

	void insertRemovedLockInLockHistoryTable(String dashUid, String reasonDashUnlock);

	void removeLockInDashAccountInfoBasedOnAccountId(String accountId);

	void updateInDashAccountInfoSetLastUsed(String accountId);

	void updateInDashAccountInfoSetDashUidDashPwd(String accountId, String dashUid, String dashPWd);

	DashAccountInfo findDashAccountIdFromDashAccountInfo(String accountId);

	void insertDashTokenInfoConstant(String accountId, String dashUid);

	DashAccountInfo dashAccountIDMaxRowCount();

	void insertDashAccountInfo(String groupName, String i, String token, String subUid);

	void insertDashtokenInfo(String groupName, String token, boolean b, boolean c);

	void updateGroupNameDashAccountInfo(String groupName, String subUid);

	void updateDashUidDashAccountInfo(String dashUid, String accountId);

	DashAccountInfo updateDashTokenInfo(String groupName);

	DashAccountInfo countDashTokenInfo(String groupName);

	void updateDashTokenInfoSetToken(String token1, String groupName);
}
