/*
 * Spring service for joint-profile lookups; each method delegates directly to the autowired
 * CustTermTermJointRepoImple and returns its list of CustTermCust2TermJoint unchanged. Every
 * method takes an int customer number, and the filtered variants add string criteria that are
 * forwarded without validation.
 */
package com.galvolor.com.spring.jdbc.service;

import com.galvolor.com.spring.jdbc.entity.CustTermCust2TermJoint;
import com.galvolor.com.spring.jdbc.repository.CustTermTermJointRepoImple;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustTermTermJointService {
	@Autowired
	private CustTermTermJointRepoImple custTermTermJointRepoImple;

	/**
	 * Calls findAllTermJointBankProfileDetails, a differently named repository method.
	 */
	public List<CustTermCust2TermJoint> getTermJointBankProfileDetails(int customerNumber) {
		return custTermTermJointRepoImple.findAllTermJointBankProfileDetails(customerNumber);
	}

	public List<CustTermCust2TermJoint> findDmJointBankProfileDetails(int customerNumber) {
		return custTermTermJointRepoImple.findDmJointBankProfileDetails(customerNumber);
	}

	public List<CustTermCust2TermJoint> getJointBankProfileDetailsFiltered(int customerNum, String jointCategory,
			String prodStatus, String accessType, String primCustStatus) {
		return custTermTermJointRepoImple.getJointBankProfileDetailsFiltered(customerNum, jointCategory, prodStatus, accessType, primCustStatus);
	}

	public List<CustTermCust2TermJoint> getDmdJointBankProfileDetailsFiltered(int customerNum, String jointCategory,
			String prodStatus, String accessType, String primCustStatus) {
		return custTermTermJointRepoImple.getDmdJointBankProfileDetailsFiltered(customerNum, jointCategory, prodStatus, accessType,
				primCustStatus);
	}

	/**
	 * Takes four criteria instead of five, with access type before product status, the reverse of
	 * the two methods above. That order is kept when forwarding, so callers must not copy argument
	 * order from those methods.
	 */
	public List<CustTermCust2TermJoint> getDmDJointBankProfileDetlsFiltered(int customerNum, String jointCategory,
			String accessType, String prodStatus) {
		return custTermTermJointRepoImple.getDmDJointBankProfileDetlsFiltered(customerNum, jointCategory, accessType, prodStatus);
	}

}
