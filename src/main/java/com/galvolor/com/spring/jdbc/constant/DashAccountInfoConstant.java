/*
 * Holds SQL for dash accounts in dashaccountinfo, their tokens in dashtokeninfo, lock and password
 * history, and replaced-card records. Fixed strings with ? are bound in placeholder order, while
 * the methods splice escaped literals. Selection and locking fit together:
 * findAllDashCustomerInfoDashTokenInfoConstant lists profiles by lastused, lockTheProfileConstant
 * stamps computerlock and lastused, and the history inserts log the LOCK, UNLOCK and
 * NO_AVAIL_PROFILE actions.
 */
package com.galvolor.com.spring.jdbc.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DashAccountInfoConstant {

	private final Logger log = LoggerFactory.getLogger(DashAccountInfoConstant.class);

	public String updateDashAccountInfoDashUidConstant = "update dashaccountinfo set dash_uid = ? where DASH_ACCOUNT_ID=?";

	public String findtokenFeatureFromDashAccountFeatureConstant = "select token, feature from dashaccountfeature";

	/**
	 * The inner join drops accounts with no token and repeats an account once per token. The left
	 * join keeps tokens with no cvc row, leaving cvc null. In the lock filter, 15/1440 is 15
	 * minutes as a fraction of a day, the unit of Oracle date arithmetic. The base text ends in a
	 * space and the ordering starts with one, so both branches stay well-formed.
	 */
	public String findAllDashCustomerInfoDashTokenInfoConstant(boolean ignoreLock) {
		String query = "";
		try {
			// Select the dash accounts joined with their tokens and CVC values
			query = "select lastused, dash_uid, dash_uid_d, dash_pwd, dash_pwd_d, group_name, dai.dash_account_id, dti.token, "
					+ "dti.supp_card, cvc, default_account "
					+ "from dashaccountinfo dai inner join dashtokeninfo dti on dai.dash_account_id = dti.dash_account_id left join cvc "
					+ "on cvc.token=dti.token ";

			// Unless locks are ignored, only pick unlocked profiles or profiles with stale locks.
			if (!ignoreLock) {

				// We will ignore any locks that are more than 15 minutes old.
				query = query + "where computerlock is null or lastused < (systimestamp at time zone " + "'UTC' - (15/1440))";
			}

			// Least recently used profiles come first.
			query = query + " order by lastused";
			System.out.println("Complete Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	public String findtokenFromAccountWithOverlimitConstant = "select token from accountswithoverlimit";

	public String findDashUidAndReplaceDateFromDashCardReplacedConstant = "select dash_uid, replace_date from dash_card_replaced where entered_unknown_state is null";

	/**
	 * The first ? is the computer name stored as the lock and the second the dash_account_id.
	 * Refreshing lastused moves the profile to the end of the lastused ordering.
	 */
	public String lockTheProfileConstant ="update dashaccountinfo set computerlock=?, lastused=systimestamp at time zone 'UTC' where dash_account_id=?";

	/**
	 * Binds dash_uid, then the computer name; the action is fixed to 'LOCK'.
	 */
	public String inserDataintoDashUidLockHistoryConstant ="insert into dash_uid_lock_history (dash_uid, lock_time, action, computer_name) values (?,systimestamp at time zone 'UTC','LOCK',?)";

	/**
	 * Changes only existing dash_card_replaced rows; insertDataintoDashCardReplacedConstant
	 * creates such a row instead.
	 */
	public String insertDataintoDashUidLockHistoryConstant(String dashUid) {
		String query = "";
		try {
			// Mark this dash uid as having entered an unknown state
			query = "update dash_card_replaced set entered_unknown_state=sysdate where dash_uid=" + "'" + escapeLiteral(dashUid) + "'";
			System.out.println("Complete Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Stamps entered_unknown_state rather than replace_date, the reverse of
	 * insertDashCardReplacedConstant.
	 */
	public String insertDataintoDashCardReplacedConstant(String dashUid) {
		String query = "";
		try {
			// Record the unknown state of this dash uid in the database
			query = "insert into dash_card_replaced(dash_uid,replace_date,entered_unknown_state) " + "values('"
					+ escapeLiteral(dashUid) + "','',sysdate)";
			System.out.println("Complete Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	public String updateDashAccountInfoSetGroupNameConstant = "update DashAccountInfo set group_name=? where dash_uid=?";

	/**
	 * Same shape as the LOCK history insert, with action 'NO_AVAIL_PROFILE'.
	 */
	public String insertDataintoDashUidLockHistoryTableConstant = "insert into dash_uid_lock_history (dash_uid, lock_time, action, computer_name) "
			+ "values (?,systimestamp at time zone 'UTC','NO_AVAIL_PROFILE',?)";

	public String updateDashPassInDashAccountInfoConstant = "update DashAccountInfo set dash_pwd=? where dash_uid=?";
	
	/**
	 * Binds dash_uid, then the password, while updateDashPassInDashAccountInfoConstant takes the
	 * password first and dash_uid second.
	 */
	public String insertDashPassInDashPassHistoryTableConstant = "insert into dash_password_history (dash_uid, dash_pwd, change_time) "
			+ "values (?,?,systimestamp at time zone 'UTC')";

	public String updateDashCardReplacedConstant ="update dash_card_replaced set entered_unknown_state='' where dash_uid=?";
	
	public String updateDashCardReplacedSetEnteredUnknownStateConstant ="update dash_card_replaced set entered_unknown_state='', replace_date=sysdate where dash_uid=?";
	
	public String insertDashCardReplacedConstant ="insert into dash_card_replaced(dash_uid,replace_date,entered_unknown_state) values(?,sysdate,'')";

	/**
	 * Clears the lock by dash_uid. removeLockInDashAccountInfoBasedOnAccountIdConstant does the
	 * same by dash_account_id, and neither touches lastused.
	 */
	public String removeLockInDashAccountInfoConstant = "update dashaccountinfo set computerlock='' where dash_uid=?";

	public String insertRemovedLockInLockHistoryTableConstant = "insert into dash_uid_lock_history " + "(dash_uid, lock_time, action, computer_name) "
			+ "values (?,systimestamp at time zone 'UTC','UNLOCK',?)";

	public String removeLockInDashAccountInfoBasedOnAccountIdConstant = "update dashaccountinfo " + "set computerlock='' where dash_account_id=?";

	public String updateInDashAccountInfoSetLastUsedConstant ="update dashaccountinfo set lastused=systimestamp at time "
			+ "zone 'UTC' where dash_account_id=?";

	public String updateInDashAccountInfoSetDashUidDashPwdConstant ="UPDATE DashAccountInfo SET dash_uid_d=?, dash_pwd_d=? WHERE dash_uid=?";

	public String findDashAccountIdFromDashAccountInfoConstant(String dashUid) {
		String query = "";
		try {
			query = "select dash_account_id from dashaccountinfo where dash_uid=" + "'" + escapeLiteral(dashUid) + "'";
			System.out.println("Complete Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Fixes default_account and supp_card to 'N'; insertDashtokenInfoConstant binds them instead.
	 */
	public String insertDashTokenInfoConstant = "insert into dashtokeninfo (token, " + "dash_account_id, default_account, supp_card) "
			+ "values(?,?,'N','N')";

	public String dashAccountIDMaxRowCountContant = "select max(dash_account_id) from dashaccountinfo";

	/**
	 * Four binds in order: dash_account_id, dash_uid, dash_pwd, group_name. lastused comes from
	 * the database clock.
	 */
	public String insertDashAccountInfoConstant = "insert into dashaccountinfo (dash_account_id, " + "dash_uid, dash_pwd, lastused, "
			+ "group_name) values(?,?,?,systimestamp at time zone 'UTC', ?)";

	public String insertDashtokenInfoConstant = "insert into dashtokeninfo (token, dash_account_id, default_account, supp_card) "
			+ "values(?,?,?,?)";

	public String updateGroupNameDashAccountInfoConstant = "update DashAccountInfo set group_name=? where dash_uid=?";
	
	/**
	 * The first ? is the new dash_uid, the second the current one.
	 */
	public String updateDashUidDashAccountInfoConstant = "update DashAccountInfo set dash_uid=? where dash_uid=?";
	
	/**
	 * Builds a select, not an update; any row returned means nToken is already present.
	 */
	public String updateDashTokenInfoConstant (String nToken) {
		String query = "";
		try {
			// Check whether the new token is already present in the DashTokenInfo table
			query = "select token from DashTokenInfo where token=" + "'" + escapeLiteral(nToken) + "'";
			System.out.println("Complete Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Because of the group by, a token with no rows returns no result row at all rather than a
	 * count of 0.
	 */
	public String countDashTokenInfoConstant (String oToken) {
		String query = "";
		try {
			query = "select count(*) from dashtokeninfo where token=" + "'" + escapeLiteral(oToken) + "' " + "group by token";
			System.out.println("Complete Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}
	
	/**
	 * The first ? is the new token, the second the old one.
	 */
	public String updateDashTokenInfoSetTokenConstant ="update dashtokeninfo set token=? where token=?";

	/**
	 * Doubles single quotes, so ab'c is sent as 'ab''c'; a null argument becomes the literal
	 * 'null'.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}
	
}
