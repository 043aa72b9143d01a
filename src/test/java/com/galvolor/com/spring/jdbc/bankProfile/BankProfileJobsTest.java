/*
 * Integration tests that run the bank profile manager against the test database and check its
 * effects with direct SQL. They cover handing out customers under a computer lock with history
 * rows, refusal when none is free, adding and updating customers, joint products with filters, and
 * mapping user words to filter values. The lock test releases every lock it takes, because the
 * database is shared.
 */
package com.galvolor.com.spring.jdbc.bankProfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvolor.com.spring.jdbc.creditProfile.ProfileManager;
import com.galvolor.com.spring.jdbc.creditProfile.ProfilesToCleanup;
import com.galvolor.com.spring.jdbc.dto.BankJointProdDTO;
import com.galvolor.com.spring.jdbc.dto.BankJointProductsDTO;
import com.galvolor.com.spring.jdbc.dto.BankProductDTO;
import com.galvolor.com.spring.jdbc.dto.BankProfileDTO;
import com.galvolor.com.spring.jdbc.dto.BankTermJointProductsDTO;
import com.galvolor.com.spring.jdbc.exceptions.NoAvailableProfileException;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;

/**
 * Bank profile jobs through the real beans, on the customers of test-data.sql.
 */
@SpringBootTest
@ActiveProfiles("test")
class BankProfileJobsTest {

	/**
	 * Locks are expected to hold this machine's COMPUTERNAME environment value.
	 */
	private static final String COMPUTER = System.getenv("COMPUTERNAME");

	@Autowired
	private ProfileManager profileManager;

	@Autowired
	private BankProfileManager bankProfileManager;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Reads the lock column straight from the table, bypassing the manager, so the test sees what
	 * was really written.
	 */
	private String lockOf(String customerNum) {
		return jdbc.queryForObject("select computerlock from bankcustomerinfo where rb_customer_num=?", String.class, customerNum);
	}

	/**
	 * Counts audit rows of one action, such as LOCK or UNLOCK, for one customer.
	 */
	private int historyRows(String customerNum, String action) {
		return jdbc.queryForObject("select count(*) from bank_customer_lock_history where rb_customer_num=? and action=?",
				Integer.class, customerNum, action);
	}

	@Test
	void getBankProfileLocksTheLeastRecentlyUsedCustomerUntilReleased() throws Throwable {
		while (ProfilesToCleanup.getInstance().getBankProfileToCleanup() != null) {
			// bank profiles handed out by earlier tests on this thread
		}
		// Descriptor terms are joined by '!', so this asks for an active BankGroupA customer; with
		// the test data, 1001 is the first pick.
		BankProfileDTO first = profileManager.getBankProfile("group=BankGroupA!status=active");
		assertEquals("1001", first.getRbCustomerNum());
		// Products come attached to the profile in a fixed order, Chequing before Savings.
		assertEquals(List.of("Chequing", "Savings"),
				first.getRbProductList().stream().map(BankProductDTO::getProductName).collect(Collectors.toList()));
		assertEquals(COMPUTER, lockOf("1001"));
		assertEquals(1, historyRows("1001", "LOCK"));
		// Going through ProfileManager also registers the handed-out profile for cleanup on this
		// thread.
		assertEquals(first, ProfilesToCleanup.getInstance().getBankProfileToCleanup());

		// With 1001 locked, the next call takes 1002, and a third finds the group exhausted.
		assertEquals("1002", bankProfileManager.getBankProfile("group=BankGroupA!status=active").getRbCustomerNum());
		assertThrows(NoAvailableProfileException.class, () -> bankProfileManager.getBankProfile("group=BankGroupA!status=active"));
		// A descriptor that builds no query runs none, rather than the previous one.
		assertThrows(Exception.class, () -> bankProfileManager.getBankProfile(null));
		// Only the two locks taken above remain, so the failed calls locked nothing.
		assertEquals(2, jdbc.queryForObject("select count(*) from bankcustomerinfo where computerlock is not null", Integer.class));

		bankProfileManager.removeLock("1001");
		bankProfileManager.removeLock("1002");
		assertNull(lockOf("1001"));
		// Release writes an UNLOCK history row as well as clearing the column.
		assertEquals(1, historyRows("1001", "UNLOCK"));
		// Once released, 1001 is free again and comes back first.
		assertEquals("1001", bankProfileManager.getBankProfile("group=BankGroupA!status=active").getRbCustomerNum());
		bankProfileManager.removeLock("1001");
		// A status term alone, with no group, is enough to select a customer.
		assertEquals("1003", bankProfileManager.getBankProfile("status=inactive").getRbCustomerNum());
		bankProfileManager.removeLock("1003");
	}

	@Test
	void bankProfilesAreAddedListedAndMaintained() throws Throwable {
		bankProfileManager.addBankProfileToDB("1005", "bpwd5", "BankGroupC", "dash_b5", "pwd", "active", "b5@mail.example");
		BankProfileDTO added = bankProfileManager.getAllBankProfile().stream()
				.filter(p -> "1005".equals(p.getRbCustomerNum())).findFirst().get();
		assertEquals("5", added.getRbCustomerId());
		assertEquals("BankGroupC", added.getRbGroupName());

		bankProfileManager.updateProfileGroupName("BankGroupD", "1005");
		bankProfileManager.updateProfileEmail("b5.new@mail.example", "1005");
		assertEquals("BankGroupD", jdbc.queryForObject("select group_name from bankcustomerinfo where rb_customer_num='1005'", String.class));
		assertEquals("b5.new@mail.example", jdbc.queryForObject("select customer_email from bankcustomerinfo where rb_customer_num='1005'", String.class));
		// Updating a customer number that has no row is expected to throw rather than change
		// nothing silently.
		assertThrows(RuntimeException.class, () -> bankProfileManager.updateProfileEmail("nobody@mail.example", "9999"));

		// Changing the linked dash uid writes both tables: the bank row and dash account 17 linked
		// to customer 1004.
		bankProfileManager.updateProfileDashUID("linked_new", "1004");
		assertEquals("linked_new", jdbc.queryForObject("select dash_profile_id from bankcustomerinfo where rb_customer_num='1004'", String.class));
		assertEquals("linked_new", jdbc.queryForObject("select dash_uid from dashaccountinfo where dash_account_id=17", String.class));

		// Details are looked up by customer id, here 1, and include both products.
		BankProfileDTO details = bankProfileManager.getBankProfileDetails(1);
		assertEquals("1001", details.getRbCustomerNum());
		assertEquals(2, details.getRbProductList().size());
	}

	@Test
	void jointProductsAreReadForTheirCustomers() {
		// Customer 5001 has one GIC term joint product, with its balance and 5002 as the other
		// holder.
		List<BankTermJointProductsDTO> term = bankProfileManager.getTermJointBankProfileDetails(5001);
		assertEquals(1, term.size());
		assertEquals("GIC", term.get(0).getTermType());
		assertEquals(1500.0, term.get(0).getTermBalance());
		assertEquals(5002, term.get(0).getSecondaryCustomer());

		List<BankJointProductsDTO> dmd = bankProfileManager.getDmDJointBankProfileDetls(5001);
		assertEquals(1, dmd.size());
		assertEquals("CHQ", dmd.get(0).getDmdType());
		assertEquals(250.75, dmd.get(0).getDmdBalance());

		// Raw user words pass through the parse methods first, so padded or upper-case input
		// becomes the stored filter values.
		List<BankJointProdDTO> filtered = bankProfileManager.getJointBankProfileDetailsFiltered(5002,
				bankProfileManager.parseJointCategory(" joints "), bankProfileManager.parseStatus(null),
				bankProfileManager.parseAccessType("FULL"), null);
		// From 5002's side both the term and the demand product appear, GIC first, with 5001 as
		// primary holder.
		assertEquals(List.of("GIC", "CHQ"), filtered.stream().map(BankJointProdDTO::getProdType).collect(Collectors.toList()));
		assertEquals(5001, filtered.get(1).getPrimaryCustomer());
		assertEquals(250.75, filtered.get(1).getProdBalance());
		// A category with no matching product gives an empty list rather than an error.
		assertTrue(bankProfileManager.getJointBankProfileDetailsFiltered(5002, "Poa", "active", "full", null).isEmpty());

		List<BankJointProductsDTO> dmdFiltered = bankProfileManager.getDmDJointBankProfileDetlsFiltered(5001, "Jnt", "full", "active");
		assertEquals(1, dmdFiltered.size());
		assertEquals("Y", dmdFiltered.get(0).getDmdJntBillpymt());
		assertTrue(bankProfileManager.getDmDJointBankProfileDetlsFiltered(5001, "Jnt", "no", "active").isEmpty());
	}

	@Test
	void userWordsBecomeFilterValues() {
		// Null words fall back to defaults, Jnt for category and full for access type, while
		// unknown words give null.
		assertEquals("Jnt", bankProfileManager.parseJointCategory(null));
		// Words are trimmed and matched in any case, and several spellings map to one stored
		// value.
		assertEquals("Tru", bankProfileManager.parseJointCategory(" trust "));
		assertEquals("MbrTsf", bankProfileManager.parseJointCategory("MemberTransfers"));
		assertNull(bankProfileManager.parseJointCategory("friend"));
		assertEquals("full", bankProfileManager.parseAccessType(null));
		assertEquals("partial", bankProfileManager.parseAccessType("PARTIAL "));
		assertNull(bankProfileManager.parseAccessType("read"));
		assertEquals("cancelled", bankProfileManager.parseStatus("cancel"));
		assertNull(bankProfileManager.parseStatus("gone"));
	}
}
