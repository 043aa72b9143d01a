package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.entity.CustTermCust2TermJoint;

import java.util.List;

public interface CustTermTermJointRepo {
	
	public List<CustTermCust2TermJoint> findAllTermJointBankProfileDetails(int dashAccountId);
	
	public List<CustTermCust2TermJoint> findDmJointBankProfileDetails(int dashAccountId);
	
	public List<CustTermCust2TermJoint> getJointBankProfileDetailsFiltered(int dashAccountId,String filterName,String computerName,String accountId, String customerNumber);
	
	public List<CustTermCust2TermJoint> getDmdJointBankProfileDetailsFiltered(int dashAccountId, String productStatus,String customerNumber,String productId, String productType) ;

	public List<CustTermCust2TermJoint> getDmDJointBankProfileDetlsFiltered(int dashAccountId,String filterName, String customerNumber,String computerName);

}
