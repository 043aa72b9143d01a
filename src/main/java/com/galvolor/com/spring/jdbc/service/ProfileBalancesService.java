/*
 * Spring service whose single method returns, unchanged, the ProfileBalance list from the
 * autowired ProfileBalancesRepoImple, holding no state beyond that repository.
 */
package com.galvolor.com.spring.jdbc.service;

import com.galvolor.com.spring.jdbc.entity.ProfileBalance;
import com.galvolor.com.spring.jdbc.repository.ProfileBalancesRepoImple;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProfileBalancesService {
	@Autowired
	private ProfileBalancesRepoImple profileBalancesRepoImple;

	public List<ProfileBalance> findAllPanAndBalancesFromProfileBalances() {
		return profileBalancesRepoImple.findAllPanAndBalancesFromProfileBalances();
	}
}
