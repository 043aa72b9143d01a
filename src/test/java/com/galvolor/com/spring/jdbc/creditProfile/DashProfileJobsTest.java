/*
 * Integration tests that drive ProfileManager and the static TSYS lookups against the test
 * database and check results with direct SQL. They cover handing out profiles under a computer
 * lock with history rows, every descriptor filter, lock expiry, one-time and replacement groups,
 * refused descriptors, and lookups that see or skip locked profiles. They also cover adding and
 * maintaining profiles, moving a lost or stolen card to a new token, linked bank profiles, and
 * reloading the TSYS and language caches after a failed load.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvolor.com.spring.jdbc.dto.AccountInfoDTO;
import com.galvolor.com.spring.jdbc.dto.BankProfileDTO;
import com.galvolor.com.spring.jdbc.dto.DashProfileDTO;
import com.galvolor.com.spring.jdbc.dto.TSYSAccountAssociation;
import com.galvolor.com.spring.jdbc.dto.TSYSAccountInfo;
import com.galvolor.com.spring.jdbc.dto.TSYSSuppAccountInfo;
import com.galvolor.com.spring.jdbc.enums.CardType;
import com.galvolor.com.spring.jdbc.enums.Province;
import com.galvolor.com.spring.jdbc.exceptions.NoAvailableProfileException;
import com.galvolor.com.spring.jdbc.profile.PanTokens;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Dash profile jobs through the real beans, on the profiles of test-data.sql.
 */
@SpringBootTest
@ActiveProfiles("test")
class DashProfileJobsTest {

	/**
	 * Locks are expected to hold this machine's COMPUTERNAME environment value.
	 */
	private static final String COMPUTER = System.getenv("COMPUTERNAME");

	@Autowired
	private ProfileManager profileManager;

	@Autowired
	private TSYSAccountAssociations tsysAccountAssociations;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Reads the lock straight from dashaccountinfo, so the test sees what was actually written.
	 */
	private String lockOf(String uid) {
		return jdbc.queryForObject("select computerlock from dashaccountinfo where dash_uid=?", String.class, uid);
	}

	/**
	 * Counts audit rows of one action for a uid; a refusal is logged under the descriptor itself,
	 * as the lock-expiry test checks.
	 */
	private int historyRows(String uid, String action) {
		return jdbc.queryForObject("select count(*) from dash_uid_lock_history where dash_uid=? and action=?", Integer.class, uid, action);
	}

	@Test
	void getProfileLocksTheLeastRecentlyUsedAndRegistersIt() throws Throwable {
		while (ProfilesToCleanup.getInstance().getProfileToCleanup() != null) {
			// profiles handed out by earlier tests on this thread
		}
		// With the test data, pd_b is the first pick of group DashPD01.
		DashProfileDTO first = profileManager.getProfile("group=DashPD01");
		assertEquals("pd_b", first.getDashUid());
		assertEquals(COMPUTER, lockOf("pd_b"));
		assertEquals(1, historyRows("pd_b", "LOCK"));
		// The profile is now registered for cleanup on this thread, after the loop above emptied
		// that registry.
		assertEquals(first, ProfilesToCleanup.getInstance().getProfileToCleanup());

		// pd_b is locked now, so the other profile of the group comes next.
		assertEquals("pd_a", profileManager.getProfile("group=DashPD01").getDashUid());

		// Both are released so that later tests find the group free.
		profileManager.removeLock("pd_a");
		profileManager.removeLock("pd_b");
		assertNull(lockOf("pd_b"));
		assertEquals(1, historyRows("pd_b", "UNLOCK"));
	}

	/**
	 * Each row pairs a descriptor with the uid it must select; filter_a and filter_b sit on
	 * opposite sides of each paired FilterDash filter, such as IS_PDQ against NOT_PDQ.
	 */
	@ParameterizedTest
	@CsvSource({
		"group=FilterDash!features=IS_PDQ, filter_b",
		"group=FilterDash!features=NOT_PDQ, filter_a",
		"group=FilterDash!features=HAS_SUPP, filter_a",
		"group=FilterDash!features=HAS_NO_SUPP, filter_b",
		"group=FilterDash!features=LANG_EN, filter_a",
		"group=FilterDash!features=LANG_FR, filter_b",
		"group=FilterDash!features=HAS_BALANCE, filter_a",
		"group=FilterDash!features=HAS_NO_BALANCE, filter_b",
		"group=CentsDash!features=HAS_BALANCE, cents_a",
		"group=FilterDash!features=PROV_QC, filter_b",
		"group=FilterDash!features=PROV_ON, filter_a",
		"group=FilterDash!features=ACCT_ID_00_79, filter_a",
		"group=FilterDash!cpc=CLASSIC, filter_b",
		"group=FilterDash!cpc=GOLD, filter_a",
		"group=FilterDash!cards_per_profile=2, filter_b",
		"group=FilterDash!cards_per_profile=1, filter_a",
		"group=DashPD01!ptp_page=PTP_A, pd_a",
		"group=overlimitprim, over_a",
		"group=DashReturns, returns_a",
		"transactions=true, generic_a",
	})
	void everyFilterNarrowsToTheMatchingProfile(String descriptor, String expectedUid) throws Throwable {
		DashProfileDTO profile = profileManager.getProfile(descriptor);
		// The lock is released before asserting, so a mismatch still leaves the profile free for
		// the other rows.
		profileManager.removeLock(profile.getDashUid());
		assertEquals(expectedUid, profile.getDashUid());
	}

	@Test
	void aFreshLockOfAnotherComputerHoldsForFifteenMinutes() throws Throwable {
		// Marks lock_a as held by another computer just now, in UTC, so it must not be handed out.
		jdbc.update("update dashaccountinfo set computerlock='OTHER-PC', lastused=systimestamp at time zone 'UTC' where dash_uid='lock_a'");
		assertThrows(NoAvailableProfileException.class, () -> profileManager.getProfile("group=LockDash"));
		// A refusal leaves a NO_AVAIL_PROFILE history row keyed by the descriptor.
		assertEquals(1, historyRows("group=LockDash", "NO_AVAIL_PROFILE"));

		// Ageing the lock by twenty minutes, past the fifteen the test name gives, lets this
		// computer take lock_a over.
		jdbc.update("update dashaccountinfo set lastused=lastused - interval '20' minute where dash_uid='lock_a'");
		assertEquals("lock_a", profileManager.getProfile("group=LockDash").getDashUid());
		assertEquals(COMPUTER, lockOf("lock_a"));
		profileManager.removeLock("lock_a");
	}

	@Test
	void oneTimeUseProfileIsHandedOutOnce() throws Throwable {
		// After one hand-out, the profile's group becomes DashOneTimeUse_Used, which takes it out
		// of the group.
		DashProfileDTO profile = profileManager.getProfile("group=DashOneTimeUse");
		profileManager.removeLock(profile.getDashUid());
		assertEquals("DashOneTimeUse_Used",
				jdbc.queryForObject("select group_name from dashaccountinfo where dash_uid='once_a'", String.class));
		assertThrows(NoAvailableProfileException.class, () -> profileManager.getProfile("group=DashOneTimeUse"));
	}

	@Test
	void replacementGroupsSplitOnTheReplaceDate() throws Throwable {
		// Taking from the replaced-in-last-10-days group is refused until the caller acknowledges
		// that cleanup is required.
		assertThrows(RuntimeException.class,
				() -> profileManager.getProfile("group=DashForReplacment_ManagedSeparately_replace_in_last_10"));
		profileManager.setAcknowlegedReplaceInLast10DaysCleanupRequired(true);

		assertEquals("repl_a", profileManager.getProfile("group=DashForReplacment_ManagedSeparately_replace_in_last_10").getDashUid());
		String unknownState = "select count(*) from dash_card_replaced where dash_uid=? and entered_unknown_state is not null";
		// Handing out from that group marks the card as having entered an unknown state, and
		// reporting that it was not replaced clears the mark.
		assertEquals(1, jdbc.queryForObject(unknownState, Integer.class, "repl_a"));
		profileManager.updateReplaceInLast10Days_DB_DidNotReplace("repl_a");
		assertEquals(0, jdbc.queryForObject(unknownState, Integer.class, "repl_a"));
		profileManager.removeLock("repl_a");

		assertEquals("repl_b", profileManager.getProfile("group=DashForReplacment_ManagedSeparately_not_replace_in_last_10").getDashUid());
		// After today's replacement is recorded, repl_b no longer qualifies for the not-replaced
		// group.
		profileManager.updateReplaceInLast10Days_DB_ReplacedToday("repl_b");
		profileManager.removeLock("repl_b");
		assertEquals(0, jdbc.queryForObject(unknownState, Integer.class, "repl_b"));
		// Both were replaced within the last ten days now.
		assertThrows(NoAvailableProfileException.class,
				() -> profileManager.getProfile("group=DashForReplacment_ManagedSeparately_not_replace_in_last_10"));
	}

	@Test
	void badDescriptorsAreRefused() {
		// An unknown key, an unknown feature and a transactions term combined with a group all
		// throw runtime exceptions.
		assertThrows(RuntimeException.class, () -> profileManager.getProfile("group=FilterDash!colour=red"));
		assertThrows(RuntimeException.class, () -> profileManager.getProfile("group=FilterDash!features=HAS_MANY_TRANSACTIONS"));
		// Feature names go through AccountFeature.parse, whose valueOf throws
		// IllegalArgumentException for an unknown name.
		assertThrows(IllegalArgumentException.class, () -> profileManager.getProfile("group=FilterDash!features=NO_SUCH_FEATURE"));
		assertThrows(RuntimeException.class, () -> profileManager.getProfile("group=FilterDash!transactions=true"));
		// Valid filters that match no profile give NoAvailableProfileException rather than a
		// runtime error.
		assertThrows(NoAvailableProfileException.class, () -> profileManager.getProfile("group=DashPD01!ptp_page=PTP_B"));
		assertThrows(NoAvailableProfileException.class, () -> profileManager.getProfile("group=CentsDash!features=HAS_NO_BALANCE"));
	}

	@Test
	void lookupsSeeLockedProfilesOnlyWhenLocksAreIgnored() throws Throwable {
		// manage_a stays locked through the try block, and the finally releases it by account id
		// 18 even if an assertion fails.
		DashProfileDTO locked = profileManager.getProfile("group=ManageDash");
		try {
			// The plain uid lookup hides locked profiles and returns null, while the _NoLock
			// lookup still finds this one.
			assertNull(profileManager.getProfileByDashUid("manage_a"));
			assertEquals(locked.getDashDBAccountId(), profileManager.getProfileByDashUid_NoLock("manage_a").getDashDBAccountId());
			// getAllProfiles likewise leaves out locked profiles, while the IgnoreLocks variant
			// lists them.
			assertFalse(uids(profileManager.getAllProfiles()).contains("manage_a"));
			assertTrue(uids(profileManager.getAllProfilesIgnoreLocks()).contains("manage_a"));

			// Lookup by PAN resolves to the profile that owns the card.
			assertEquals("filter_b", profileManager.getProfileByPan("4500000000000102").getDashUid());
			// The group-restricted list is sorted before comparing, so only its members are
			// checked.
			assertEquals(List.of("filter_a", "filter_b"), uids(profileManager.getAllProfiles(List.of("FilterDash"))).stream().sorted().collect(Collectors.toList()));
		} finally {
			profileManager.removeLockWithDashAccountID("18");
		}
		// Once released, the profile is visible to the plain lookup again.
		assertNotNull(profileManager.getProfileByDashUid("manage_a"));

		String lastUsed = "select lastused from dashaccountinfo where dash_account_id=18";
		java.sql.Timestamp before = jdbc.queryForObject(lastUsed, java.sql.Timestamp.class);
		// A short sleep makes the refreshed lastused strictly later than the value read before.
		Thread.sleep(20);
		profileManager.refreshLock(18);
		assertTrue(jdbc.queryForObject(lastUsed, java.sql.Timestamp.class).after(before));
	}

	/**
	 * Maps profiles to their uids for list comparisons.
	 */
	private static List<String> uids(List<DashProfileDTO> profiles) {
		return profiles.stream().map(DashProfileDTO::getDashUid).collect(Collectors.toList());
	}

	@Test
	void profilesAreAddedAndMaintained() throws Throwable {
		// The new profile is expected to get account id 20, with its first card as the default and
		// the added card listed after it.
		profileManager.addProfileToDB("new_user", "pwd1", "AddedDash", "4511000000000001", true, false);
		profileManager.addCardToProfileInDB("new_user", "4511000000000002");
		DashProfileDTO added = profileManager.getProfileByDashUid_NoLock("new_user");
		assertEquals(20, added.getDashDBAccountId());
		assertEquals("4511000000000001", added.getDefaultAccountInfoBean().getPan());
		assertEquals(List.of("4511000000000001", "4511000000000002"),
				added.getAccountInfos().stream().map(AccountInfoDTO::getPan).collect(Collectors.toList()));

		profileManager.updateProfileGroupName("AddedDash2", "new_user");
		// updateDashUid takes the new uid first and the old one second; the calls that follow use
		// the new uid.
		profileManager.updateDashUid("new_user2", "new_user");
		profileManager.updateProfileDevUid("new_user2", "dev_uid", "dev_pwd");
		// A password change also writes a dash_password_history row; for an unknown uid it throws
		// and writes no row.
		BaseProfileManager.updateDashPwd("new_user2", "pwd2");
		DashProfileDTO updated = profileManager.getProfileByDashUid_NoLock("new_user2");
		assertEquals("AddedDash2", updated.getGroupName());
		assertEquals("dev_uid", updated.getDashUid_d());
		assertEquals("dev_pwd", updated.getDashPwd_d());
		assertEquals("pwd2", updated.getDashPwd());
		assertEquals(1, jdbc.queryForObject("select count(*) from dash_password_history where dash_uid='new_user2' and dash_pwd='pwd2'", Integer.class));
		assertThrows(RuntimeException.class, () -> BaseProfileManager.updateDashPwd("no_such_uid", "pwd3"));
		assertEquals(0, jdbc.queryForObject("select count(*) from dash_password_history where dash_uid='no_such_uid'", Integer.class));

		// The email is updated on the TSYS row, matched by its token TK16 rather than by uid.
		profileManager.updateEmail("new@mail.example", "TK16");
		assertEquals("new@mail.example", jdbc.queryForObject("select email from tsysaccountinfo where token='TK16'", String.class));
	}

	@Test
	void lostOrStolenCardMovesToTheNewPansToken() throws Throwable {
		// Moving a lost or stolen card to its new PAN points account 16's dashtokeninfo row and
		// its TSYS row at the new PAN's token, so the profile now reports the new PAN.
		profileManager.updatePanForLostStolen(true, "4500000000000016", "4599000000000016");
		// getToken returns the token already stored for this PAN, creating one only if none
		// exists.
		String newToken = PanTokens.getToken("4599000000000016");
		assertEquals(newToken, jdbc.queryForObject("select token from dashtokeninfo where dash_account_id=16", String.class));
		assertEquals("3000000011", jdbc.queryForObject("select account_id from tsysaccountinfo where token=?", String.class, newToken));
		assertEquals("4599000000000016", profileManager.getProfileByDashUid_NoLock("lost_a").getDefaultAccountInfoBean().getPan());
	}

	@Test
	void linkedBankProfileComesWithAllItsProducts() {
		// Looks up the bank profile linked under id 1, with its products in order.
		BankProfileDTO bank = profileManager.getBankProfile(1);
		assertEquals("1001", bank.getRbCustomerNum());
		assertEquals(List.of("Chequing", "Savings"), bank.getRbProductList().stream().map(p -> p.getProductName()).collect(Collectors.toList()));
		// An unknown id gives an empty profile with a null customer id, not null itself.
		assertNull(profileManager.getBankProfile(999).getRbCustomerId());
	}

	@Test
	void tsysLookupsResolveCardsByPan() throws Throwable {
		profileManager.getAllProfilesIgnoreLocks();

		TSYSAccountInfo primary = TSYSAccountInfoManager.getTSYSInfo("4500000000000002");
		assertEquals(Province.QC, primary.getProvince());
		assertEquals(5, primary.getBillingCycle());
		assertEquals(8000, primary.getCreditLimit());
		assertTrue(primary.istPdq());
		assertEquals(CardType.PLATINUM, CardType.getCardType(primary.getCpc()));
		TSYSAccountInfo gold = TSYSAccountInfoManager.getTSYSInfo("4500000000000001");
		assertEquals("LOY001", gold.getLoyaltyNumber());
		assertEquals("29-05-31", gold.getExpiryDate());

		TSYSSuppAccountInfo supp = TSYSAccountInfoManager.getTSYSSuppInfo("4500000000000201");
		assertEquals("1000000451", supp.getAccountId());
		assertEquals("TK01", supp.getPrimaryToken());

		// Language codes are single letters per card, E or F.
		assertEquals("E", TSYSLanguageManager.getLanguage("4500000000000001"));
		assertEquals("F", TSYSLanguageManager.getLanguage("4500000000000201"));

		// Associations cover every card of one TSYS account id, primary and supplementary; an
		// unknown id gives null, not an empty list.
		List<TSYSAccountAssociation> byAccount = tsysAccountAssociations.getTSYSAccountAssociationsForAccountID("1000000451");
		assertEquals(List.of("4500000000000001", "4500000000000201"), byAccount.stream().map(TSYSAccountAssociation::getPan).sorted().collect(Collectors.toList()));
		assertTrue(byAccount.stream().anyMatch(TSYSAccountAssociation::isSuppCard));
		// Looking up by one card's PAN returns a set the same size as the lookup by its account.
		assertEquals(byAccount.size(), tsysAccountAssociations.getTSYSAccountAssociationForPan("4500000000000201").size());
		assertNull(tsysAccountAssociations.getTSYSAccountAssociationsForAccountID("0"));
	}

	/**
	 * Empties the static TSYS caches by reflection so the next lookup reads the database again;
	 * the language map is set to null only when asked.
	 */
	private static void forgetTsysCaches(boolean languagesToo) {
		((Map<?, ?>) ReflectionTestUtils.getField(TSYSAccountInfoManager.class, "tsysAccountInfos")).clear();
		((Map<?, ?>) ReflectionTestUtils.getField(TSYSAccountInfoManager.class, "tsysSuppAccountInfos")).clear();
		if (languagesToo)
			ReflectionTestUtils.setField(TSYSLanguageManager.class, "languageMap", null);
	}

	@Test
	void aFailedTsysOrLanguageLoadIsLoadedAgainInFull() throws Throwable {
		// An account with no billing cycle, listed after the others, ends the TSYS load part way.
		jdbc.update("insert into dashtokeninfo (token, dash_account_id, default_account, supp_card) values ('TK99', 99, 'Y', 'N')");
		// Its language is set, so only the missing billing cycle can break the load.
		jdbc.update("insert into tsysaccountinfo (token, cpc, language, account_id, credit_limit, current_balance) values ('TK99', 'GOLD', 'English', '9', 1, 0)");
		forgetTsysCaches(true);
		try {
			// The first lookup reads the whole table and throws on TK99; the supplementary lookup
			// passing afterwards shows the load starts over rather than keeping a partial cache.
			assertThrows(RuntimeException.class, () -> TSYSAccountInfoManager.getTSYSInfo("4500000000000001"));
			// Giving TK99 a billing cycle lets the TSYS load pass, and clearing its language sets
			// up the language failure next.
			jdbc.update("update tsysaccountinfo set billing_cycle=5, language=null where token='TK99'");
			assertEquals("1000000451", TSYSAccountInfoManager.getTSYSSuppInfo("4500000000000201").getAccountId());

			// Now an account without a language ends the language load part way.
			assertThrows(RuntimeException.class, () -> TSYSLanguageManager.getLanguage("4500000000000201"));
			jdbc.update("delete from tsysaccountinfo where token='TK99'");
			// The language map is left as the failed load left it, so the next call shows that it
			// is loaded again in full.
			forgetTsysCaches(false);
			assertEquals("F", TSYSLanguageManager.getLanguage("4500000000000201"));
		} finally {
			jdbc.update("delete from tsysaccountinfo where token='TK99'");
			jdbc.update("delete from dashtokeninfo where token='TK99'");
			forgetTsysCaches(true);
		}
	}
}
