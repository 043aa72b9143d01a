/*
 * Hands out credit and bank profiles and records each one it finds with the calling thread's
 * ProfilesToCleanup. A later cleanup step on the same thread can then take them back. Credit
 * profiles come from the inherited _getProfile and bank profiles come from the injected
 * BankProfileManager.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

import com.galvolor.com.spring.jdbc.bankProfile.BankProfileManager;
import com.galvolor.com.spring.jdbc.dto.BankProfileDTO;
import com.galvolor.com.spring.jdbc.dto.DashProfileDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProfileManager extends BaseProfileManager {
	
	@Autowired
	private BankProfileManager bpm;

	public DashProfileDTO getProfile(String descriptor) throws Throwable {
		DashProfileDTO profile = super._getProfile(descriptor);
		// A null result is returned as is and is not registered, so the cleanup queue only ever
		// holds real profiles.
		if (profile != null) {
			ProfilesToCleanup cleanup = ProfilesToCleanup.getInstance();
			cleanup.addProfileToCleanup(profile);
		}
		return profile;
	}
	
	/**
	 * Unlike the other two getters, this lookup by account id does not register its result for
	 * cleanup.
	 */
	public BankProfileDTO getBankProfile(int accId) {
		BankProfileDTO bankProfile = super.getLinkedBankProfile(accId);
		return bankProfile;
	}
	
	public BankProfileDTO getBankProfile(String descriptor) throws Throwable {
		BankProfileDTO profile = bpm.getBankProfile(descriptor);
		System.out.println("Bank Profile "+profile);
		if(profile != null) {
			ProfilesToCleanup cleanup = ProfilesToCleanup.getInstance();
			cleanup.addBankProfileToCleanup(profile);
		}
		return profile;
	}
}
