/*
 * Builds read-only joins between cust, its term and dmd products, and the link tables termjnt and
 * dmdjnt. The alias c2 is the second cust row a link points to. The joins are comma lists with
 * equality conditions, so a product without a link, or a link missing either customer, yields no
 * row. Customer numbers are ints and go in unquoted, while every text filter passes through
 * escapeLiteral.
 */
package com.galvolor.com.spring.jdbc.constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CustTermTermJointConstant {

	private final Logger log = LoggerFactory.getLogger(CustTermTermJointConstant.class);

	/**
	 * Lists every term link where the given number is the primary holder cust.no_; for example,
	 * 1234 ends the text with "cust.no_=1234 order by cust.no_ desc".
	 */
	public String findAllTermJointProfileConstant(int customerNumber) {
		String query = "";
		try {
			query = "select cust.no_,cust.status,term.type,term.sub,term.balance,term.status as termStatus,c2.no_ As secNo,c2.status As secStatus,"
					+ "termjnt.category,termjnt.accessType,termjnt.signer,termjnt.deposit,termjnt.inquiry,termjnt.billpymt\n"
					+ "from cust,term,termjnt,cust c2 where cust.rowno = term.rowno_custterm_cust and term.rowno = termjnt.rowno_termjnt_term and "
					+ "c2.rowno = termjnt.rowno_termjnt_cust2 and cust.no_=" + customerNumber
					+ " order by cust.no_ desc";

			System.out.println("Complete Update Query= " + query);
			log.info("sql=" + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * The dmd counterpart of findAllTermJointProfileConstant, ordered by link category rather than
	 * by customer number.
	 */
	public String findDmJointPortfolioConstant(int customerNumber) {
		String query = "";
		try {
			query = "select cust.NO_,cust.STATUS,\r\n" + "dmd.TYPE,dmd.SUB,dmd.BALANCE,dmd.STATUS as dmdStatus,\r\n"
					+ "c2.NO_ as secNO,\r\n"
					+ "dmdjnt.category,dmdjnt.accessType,dmdjnt.signer,dmdjnt.deposit,dmdjnt.inquiry,dmdjnt.billpymt,\r\n"
					+ "c2.STATUS as secStatus from cust,dmd,dmdjnt,cust c2 \r\n"
					+ "where cust.rowno = dmd.rowno_custdmd_cust \r\n"
					+ "and dmd.rowno = dmdjnt.rowno_dmdjnt_dmd \r\n"
					+ "and c2.rowno = dmdjnt.rowno_dmdjnt_cust2 \r\n" + "and cust.no_=" + customerNumber
					+ " order by dmdjnt.category\r\n";

			System.out.println("Complete Update Query= " + query);
			log.info("sql=" + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * The given number is matched against the second holder c2, which must also be 'active', while
	 * primCustStatus filters the primary holder. The argument order puts prodStatus before
	 * accessType, unlike getDmDJointBankProfileDetlsFilteredConstant.
	 */
	public String getJointBankProfileDetailsFilteredConstant(int customerNum, String jointCategory, String prodStatus,
			String accessType, String primCustStatus) {
		String query = "";
		try {
			query = "select cust.no_,cust.status,term.type,term.status as termStatus,term.sub,term.balance,c2.no_ as secNO,c2.status as secStatus,"
					+ "termjnt.category,termjnt.accessType,termjnt.deposit\n"
					+ "from cust,term,termjnt,cust c2 where cust.rowno = term.rowno_custterm_cust and term.rowno = termjnt.rowno_termjnt_term and "
					+ "c2.rowno = termjnt.rowno_termjnt_cust2 and cust.status= " + "'" + escapeLiteral(primCustStatus) + "'"
					+ " and c2.no_=" + customerNum + " and c2.status='active' and termjnt.category = " + "'"
					+ escapeLiteral(jointCategory) + "' and  termjnt.accessType=" + "'" + escapeLiteral(accessType) + "'"
					+ " and term.status=" + "'" + escapeLiteral(prodStatus) + "' order by cust.no_ desc";

			System.out.println("Complete Query for term Prod is " + query);
			log.info("sql=" + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Uses the same filters and parameter order as getJointBankProfileDetailsFilteredConstant,
	 * applied to dmd and dmdjnt.
	 */
	public String getDmdJointBankProfileDetailsFilteredConstant(int customerNum, String jointCategory,
			String prodStatus, String accessType, String primCustStatus) {
		String query = "";
		try {

			query = "select cust.NO_,cust.STATUS,dmd.TYPE,dmd.STATUS as dmdStatus,dmd.SUB,dmd.BALANCE,"
					+ "c2.NO_ as secNO,c2.STATUS as secStatus,"
					+ "dmdjnt.category,dmdjnt.accessType,dmdjnt.deposit\n"
					+ "from cust,dmd,dmdjnt,cust c2 where cust.rowno = dmd.rowno_custdmd_cust and "
					+ "dmd.rowno = dmdjnt.rowno_dmdjnt_dmd and c2.rowno = dmdjnt.rowno_dmdjnt_cust2 and cust.status= "
					+ "'" + escapeLiteral(primCustStatus) + "'" + " and c2.NO_=" + customerNum
					+ " and c2.STATUS='active' and dmdjnt.category = " + "'" + escapeLiteral(jointCategory) + "' and"
					+ "  dmdjnt.accessType=" + "'" + escapeLiteral(accessType) + "'" + " and dmd.STATUS=" + "'"
					+ escapeLiteral(prodStatus) + "' order by cust.no_ desc";

			System.out.println("Complete Query for dmd Prod is " + query);
			log.info("sql=" + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Here the number is the primary holder cust.no_, and no customer status is checked.
	 * accessType comes before prodStatus in the parameters, and signer, inquiry and billpymt are
	 * also returned.
	 */
	public String getDmDJointBankProfileDetlsFilteredConstant(int customerNum, String jointCategory, String accessType,
			String prodStatus) {

		String query = "";
		try {

			query = "select cust.NO_,cust.STATUS,dmd.TYPE,dmd.SUB,dmd.BALANCE,dmd.STATUS as dmdStatus,"
					+ "c2.NO_ as secNO,dmdjnt.category,dmdjnt.accessType,dmdjnt.signer,dmdjnt.deposit,dmdjnt.inquiry,dmdjnt.billpymt,"
					+ "c2.STATUS as secStatus " + "from cust,dmd,dmdjnt,cust c2 where cust.rowno = dmd.rowno_custdmd_cust and"
					+ " dmd.rowno = dmdjnt.rowno_dmdjnt_dmd and c2.rowno = dmdjnt.rowno_dmdjnt_cust2 and"
					+ " cust.no_=" + customerNum + " and dmdjnt.category = " + "'" + escapeLiteral(jointCategory) + "' and "
					+ " dmdjnt.accessType=" + "'" + escapeLiteral(accessType) + "' and dmd.STATUS=" + "'"
					+ escapeLiteral(prodStatus) + "' order by dmdjnt.category";

			System.out.println("Complete Query is " + query);
			log.info("sql=" + query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return query;
	}

	/**
	 * Doubles single quotes so each text value stays one SQL literal; a null value becomes the
	 * literal 'null'.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

}
