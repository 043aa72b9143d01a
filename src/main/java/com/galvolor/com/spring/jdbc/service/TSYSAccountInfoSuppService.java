/*
 * Spring service passing three read calls to the autowired TSYSAccountInfoSuppRepoImple and
 * returning its results unchanged, with no logic of its own.
 */
package com.galvolor.com.spring.jdbc.service;

import com.galvolor.com.spring.jdbc.entity.TsysAccountInfoSupp;
import com.galvolor.com.spring.jdbc.repository.TSYSAccountInfoSuppRepoImple;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TSYSAccountInfoSuppService {
	@Autowired
	private TSYSAccountInfoSuppRepoImple tsysAccountInfoSuppRepoImple;

	public List<TsysAccountInfoSupp> findAllTsysAccountInfoSupp() {
		return tsysAccountInfoSuppRepoImple.findAllTsysAccountInfoSupp();
	}

	public List<TsysAccountInfoSupp> findAccountPrimeSuppLinkagesInfo() {
		return tsysAccountInfoSuppRepoImple.findAccountPrimeSuppLinkagesInfo();
	}

	/**
	 * Unlike the other two methods, yields one TsysAccountInfoSupp rather than a list; the
	 * repository decides the result when nothing matches.
	 */
	public TsysAccountInfoSupp findAccountWithReturnsInfo() {
		return tsysAccountInfoSuppRepoImple.findAccountWithReturnsInfo();
	}

}
