/*
 * Reads and writes account rows through Spring's JdbcTemplate, taking all SQL from the injected
 * TSYSAccountInfoConstant bean. Read methods map each row into a TsysAccountInfo with an anonymous
 * RowMapper. Write methods bind tokens or an email as positional parameters and reject any
 * affected-row count other than one. All three read methods set the fetch size on the one shared
 * template, so the last value set carries into later calls. Some methods rethrow failures, while
 * others print them and return null or nothing.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.constant.TSYSAccountInfoConstant;
import com.galvolor.com.spring.jdbc.entity.TsysAccountInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class TSYSAccountInfoRepoImple implements TSYSAccountInfoRepo {

	private final Logger log = LoggerFactory.getLogger(TSYSAccountInfoRepoImple.class);

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Supplies all SQL text, some as method results and some as fields read directly.
	 */
	@Autowired
	private TSYSAccountInfoConstant tsysAccountInfoConstant;

	/**
	 * Returns one object per row of the account query, using the list that query returns, which is
	 * empty when nothing matches; failures propagate to the caller.
	 */
	@Override
	public List<TsysAccountInfo> findAllTsysAccountInfo() {

		List<TsysAccountInfo> records = null;
		try {

			// The 2000-row hint stays on the shared template, so it also governs the next query
			// any method runs until another size is set.
			jdbcTemplate.setFetchSize(2000);

			records = jdbcTemplate.query(tsysAccountInfoConstant.loadTSYSAccountInfoConstant(),
					new RowMapper<TsysAccountInfo>() {
						@Override
						public TsysAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
							TsysAccountInfo tsysAccountInfo = new TsysAccountInfo();

							// JDBC matches column labels case-insensitively, so "Token" finds a
							// token column. Every column, amounts and dates included, is read with
							// getString, so it keeps its text form and SQL NULL becomes null.
							tsysAccountInfo.setToken(rs.getString("Token"));
							tsysAccountInfo.setCpc(rs.getString("cpc"));
							tsysAccountInfo.setFullname(rs.getString("fullname"));
							tsysAccountInfo.setOption_set(rs.getString("option_set"));
							tsysAccountInfo.setDisclosure_group(rs.getString("disclosure_group"));
							tsysAccountInfo.setLanguage(rs.getString("language"));

							tsysAccountInfo.setAccount_id(rs.getString("account_id"));
							tsysAccountInfo.setCustomer_id(rs.getString("customer_id"));
							tsysAccountInfo.setExpiry_date(rs.getString("expiry_date"));
							tsysAccountInfo.setOpen_date(rs.getString("open_date"));
							tsysAccountInfo.setBilling_cycle(rs.getString("billing_cycle"));
							tsysAccountInfo.setCredit_limit(rs.getString("credit_limit"));
							tsysAccountInfo.setCurrent_balance(rs.getString("current_balance"));
							tsysAccountInfo.setLast_update(rs.getString("last_update"));

							tsysAccountInfo.setStc_close(rs.getString("stc_close"));
							tsysAccountInfo.setStc_cr_revoked(rs.getString("stc_cr_revoked"));
							tsysAccountInfo.setStc_chgoff(rs.getString("stc_chgoff"));
							tsysAccountInfo.setStc_secure_fraud(rs.getString("stc_secure_fraud"));
							tsysAccountInfo.setAddress1(rs.getString("address1"));
							tsysAccountInfo.setCity(rs.getString("city"));
							tsysAccountInfo.setProvince(rs.getString("province"));							
							tsysAccountInfo.setPostal_code(rs.getString("postal_code"));
							tsysAccountInfo.setHome_phone(rs.getString("home_phone"));
							tsysAccountInfo.setWork_phone(rs.getString("work_phone"));
							tsysAccountInfo.setAlt1_phone(rs.getString("alt1_phone"));
							tsysAccountInfo.setAlt2_phone(rs.getString("alt2_phone"));
							tsysAccountInfo.setEmail(rs.getString("email"));

							tsysAccountInfo.setAmt_pd_30(rs.getString("amt_pd_30"));
							tsysAccountInfo.setAmt_pd_60(rs.getString("amt_pd_60"));
							tsysAccountInfo.setAmt_pd_90(rs.getString("amt_pd_90"));
							tsysAccountInfo.setAmt_pd_120(rs.getString("amt_pd_120"));
							tsysAccountInfo.setAmt_pd_150(rs.getString("amt_pd_150"));
							tsysAccountInfo.setAmt_pd_180(rs.getString("amt_pd_180"));
						
							tsysAccountInfo.setBirth_dt(rs.getString("birth_dt"));
							tsysAccountInfo.setStc_cur_pd(rs.getString("stc_cur_pd"));
							tsysAccountInfo.setStc_fix_pmt(rs.getString("stc_fix_pmt"));
							tsysAccountInfo.setStc_crd_counseling(rs.getString("stc_crd_counseling"));
							tsysAccountInfo.setStc_foreclsr(rs.getString("stc_foreclsr"));
							tsysAccountInfo.setStc_return_mail(rs.getString("stc_return_mail"));
							tsysAccountInfo.setColl_agency(rs.getString("coll_agency"));
							tsysAccountInfo.setSpid(rs.getString("spid"));
							tsysAccountInfo.setStc_client_defined(rs.getString("stc_client_defined"));
							tsysAccountInfo.setPdq(rs.getString("pdq"));
							tsysAccountInfo.setLoyalty_number(rs.getString("loyalty_number"));

							return tsysAccountInfo;
						}
					});
		} catch (Exception e) {
			// Rethrowing without a throws clause compiles because the try block can only throw
			// unchecked exceptions, which Java's precise rethrow allows.
			e.printStackTrace();			
			throw e;
		}

		return records;
	}
	
	/**
	 * Expects exactly one page-mapping row and returns only its name and two bounds. Zero rows,
	 * several rows or a bad bound make queryForObject or the parsing throw, and the catch turns
	 * that into a null result.
	 */
	@Override
	public TsysAccountInfo findAllPtpPageMappingInfo() {

		TsysAccountInfo records = null;
		try {

			jdbcTemplate.setFetchSize(1000);

			records = jdbcTemplate.queryForObject(tsysAccountInfoConstant.findPtpPageMapingTableDataConstant,
					new RowMapper<TsysAccountInfo>() {
						@Override
						public TsysAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
							TsysAccountInfo tsysAccountInfo = new TsysAccountInfo();

							tsysAccountInfo.setPage_name(rs.getString("page_name"));
							// Bounds arrive as text: "12.5" becomes 12.5, while a NULL column
							// throws NullPointerException and non-numeric text throws
							// NumberFormatException.
							tsysAccountInfo.setLower_index(Double.parseDouble(rs.getString("lower_index")));
							tsysAccountInfo.setUpper_index(Double.parseDouble(rs.getString("upper_index")));							

							return tsysAccountInfo;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();			
		}

		return records;
		
	}
	
	/**
	 * Fails unless exactly one row changes, so an unknown token (0 rows) or a repeated one (2
	 * rows) raises RuntimeException to the caller.
	 */
	@Override
	public void updateEmailTsysAccountInfo(String email, String token) {	

		try {
			
 			
			// Arguments bind by position: email fills the first placeholder and token the second,
			// so the statement must list them in that order.
			int updatedRowCount = jdbcTemplate.update(tsysAccountInfoConstant.updateEmailTsysAccountInfoConstant, new Object[] {email, token});
	        // These console lines print before the count check, so they appear even for a rejected
	        // update; the log.info lines run only on success.
	        System.out.println(updatedRowCount + " " +"row updated into TSYS Account Info table");
	        System.out.println(email+" " + "update TSYS Account Info for token "+ token);
	        
	        if (updatedRowCount != 1) {
	            throw new RuntimeException("Invalid number of rows updated Dash password history rows=" + updatedRowCount);
	        }
	        
	        log.info(updatedRowCount + " " +"row updated into TSYS Account Info table");
	        log.info(email+" " + "update TSYS Account Info for token "+ token);
	        

		} catch (Exception e) {
			e.printStackTrace();			
			throw e;
		}

		
	}
	
	/**
	 * Returns a token-only object for the single row the built query yields, or null on no row,
	 * several rows or any other exception.
	 */
	@Override
	public TsysAccountInfo selectTokenTsysAccountInfo(String nToken) {
		
		TsysAccountInfo records = null;

		try {	
			
			jdbcTemplate.setFetchSize(1000);
			
			// nToken goes into the constant bean to build the SQL string, and queryForObject
			// receives no bind arguments.
			records = jdbcTemplate.queryForObject(tsysAccountInfoConstant.selectTokenTsysAccountInfoConstant(nToken), new RowMapper<TsysAccountInfo>() {
				@Override
				public TsysAccountInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
					TsysAccountInfo tsysAccountInfo = new TsysAccountInfo();
										
					tsysAccountInfo.setToken(rs.getString("token")); 

					return tsysAccountInfo;
				}
			});		
			
		} catch (Exception e) {
			e.printStackTrace();		
		}	
		
		return records;
		
	}
	
	@Override
	public void deleteAccountInfoCopier() {
		
		
		try {
			
		
			int updatedRowCount = jdbcTemplate.update(tsysAccountInfoConstant.deleteAccountInfoCopierConstant);
	        System.out.println(updatedRowCount + " " +"row updated into tsysaccountinfo_copier table");
	        System.out.println("tsysaccountinfo_copier deleted");     
	        
	        // The count check throws, but the catch below only prints, so this method returns
	        // normally whatever the count and only skips the log.info lines.
	        if (updatedRowCount != 1) {
	            throw new RuntimeException("Invalid number of rows updated Dash password history rows=" + updatedRowCount);
	        }
	        
	        log.info(updatedRowCount + " " +"row updated into tsysaccountinfo_copier table");
	        log.info("tsysaccountinfo_copier deleted");
	        

		} catch (Exception e) {
			e.printStackTrace();			
		}
		
	}
	
	/**
	 * Inserts with oToken as the sole bind parameter; a count other than one, or any database
	 * error, reaches the caller.
	 */
	@Override
	public void insertTsysAccountinfoCopier(String oToken) {
		
		try {
		
			int updatedRowCount = jdbcTemplate.update(tsysAccountInfoConstant.insertTsysAccountinfoCopierConstant, new Object[] {oToken});
	        System.out.println(updatedRowCount + " " +"row inserted into tsysaccountinfo_copier table");
	        System.out.println("insert into tsysaccountinfo_copier with token id" +oToken);     
	        
	        if (updatedRowCount != 1) {
	            throw new RuntimeException("Invalid number of rows updated Dash password history rows=" + updatedRowCount);
	        }
	        
	        log.info(updatedRowCount + " " +"row inserted into tsysaccountinfo_copier table");
	        log.info("insert into tsysaccountinfo_copier with token id" +oToken);
	        

		} catch (Exception e) {
			e.printStackTrace();			
			throw e;
		}
		
	}
	
	/**
	 * nToken binds first and oToken second, so the statement's placeholders must follow that
	 * order; exactly one row must change or a RuntimeException reaches the caller.
	 */
	@Override
	public void updateTsysAccountinfoCopier(String nToken, String oToken) {		

		try {
			
 			
			int updatedRowCount = jdbcTemplate.update(tsysAccountInfoConstant.updateTsysAccountinfoCopierConstant, new Object[] {nToken, oToken});
	        System.out.println(updatedRowCount + " " +"row inserted into tsysaccountinfo_copier table");
	        System.out.println(nToken+"updated on tsysaccountinfo_copier with token id" + oToken);
	        
	        if (updatedRowCount != 1) {
	            throw new RuntimeException("Invalid number of rows updated Dash password history rows=" + updatedRowCount);
	        }
	        
	        log.info(updatedRowCount + " " +"row inserted into tsysaccountinfo_copier table");
	        log.info(nToken+"updated on tsysaccountinfo_copier with token id" + oToken);
	        

		} catch (Exception e) {
			e.printStackTrace();			
			throw e;
		}

		
	}
	
	/**
	 * Uses nToken as the only parameter, with the same one-row rule and rethrow as
	 * updateTsysAccountinfoCopier.
	 */
	@Override
	public void insertTsysAccountinfo(String nToken) {		

		try {
			
 			
			int updatedRowCount = jdbcTemplate.update(tsysAccountInfoConstant.insertTsysAccountinfoConstant, new Object[] {nToken});
	        System.out.println(updatedRowCount + " " +"row inserted into tsysaccountinfo table");
	        System.out.println("inserted row on tsysaccountinfo with token id"+nToken);
	        
	        if (updatedRowCount != 1) {
	            throw new RuntimeException("Invalid number of rows updated Dash password history rows=" + updatedRowCount);
	        }
	        
	        log.info(updatedRowCount + " " +"row inserted into tsysaccountinfo table");
	        log.info("inserted row on tsysaccountinfo with token id"+nToken);
	

		} catch (Exception e) {
			e.printStackTrace();			
			throw e;
		}

		
	}	

}
