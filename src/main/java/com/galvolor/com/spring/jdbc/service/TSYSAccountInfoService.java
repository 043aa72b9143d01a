/*
 * Spring service that forwards each TSYS account call straight to the autowired
 * TSYSAccountInfoRepoImple. It covers account reads, an email update, and copier operations keyed
 * by old and new tokens. Nothing is validated or combined here, so any ordering among the copier
 * calls is left to callers.
 */
package com.galvolor.com.spring.jdbc.service;

import com.galvolor.com.spring.jdbc.entity.TsysAccountInfo;
import com.galvolor.com.spring.jdbc.repository.TSYSAccountInfoRepoImple;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TSYSAccountInfoService {
	@Autowired
	private TSYSAccountInfoRepoImple tsysAccountInfoRepoImple;

	public List<TsysAccountInfo> findAllTsysAccountInfo() {
		return tsysAccountInfoRepoImple.findAllTsysAccountInfo();
	}

	/**
	 * Returns a single TsysAccountInfo, not a list, despite the findAll prefix.
	 */
	public TsysAccountInfo findAllPtpPageMappingInfo() {
		return tsysAccountInfoRepoImple.findAllPtpPageMappingInfo();
	}

	/**
	 * Email comes before token; both are strings, so a swap is not caught.
	 */
	public void updateEmailTsysAccountInfo(String email, String token) {
		tsysAccountInfoRepoImple.updateEmailTsysAccountInfo(email, token);
	}

	public TsysAccountInfo selectTokenTsysAccountInfo(String nToken) {
		return tsysAccountInfoRepoImple.selectTokenTsysAccountInfo(nToken);
	}

	public void deleteAccountInfoCopier() {
		tsysAccountInfoRepoImple.deleteAccountInfoCopier();
	}

	public void insertTsysAccountinfoCopier(String oToken) {
		tsysAccountInfoRepoImple.insertTsysAccountinfoCopier(oToken);
	}

	/**
	 * New token first, old token second, matching the repository call.
	 */
	public void updateTsysAccountinfoCopier(String nToken, String oToken) {
		tsysAccountInfoRepoImple.updateTsysAccountinfoCopier(nToken, oToken);
	}

	public void insertTsysAccountinfo(String nToken) {
		tsysAccountInfoRepoImple.insertTsysAccountinfo(nToken);
	}
	
	

}
