/*
 * Reads joint-account rows for one customer through Spring's JdbcTemplate and turns each row into
 * a CustTermCust2TermJoint. Every method follows the same path: set the template's fetch size, get
 * the finished SQL text from the injected constant bean (built from the customer number and any
 * filters), run it, and map each row with an inline RowMapper. The methods without Dm or Dmd in
 * their names fill the TYPE, SUB, BALANCE and TERMSTATUS fields. The Dm ones read the same columns
 * into the DMD and DmdJnt fields of the same entity.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.constant.CustTermTermJointConstant;
import com.galvolor.com.spring.jdbc.entity.CustTermCust2TermJoint;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class CustTermTermJointRepoImple implements CustTermTermJointRepo {

	/**
	 * Shared by every method here; each call sets its fetch size, and that setting stays on this
	 * injected template between calls.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Supplies the SQL strings; no SQL is written in this class, so any change to the selected
	 * columns must keep the names the mappers read (NO_, STATUS, TYPE and so on).
	 */
	@Autowired
	private CustTermTermJointConstant custTermTermJointConstant;

	/**
	 * Returns one entity per row; if no rows match, the result is an empty list, not null.
	 * JdbcTemplate.query always returns a list, and the catch block rethrows rather than falling
	 * through to the null initial value.
	 */
	@Override
	public List<CustTermCust2TermJoint> findAllTermJointBankProfileDetails(int customerNumber) {
		List<CustTermCust2TermJoint> alljointAccounts = null;

		try {
			// Hints the driver to fetch up to 1000 rows per round trip.
			jdbcTemplate.setFetchSize(1000);
			// The mapper runs once per row and ignores rowNum, so list order is whatever the SQL
			// returns.
			alljointAccounts = jdbcTemplate.query(
					custTermTermJointConstant.findAllTermJointProfileConstant(customerNumber),
					new RowMapper<CustTermCust2TermJoint>() {

						@Override
						public CustTermCust2TermJoint mapRow(ResultSet rs, int rowNum) throws SQLException {
							CustTermCust2TermJoint custTermCust2TermJoint = new CustTermCust2TermJoint();
							custTermCust2TermJoint.setNO_(rs.getString("NO_"));
							custTermCust2TermJoint.setSTATUS(rs.getString("STATUS"));
							custTermCust2TermJoint.setTYPE(rs.getString("TYPE"));
							custTermCust2TermJoint.setSUB(rs.getString("SUB"));
							// Balance is read as text, so the entity holds the column's string
							// form; a SQL NULL in any column becomes a null field.
							custTermCust2TermJoint.setBALANCE(rs.getString("BALANCE"));
							custTermCust2TermJoint.setTERMSTATUS(rs.getString("TERMSTATUS"));
							custTermCust2TermJoint.setSECNO(rs.getString("SECNO"));
							custTermCust2TermJoint.setSECSTATUS(rs.getString("SECSTATUS"));
							custTermCust2TermJoint.setCATEGORY(rs.getString("CATEGORY"));
							custTermCust2TermJoint.setACCESSTYPE(rs.getString("ACCESSTYPE"));
							custTermCust2TermJoint.setSIGNER(rs.getString("SIGNER"));
							custTermCust2TermJoint.setDEPOSIT(rs.getString("DEPOSIT"));
							custTermCust2TermJoint.setINQUIRY(rs.getString("INQUIRY"));
							custTermCust2TermJoint.setBILLPYMT(rs.getString("BILLPYMT"));

							return custTermCust2TermJoint;
						}
					});

		} catch (Exception e) {
			// Prints the trace, then rethrows the same exception. JdbcTemplate throws unchecked
			// DataAccessException, so the rethrow needs no throws clause.
			e.printStackTrace();
			throw e;
		}

		return alljointAccounts;

	}

	/**
	 * Same flow as above, but with different SQL. The mapper reads a DMDSTATUS column instead of
	 * TERMSTATUS, so the two queries must select differently named status columns.
	 */
	@Override
	public List<CustTermCust2TermJoint> findDmJointBankProfileDetails(int customerNumber) {
		List<CustTermCust2TermJoint> allDmjointAccounts = null;

		try {
			jdbcTemplate.setFetchSize(1000);
			allDmjointAccounts = jdbcTemplate.query(
					custTermTermJointConstant.findDmJointPortfolioConstant(customerNumber),
					new RowMapper<CustTermCust2TermJoint>() {

						@Override
						public CustTermCust2TermJoint mapRow(ResultSet rs, int rowNum) throws SQLException {
							CustTermCust2TermJoint custTermCust2TermJoint = new CustTermCust2TermJoint();
							custTermCust2TermJoint.setNO_(rs.getString("NO_"));
							custTermCust2TermJoint.setSTATUS(rs.getString("STATUS"));
							custTermCust2TermJoint.setDMDTYPE(rs.getString("TYPE"));
							custTermCust2TermJoint.setDMDSUB(rs.getString("SUB"));
							custTermCust2TermJoint.setDMDBALANCE(rs.getString("BALANCE"));
							custTermCust2TermJoint.setDMDSTATUS(rs.getString("DMDSTATUS"));
							custTermCust2TermJoint.setSECNO(rs.getString("SECNO"));
							// CATEGORY through BILLPYMT go to the DmdJnt fields here, which leaves
							// the entity's plain CATEGORY, ACCESSTYPE and similar fields null for
							// these rows.
							custTermCust2TermJoint.setDmdJntCategory(rs.getString("CATEGORY"));
							custTermCust2TermJoint.setDmdJntAccessType(rs.getString("ACCESSTYPE"));
							custTermCust2TermJoint.setDmdJntSigner(rs.getString("SIGNER"));
							custTermCust2TermJoint.setDmdJntDeposit(rs.getString("DEPOSIT"));
							custTermCust2TermJoint.setDmdJntInquiry(rs.getString("INQUIRY"));
							custTermCust2TermJoint.setDmdJntBillpymt(rs.getString("BILLPYMT"));
							custTermCust2TermJoint.setSECSTATUS(rs.getString("SECSTATUS"));
							return custTermCust2TermJoint;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return allDmjointAccounts;

	}

	/**
	 * The filters go to the constant bean in the order received; since all four are Strings,
	 * swapping two would silently filter on the wrong value.
	 */
	@Override
	public List<CustTermCust2TermJoint> getJointBankProfileDetailsFiltered(int customerNum, String jointCategory,
			String prodStatus, String accessType, String primCustStatus) {
		List<CustTermCust2TermJoint> alljointAccounts = null;

		try {
			jdbcTemplate.setFetchSize(1000);
			alljointAccounts = jdbcTemplate.query(
					custTermTermJointConstant.getJointBankProfileDetailsFilteredConstant(customerNum, jointCategory,
							prodStatus, accessType, primCustStatus),
					new RowMapper<CustTermCust2TermJoint>() {

						@Override
						public CustTermCust2TermJoint mapRow(ResultSet rs, int rowNum) throws SQLException {
							CustTermCust2TermJoint custTermCust2TermJoint = new CustTermCust2TermJoint();
							custTermCust2TermJoint.setNO_(rs.getString("NO_"));
							custTermCust2TermJoint.setSTATUS(rs.getString("STATUS"));
							custTermCust2TermJoint.setTYPE(rs.getString("TYPE"));
							custTermCust2TermJoint.setTERMSTATUS(rs.getString("TERMSTATUS"));
							custTermCust2TermJoint.setSUB(rs.getString("SUB"));
							custTermCust2TermJoint.setBALANCE(rs.getString("BALANCE"));
							custTermCust2TermJoint.setSECNO(rs.getString("SECNO"));
							custTermCust2TermJoint.setSECSTATUS(rs.getString("SECSTATUS"));
							custTermCust2TermJoint.setCATEGORY(rs.getString("CATEGORY"));
							custTermCust2TermJoint.setACCESSTYPE(rs.getString("ACCESSTYPE"));
							// Reads fewer columns than the unfiltered term mapper: SIGNER, INQUIRY
							// and BILLPYMT stay null, so the filtered SQL need not select them.
							custTermCust2TermJoint.setDEPOSIT(rs.getString("DEPOSIT"));
							return custTermCust2TermJoint;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return alljointAccounts;
	}
	
	/**
	 * Filtered form of findDmJointBankProfileDetails, with the same five filters as
	 * getJointBankProfileDetailsFiltered; like that method, it leaves SIGNER, INQUIRY and BILLPYMT
	 * null.
	 */
	@Override
	public List<CustTermCust2TermJoint> getDmdJointBankProfileDetailsFiltered(int customerNum, String jointCategory,
			String prodStatus, String accessType, String primCustStatus) {
		List<CustTermCust2TermJoint> alljointAccounts = null;

		try {
			jdbcTemplate.setFetchSize(1000);
			alljointAccounts = jdbcTemplate.query(
					custTermTermJointConstant.getDmdJointBankProfileDetailsFilteredConstant(customerNum, jointCategory,
							prodStatus, accessType, primCustStatus),
					new RowMapper<CustTermCust2TermJoint>() {

						@Override
						public CustTermCust2TermJoint mapRow(ResultSet rs, int rowNum) throws SQLException {
							CustTermCust2TermJoint custTermCust2TermJoint = new CustTermCust2TermJoint();
							custTermCust2TermJoint.setNO_(rs.getString("NO_"));
							custTermCust2TermJoint.setSTATUS(rs.getString("STATUS"));
							custTermCust2TermJoint.setDMDTYPE(rs.getString("TYPE"));
							custTermCust2TermJoint.setDMDSTATUS(rs.getString("DMDSTATUS"));
							custTermCust2TermJoint.setDMDSUB(rs.getString("SUB"));
							custTermCust2TermJoint.setDMDBALANCE(rs.getString("BALANCE"));
							custTermCust2TermJoint.setSECNO(rs.getString("SECNO"));
							custTermCust2TermJoint.setSECSTATUS(rs.getString("SECSTATUS"));
							custTermCust2TermJoint.setDmdJntCategory(rs.getString("CATEGORY"));
							custTermCust2TermJoint.setDmdJntAccessType(rs.getString("ACCESSTYPE"));
							custTermCust2TermJoint.setDmdJntDeposit(rs.getString("DEPOSIT"));
							return custTermCust2TermJoint;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return alljointAccounts;
	}


	/**
	 * Takes four filters, with accessType before prodStatus and no primCustStatus. It maps the
	 * full Dm column set, including SIGNER, INQUIRY and BILLPYMT, as findDmJointBankProfileDetails
	 * does.
	 */
	@Override
	public List<CustTermCust2TermJoint> getDmDJointBankProfileDetlsFiltered(int customerNum, String jointCategory,
			String accessType, String prodStatus) {
		List<CustTermCust2TermJoint> alljointAccounts = null;

		try {
			jdbcTemplate.setFetchSize(1000);
			alljointAccounts = jdbcTemplate.query(
					custTermTermJointConstant.getDmDJointBankProfileDetlsFilteredConstant(customerNum, jointCategory, accessType,
							prodStatus),
					new RowMapper<CustTermCust2TermJoint>() {

						@Override
						public CustTermCust2TermJoint mapRow(ResultSet rs, int rowNum) throws SQLException {
							CustTermCust2TermJoint custTermCust2TermJoint = new CustTermCust2TermJoint();
							custTermCust2TermJoint.setNO_(rs.getString("NO_"));
							custTermCust2TermJoint.setSTATUS(rs.getString("STATUS"));
							custTermCust2TermJoint.setDMDTYPE(rs.getString("TYPE"));
							custTermCust2TermJoint.setDMDSUB(rs.getString("SUB"));
							custTermCust2TermJoint.setDMDBALANCE(rs.getString("BALANCE"));
							custTermCust2TermJoint.setDMDSTATUS(rs.getString("DMDSTATUS"));
							custTermCust2TermJoint.setSECNO(rs.getString("SECNO"));
							custTermCust2TermJoint.setDmdJntCategory(rs.getString("CATEGORY"));
							custTermCust2TermJoint.setDmdJntAccessType(rs.getString("ACCESSTYPE"));
							custTermCust2TermJoint.setDmdJntSigner(rs.getString("SIGNER"));
							custTermCust2TermJoint.setDmdJntDeposit(rs.getString("DEPOSIT"));
							custTermCust2TermJoint.setDmdJntInquiry(rs.getString("INQUIRY"));
							custTermCust2TermJoint.setDmdJntBillpymt(rs.getString("BILLPYMT"));
							custTermCust2TermJoint.setSECSTATUS(rs.getString("SECSTATUS"));
							return custTermCust2TermJoint;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return alljointAccounts;
	}

	}
