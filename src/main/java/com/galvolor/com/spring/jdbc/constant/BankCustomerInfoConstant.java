/*
 * Produces SQL for customer profiles in BANKCUSTOMERINFO and their product rows in
 * BANKPRODUCTINFO, as fixed strings or built per call. Fixed strings with ? marks are bound by
 * callers in placeholder order. The builder methods instead splice their arguments into quoted
 * literals through escapeLiteral, so their text takes no binds. Locking is split across two
 * builders: updateComputerLockConstant sets the lock by rb_Customer_Id, while
 * removeComouterLockConstant clears it by rb_customer_num, so a caller needs both keys of a
 * profile.
 */
package com.galvolor.com.spring.jdbc.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Spring bean holding SQL text. Each builder method returns the SQL it builds, or an empty string
 * if building throws.
 */
@Component
public class BankCustomerInfoConstant {

	private final Logger log = LoggerFactory.getLogger(BankCustomerInfoConstant.class);

	/**
	 * Builds the lookup for one customer profile from a descriptor such as
	 * "group=A!status=active", which becomes "group_name = 'A' AND RB_CUSTOMER_STATUS = 'active'
	 * ". Unknown keys are ignored, and a repeated key keeps its last value. A null descriptor
	 * throws in split; that is caught, and an empty query is returned.
	 */
	public String findBankCusomterBasedOnDescriptor(String descriptor) {
		String query = "";
		try {
			// The text ends in "where " so the id filter built below follows directly. The left
			// join gives one row per product of the chosen customer, or one row with null product
			// columns if it has none.
			String sqlQuery = "select bci.rb_customer_id, bci.rb_Customer_Num, bci.rb_Customer_Pwd, bci.lastused, bci.group_name, bci.dash_profile_id, bci.dash_profile_pwd, bci.rb_customer_status, bpi.rb_product_name, bpi.rb_product_nickname, bpi.product_balance,bpi.product_available_balance, bpi.product_id, bpi.product_status, bpi.product_type , bci.customer_email FROM BANKCUSTOMERINFO bci left join BANKPRODUCTINFO bpi on bci.rb_customer_id=bpi.rb_customer_id where ";

			String group_name = "";
			String customer_status = "";
			String product_type = "";
			String product_status = "";

			// Pairs are separated by "!" and each token is trimmed. Empty tokens, such as the
			// middle of "a!!b", are skipped, so "" alone yields no filters.
			String[] attributes = descriptor.split("!");

			for (String token : attributes) {
				System.out.println("token=" + token);
				token = token.trim();
				if (token.length() == 0) {
					continue;
				}
				// Keys match case-sensitively by prefix, and each substring offset is the prefix
				// length: "group=A" minus its 6 characters leaves "A". Offsets 12 and 14 are the
				// lengths of "producttype=" and "productstatus=". A token like "group =A" matches
				// no key and is ignored.
				if (token.startsWith("group=")) {
					String group = token.substring(6).trim();
					// Every clause starts with AND, after the inner WHERE's 1=1.
					group_name = "AND group_name = '" + escapeLiteral(group) + "' ";
					System.out.println("group=" + group);
				} else if (token.startsWith("status=")) {
					String status = token.substring(7).trim();
					customer_status = "AND RB_CUSTOMER_STATUS = '" + escapeLiteral(status) + "' ";
					System.out.println("status=" + status);
				} else if (token.startsWith("producttype=")) {
					String productType = token.substring(12).trim();
					product_type = "AND rb_product_name = '" + escapeLiteral(productType) + "' ";
					System.out.println("Product Type=" + product_type);
				} else if (token.startsWith("productstatus=")) {
					String productStatus = token.substring(14).trim();
					product_status = "AND PRODUCT_STATUS = '" + escapeLiteral(productStatus) + "'";
					System.out.println("Product Type=" + product_status);
				}
			}

			// Filters are appended in a fixed order (group, status, product type, product status),
			// whatever order the descriptor uses. The innermost select orders matching rows with
			// no computerlock by LASTUSED. The middle select keeps rownum <= 1 as b_rownum, and
			// the outer keeps b_rownum >= 1, so at most one id survives: the least recently used
			// match. With descriptor "" only "computerlock is null" filters.
			query = sqlQuery
					+ "bci.rb_customer_id in ( SELECT a.RB_CUSTOMER_ID FROM (SELECT b.*, rownum b_rownum FROM (SELECT c.* FROM bankcustomerinfo c where 1=1 "
					+ group_name + customer_status + product_type + product_status + " AND computerlock is null "
					+ "ORDER BY c.LASTUSED)b WHERE rownum <= " + 1 + ") a WHERE b_rownum >= " + 1 + ")";

			System.out.println("Complete Query is " + query);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return query;

	}

	/**
	 * The unfiltered form of the same join: one row per customer-product pair, plus one row with
	 * null product columns for each customer without products. The \r\n breaks are only whitespace
	 * inside the SQL.
	 */
	public String selectAllBankCustomer = "SELECT bci.rb_customer_id, bci.rb_Customer_Num, bci.rb_Customer_Pwd, \r\n"
			+ "    bci.lastused, bci.group_name, bci.dash_profile_id, bci.dash_profile_pwd,\r\n"
			+ "    bci.rb_customer_status, bpi.rb_product_name, bpi.rb_product_nickname, bpi.product_balance, \r\n"
			+ "    bpi.product_available_balance, bpi.product_id, bpi.product_status, bpi.product_type , bci.customer_email \r\n"
			+ "    FROM BANKCUSTOMERINFO bci left join BANKPRODUCTINFO bpi on bci.rb_customer_id=bpi.rb_customer_id";

	public String selectAllFromBankCustomerInfoTable = "SELECT * FROM BankCustomerInfo";

	/**
	 * Keyed by rb_Customer_Id. Exceptions are dropped silently, and an empty updatSql is returned.
	 */
	public String updateComputerLockConstant(String computerName, String customerId) {
		// lastused is stamped from the database clock in UTC, so locking a profile also moves it
		// to the end of the LASTUSED ordering that findBankCusomterBasedOnDescriptor picks from.
		String updatSql = "";
		try {
			updatSql = "update bankcustomerinfo set computerlock=" + "'" + escapeLiteral(computerName) + "'"
					+ ", lastused=systimestamp at time zone 'UTC' " + "where rb_Customer_Id=" + "'"
					+ escapeLiteral(customerId) + "'";
			System.out.println("Complete Update Query= " + updatSql);
			log.info("sql=" + updatSql);
		} catch (Exception e) {
		}
		return updatSql;
	}

	/**
	 * Keyed by rb_customer_num, not by the rb_Customer_Id that the locking update uses, and leaves
	 * lastused unchanged.
	 */
	public String removeComouterLockConstant(String customerNumber) {
		String removeLockSql = "";
		try {
			removeLockSql = "update bankcustomerinfo set computerlock='' " + "where rb_customer_num=" + "'"
					+ escapeLiteral(customerNumber) + "'";
			System.out.println("Complete Query: " + removeLockSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return removeLockSql;
	}

	public String maxNumberOdBankCustomerInfoConstant = "select max(rb_customer_id) from bankcustomerinfo";

	/**
	 * Eight binds in order: id, number, password, group_name, dash_profile_id, dash_profile_pwd,
	 * status, email. The database fills lastused.
	 */
	public String insertBankProfileConstant = "insert into bankcustomerinfo (rb_customer_id, rb_Customer_Num, rb_Customer_Pwd, "
			+ "lastused, group_name, dash_profile_id, dash_profile_pwd,rb_customer_status,customer_email) "
			+ "values(?,?,?,systimestamp at time zone 'UTC', ?,?,?,?,?)";

	/**
	 * In this update and the two below, the first ? is the new value and the second the
	 * rb_customer_num of the row to change.
	 */
	public String updateProfileGroupNameConstant = "update bankCustomerInfo set group_name = ? where rb_customer_num=?";

	public String updateProfileEmailConstant = "update bankCustomerInfo set customer_email = ? where rb_customer_num=?";

	public String updateProfileDashUidConstant = "update bankCustomerInfo set dash_profile_id = ? where rb_customer_num=?";

	public String fetchDashAccIdbasedOnCustomerNumberConstant(String customerNumber) {
		String query = "";
		try {
			query = "select DASH_ACCOUNT_ID from bankcustomerinfo where rb_customer_num =" + "'"
					+ escapeLiteral(customerNumber) + "'";
			System.out.println("Complete Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	public String fetchBankProfileDetailsBasedOnDashAccountIdConstant(int dashDBAccountId) {
		String query = "";
		try {
			query = "select bci.rb_customer_id, bci.rb_Customer_Num, bci.rb_Customer_Pwd, bci.lastused, bci.group_name, bci.dash_profile_id, bci.dash_profile_pwd, bci.rb_customer_status, bpi.rb_product_name, bpi.rb_product_nickname, bpi.product_balance,bpi.product_available_balance, bpi.product_id, bpi.product_status, bpi.product_type , bci.customer_email FROM BANKCUSTOMERINFO bci left join BANKPRODUCTINFO bpi on bci.rb_customer_id=bpi.rb_customer_id where bci.DASH_ACCOUNT_ID = "
					+ dashDBAccountId;
			System.out.println("Complete Query: " + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Doubles each single quote so a value stays inside one literal: O'Neil becomes O''Neil.
	 * String.valueOf turns null into the text "null", so a null argument becomes the literal
	 * 'null' instead of throwing.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

}
