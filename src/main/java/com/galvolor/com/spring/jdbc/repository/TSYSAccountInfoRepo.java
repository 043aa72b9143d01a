/*
 * Declares reads, inserts, updates and copier-table operations on TSYS account records, keyed by
 * email and token.
 */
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

	void updateEmailTsysAccountInfo(String email, String token);

	TsysAccountInfo selectTokenTsysAccountInfo(String nToken);

	void deleteAccountInfoCopier();

	void insertTsysAccountinfoCopier(String oToken);

	/**
	 * The new token comes before the old token.
	 */
	void updateTsysAccountinfoCopier(String nToken, String oToken);

	void insertTsysAccountinfo(String nToken);
}
