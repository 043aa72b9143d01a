/*
 * Reads and writes account, token, lock-history, password-history and card-replacement rows
 * through one shared JdbcTemplate. Every SQL text comes from the injected DashAccountInfoConstant.
 * Result rows are mapped into DashAccountInfo objects that carry only the columns each query
 * selects. Except for two update-then-insert methods, each write requires exactly one affected row
 * and otherwise throws a RuntimeException. Write failures and two of the three list reads print
 * the stack trace and rethrow. The single-row reads and
 * findDashUidAndReplaceDateFromDashCardReplaced swallow the error and return null, so callers must
 * check for null.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.constant.DashAccountInfoConstant;
import com.galvolor.com.spring.jdbc.entity.DashAccountInfo;
import com.galvolor.com.spring.jdbc.profile.PanTokens;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * As a Spring singleton bean, both injected fields are shared by every caller of this repository,
 * so state set on them by one method stays in place for the next call.
 */
@Repository
public class DashAccountInfoRepoImple implements DashAccountInfoRepo {
	private final Logger log = LoggerFactory.getLogger(DashAccountInfoRepoImple.class);

	/**
	 * Several methods call setFetchSize on this shared template, which changes it for every later
	 * query. Methods that do not set a size themselves, such as findtokenFromAccountWithOverlimit,
	 * therefore run with whatever size was set last (1000 or 2000).
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Holds the SQL. Some statements are fields bound with positional parameters. Others are built
	 * by methods that take the argument and are then run with no bind values.
	 */
	@Autowired
	private DashAccountInfoConstant dashAccountInfoConstant;

	/**
	 * Binds dashUid first and dashAccountId second, so the constant's placeholders must follow
	 * that order. A result of 0 or 2 rows raises a RuntimeException with the count, for example
	 * "rows=0" when no row matched.
	 */
	@Override
	public void updateDashId(String dashUid, String dashAccountId) {
		try {
			jdbcTemplate.setFetchSize(1000);
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateDashAccountInfoDashUidConstant, new Object[] { dashUid, dashAccountId });
			System.out.println(updatedRowCount + " row inserted into BankCustomerInfo table");
			System.out.println(dashUid + " dash uid updated for dash account id " + dashAccountId);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row updated on BankCustomerInfo table");
				log.info(dashUid + " dash uid updated for dash account id " + dashAccountId);
			} else {
				throw new RuntimeException("Invalid number of rows updated DashAccountInfo rows=" + updatedRowCount);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing the caught Exception compiles without a throws clause because the try
			// body throws only unchecked exceptions, so the original RuntimeException or
			// DataAccessException reaches the caller unchanged.
			throw e;
		}
	}

	/**
	 * Each result row becomes a new DashAccountInfo with only token and feature set. A query with
	 * no rows yields an empty list, and a failure is rethrown, so this method never returns null.
	 */
	@Override
	public List<DashAccountInfo> findtokenFeatureFromDashAccountFeature() {
		List<DashAccountInfo> records = null;
		try {
			jdbcTemplate.setFetchSize(1000);
			records = jdbcTemplate.query(dashAccountInfoConstant.findtokenFeatureFromDashAccountFeatureConstant,new RowMapper<DashAccountInfo>() {
				@Override
				public DashAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					DashAccountInfo dashAccountInfo = new DashAccountInfo();
					dashAccountInfo.setToken(rs.getString("token"));
					dashAccountInfo.setFeature(rs.getString("feature"));
					return dashAccountInfo;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return records;
	}

	/**
	 * The ignoreLock flag is passed to the constant's builder method, which decides the SQL text.
	 * The fetch size of 2000 set here stays on the shared template for later queries.
	 */
	@Override
	public List<DashAccountInfo> findAllDashCustomerInfoDashTokenInfoConstant(boolean ignoreLock) {
		List<DashAccountInfo> records = null;
		try {
			jdbcTemplate.setFetchSize(2000);
			records = jdbcTemplate.query(dashAccountInfoConstant.findAllDashCustomerInfoDashTokenInfoConstant(ignoreLock),new RowMapper<DashAccountInfo>() {
				@Override
				public DashAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					DashAccountInfo dashAccountInfo = new DashAccountInfo();
					dashAccountInfo.setLastused(rs.getString("lastused"));
					dashAccountInfo.setDash_uid(rs.getString("dash_uid"));
					dashAccountInfo.setDash_uid_d(rs.getString("dash_uid_d"));
					dashAccountInfo.setDash_pwd(rs.getString("dash_pwd"));
					dashAccountInfo.setDash_pwd_d(rs.getString("dash_pwd_d"));
					dashAccountInfo.setGroup_name(rs.getString("group_name"));
					// The id is read as a string and parsed. A NULL or non-numeric value throws
					// NumberFormatException inside the mapper, which aborts the whole query and is
					// rethrown below. For example, "10452" becomes 10452L.
					dashAccountInfo.setDash_account_id(Long.parseLong(rs.getString("dash_account_id")));
					dashAccountInfo.setToken(rs.getString("token"));
					dashAccountInfo.setSupp_card(rs.getString("supp_card"));
					dashAccountInfo.setCvc(rs.getString("cvc"));
					dashAccountInfo.setDefault_account(rs.getString("default_account"));
					return dashAccountInfo;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return records;
	}

	/**
	 * queryForObject demands exactly one row: zero rows raise EmptyResultDataAccessException and
	 * several raise IncorrectResultSizeDataAccessException. Both are caught here, so the caller
	 * gets null in either case and cannot tell it apart from a database error.
	 */
	@Override
	public DashAccountInfo findtokenFromAccountWithOverlimit() {
		DashAccountInfo records = null;
		try {
			records = jdbcTemplate.queryForObject(dashAccountInfoConstant.findtokenFromAccountWithOverlimitConstant,new RowMapper<DashAccountInfo>() {
				@Override
				public DashAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					DashAccountInfo dashAccountInfo = new DashAccountInfo();
					dashAccountInfo.setToken(rs.getString("token"));
					return dashAccountInfo;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * This list read swallows failures, so it returns null on error but an empty list when no rows
	 * match. Callers need to handle both outcomes.
	 */
	@Override
	public List<DashAccountInfo> findDashUidAndReplaceDateFromDashCardReplaced() {
		List<DashAccountInfo> records = null;
		try {
			jdbcTemplate.setFetchSize(1000);
			records = jdbcTemplate.query(dashAccountInfoConstant.findDashUidAndReplaceDateFromDashCardReplacedConstant,new RowMapper<DashAccountInfo>() {
				@Override
				public DashAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					DashAccountInfo dashAccountInfo = new DashAccountInfo();
					dashAccountInfo.setDash_uid(rs.getString("dash_uid"));
					// getDate returns a java.sql.Date with no time of day, and null when the
					// column is SQL NULL.
					dashAccountInfo.setReplace_date(rs.getDate("replace_date"));
					return dashAccountInfo;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * computerName is bound before dashAccountID, and the int id is boxed to an Integer for
	 * binding. The method succeeds only when exactly one row is affected.
	 */
	@Override
	public void lockTheProfile(String computerName, int dashAccountID) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.lockTheProfileConstant, new Object[] { computerName, dashAccountID });
			System.out.println(updatedRowCount + " row inserted into DashAccountInfo table");
			System.out.println(computerName + " computer name is updated for dash account id " + dashAccountID);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into DashAccountInfo table");
				log.info(computerName + " computer name is updated for dash account id " + dashAccountID);
			} else {
				throw new RuntimeException("Invalid number of rows updated DashAccountInfo rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * This overload binds dashUid then computerName into a fixed statement. It is distinct from
	 * the one-argument overload below, which runs different SQL.
	 */
	@Override
	public void insertDataintoDashUidLockHistory(String dashUid, String computerName) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.inserDataintoDashUidLockHistoryConstant,new Object[] { dashUid, computerName });
			System.out.println(updatedRowCount + " row inserted into Dash Uid Lock History table");
			System.out.println(computerName + " computer name is inserted for dash uid " + dashUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Uid Lock History table");
				log.info(computerName + " computer name is inserted for dash uid " + dashUid);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash Uid Lock History rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * groupName is bound before dashUid, matching the parameter order. Any count other than one
	 * throws.
	 */
	@Override
	public void updateDashAccountInfoSetGroupName(String groupName, String dashUid) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateDashAccountInfoSetGroupNameConstant, new Object[] { groupName, dashUid });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println(groupName + " group name is inserted for dash uid " + dashUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info(groupName + " group name is inserted for dash uid " + dashUid);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash Uid Lock History rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The update text is built from dashUid by the constant, then run without bind values. The
	 * insert fallback runs only when the update reports 0 rows. For example, 1 updated row returns
	 * with no insert, 0 rows triggers an insert that must report exactly 1, and 2 updated rows
	 * return with no insert and no error.
	 */
	@Override
	public void insertDataintoDashUidLockHistory(String dashUid) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertDataintoDashUidLockHistoryConstant(dashUid));
			System.out.println(updatedRowCount + " row updated into dash_card_replaced table");
			System.out.println("updated entered_unknown_state=sysdate for dash uid " + dashUid);
			// no existing row was updated, so insert a new one
			if (updatedRowCount == 0) {
				updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertDataintoDashCardReplacedConstant(dashUid));
				System.out.println(updatedRowCount + " row inserted into dash_card_replaced table");
				System.out.println("data inserted for dash uid " + dashUid);
				if (updatedRowCount != 1) {
					throw new RuntimeException(
							"Invalid number of rows updated dash_card_replaced rows=" + updatedRowCount);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * groupname and computerName are bound in argument order. The count must be exactly one.
	 */
	@Override
	public void inserDataintoDashUidLockHistoryTableConstant(String groupname, String computerName) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertDataintoDashUidLockHistoryTableConstant,new Object[] { groupname, computerName });
			System.out.println(updatedRowCount + " row inserted into dash_uid_lock_history table");
			System.out.println(computerName + " computer name is inserted for groupName " + groupname);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into dash_uid_lock_history table");
				log.info(computerName + " computer name is inserted for groupName " + groupname);

			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash Uid Lock History rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * dashPwd is bound before dashUid, the reverse of the parameter order, so swapping these would
	 * write the uid into the password placeholder.
	 */
	@Override
	public void updateDashPassInDashAccountInfo(String dashUid, String dashPwd) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateDashPassInDashAccountInfoConstant,new Object[] { dashPwd, dashUid });
			System.out.println(updatedRowCount + " row inserted into dash account info table");
			System.out.println("password is updated for dashUid " + dashUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into dash account info table");
				log.info("password is updated for dashUid " + dashUid);

			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash account info rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Unlike the update above, this binds dashUid before dashPwd, following the parameter order.
	 */
	@Override
	public void insertDashPassInDashPassHistoryTable(String dashUid, String dashPwd) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertDashPassInDashPassHistoryTableConstant,new Object[] { dashUid, dashPwd });
			System.out.println(updatedRowCount + " row inserted into dash password history table");
			System.out.println("password is inserted for dashUid " + dashUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into dash password history table");
				log.info("password is inserted for dashUid " + dashUid);

			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * The single placeholder takes dashUid, and exactly one row must change.
	 */
	@Override
	public void updateDashCardReplaced(String dashUid) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateDashCardReplacedConstant, new Object[] { dashUid });
			System.out.println(updatedRowCount + " row inserted into dash_card_replaced table");
			System.out.println("set entered_unknown_state='' for dashUid " + dashUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into dash_card_replaced table");
				log.info("set entered_unknown_state='' for dashUid " + dashUid);

			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Uses the same update-then-insert fallback as the one-argument
	 * insertDataintoDashUidLockHistory, but both statements here are fixed constants with dashUid
	 * bound as a parameter. An update touching more than one row is accepted without a check.
	 */
	@Override
	public void updateDashCardReplacedSetEnteredUnknownState(String dashUid) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateDashCardReplacedSetEnteredUnknownStateConstant, new Object[] { dashUid });
			System.out.println(updatedRowCount + " row updated into dash_card_replaced table");
			System.out.println("updated entered_unknown_state='', replace_date=sysdate for dash uid " + dashUid);
			// no existing row was updated, so insert a new one
			if (updatedRowCount == 0) {
				updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertDashCardReplacedConstant, new Object[] { dashUid });
				System.out.println(updatedRowCount + " row inserted into dash_card_replaced table");
				System.out.println("data inserted for dash uid " + dashUid);
				if (updatedRowCount != 1) {
					throw new RuntimeException(
							"Invalid number of rows updated dash_card_replaced rows=" + updatedRowCount);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Matches by dashUid. The account-id variant below matches by dashAccountID instead. Both
	 * require one row.
	 */
	@Override
	public void removeLockInDashAccountInfo(String dashUid) {

		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.removeLockInDashAccountInfoConstant,new Object[] { dashUid });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println("set computerlock='' for dashUid " + dashUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info("set computerlock='' for dashUid " + dashUid);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Binds dashUid then computerName and expects one inserted row.
	 */
	@Override
	public void insertRemovedLockInLockHistoryTable(String dashUid, String computerName) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertRemovedLockInLockHistoryTableConstant,new Object[] { dashUid, computerName });
			System.out.println(updatedRowCount + " row inserted into Dash lock history table");
			System.out.println("inserted computerlock=unlock for dashUid " + dashUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash lock history table");
				log.info("inserted computerlock=unlock for dashUid " + dashUid);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * dashAccountID arrives as a String and is bound as such, so any conversion to the column's
	 * type happens in the driver or database.
	 */
	@Override
	public void removeLockInDashAccountInfoBasedOnAccountId(String dashAccountID) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.removeLockInDashAccountInfoBasedOnAccountIdConstant, new Object[] { dashAccountID });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println("set computerlock='' for dashAccountId " + dashAccountID);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info("set computerlock='' for dashAccountId " + dashAccountID);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Only the account id is bound, so the new last-used value comes from the SQL itself rather
	 * than from Java.
	 */
	@Override
	public void updateInDashAccountInfoSetLastUsed(String dashAccountID) {

		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateInDashAccountInfoSetLastUsedConstant, new Object[] { dashAccountID });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println("set lastused=systimestamp at time zone 'UTC' for dashAccountId " + dashAccountID);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info("set lastused=systimestamp at time zone 'UTC' for dashAccountId " + dashAccountID);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Binds devUid, devPwd, qaUid in that order. qaUid is the last argument in the array even
	 * though it is the first parameter. The count must be exactly one.
	 */
	@Override
	public void updateInDashAccountInfoSetDashUidDashPwd(String qaUid, String devUid, String devPwd) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateInDashAccountInfoSetDashUidDashPwdConstant, new Object[] { devUid, devPwd, qaUid });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println("updated dash uid & dash pwd for dashAccountId " + qaUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info("updated dash uid & dash pwd for dashAccountId " + qaUid);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The SQL is built from dashUid, and only dash_account_id is filled. getLong returns 0 for SQL
	 * NULL. No match, several matches or an error all give null.
	 */
	@Override
	public DashAccountInfo findDashAccountIdFromDashAccountInfo(String dashUid) {
		DashAccountInfo records = null;
		try {
			jdbcTemplate.setFetchSize(1000);
			records = jdbcTemplate.queryForObject(dashAccountInfoConstant.findDashAccountIdFromDashAccountInfoConstant(dashUid),new RowMapper<DashAccountInfo>() {
				@Override
				public DashAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					DashAccountInfo dashAccountInfo = new DashAccountInfo();
					dashAccountInfo.setDash_account_id(rs.getLong("dash_account_id"));
					return dashAccountInfo;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * The pan is first turned into a token by PanTokens.getToken, and only that token and
	 * dashAccountId are bound. Any exception from getToken is printed and rethrown the same way,
	 * before any write runs.
	 */
	@Override
	public void insertDashTokenInfoConstant(String dashAccountId, String pan) {
		try {
			String token = PanTokens.getToken(pan);
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertDashTokenInfoConstant, new Object[] { token, dashAccountId });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println("insert dashtokeninfo for dashAccountId " + dashAccountId);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info("insert dashtokeninfo for dashAccountId " + dashAccountId);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Reads the first column by position rather than by name. A SQL NULL there yields 0 through
	 * getLong. Any failure returns null.
	 */
	@Override
	public DashAccountInfo dashAccountIDMaxRowCount() {
		DashAccountInfo records = null;
		try {
			jdbcTemplate.setFetchSize(1000);
			records = jdbcTemplate.queryForObject(dashAccountInfoConstant.dashAccountIDMaxRowCountContant,new RowMapper<DashAccountInfo>() {
				@Override
				public DashAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					DashAccountInfo dashAccountInfo = new DashAccountInfo();
					dashAccountInfo.setDash_account_id(rs.getLong(1));
					return dashAccountInfo;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * All four values are bound as strings in declaration order: account id, uid, password, group
	 * name.
	 */
	@Override
	public void insertDashAccountInfo(String dash_account_id, String dash_uid, String dash_pwd, String group_name) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertDashAccountInfoConstant,new Object[] { dash_account_id, dash_uid, dash_pwd, group_name });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println("insert dashAccountinfo for dashAccountId " + dash_account_id);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info("insert dashAccountinfo for dashAccountId " + dash_account_id);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Each flag is stored as "Y" or "N". For example, default_account true with supp_card false
	 * binds "Y" then "N".
	 */
	@Override
	public void insertDashtokenInfo(String token, String dash_account_id, boolean default_account, boolean supp_card) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.insertDashtokenInfoConstant,new Object[] { token, dash_account_id, default_account ? "Y" : "N", supp_card ? "Y" : "N" });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println("insert dashtokeninfo for dashAccountId " + dash_account_id);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info("insert dashtokeninfo for dashAccountId " + dash_account_id);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Binds groupName then dashUid. The count must be one.
	 */
	@Override
	public void updateGroupNameDashAccountInfo(String groupName, String dashUid) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateGroupNameDashAccountInfoConstant,new Object[] { groupName, dashUid });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println(groupName + " update dashaccountinfo for dashuId " + dashUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info(groupName + " update dashaccountinfo for dashuId " + dashUid);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * newUid is bound before the current dashUid, and the log lines report the new uid.
	 */
	@Override
	public void updateDashUidDashAccountInfo(String newUid, String dashUid) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateDashUidDashAccountInfoConstant,new Object[] { newUid, dashUid });
			System.out.println(updatedRowCount + " row inserted into Dash Account Info table");
			System.out.println("update dashaccountinfo for dashuId " + newUid);
			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row inserted into Dash Account Info table");
				log.info("update dashaccountinfo for dashuId " + newUid);
			} else {
				throw new RuntimeException(
						"Invalid number of rows updated Dash password history rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Runs a single-row read whose SQL is built from nToken and returns only the token column. It
	 * returns null when there is no row, more than one row or an error.
	 */
	@Override
	public DashAccountInfo updateDashTokenInfo(String nToken) {
		DashAccountInfo records = null;
		try {
			jdbcTemplate.setFetchSize(1000);
			records = jdbcTemplate.queryForObject(dashAccountInfoConstant.updateDashTokenInfoConstant(nToken),new RowMapper<DashAccountInfo>() {
				@Override
				public DashAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					DashAccountInfo dashAccountInfo = new DashAccountInfo();
					dashAccountInfo.setToken(rs.getString("token"));
					return dashAccountInfo;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Column 1 is read as a string into countToken, so a count of 3 arrives as "3". Callers must
	 * parse it, and they get null if the query fails.
	 */
	@Override
	public DashAccountInfo countDashTokenInfo(String oToken) {
		DashAccountInfo records = null;
		try {
			jdbcTemplate.setFetchSize(1000);
			records = jdbcTemplate.queryForObject(dashAccountInfoConstant.countDashTokenInfoConstant(oToken),new RowMapper<DashAccountInfo>() {
				@Override
				public DashAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					DashAccountInfo dashAccountInfo = new DashAccountInfo();
					dashAccountInfo.setCountToken(rs.getString(1));
					return dashAccountInfo;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * The new token nToken is bound before the old token oToken. Any count other than one,
	 * including 0 when oToken is absent, throws.
	 */
	@Override
	public void updateDashTokenInfoSetToken(String nToken, String oToken) {
		try {
			int updatedRowCount = jdbcTemplate.update(dashAccountInfoConstant.updateDashTokenInfoSetTokenConstant,new Object[] { nToken, oToken });
			System.out.println(updatedRowCount + " row updated into DashTokenInfo table");
			System.out.println(nToken + " set token in dashtokeninfo for token " + oToken);

			if (updatedRowCount == 1) {
				log.info(updatedRowCount + " row updated into DashTokenInfo table");
				log.info(nToken + " set token in dashtokeninfo for token " + oToken);
			} else {
				throw new RuntimeException("Invalid number of rows updated dashtokeninfo rows=" + updatedRowCount);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

}
