package com.galvolor.com.spring.jdbc.service;

import com.galvolor.com.spring.jdbc.entity.ProfileBalance;
import com.galvolor.com.spring.jdbc.repository.ProfileBalancesRepoImple;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProfileBalancesService {
	@Autowired
	private ProfileBalancesRepoImple ProfileBalancesRepoImple;

	public List<ProfileBalance> findAllPanAndBalancesFromProfileBalances() {
		// The field has the same name as its type; Java resolves the simple name to the field, so
		// this is an instance call.
		return ProfileBalancesRepoImple.findAllPanAndBalancesFromProfileBalances();
	}
}
