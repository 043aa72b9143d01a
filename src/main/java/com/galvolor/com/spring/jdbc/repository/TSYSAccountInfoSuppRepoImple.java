/*
 * Loads TsysAccountInfoSupp records through Spring's JdbcTemplate, with SQL held in fields of the
 * injected TSYSAccountInfoSuppConstant bean. Two methods map every result row into a list, each
 * filling a different set of columns. The third expects a single row and keeps only its token.
 * Every method prints and rethrows failures, so none returns null on error.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.constant.TSYSAccountInfoSuppConstant;
import com.galvolor.com.spring.jdbc.entity.TsysAccountInfoSupp;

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
public class TSYSAccountInfoSuppRepoImple implements TSYSAccountInfoSuppRepo {

	private final Logger log = LoggerFactory.getLogger(TSYSAccountInfoSuppRepoImple.class);

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private TSYSAccountInfoSuppConstant tsysAccountInfoSuppConstant;
	
	/**
	 * Returns one object per row with token, email, names, card and language set as strings; other
	 * fields of each object are left unset here.
	 */
	@Override
	public List<TsysAccountInfoSupp> findAllTsysAccountInfoSupp() {

		List<TsysAccountInfoSupp> records = null;
		try {
			
			// The 1000-row fetch size stays on the shared template, so it also applies to
			// findAccountWithReturnsInfo, which sets no size of its own.
			jdbcTemplate.setFetchSize(1000);
			
			records = jdbcTemplate.query(tsysAccountInfoSuppConstant.findTsysAccountSuppInfoConstant,
					new RowMapper<TsysAccountInfoSupp>() {
						@Override
						public TsysAccountInfoSupp mapRow(ResultSet rs, int rowNum) throws SQLException {
							TsysAccountInfoSupp tsysAccountInfoSupp = new TsysAccountInfoSupp();

							tsysAccountInfoSupp.setToken(rs.getString("Token"));
							tsysAccountInfoSupp.setEmail(rs.getString("email"));
							tsysAccountInfoSupp.setCpc(rs.getString("cpc"));
							tsysAccountInfoSupp.setAccount_id(rs.getString("account_id"));
							tsysAccountInfoSupp.setCustomer_id(rs.getString("customer_id"));
							tsysAccountInfoSupp.setPrimary_card(rs.getString("primary_card"));
							tsysAccountInfoSupp.setLang(rs.getString("lang"));
							tsysAccountInfoSupp.setFirstname(rs.getString("firstname"));
							tsysAccountInfoSupp.setLastname(rs.getString("lastname"));

							return tsysAccountInfoSupp;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();		
			throw e;
		}

		return records;
	}
	
	/**
	 * Fills a different column set, accountid, customerid and suppcard without underscores next to
	 * Token and loyalty_number, so the query must return exactly those labels.
	 */
	@Override
	public List<TsysAccountInfoSupp> findAccountPrimeSuppLinkagesInfo() {

		List<TsysAccountInfoSupp> records = null;
		try {
			
			jdbcTemplate.setFetchSize(1000);
			
			records = jdbcTemplate.query(tsysAccountInfoSuppConstant.findAccountPrimeSuppLinkagesInfoConstant,
					new RowMapper<TsysAccountInfoSupp>() {
						@Override
						public TsysAccountInfoSupp mapRow(ResultSet rs, int rowNum) throws SQLException {
							TsysAccountInfoSupp tsysAccountInfoSupp = new TsysAccountInfoSupp();

							tsysAccountInfoSupp.setAccountid(rs.getString("accountid"));
							tsysAccountInfoSupp.setCustomerid(rs.getString("customerid"));
							tsysAccountInfoSupp.setSuppcard(rs.getString("suppcard"));
							tsysAccountInfoSupp.setToken(rs.getString("Token"));
							tsysAccountInfoSupp.setLoyalty_number(rs.getString("loyalty_number"));

							return tsysAccountInfoSupp;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();		
			throw e;
		}

		return records;
	}
	
	/**
	 * queryForObject demands exactly one row; zero or several rows raise a Spring exception that
	 * is printed and rethrown, so callers get either a token-only object or an exception.
	 */
	@Override
	public TsysAccountInfoSupp findAccountWithReturnsInfo() {

		TsysAccountInfoSupp records = null;
		try {

			records = jdbcTemplate.queryForObject(tsysAccountInfoSuppConstant.findAccountWithReturnsInfoConstant,
					new RowMapper<TsysAccountInfoSupp>() {
						@Override
						public TsysAccountInfoSupp mapRow(ResultSet rs, int rowNum) throws SQLException {
							TsysAccountInfoSupp tsysAccountInfoSupp = new TsysAccountInfoSupp();

							tsysAccountInfoSupp.setToken(rs.getString("Token"));						

							return tsysAccountInfoSupp;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();			
			throw e;
		}

		return records;
		
	}

}
