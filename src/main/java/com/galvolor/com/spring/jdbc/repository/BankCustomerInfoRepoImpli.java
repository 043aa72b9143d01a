/*
 * Reads and writes bank customer profile rows through the injected JdbcTemplate. Every SQL text
 * comes from the injected BankCustomerInfoConstant bean, either as a fixed field or from a method
 * that builds the statement from the call's arguments. The joined customer-and-product queries map
 * each result row by hand into a BankCustomerInfo that carries exactly one BankProductInfo, so
 * rows are never merged per customer. Writes either bind values to placeholders from an Object
 * array or run a statement that already holds the values, then print and log the affected row
 * count. Most methods print the stack trace of a failure and rethrow it, while the dash-account
 * lookup prints it and returns null.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.constant.BankCustomerInfoConstant;
import com.galvolor.com.spring.jdbc.entity.BankCustomerInfo;
import com.galvolor.com.spring.jdbc.entity.BankProductInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean; apart from the logger, its only state is the two
 * field-injected dependencies.
 */
@Repository
public class BankCustomerInfoRepoImpli implements BankCustomerInfoRepo{
	
	private final Logger log=LoggerFactory.getLogger(BankCustomerInfoRepoImpli.class);

	/**
	 * One template serves every query here, so the fetch-size calls below change it for all later
	 * queries on this same instance.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Supplies each SQL text, either as a field or from a builder method that takes the lookup
	 * values.
	 */
	@Autowired
	private BankCustomerInfoConstant bankCustomerInfoConstant;
	
	/**
	 * BeanPropertyRowMapper matches result columns to BankCustomerInfo properties by name and
	 * skips columns with no matching property; there is no try block, so failures reach the caller
	 * without the stack-trace print the other methods do.
	 */
	@Override
	public List<BankCustomerInfo> findAllFromBankCustomerInfo() {
		List<BankCustomerInfo> allBankCustomerInfoData =jdbcTemplate.query(bankCustomerInfoConstant.selectAllFromBankCustomerInfoTable,
				new BeanPropertyRowMapper<>(BankCustomerInfo.class) );
		return allBankCustomerInfoData; 
	}
	
	@Override
	public List<BankCustomerInfo> findAllFromBankCustomerBankProductInfo() {
		// Stays null only if the query throws, and then the method leaves through the rethrow, so
		// the caller gets either a list, possibly empty, or an exception.
		List<BankCustomerInfo> allBankCustomerProductInfoData=null;
		try {
			// Asks the JDBC driver to fetch up to 1000 rows per round trip; the setting stays on
			// the shared template for every later query it runs.
			jdbcTemplate.setFetchSize(1000);
			allBankCustomerProductInfoData=jdbcTemplate.
					query(bankCustomerInfoConstant.selectAllBankCustomer, new RowMapper<BankCustomerInfo>() {
					@Override
					public BankCustomerInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
						// Each row builds a fresh customer and a one-element product list, so a
						// customer with three product rows appears three times in the result, each
						// copy holding one product.
						BankCustomerInfo bankCustomerInfo=new BankCustomerInfo();
						List <BankProductInfo> bankProductInfos=new ArrayList<>();
						BankProductInfo bankProductInfo=new BankProductInfo();
						// The id is read as text and parsed, so a NULL column makes Long.valueOf
						// throw NumberFormatException, which aborts the whole query.
						bankCustomerInfo.setRb_customer_id(Long.valueOf(rs.getString("rb_customer_id")));
						// JDBC matches column labels case-insensitively, so the mixed case here
						// still finds rb_customer_num.
						bankCustomerInfo.setRb_customer_num(rs.getString("rb_Customer_Num"));
						bankCustomerInfo.setRb_customer_pwd(rs.getString("rb_Customer_Pwd"));
						bankCustomerInfo.setLastused(rs.getString("lastused"));
						bankCustomerInfo.setGroup_name(rs.getString("group_name"));
						bankCustomerInfo.setDash_profile_id(rs.getString("dash_profile_id"));
						bankCustomerInfo.setDash_profile_pwd(rs.getString("dash_profile_pwd"));
						bankCustomerInfo.setRb_customer_status(rs.getString("rb_customer_status"));
						bankCustomerInfo.setCustomer_email(rs.getString("customer_email"));
						
						bankProductInfo.setRb_Product_Name(rs.getString("rb_product_name"));
						bankProductInfo.setRb_product_nickname(rs.getString("rb_product_nickname"));
						bankProductInfo.setProduct_balance(rs.getString("product_balance"));
						bankProductInfo.setProduct_available_balance(rs.getString("product_available_balance"));
						bankProductInfo.setProduct_id(rs.getString("product_id"));
						bankProductInfo.setProduct_status(rs.getString("product_status"));
						bankProductInfo.setProduct_type(rs.getString("product_type"));
						
						bankProductInfos.add(bankProductInfo);
						bankCustomerInfo.setBankProductInfos(bankProductInfos);
						return bankCustomerInfo;
					}
				});
		}catch(Exception e) {
			// Rethrows the same exception so the caller still sees the failure; throw e needs no
			// throws clause because the try raises only unchecked exceptions.
			e.printStackTrace();
			throw e;
		}
		return allBankCustomerProductInfoData; 
	}


	
	@Override
	public List<BankCustomerInfo> findAllBankProfileBasedOnDescriptor(String descriptor) {
		List<BankCustomerInfo> bankProfileBasedOnDescripter=null;
		try {
			jdbcTemplate.setFetchSize(1000);
			// Uses the same mapping as the unfiltered join query and differs only in its SQL,
			// which the constant bean builds with the descriptor placed into it.
			bankProfileBasedOnDescripter=jdbcTemplate.query(bankCustomerInfoConstant.findBankCusomterBasedOnDescriptor(descriptor), new RowMapper<BankCustomerInfo>() {
				@Override
				public BankCustomerInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					BankCustomerInfo bankCustomerInfo=new BankCustomerInfo();
					List <BankProductInfo> bankProductInfos=new ArrayList<>();
					BankProductInfo bankProductInfo=new BankProductInfo();
					bankCustomerInfo.setRb_customer_id(Long.valueOf(rs.getString("rb_customer_id")));
					bankCustomerInfo.setRb_customer_num(rs.getString("rb_Customer_Num"));
					bankCustomerInfo.setRb_customer_pwd(rs.getString("rb_Customer_Pwd"));
					bankCustomerInfo.setLastused(rs.getString("lastused"));
					bankCustomerInfo.setGroup_name(rs.getString("group_name"));
					bankCustomerInfo.setDash_profile_id(rs.getString("dash_profile_id"));
					bankCustomerInfo.setDash_profile_pwd(rs.getString("dash_profile_pwd"));
					bankCustomerInfo.setRb_customer_status(rs.getString("rb_customer_status"));
					bankCustomerInfo.setCustomer_email(rs.getString("customer_email"));
					
					bankProductInfo.setRb_Product_Name(rs.getString("rb_product_name"));
					bankProductInfo.setRb_product_nickname(rs.getString("rb_product_nickname"));
					bankProductInfo.setProduct_balance(rs.getString("product_balance"));
					bankProductInfo.setProduct_available_balance(rs.getString("product_available_balance"));
					bankProductInfo.setProduct_id(rs.getString("product_id"));
					bankProductInfo.setProduct_status(rs.getString("product_status"));
					bankProductInfo.setProduct_type(rs.getString("product_type"));
					
					bankProductInfos.add(bankProductInfo);
					bankCustomerInfo.setBankProductInfos(bankProductInfos);
					return bankCustomerInfo;
				}
			});
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return bankProfileBasedOnDescripter; 
	}

	@Override
	public void updateComputerLockInBankCustomerInfo(String computerName, String customerId) {
		try {
			// The statement arrives with the computer name and customer id already in it, so
			// nothing is bound; an affected count of 0 is only printed and logged, never treated
			// as an error.
			int updatedRowCount=jdbcTemplate.update(bankCustomerInfoConstant.updateComputerLockConstant(computerName, customerId));
			System.out.println(updatedRowCount + " row updated on BankCustomerInfo table");
			System.out.println(computerName + " is updated on BankCustomerInfo table for cuatomer id "+ customerId);
			
			log.info(updatedRowCount + " row updated on BankCustomerInfo table");
			log.info(computerName + " is updated on BankCustomerInfo table for cuatomer id "+ customerId);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	@Override
	public void RemoveComputerLockInBankCustomerInfo(String customerNumber) {
		try {
			// Clears the lock by customer number alone and, like the lock update, accepts any
			// affected-row count.
			int updatedRowCount=jdbcTemplate.update(bankCustomerInfoConstant.removeComouterLockConstant(customerNumber));
			System.out.println(updatedRowCount + " row updated on BankCustomerInfo table");
			System.out.println( customerNumber + " for this cuamtomer numer the lock is removed");
			
			log.info(updatedRowCount + " row updated on BankCustomerInfo table");
			log.info( customerNumber + " for this cuamtomer numer the lock is removed");
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}

	@Override
	public long countOfBankCastomerInfo() {
		List<BankCustomerInfo> maxCustomerIds=null;
		try {
			jdbcTemplate.setFetchSize(1000);
			maxCustomerIds=jdbcTemplate.query(bankCustomerInfoConstant.maxNumberOdBankCustomerInfoConstant, new RowMapper<BankCustomerInfo>() {
				@Override
				public BankCustomerInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					BankCustomerInfo bankCustomerInfo=new BankCustomerInfo();
					// Reads only the first column of each row as a long, whatever its label.
					bankCustomerInfo.setRb_customer_id(rs.getLong(1));
					return bankCustomerInfo;
				}
			});
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		// Returns the first row's value; an empty result makes get(0) throw
		// IndexOutOfBoundsException, which is outside the try and so skips the stack-trace print.
		return maxCustomerIds.get(0).getRb_customer_id(); 
	}

	

	
	@Override
	public void insertBankProfileIntoBankCustomerInfo(int rb_customer_id, String rb_Customer_Num, String rb_Customer_Pwd,
			String groupName, String dash_profile_id, String dash_profile_pwd, String rb_customer_status, String customer_email) {
		try {
			// Values bind to the statement's placeholders by position, so the statement must list
			// its columns in this order: id, number, password, group, dash id, dash password,
			// status, email.
			int updatedRowCount =jdbcTemplate.
					update(bankCustomerInfoConstant.insertBankProfileConstant, new Object[] { rb_customer_id, rb_Customer_Num, rb_Customer_Pwd,
							groupName,  dash_profile_id, dash_profile_pwd,  rb_customer_status,customer_email });
			// These console lines run before the count check, so they appear even when the check
			// then throws.
			System.out.println( updatedRowCount+" row inserted into BankCustomerInfo table");
			System.out.println(rb_Customer_Num+" bank customer entry freshly created");
			// Exactly one row must change; a count of 0, for example, throws here, and the catch
			// below prints and rethrows that RuntimeException as well.
			if (updatedRowCount != 1) {
				throw new RuntimeException("Invalid number of rows updated in addBankProfileToDB bankcustomerinfo rows="
						+ updatedRowCount );
			}
			log.info(updatedRowCount + " row updated on BankCustomerInfo table");
			log.info(rb_Customer_Num + " bank customer entry freshly created");
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}

	@Override
	public void updateProfileGroupName(String newGroupName, String customerNum) {
		try {
			int updatedRowCount= jdbcTemplate.
					update(bankCustomerInfoConstant.updateProfileGroupNameConstant, new Object[] {  newGroupName,customerNum });
			System.out.println( updatedRowCount+" row inserted into BankCustomerInfo table");
			System.out.println(newGroupName+" group name is updated for customer number "+customerNum);
			// Same single-row rule as the insert: a customer number that matches no row, or
			// matches two rows, throws.
			if (updatedRowCount != 1) {
				throw new RuntimeException("Invalid number of rows updated in addBankProfileToDB bankcustomerinfo rows="
						+ updatedRowCount );
			}
			log.info(updatedRowCount + " row updated on BankCustomerInfo table");
			log.info(newGroupName + " group name is updated for customer number "+customerNum);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void updateProfileEmail(String newEmail, String customerNum) {
		try {
			int updatedRowCount= jdbcTemplate.
					update(bankCustomerInfoConstant.updateProfileEmailConstant, new Object[] { newEmail, customerNum});
			System.out.println( updatedRowCount+" row inserted into BankCustomerInfo table");
			System.out.println(newEmail+" email updated for customer number "+customerNum);
			if (updatedRowCount != 1) {
				throw new RuntimeException("Invalid number of rows updated in addBankProfileToDB bankcustomerinfo rows="
						+ updatedRowCount );
			}
			log.info(updatedRowCount + " row updated on BankCustomerInfo table");
			log.info(newEmail+" email updated for customer number "+customerNum);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	

	@Override
	public void updateDashProfileIdFromBankCustInfo(String dashProfileId, String customerNum) {
		try {
			int updatedRowCount= jdbcTemplate.
					update(bankCustomerInfoConstant.updateProfileDashUidConstant, new Object[] {dashProfileId,customerNum });
			System.out.println( updatedRowCount+" row inserted into BankCustomerInfo table");
			System.out.println(dashProfileId+" dash profile id is set for customer number "+customerNum);
			if (updatedRowCount != 1) {
				throw new RuntimeException("Invalid number of rows updated in addBankProfileToDB bankcustomerinfo rows="
						+ updatedRowCount );
			}
			log.info(updatedRowCount + " row updated on BankCustomerInfo table");
			log.info(dashProfileId+" dash profile id is set for customer number "+customerNum);
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public BankCustomerInfo SelectDashProfileIdFromBankCustInfo(String customerNum) {
		
		BankCustomerInfo record=null;
		
		try {
			// queryForObject needs exactly one row, and Spring throws on zero or several; the
			// catch below only prints, so the caller receives null in those cases as well as on
			// any SQL error.
			record=jdbcTemplate.queryForObject(bankCustomerInfoConstant.fetchDashAccIdbasedOnCustomerNumberConstant(customerNum), new RowMapper<BankCustomerInfo>() {
				@Override
				public BankCustomerInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					BankCustomerInfo bankCustomerInfo=new BankCustomerInfo();
					// Only DASH_ACCOUNT_ID is read, and every other field of the returned object
					// keeps what the constructor sets.
					bankCustomerInfo.setDash_account_id(rs.getString("DASH_ACCOUNT_ID"));
					return bankCustomerInfo;
				}
			} );
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return record;
	}

	@Override
	public List<BankCustomerInfo> fetchBankProfileDetailsBasedOnDashAccountId(int dashDBAccountId) {
		List<BankCustomerInfo> allBankCustomerProductInfoData=null;
		try {
			jdbcTemplate.setFetchSize(1000);
			allBankCustomerProductInfoData=jdbcTemplate.
					query(bankCustomerInfoConstant.fetchBankProfileDetailsBasedOnDashAccountIdConstant(dashDBAccountId), new RowMapper<BankCustomerInfo>() {
					@Override
					public BankCustomerInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
						// Reads fewer columns than the other join mappers: lastused,
						// rb_customer_status and product_id are not set here, so those fields keep
						// what the constructor sets.
						BankCustomerInfo bankCustomerInfo=new BankCustomerInfo();
						List <BankProductInfo> bankProductInfos=new ArrayList<>();
						BankProductInfo bankProductInfo=new BankProductInfo();
						bankCustomerInfo.setRb_customer_id(Long.valueOf(rs.getString("rb_customer_id")));
						bankCustomerInfo.setRb_customer_num(rs.getString("rb_Customer_Num"));
						bankCustomerInfo.setRb_customer_pwd(rs.getString("rb_Customer_Pwd"));
						bankCustomerInfo.setGroup_name(rs.getString("group_name"));
						bankCustomerInfo.setDash_profile_id(rs.getString("dash_profile_id"));
						bankCustomerInfo.setDash_profile_pwd(rs.getString("dash_profile_pwd"));
						bankCustomerInfo.setCustomer_email(rs.getString("customer_email"));
						
						bankProductInfo.setRb_Product_Name(rs.getString("rb_product_name"));
						bankProductInfo.setRb_product_nickname(rs.getString("rb_product_nickname"));
						bankProductInfo.setProduct_balance(rs.getString("product_balance"));
						bankProductInfo.setProduct_available_balance(rs.getString("product_available_balance"));
						bankProductInfo.setProduct_status(rs.getString("product_status"));
						bankProductInfo.setProduct_type(rs.getString("product_type"));
						
						bankProductInfos.add(bankProductInfo);
						bankCustomerInfo.setBankProductInfos(bankProductInfos);
						return bankCustomerInfo;
					}
				});
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return allBankCustomerProductInfoData; 
		
	}

}
