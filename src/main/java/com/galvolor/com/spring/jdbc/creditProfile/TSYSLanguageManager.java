/*
 * Builds a static map from pan to the first letter of that card's language code. It fills the map
 * from the primary-account cache and then the supplementary-account cache kept by
 * TSYSAccountInfoManager. Supplementary entries are put second, so they override a primary entry
 * with the same pan. getLanguage builds the map on first use, then only reads it.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

import com.galvolor.com.spring.jdbc.dto.TSYSAccountInfo;
import com.galvolor.com.spring.jdbc.dto.TSYSSuppAccountInfo;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;

import org.springframework.stereotype.Component;

@Component
public class TSYSLanguageManager {

	private static HashMap<String, String> languageMap  = null;
	private static synchronized void loadLanguages() throws SQLException {
		// The map is assigned only once it is filled. If filling fails, the next call loads again.
		if (languageMap == null) {
			HashMap<String, String> languages = new HashMap<String, String>();
			Collection<TSYSAccountInfo> tsysInfos = TSYSAccountInfoManager.getAllTSYSAccountInfos();
			for (TSYSAccountInfo tsysInfo : tsysInfos) {
				// A null or empty language throws here, which leaves languageMap null so the next
				// call tries again.
				languages.put(tsysInfo.getPan(), tsysInfo.getLanguage().substring(0, 1));
			}
			Collection<TSYSSuppAccountInfo> suppInfos = TSYSAccountInfoManager.getAllTSYSSuppAccountInfos();
			for (TSYSSuppAccountInfo suppInfo : suppInfos) {
				System.out.println("pan="+suppInfo.getPan());
				languages.put(suppInfo.getPan(), suppInfo.getLanguage().substring(0, 1));
			}		
			languageMap = languages;
			
		}
	}
	
	public static String getLanguage(String pan) throws SQLException {
		loadLanguages();
		// Returns null for a pan found in neither cache.
		return languageMap.get(pan);
		
	}
}
