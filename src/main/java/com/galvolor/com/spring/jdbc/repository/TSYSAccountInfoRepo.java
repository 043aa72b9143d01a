package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.entity.TsysAccountInfo;

import java.util.List;

public interface TSYSAccountInfoRepo {

	/*
	*Purpose - findAllTsysAccountInfo()
	*Description-To get all accounts data
	*/
	List<TsysAccountInfo> findAllTsysAccountInfo();
	
	TsysAccountInfo findAllPtpPageMappingInfo();

	void updateEmailTsysAccountInfo(String email, String ptp_badge_num);

	TsysAccountInfo selectTokenTsysAccountInfo(String ptpBadgeNumber);

	void deleteAccountInfoCopier();

	void insertTsysAccountinfoCopier(String token);

	void updateTsysAccountinfoCopier(String email, String ptpBadgeNumber);

	void insertTsysAccountinfo(String ptpBadgeNumber);
}
