/*
 * Declares lookups of joint bank profile rows, returned as CustTermCust2TermJoint lists and keyed
 * by an int customer number; the three filtered variants also take category, status and access
 * strings.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.entity.CustTermCust2TermJoint;

import java.util.List;

public interface CustTermTermJointRepo {
	
	public List<CustTermCust2TermJoint> findAllTermJointBankProfileDetails(int customerNumber);
	
	public List<CustTermCust2TermJoint> findDmJointBankProfileDetails(int customerNumber);
	
	public List<CustTermCust2TermJoint> getJointBankProfileDetailsFiltered(int customerNum, String jointCategory, String prodStatus, String accessType, String primCustStatus);
	
	public List<CustTermCust2TermJoint> getDmdJointBankProfileDetailsFiltered(int customerNum, String jointCategory, String prodStatus, String accessType, String primCustStatus) ;

	/**
	 * The parameter order differs from the two filtered methods above: accessType comes before
	 * prodStatus, and there is no primCustStatus.
	 */
	public List<CustTermCust2TermJoint> getDmDJointBankProfileDetlsFiltered(int customerNum, String jointCategory, String accessType, String prodStatus);

}
