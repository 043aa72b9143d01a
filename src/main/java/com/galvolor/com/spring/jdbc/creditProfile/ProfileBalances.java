/*
 * Builds an in-memory lookup from pan to balance in cents. The constructor loads every pan/balance
 * record from the service once and fills the map, and getBalance only reads that map, so balances
 * are a snapshot taken at construction.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

import com.galvolor.com.spring.jdbc.entity.ProfileBalance;
import com.galvolor.com.spring.jdbc.service.ProfileBalancesService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ProfileBalances {

	@Autowired
	private ProfileBalancesService profileBalancesService;

	private Map<String, Integer> balances;

	public ProfileBalances(ProfileBalancesService profileBalancesService) throws Exception {
		this.profileBalancesService = profileBalancesService;
		balances = new HashMap<String, Integer>();
		List<ProfileBalance> profileBalanceRs = profileBalancesService.findAllPanAndBalancesFromProfileBalances();
		for(ProfileBalance record:profileBalanceRs){
			// If two records share a pan, the later one in the result list overwrites the earlier.
			balances.put(record.getPan(), record.getBalance_cents());
		}
		
		
	}

	public Integer getBalance(String pan) {
		// Returns null for a pan that was not in the snapshot; nothing is reloaded here.
		return balances.get(pan);
	}
}
