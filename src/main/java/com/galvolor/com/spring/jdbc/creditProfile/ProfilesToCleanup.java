/*
 * Two FIFO queues, one for credit profiles and one for bank profiles. Callers append profiles as
 * they hand them out and later drain them one at a time. getInstance gives each thread its own
 * instance, so the queues are never shared between threads and need no locking of their own.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

import com.galvolor.com.spring.jdbc.dto.BankProfileDTO;
import com.galvolor.com.spring.jdbc.dto.DashProfileDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/*
 * Keeps track, per thread, of the profiles that have been handed out,
 * so they can later be taken back one by one for cleanup.
 */
public class ProfilesToCleanup {
	
	protected Logger log = LogManager.getLogger(ProfilesToCleanup.class);
	
	private ProfilesToCleanup() {
		profiles = new ArrayList<DashProfileDTO>();
		bankProfiles = new ArrayList<BankProfileDTO>();
	}
	
	private static ThreadLocal<ProfilesToCleanup> instances = new ThreadLocal<ProfilesToCleanup>();
	
	private List<DashProfileDTO> profiles = null;
	
	private List<BankProfileDTO> bankProfiles = null;
	
	/**
	 * The instance is created lazily on the first call from each thread and then reused for that
	 * thread's later calls.
	 */
	public synchronized static ProfilesToCleanup getInstance() {
		ProfilesToCleanup instance = instances.get();
		if (instance == null) {
			instance = new ProfilesToCleanup();
			instances.set(instance);
		}
		return instance;
	}
	
	public void addProfileToCleanup(DashProfileDTO profile) {
		// The profile must not be null, because its id is read for the log before it is queued.
		log.info("addProfileToCleanup profile " + profile.getDashUid());
		profiles.add(profile);
	}
	
	public DashProfileDTO getProfileToCleanup() {
		log.info("getProfileToCleanup size=" + profiles.size());
		// An empty queue yields null rather than an exception, so a drain loop can stop on null.
		if (profiles.size() == 0) {
			return null;
		}
		// Removing index 0 returns profiles in the order they were added.
		return profiles.remove(0);
	}
	
	public void addBankProfileToCleanup(BankProfileDTO bankProfile) {
		log.info("addProfileToCleanup profile " + bankProfile.getRbCustomerNum());
		bankProfiles.add(bankProfile);
	}
	
	public BankProfileDTO getBankProfileToCleanup() {
		log.info("getBankProfileToCleanup size=" + bankProfiles.size());
		if (bankProfiles.size() == 0) {
			return null;
		}
		
		return bankProfiles.remove(0);
	}
	
}
