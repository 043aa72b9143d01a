/*
 * Declares three reads of TsysAccountInfoSupp data: two returning lists and one returning a single
 * object.
 */
package com.galvolor.com.spring.jdbc.repository;

import com.galvolor.com.spring.jdbc.entity.TsysAccountInfoSupp;

import java.util.List;

public interface TSYSAccountInfoSuppRepo {

	List<TsysAccountInfoSupp> findAllTsysAccountInfoSupp();
	
	List<TsysAccountInfoSupp> findAccountPrimeSuppLinkagesInfo();
	
	TsysAccountInfoSupp findAccountWithReturnsInfo();

}
