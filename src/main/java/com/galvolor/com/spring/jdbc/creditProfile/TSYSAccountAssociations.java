/*
 * Caches links between accounts, customers, supplementary cards and pans, read from a service.
 * loadTSYSAccountAssociations groups the records into lists by account id, then indexes those same
 * list objects by every pan they contain. The two maps are static, so every instance shares one
 * cache. Both lookups fail with a NullPointerException until a load has run, because the maps
 * start null. The lookups return copies of the cached entries.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

import com.galvolor.com.spring.jdbc.dto.TSYSAccountAssociation;
import com.galvolor.com.spring.jdbc.entity.TsysAccountInfoSupp;
import com.galvolor.com.spring.jdbc.profile.PanTokens;
import com.galvolor.com.spring.jdbc.service.TSYSAccountInfoSuppService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TSYSAccountAssociations  {
	
	@Autowired
	private TSYSAccountInfoSuppService tsysAccountInfoSuppService;
	// AccountID -> List of Account Associations
	private static HashMap<String, List<TSYSAccountAssociation>> tsysAccountAssociations_ByAccountID;
	
	//Pan -> List
	private static HashMap<String, List<TSYSAccountAssociation>> tsysAccountAssociations_ByPan;

	/**
	 * Returns null for an unknown account id, otherwise a new list of copies, so callers can
	 * change the result without touching the cache.
	 */
	public List<TSYSAccountAssociation> getTSYSAccountAssociationsForAccountID(String accountID) throws Exception {
		List<TSYSAccountAssociation> l = tsysAccountAssociations_ByAccountID.get(accountID);
		if (l == null) {
			return null;
		}
		List<TSYSAccountAssociation> rv = new ArrayList<TSYSAccountAssociation>();
		for (TSYSAccountAssociation item : l) {
			// Return copies, not the cached objects.
			rv.add(new TSYSAccountAssociation(item));
		}
		return rv;
	}
	
	/**
	 * A pan maps to its whole account group, so the result holds every card on that account and
	 * not just the one for this pan.
	 */
	public List<TSYSAccountAssociation> getTSYSAccountAssociationForPan(String pan) throws Exception {
		List<TSYSAccountAssociation> l = tsysAccountAssociations_ByPan.get(pan);
		if (l == null) {
			return null;
		}
		List<TSYSAccountAssociation> rv = new ArrayList<TSYSAccountAssociation>();
		for (TSYSAccountAssociation item : l) {
			// Return copies, not the cached objects.
			rv.add(new TSYSAccountAssociation(item));
		}
		return rv;
	}
	
	
	public Collection<List<TSYSAccountAssociation>> getAllAssociations() throws Exception {
		// Unlike the lookups, this returns the live cached lists without copying, so changes made
		// through it reach the cache.
		return tsysAccountAssociations_ByAccountID.values();
	}
	
	public void loadTSYSAccountAssociations() throws Exception {
		// A reload builds a new account map. Until the pan map is rebuilt further down, the pan
		// lookups still see the previous load.
		tsysAccountAssociations_ByAccountID = new HashMap<String, List<TSYSAccountAssociation>>();
		List<TsysAccountInfoSupp> rs =tsysAccountInfoSuppService.findAccountPrimeSuppLinkagesInfo();
		for (TsysAccountInfoSupp record : rs) {
			TSYSAccountAssociation ass = new TSYSAccountAssociation();
			ass.setAccountID(record.getAccountid());
			ass.setCustomerID(record.getCustomerid());
			// Any case of "Y" marks a supplementary card. A null flag fails the whole load with a
			// NullPointerException.
			ass.setSuppCard(record.getSuppcard().equalsIgnoreCase("Y"));
			ass.setPan(PanTokens.getPan(record.getToken()));
			ass.setLoyaltyNumber(record.getLoyalty_number());
			List<TSYSAccountAssociation> l = tsysAccountAssociations_ByAccountID.get(ass.getAccountID());
			if (l == null) {
				l = new ArrayList<TSYSAccountAssociation>();
				tsysAccountAssociations_ByAccountID.put(ass.getAccountID(), l);
			}
			l.add(ass);
		}
		tsysAccountAssociations_ByPan = new HashMap<String, List<TSYSAccountAssociation>>();
		for (List<TSYSAccountAssociation> list : tsysAccountAssociations_ByAccountID.values()) {
			for (TSYSAccountAssociation item : list) {
				// If one pan appears under two account ids, whichever account the HashMap iterates
				// last wins.
				tsysAccountAssociations_ByPan.put(item.getPan(), list);
			}
		}
	
	}
}
