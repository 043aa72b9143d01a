/*
 * Spring service for dash account data: every method forwards its arguments unchanged and in the
 * same order to the autowired DashAccountInfoRepoImple, returning the repository's result or
 * nothing. It covers account and token lookups, lock and lock-history writes, password and
 * group-name changes, card-replacement flags, and inserts of new accounts and tokens. No state is
 * kept beyond the repository reference, and no method checks its inputs, so nulls and malformed
 * ids reach the repository as given.
 */
package com.galvolor.com.spring.jdbc.service;

import com.galvolor.com.spring.jdbc.entity.DashAccountInfo;
import com.galvolor.com.spring.jdbc.repository.DashAccountInfoRepoImple;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DashAccountInfoService {

	/**
	 * Injected by Spring after construction. An instance created with new has this set to null, so
	 * every method would throw NullPointerException.
	 */
	@Autowired
	private DashAccountInfoRepoImple dashAccountInfoRepoImple;

	public void updateDashId(String dashUid, String dashAccountId) {
		dashAccountInfoRepoImple.updateDashId(dashUid, dashAccountId);

	}

	public List<DashAccountInfo> findtokenFeatureFromDashAccountFeature() {
		return dashAccountInfoRepoImple.findtokenFeatureFromDashAccountFeature();
	}

	/**
	 * The ignoreLock flag is passed through untouched; how it shapes the result is decided by the
	 * repository.
	 */
	public List<DashAccountInfo> findAllDashCustomerInfoDashTokenInfoConstant(boolean ignoreLock) {
		return dashAccountInfoRepoImple.findAllDashCustomerInfoDashTokenInfoConstant(ignoreLock);
	}

	public DashAccountInfo findtokenFromAccountWithOverlimit() {
		return dashAccountInfoRepoImple.findtokenFromAccountWithOverlimit();
	}

	public List<DashAccountInfo> findDashUidAndReplaceDateFromDashCardReplaced() {
		return dashAccountInfoRepoImple.findDashUidAndReplaceDateFromDashCardReplaced();
	}

	/**
	 * Takes the account id as an int, while removeLockInDashAccountInfoBasedOnAccountId and
	 * updateInDashAccountInfoSetLastUsed take it as a String.
	 */
	public void lockTheProfile(String computerName, int dashAccountID) {
		dashAccountInfoRepoImple.lockTheProfile(computerName, dashAccountID);
	}

	/**
	 * Calls the repository's two-argument insertDataintoDashUidLockHistory. The similarly named
	 * single-argument method below calls the one-argument overload instead.
	 */
	public void inserDataintoDashUidLockHistory(String dashUid, String computerName) {
		dashAccountInfoRepoImple.insertDataintoDashUidLockHistory(dashUid, computerName);
	}

	public void updateDashAccountInfoSetGroupName(String groupName, String dashUid) {
		dashAccountInfoRepoImple.updateDashAccountInfoSetGroupName(groupName, dashUid);
	}

	public void insertDataintoDashUidLockHistory(String dashUid) {
		dashAccountInfoRepoImple.insertDataintoDashUidLockHistory(dashUid);
	}

	/**
	 * Keyed by group rather than dash uid, unlike the other lock-history inserts above.
	 */
	public void inserDataintoDashUidLockHistoryTableConstant(String group, String computerName) {
		dashAccountInfoRepoImple.inserDataintoDashUidLockHistoryTableConstant(group, computerName);
	}

	/**
	 * The password-history insert is the separate insertDashPassInDashPassHistoryTable; nothing in
	 * this class calls both together.
	 */
	public void updateDashPassInDashAccountInfo(String dashUid, String dashPwd) {
		dashAccountInfoRepoImple.updateDashPassInDashAccountInfo(dashUid, dashPwd);
	}

	public void insertDashPassInDashPassHistoryTable(String dashUid, String dashPwd) {
		dashAccountInfoRepoImple.insertDashPassInDashPassHistoryTable(dashUid, dashPwd);
	}

	public void updateDashCardReplaced(String dashUid) {
		dashAccountInfoRepoImple.updateDashCardReplaced(dashUid);
	}

	public void updateDashCardReplacedSetEnteredUnknownState(String dashUid) {
		dashAccountInfoRepoImple.updateDashCardReplacedSetEnteredUnknownState(dashUid);
	}

	public void removeLockInDashAccountInfo(String dashUid) {
		dashAccountInfoRepoImple.removeLockInDashAccountInfo(dashUid);
	}

	public void insertRemovedLockInLockHistoryTable(String dashUid, String computerName) {
		dashAccountInfoRepoImple.insertRemovedLockInLockHistoryTable(dashUid, computerName);
	}

	public void removeLockInDashAccountInfoBasedOnAccountId(String dashAccountID) {
		dashAccountInfoRepoImple.removeLockInDashAccountInfoBasedOnAccountId(dashAccountID);
	}

	public void updateInDashAccountInfoSetLastUsed(String dashAccountID) {
		dashAccountInfoRepoImple.updateInDashAccountInfoSetLastUsed(dashAccountID);
	}

	/**
	 * Three plain strings forwarded in order: qa uid, dev uid, dev password. A swapped pair is not
	 * caught here.
	 */
	public void updateInDashAccountInfoSetDashUidDashPwd(String qaUid, String devUid, String devPwd) {
		dashAccountInfoRepoImple.updateInDashAccountInfoSetDashUidDashPwd(qaUid, devUid, devPwd);
		
	}

	public DashAccountInfo findDashAccountIdFromDashAccountInfo(String dashUid) {
		return dashAccountInfoRepoImple.findDashAccountIdFromDashAccountInfo(dashUid);
	}

	public void insertDashTokenInfoConstant(String dashAccountId, String pan) {
		dashAccountInfoRepoImple.insertDashTokenInfoConstant(dashAccountId, pan);
	}

	/**
	 * Returns a DashAccountInfo object, not a number, straight from the repository.
	 */
	public DashAccountInfo dashAccountIDMaxRowCount() {
		return dashAccountInfoRepoImple.dashAccountIDMaxRowCount();
		
	}

	public void insertDashAccountInfo(String dash_account_id, String dash_uid, String dash_pwd, String group_name) {
		dashAccountInfoRepoImple.insertDashAccountInfo(dash_account_id, dash_uid, dash_pwd, group_name);
		
	}

	/**
	 * The two booleans sit side by side, so swapping default_account and supp_card at a call site
	 * compiles without warning.
	 */
	public void insertDashtokenInfo(String token, String dash_account_id, boolean default_account,
			boolean supp_card) {
		dashAccountInfoRepoImple.insertDashtokenInfo(token,dash_account_id, default_account,supp_card);
	}

	/**
	 * Same parameter order as updateDashAccountInfoSetGroupName, but routed to a different
	 * repository method.
	 */
	public void updateGroupNameDashAccountInfo(String groupName, String dashUid) {
		dashAccountInfoRepoImple.updateGroupNameDashAccountInfo(groupName,dashUid);
		
	}

	/**
	 * The new uid comes before the current one, here and in the repository call.
	 */
	public void updateDashUidDashAccountInfo(String newUid, String dashUid) {
		dashAccountInfoRepoImple.updateDashUidDashAccountInfo(newUid,dashUid);
		
	}

	/**
	 * Despite the update prefix, returns a DashAccountInfo from the repository for the given new
	 * token.
	 */
	public DashAccountInfo updateDashTokenInfo(String nToken) {
		return dashAccountInfoRepoImple.updateDashTokenInfo(nToken);
	}

	/**
	 * Returns a DashAccountInfo, not a numeric type, for the given old token.
	 */
	public DashAccountInfo countDashTokenInfo(String oToken) {
		return dashAccountInfoRepoImple.countDashTokenInfo(oToken);
	}

	/**
	 * New token first, old token second, the same order as updateTsysAccountinfoCopier.
	 */
	public void updateDashTokenInfoSetToken(String nToken, String oToken) {
		dashAccountInfoRepoImple.updateDashTokenInfoSetToken(nToken,oToken);
		
	}

}
