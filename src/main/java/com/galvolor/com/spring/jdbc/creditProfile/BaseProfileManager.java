/*
 * Selects a test login profile that matches a text descriptor, locks it in the database for this
 * machine, and offers upkeep operations on the stored profiles, cards, passwords and locks. A
 * lookup first runs setSearchParams to turn the descriptor into the instance's criteria fields,
 * then loadDB to rebuild the in-memory profile list from database rows, then a chain of filters
 * that narrows the list stage by stage and picks the least recently used survivor. Most methods
 * hold the class-wide monitor, so the criteria fields, the rebuilt list and the static caches are
 * only touched by one caller at a time within the JVM. Descriptors naming a DashForReplacment
 * group are rejected unless setAcknowlegedReplaceInLast10DaysCleanupRequired(true) was called
 * first.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

import com.galvolor.com.spring.jdbc.constant.DashAccountInfoConstant;
import com.galvolor.com.spring.jdbc.dto.AccountInfoDTO;
import com.galvolor.com.spring.jdbc.dto.BankProductDTO;
import com.galvolor.com.spring.jdbc.dto.BankProfileDTO;
import com.galvolor.com.spring.jdbc.dto.DashProfileDTO;
import com.galvolor.com.spring.jdbc.dto.TSYSAccountAssociation;
import com.galvolor.com.spring.jdbc.dto.TSYSAccountInfo;
import com.galvolor.com.spring.jdbc.dto.TSYSSuppAccountInfo;
import com.galvolor.com.spring.jdbc.entity.BankCustomerInfo;
import com.galvolor.com.spring.jdbc.entity.BankProductInfo;
import com.galvolor.com.spring.jdbc.entity.DashAccountInfo;
import com.galvolor.com.spring.jdbc.entity.TsysAccountInfo;
import com.galvolor.com.spring.jdbc.enums.AccountFeature;
import com.galvolor.com.spring.jdbc.enums.CardType;
import com.galvolor.com.spring.jdbc.exceptions.NoAvailableProfileException;
import com.galvolor.com.spring.jdbc.profile.PanTokens;
import com.galvolor.com.spring.jdbc.service.BankCustomerInfoService;
import com.galvolor.com.spring.jdbc.service.DashAccountInfoService;
import com.galvolor.com.spring.jdbc.service.ProfileBalancesService;
import com.galvolor.com.spring.jdbc.service.TSYSAccountInfoService;
import com.galvolor.com.spring.jdbc.service.TSYSAccountInfoSuppService;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring creates one shared instance of this component by default, so the search criteria held in
 * its fields belong to whichever caller last ran setSearchParams; the class-level synchronized
 * blocks keep one lookup from overwriting another's criteria halfway through.
 */
@Component
public class BaseProfileManager {
	
	@Autowired
	private BankCustomerInfoService bankCustomerInfoService;
	
	@Autowired
	private TSYSAccountInfoService tsysAccountInfoService;
	
	@Autowired
	private TSYSAccountInfoSuppService tsysAccountInfoSuppService;
	
	@Autowired
	private DashAccountInfoService dashAccountInfoService;
	
	@Autowired
	private ProfileBalancesService profileBalancesService;
	
	@Autowired
	private TSYSAccountAssociations accountAssociations;
	
	@Autowired
	private DashAccountInfoConstant dashAccountInfoConstant;
	
	/**
	 * Static copy of the injected service so the static updateDashPwd can reach it; it stays null
	 * until init has run on the bean.
	 */
	private static DashAccountInfoService dashAccountInfoServices;
	
    /**
     * Runs once after injection and publishes the instance's service to the static field used by
     * updateDashPwd.
     */
    @PostConstruct
    public void init() {
        dashAccountInfoServices = dashAccountInfoService;
      
    }
	
	
	private static Logger log = Logger.getLogger(BaseProfileManager.class);
	/**
	 * Written into lock and history rows to show which machine holds or released a profile;
	 * System.getenv returns null when the variable is not defined.
	 */
	private static String computerName = System.getenv("COMPUTERNAME");

	private static Connection conn = null;
	

	private static Statement stat = null;
	/**
	 * Card types requested with cpc=; a profile passes if any of its accounts has a card type
	 * whose text equals any entry.
	 */
	private List<String> cpcs = new ArrayList<>();
	/**
	 * Features that have no dedicated flag below; every one must be present on the profile's
	 * default account.
	 */
	private List<AccountFeature> features = new ArrayList<AccountFeature>();
	/**
	 * Empty means no group was given; _getProfile then searches GenericDash.
	 */
	private String group = "";
	private int lowerCardsPerProfileCount = -1; //default, will be overridden in setSearchParams()
	private int upperCardsPerProfileCount = -1; //default, will be overridden in setSearchParams()
	/**
	 * When true, only profiles whose last billing cycle began at least 10 days ago are kept.
	 */
	private boolean cycleDateInOtherHalfOfMonth = false;
	private boolean notPDQ = false;
	private boolean isPDQ = false;
	private String searchProv = null;
	/**
	 * Restricts to default accounts whose two digits before the last digit of the account ID fall
	 * in 0 to 79.
	 */
	private boolean acctID00_79 = false;
	private boolean hasSupp = false;
	private boolean hasNoSupp = false;
	private boolean needEN = false;
	private boolean needFR = false;
	private boolean hasBalance = false;
	private boolean hasNoBalance = false;
	private boolean requiresReturns = false;

	/**
	 * Only consulted when the group is DashPD01, DashPD02 or DashPD03, since the page check sits
	 * inside the PD stage.
	 */
	private String ptpPage = null;
	/**
	 * Not reset by setSearchParams; it is only written when a replacement group with an explicit
	 * suffix is parsed, and read by filterUidsReplacedInLast10Days.
	 */
	private boolean replaceInLast10Days = false;
	/**
	 * Gate for the replacement groups; set only through its setter and never cleared by a search.
	 */
	private boolean acknowlegedReplaceInLast10DaysCleanupRequired = false;

	/**
	 * Loaded once on first use by the overlimitprim group and then reused for the life of the
	 * bean.
	 */
	private List<String> pansWithOverlimit = null;
	/**
	 * Replaced with a fresh list on every loadDB, so callers holding an earlier list keep the old
	 * snapshot.
	 */
	private List<DashProfileDTO> profiles = null;
	
	/**
	 * Filled once by loadStaticData and reused by correctPTPPage.
	 */
	private List<AccountID_PTPPage> accountID_PTPPageList = null;
	/**
	 * Created lazily by getBalance on first call.
	 */
	private ProfileBalances profileBalances = null;
	
	private static boolean ranRemoveOldLocks = false;

	
	/**
	 * Maps an account token to the features stored for it; rebuilt in each loadDB.
	 */
	private HashMap<String, HashSet<AccountFeature>> featuresMap = null; 
	
	/**
	 * Static and not assigned anywhere in this class, so the null check in loadDB passes on every
	 * run and the associations are reloaded each time.
	 */
	private static TSYSAccountAssociations tsysAccountAssociations = null;

	
	/**
	 * Static cache shared by every instance; filled the first time a DashReturns search runs and
	 * not refreshed afterwards.
	 */
	private static HashSet<String> pansWithReturns = null;

	
	/**
	 * Parses a descriptor of key=value tokens separated by "!" into the criteria fields. For
	 * example "group=DashPDQ!cards_per_profile=2+" sets group and isPDQ, then a card range of 2 to
	 * 99. Any token with an unrecognised key throws, naming the whole descriptor.
	 */
	protected void setSearchParams(String descriptor) throws Throwable {
		synchronized(BaseProfileManager.class) {
			// Clears the criteria first so a previous search's values cannot leak into this one;
			// replaceInLast10Days and the acknowledgement flag are left as they were.
			cpcs.clear(); 
			features.clear(); 
			group = ""; 
			
			lowerCardsPerProfileCount = -1; 
			upperCardsPerProfileCount = -1; 
			cycleDateInOtherHalfOfMonth = false;
			notPDQ = false;
			isPDQ = false;
			hasSupp = false;
			hasNoSupp = false;
			needEN = false;
			needFR = false;
			requiresReturns = false;
			searchProv = null;
			acctID00_79 = false;
			ptpPage = null;
			hasBalance = false;
			hasNoBalance = false;
			
			log.info("ProfileManager descriptor=" + descriptor);
			// A trailing or doubled "!" yields empty tokens, which are skipped after trimming.
			String[] tokens = descriptor.split("!");
			for(String token:tokens) {
				
				System.out.println("token=" + token);
				token = token.trim();	
				if (token.length() == 0)
					continue;
				if (token.startsWith("cpc=")) {
					// Strips "cpc=" and splits the rest on ":", so "cpc=A:B" requests either of
					// two card types.
					String[] cpcs = token.substring(4).split(":");
					for (String cpc : cpcs) {
						System.out.println("cpc=" + cpc);
						this.cpcs.add(cpc);
					}
					
					continue;
				}
				if (token.startsWith("features=")) {
					// Strips "features=" and splits on ":"; names with a dedicated flag only set
					// that flag, all others go through AccountFeature.parse into the features
					// list.
					String[] features = token.substring(9).split(":");
					for (String feature : features) {
						System.out.println("feature=" + feature);
						if (feature.equals(AccountFeature.NOT_PDQ.toString())) {
							notPDQ = true;
						}else if (feature.equals(AccountFeature.IS_PDQ.toString())) {
							isPDQ = true;
						} else if (feature.equals(AccountFeature.HAS_SUPP.toString())) {
							hasSupp = true;
						} else if(feature.equals(AccountFeature.HAS_NO_SUPP.toString())) {
							hasNoSupp = true;
						} else if (feature.equals(AccountFeature.LANG_EN.toString())) {
							needEN = true;
						} else if (feature.equals(AccountFeature.LANG_FR.toString())) {
							needFR = true;
						} else if (feature.equals(AccountFeature.HAS_BALANCE.toString())) {
							hasBalance = true;
						} else if (feature.equals(AccountFeature.HAS_NO_BALANCE.toString())) {
							hasNoBalance = true;
						} else if (feature.equals("HAS_MANY_TRANSACTIONS")) {
							// This feature name is refused outright rather than passed to
							// AccountFeature.parse.
							throw new RuntimeException("HAS_MANY_TRANSACTIONS is not longer valid");
						} else if (feature.equals(AccountFeature.PROV_QC.toString())) {
							// Province flags overwrite each other, so when both are listed the
							// later one wins.
							searchProv = "QC";
						} else if (feature.equals(AccountFeature.PROV_ON.toString())) {
							searchProv = "ON";
						} else if (feature.equals(AccountFeature.ACCT_ID_00_79.toString())) {
							acctID00_79 = true;
						} else {
							this.features.add(AccountFeature.parse(feature));
						}

					}
					continue;
				}
				if (token.startsWith("group=")){
					// Some group names switch on extra criteria here; DashPDQ implies the IS_PDQ
					// check and DashReturns (any case) implies the returns check.
					group = token.substring(6).trim();
					if (group.equals("DashPDQ")) {
						isPDQ = true;
					} else if (group.equalsIgnoreCase("DashReturns")) {
						requiresReturns = true;
					} else if (group.startsWith("DashForReplacment_ManagedSeparately")  ||
							   group.startsWith("DashForReplacment_Supp_ManagedSeparately") ) {
						// Throws before the group is accepted unless the caller acknowledged that
						// a granted replacement profile must be updated afterwards.
						if (!acknowlegedReplaceInLast10DaysCleanupRequired) 
							throw new RuntimeException("When using DashForReplacment_ManagedSeparately accounts, cleanup is required. "
								+ "When account is granted, it is an indeterminate state. Was there a card requested yes/no? "
								+ "Must be updated after usage to ensure db is not corrupted.");
						// Only the four suffixed names are accepted; each picks
						// replaceInLast10Days and is reduced to its base group name, which is what
						// the group filter in _getProfile compares against. A bare base name falls
						// to the final else and throws.
						if (group.equals("DashForReplacment_ManagedSeparately_replace_in_last_10")) {
							replaceInLast10Days = true;
							group = "DashForReplacment_ManagedSeparately";
						}
						else  if (group.equals("DashForReplacment_ManagedSeparately_not_replace_in_last_10")) {
							replaceInLast10Days = false;
							group = "DashForReplacment_ManagedSeparately";
						}
						else if (group.equals("DashForReplacment_Supp_ManagedSeparately_replace_in_last_10")) {
							replaceInLast10Days = true;
							group = "DashForReplacment_Supp_ManagedSeparately";
						} else if (group.equals("DashForReplacment_Supp_ManagedSeparately_not_replace_in_last_10")) {
							replaceInLast10Days = false;
							group = "DashForReplacment_Supp_ManagedSeparately";
						} else
							throw new RuntimeException("ProfileManager error: " + 
									"DashForReplacment_ManagedSeparately is not final group. " +
									"Must choose either DashForReplacment_ManagedSeparately_replace_in_last_10 " +
									"or DashForReplacment_ManagedSeparately_not_replace_in_last_10");
					}
					
					System.out.println("group=" + group);
					continue;
				}
				if (token.startsWith("cards_per_profile=")) {
					// Only the first character is parsed, so counts run 0 to 9. "2" gives 2 to 2,
					// "2+" gives 2 to 99, and any other second character, such as "3x", gives 1 to
					// 3.
					String s = token.substring(18).trim();
					lowerCardsPerProfileCount = Integer.parseInt(s.substring(0, 1));
					if (s.length() == 1) {
						upperCardsPerProfileCount = lowerCardsPerProfileCount;
					}
					else {
						if (s.substring(1, 2).equals("+")) {//A+
							upperCardsPerProfileCount = 99;
						}
						else //1A
						{	
							upperCardsPerProfileCount = lowerCardsPerProfileCount;
							lowerCardsPerProfileCount = 1;
						}
					}
					continue;
				}	
				if (token.startsWith("transactions=")) {
					// The check only sees a group set by an earlier token, so it depends on token
					// order within the descriptor.
					if ((group.length() > 0) && !group.equals("GenericDash"))
						throw new RuntimeException("Requested account with transactions, but group " +
								group + " might not have transactions");	
					// Boolean.parseBoolean yields true only for "true" in any case; every other
					// value turns the cycle-date check off.
					cycleDateInOtherHalfOfMonth = Boolean.parseBoolean(token.substring(13));
					continue;
				}	
				
				if (token.startsWith("ptp_page=")) {
					ptpPage = token.substring(9).trim();
					log.info("Setting ptpPage=" + ptpPage);
					continue;
				}
				
			
				// Reached only when no known key matched, so typos in key names fail loudly
				// instead of being ignored.
				throw new RuntimeException("Invalid descriptor=" + descriptor);
			}
			
			// Runs after the loop, so these groups force the cycle-date check on even when a
			// transactions=false token was given.
			if (group.equalsIgnoreCase("Loyalty_2_Cents") ||
					group.equalsIgnoreCase("Loyalty_5_Cents") ||
					group.equalsIgnoreCase("Loyalty_8_Cents") ||
					group.equalsIgnoreCase("Loyalty_10_Cents") ||
					group.equalsIgnoreCase("DashHasManyTransactions") ||
					group.equalsIgnoreCase("DashReturns"))
				cycleDateInOtherHalfOfMonth = true;
		}
	}

	/**
	 * Called from every loadDB; preloadData runs each time, while the page-mapping list is built
	 * only when still null.
	 */
	private void loadStaticData() throws Exception {
		synchronized(BaseProfileManager.class) {
			
			TSYSAccountInfoManager.preloadData();
			
			//load accountID_PTPPageList from the PTP page mapping
			if (accountID_PTPPageList == null ) {
				accountID_PTPPageList = new ArrayList<AccountID_PTPPage>();
				// A single mapping record is read and converted into one list entry.
				TsysAccountInfo records = tsysAccountInfoService.findAllPtpPageMappingInfo();
				AccountID_PTPPage acctPTP = new AccountID_PTPPage();
				acctPTP.pageName = records.getPage_name();
				// The index bounds are rounded to whole numbers and narrowed to int for the
				// inclusive range test in correctPTPPage.
				acctPTP.lowerIndex = (int) Math.round(records.getLower_index());
				acctPTP.upperIndex = (int) Math.round(records.getUpper_index());
				accountID_PTPPageList.add(acctPTP);	

			}
			
		}
	}
	
	/**
	 * Rebuilds the profile list from the database: each row is one account, rows sharing a dash
	 * uid become one profile, and each account gets its card type, associations and features.
	 * ignoreLocks is handed to the row query. Errors are printed and rethrown.
	 */
	public void loadDB(boolean ignoreLocks) throws Throwable {
		synchronized(BaseProfileManager.class) {
			
			loadStaticData();
			profiles = new ArrayList<>();

			try {
				
				if (tsysAccountAssociations == null)
					accountAssociations.loadTSYSAccountAssociations();
			
				// Duplicate token/feature rows collapse because each token's features are held in
				// a HashSet.
				List<DashAccountInfo> records = dashAccountInfoService.findtokenFeatureFromDashAccountFeature();
				featuresMap = new HashMap<String, HashSet<AccountFeature>>();
				for(DashAccountInfo record : records) {
					String token = record.getToken();
					String feature = record.getFeature();
					HashSet<AccountFeature> set = featuresMap.get(token);
					if (set == null) {
						set = new HashSet<>();
						featuresMap.put(token,  set);
					}
					set.add(AccountFeature.parse(feature));
				}
				
				List<DashAccountInfo> recordsList = dashAccountInfoService.findAllDashCustomerInfoDashTokenInfoConstant(ignoreLocks);
				// Timing starts here, so the logged duration covers row processing but not the
				// feature and association queries above.
				long start = (new Date()).getTime();
				for(DashAccountInfo record : recordsList) {
					DashProfileDTO profile = null;
					String dashUid = record.getDash_uid();
					
					// Linear search for the uid's existing profile; profiles with a null uid are
					// passed over, so rows with a null uid each create a new profile.
					for(DashProfileDTO p : profiles) {
						if (p.getDashUid() == null) 
							continue;
						if (p.getDashUid().equals(dashUid)) {
							profile = p;
							break;
						}
					}
					if (profile == null) {		
						// Only the first row seen for a uid supplies the login, group, last-used
						// time and account ID; later rows for that uid only add accounts.
						profile = new DashProfileDTO();
						profiles.add(profile); 
						profile.setLastUsed(record.getLastused());
						profile.setDashUid(record.getDash_uid());
						profile.setDashUid_d(record.getDash_uid_d());
						profile.setDashPwd(record.getDash_pwd());	
						profile.setDashPwd_d(record.getDash_pwd_d());
						profile.setGroupName(record.getGroup_name());
						// Math.toIntExact throws ArithmeticException if the stored account ID does
						// not fit in an int.
						profile.setDashDBAccountId(Math.toIntExact(record.getDash_account_id()));
					}
					AccountInfoDTO account = new AccountInfoDTO();
					account.setToken(record.getToken());
					// Only the exact value "Y" marks a supplementary card; a null column makes
					// equals throw.
					account.setSuppCard(record.getSupp_card().equals("Y"));
					account.setCvc(record.getCvc());

					// Same "Y" rule for the default account, which most filters in _getProfile
					// read.
					if (record.getDefault_account().equals("Y")) {
						account.setDashDefaultAccount(true);
					}
					else {
						account.setDashDefaultAccount(false);
					}
					
					profile.addToSet(account);
					

					//get TSYS Account Information
					if (!account.isSuppCard()) {
						// Primary and supplementary accounts use different lookups; when none is
						// found the card type stays unset, so the cpc filter never matches that
						// account.
						TSYSAccountInfo tsysInfo = account.getTSYSAccountInfo();
						if (tsysInfo != null) {
							account.setCpc(CardType.getCardType(tsysInfo.getCpc()));
							account.setTsysAccountAssociations(accountAssociations.
									getTSYSAccountAssociationsForAccountID(tsysInfo.getAccountID())
							);
						}
					}
					else {
						TSYSSuppAccountInfo suppInfo = account.getTSYSSuppAccountInfo();
						if (suppInfo != null) {
							account.setCpc(CardType.getCardType(suppInfo.getCpc()));
							account.setTsysAccountAssociations(accountAssociations.
									getTSYSAccountAssociationsForAccountID(suppInfo.getAccountId())
							);
						}
						else {
							System.out.println(profile.getDashUid() + " has no suppInfo");
						}
					}
					//apply the features loaded for this token
					HashSet<AccountFeature> featureSet = featuresMap.get(account.getToken());
					if (featureSet != null) {
						for(AccountFeature feature : featureSet) 
							account.addFeature(feature);
					}
				}
				
				//sort the accounts of each profile by pan
				for(DashProfileDTO p : profiles) {
					
					// Lists with zero or one account are already in order.
					if (p.getAccountInfos().size() > 1) {
						Collections.sort(p.getAccountInfos(), new Comparator<AccountInfoDTO>() {
							@Override
							public int compare(AccountInfoDTO o1, AccountInfoDTO o2) {
								return o1.getPan().compareTo(o2.getPan());
							}						
						});
					}
				}
				
				long end = (new Date()).getTime();
				System.out.println("took " + (end - start) + " msec" + " count=" + profiles.size());
				log.info("took " + (end - start) + " msec" + " count=" + profiles.size());
			} catch (Throwable t) {
				t.printStackTrace();
				throw t;
			}
		
		}
	
	}

	/**
	 * Runs the search: setSearchParams, loadDB(false), then stages l0 to l11, each a filter that
	 * is skipped when its criterion is not set. An empty result at a checked stage throws
	 * NoAvailableProfileException, which is recorded through logNoAvailableProfiles and rethrown.
	 * The chosen profile is locked with this machine's name and a history row is written before it
	 * is returned.
	 */
	public DashProfileDTO _getProfile(String descriptor) throws Throwable {
		DashProfileDTO lrProfile = null;
		synchronized(BaseProfileManager.class) {
			System.out.println("Before setSearchParams");
			setSearchParams(descriptor);
			
			loadDB(false);
	
			log.info("After setSearchParams");
			System.out.println("After setSearchParams");
			try {
				// grp, not group, drives the group match and the PD and replacement checks below.
				String grp = group.length() == 0?"GenericDash":group;
				String requiredPD = null;
				// The PD groups map to the two-digit value later compared with the default
				// account's getStcCurPd.
				if (grp.equals("DashPD01"))
					requiredPD = "01";
				else if (grp.equals("DashPD02"))
					requiredPD = "02";
				else if (grp.equals("DashPD03"))
					requiredPD = "03";
				
				log.info("presize=" + profiles.size());
				// Exact, case-sensitive match on group name; a profile whose group name is null
				// would make equals throw.
				List<DashProfileDTO> l0 = profiles.
						stream().
						filter(profile -> profile.getGroupName().equals(grp)).
						collect(Collectors.toList());
				log.info("postsize l0=" + l0.size());
				List<DashProfileDTO> l1 = l0;
				
				
				log.info("postsize l1=" + l1.size());
				System.out.println("postsize l1=" + l1.size());
				
				List<DashProfileDTO> l1b = l1;
				
				// Keeps only profiles whose default account's pan is in the overlimit list loaded
				// on first use.
				if (grp.equals("overlimitprim")) {
					loadPansWithOverlimit();
					l1b = new ArrayList<>();
					for (DashProfileDTO profile : l1) {
						if (pansWithOverlimit.contains(profile.getDefaultAccountInfoBean().getPan())) {
							log.info("Using profile " + profile.getDashUid() + ". It has overlimit accounts.");
							l1b.add(profile);
						}
						else
							log.info("Not using profile " + profile.getDashUid() + ". It has no current overlimit accounts.");
					}
				}
				
				log.info("postsize l1b=" + l1b.size());
				System.out.println("postsize l1b=" + l1b.size());

				List<DashProfileDTO> l1c = l1b;
				// Replacement groups are split by recent card replacement according to
				// replaceInLast10Days.
				if (grp.equals("DashForReplacment_ManagedSeparately") || 
						grp.contentEquals("DashForReplacment_Supp_ManagedSeparately")) {
					System.out.println("CALLING filterUidsReplacedInLast10Days");
					l1c = filterUidsReplacedInLast10Days(l1b);
				}
				
				log.info("postsize l1c=" + l1c.size());
				System.out.println("postsize l1c=" + l1c.size());

				List<DashProfileDTO> l2 = l1c;
				// A profile is added once as soon as any account matches any requested card type;
				// the labelled break keeps it from being added again for another match.
				if (cpcs.size() > 0) {
					l2 = new ArrayList<DashProfileDTO>();
					for(DashProfileDTO profile : l1c) {
						nextCardType:
						for (String cpc : cpcs) {
							log.info("cpc=" + cpc);
							for (AccountInfoDTO account : profile.getAccountInfos()) {
								log.info("account.cpc=" + account.getCpc());
								if ((account.getCpc() != null) && account.getCpc().toString().equals(cpc)) {
									l2.add(profile);
									log.info("adding " + profile.getDashUid() + " lastUsed=" + profile.getLastUsed());
									break nextCardType;
								}
							}
						}
					}
				}
				
				log.info("postsize l2=" + l2.size());
				System.out.println("postsize l2=" + l2.size());

				List<DashProfileDTO> l3 = l2;
				// lowerCardsPerProfileCount stays -1 without a cards_per_profile token, so the
				// filter is skipped. With "2+" a profile of 3 accounts passes and one of 1 does
				// not.
				if (lowerCardsPerProfileCount > 0) {
					l3 =  l2.
							stream().
							filter(profile -> profile.getAccountInfos().size() >= lowerCardsPerProfileCount && 
							profile.getAccountInfos().size() <= upperCardsPerProfileCount).
							collect(Collectors.toList());
				}
				
				log.info("postsize l3=" + l3.size());
				System.out.println("postsize l3=" + l3.size());
				
				if (l3.size() == 0) {
					throw new NoAvailableProfileException("No profiles available for descriiptor " + descriptor);
				}
				
				List<DashProfileDTO> l4 = l3;
				// Finds the start of the current billing cycle and keeps profiles at least 10 days
				// past it. On day 20 with cycle day 5 the cycle began on the 5th, 15 days ago, so
				// the profile is kept; with cycle day 15 only 5 days have passed and it is
				// dropped.
				if (cycleDateInOtherHalfOfMonth) {
					SimpleDateFormat sdf1 = new SimpleDateFormat("dd");				
					int currentDay = Integer.parseInt(sdf1.format(new Date()));
					
					l4 = new ArrayList<>();
					int cycleDate = 0;
					for(DashProfileDTO profile : l3) {
						Calendar cal = Calendar.getInstance();
						int currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR);

						cycleDate = profile.getDefaultAccountInfoBean().getTSYSAccountInfo().getBillingCycle();
						// A cycle day later than today means the cycle began last month; with
						// cycle day 25 on day 20 after a 30-day month, 25 days have passed.
						if (cycleDate <= currentDay) { //cycle day has already passed
							cal.set(Calendar.DAY_OF_MONTH, cycleDate);
						}
						else {
							cal.add(Calendar.MONTH, -1);
							// A cycle day past the end of a shorter previous month falls on its last day.
							cal.set(Calendar.DAY_OF_MONTH, Math.min(cycleDate, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
						}
						int lastCycleDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
						// A December cycle day seen in January counts back across the new year.
						if (cal.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR))
							lastCycleDayOfYear -= cal.getActualMaximum(Calendar.DAY_OF_YEAR);
						
						// The difference is in days of the year, adjusted above when the last
						// cycle fell in the previous year.
						if ((currentDayOfYear - lastCycleDayOfYear) >= 10) {
							l4.add(profile);
							log.info("Good profile " + profile.getDashUid());
						}
						else {
							log.info("NO Good profile " + profile.getDashUid());
						}
					}	
				}
				
				System.out.println("l4.length=" + l4.size());
				log.info("l4.length=" + l4.size());
				if (l4.size() == 0) {
					throw new NoAvailableProfileException("No profiles with cycle date in other half of month available for descriiptor " + descriptor);
				}
				
				List<DashProfileDTO> l5 = l4;
				System.out.println("features.size=" + features.size());
				// Every requested feature must be on the default account; the first missing one
				// drops the profile.
				if (features.size() > 0) {
					l5 = new ArrayList<>();
					for(DashProfileDTO profile : l4) {
						AccountInfoDTO ai = profile.getDefaultAccountInfoBean();

						boolean foundIt = true;
						for(AccountFeature feature : features) {
							System.out.println("FEATURE=" + feature + " dash_uid=" + profile.getDashUid() + " hasFeature=" + ai.hasFeature(feature));
							if (!ai.hasFeature(feature)) {
								foundIt = false;
								break;
							}
							
						}
						if (foundIt) {
							l5.add(profile);
						}
					}
				}
				
				log.info("l5.length=" + l5.size());
				System.out.println("l5.length=" + l5.size());

				if (l5.size() == 0) {
					throw new NoAvailableProfileException("No profiles with features available for descriptor " + descriptor);
				}
				
				for(DashProfileDTO p : l5) {
					if (p.getDashUid() != null && p.getDashUid().equals("pd01_omp_2")) {
						System.out.println("STILL HAVE pd01_omp_2");
					}
				}
					
				List<DashProfileDTO> l6 = l5;
				// The PD stage and the nested page check run only for the three PD groups, so a
				// ptp_page token has no effect with any other group.
				if (requiredPD != null) {
					l6 = new ArrayList<>();
					for(DashProfileDTO profile : l5) {
						String actualPD = profile.getDefaultAccountInfoBean().getTSYSAccountInfo().getStcCurPd();
						if (requiredPD.equals(actualPD)) {
							log.info("Found acct " + profile.getDashUid() + " for pd=" + actualPD);
							l6.add(profile);
						}
					}
					log.info("l6a.length=" + l6.size());
					if (ptpPage != null) {
						List<DashProfileDTO> l6b = new ArrayList<>();
						for(DashProfileDTO profile : l6) {
							if (correctPTPPage(ptpPage, profile)) {
								l6b.add(profile);
							}
						}
						l6 = l6b;
					}
				}
				
				if (l6.size() == 0) {
					throw new NoAvailableProfileException("No profiles for PD=" + requiredPD + 
							"  descriptor=" + descriptor);
				}
				
				
				log.info("l6.length=" + l6.size());
				System.out.println("l6.length=" + l6.size());

				List<DashProfileDTO> l7 = l6;
				// Starts from the stored current balance and prefers the most recent balance from
				// getBalance, which is in hundredths; 12345 becomes 123.45, which is above zero,
				// so the profile is kept.
				if (hasBalance) {
					l7 = new ArrayList<>();
					for (DashProfileDTO profile : l6) {
						double currentBalance = profile.getDefaultAccountInfoBean().getTSYSAccountInfo().getCurrentBalance();
						
						Integer mostRecentBalance = getBalance(profile.getDefaultAccountInfoBean().getPan());
						if (mostRecentBalance != null)
							currentBalance = mostRecentBalance / 100.0;
						
						if (currentBalance > 0) {
							log.info("Found acct " + profile.getDashUid() + " for HAS_BALANCE currentBalance=" + currentBalance);
							System.out.println("Found acct " + profile.getDashUid() + " for HAS_BALANCE currentBalance=" + currentBalance);
							l7.add(profile);
							
						}						
					}
				}
				
				log.info("l7.length=" + l7.size());
				System.out.println("l7.length=" + l7.size());
				
				
				if (l7.size() == 0) {
					throw new NoAvailableProfileException("No profiles for NOT_PAID " + 
							" descriptor=" + descriptor);
				}
				
				List<DashProfileDTO> l7b = l7;
				// Works in hundredths: the stored balance is scaled by 100 and truncated, so 0.004
				// becomes 0. Only an exact 0 passes, so negative balances are dropped too.
				if (hasNoBalance) {
					l7b = new ArrayList<>();
					for (DashProfileDTO profile : l7) {
						long currentBalance = (long) (profile.getDefaultAccountInfoBean().getTSYSAccountInfo().getCurrentBalance() 
								* 100.0);// balance is in pennies
						
						Integer mostRecentBalance = getBalance(profile.getDefaultAccountInfoBean().getPan());
						if (mostRecentBalance != null)
							currentBalance = mostRecentBalance;
						
						System.out.println("pan=" + profile.getDefaultAccountInfoBean().getPan() + " currentBalance=" + currentBalance);
						
						if (currentBalance == 0) {
							log.info("Found acct " + profile.getDashUid() + " for HAS_NO_BALANCE currentBalance=" + currentBalance);
							System.out.println("Found acct " + profile.getDashUid() + " for HAS_NO_BALANCE currentBalance=" + currentBalance);
							l7b.add(profile);
							
						}						
					}
				}
				
				log.info("l7b.length=" + l7b.size());
				System.out.println("l7b.length=" + l7b.size());
				
				
				if (l7b.size() == 0) {
					throw new NoAvailableProfileException("No profiles for HAS_NO_BALANCE " + 
							" descriptor=" + descriptor);
				}
				
				List<DashProfileDTO> l8 = l7b;
				// Each flag adds its matching profiles; with both flags set every profile is added
				// by exactly one loop, so the stage keeps all of them.
				if (notPDQ || isPDQ) {
					System.out.println("ENTERING NOT_PDQ/IS_PDQ");
					l8 = new ArrayList<>();
					if (notPDQ) {
						for (DashProfileDTO profile : l7b) {
							boolean pdq = profile.getDefaultAccountInfoBean().getTSYSAccountInfo().istPdq();
							if (!pdq) {
								log.info("Found acct " + profile.getDashUid() + " for NOT_PDQ");
								System.out.println("Found acct " + profile.getDashUid() + " for NOT_PDQ");
								l8.add(profile);
							}	
							else {
								log.info("Acct " + profile.getDashUid() + " is invalid. Is PDQ" );
								System.out.println("Acct " + profile.getDashUid() + " is invalid. Is PDQ" );

							}
						}
					}
					if (isPDQ) {
						for (DashProfileDTO profile : l7b) {
							boolean pdq = profile.getDefaultAccountInfoBean().getTSYSAccountInfo().istPdq();
							if (pdq) {
								log.info("Found acct " + profile.getDashUid() + " for IS_PDQ");
								System.out.println("Found acct " + profile.getDashUid() + " for IS_PDQ");
								l8.add(profile);
							}	
							else {
								log.info("Acct " + profile.getDashUid() + " is invalid. NOT PDQ" );
								System.out.println("Acct " + profile.getDashUid() + " is invalid. NOT PDQ" );

							}
						}	
					}
				}
				
				log.info("l8.length=" + l8.size());
				System.out.println("l8.length=" + l8.size());
				
				
				if (l8.size() == 0) {
					throw new NoAvailableProfileException("No profiles for NOT_PDQ " + 
							" descriptor=" + descriptor);
				}
				
			
				List<DashProfileDTO> l9 = l8;
				// A profile has a supplementary card when any association of its default account
				// is marked as one. With both flags set every profile with a default account
				// passes; those without a default account are skipped.
				if ((hasSupp || hasNoSupp)) {
					log.info("Entering hasSupp or hasNoSupp");
					l9 = new ArrayList<>();
					for (DashProfileDTO profile : l8) {
				
						System.out.println("uid=" + profile.getDashUid());
						if (profile.getDefaultAccountInfoBean() == null)
							continue;
						List<TSYSAccountAssociation> associations = profile.getDefaultAccountInfoBean().getTsysAccountAssociations();
						boolean profileHasSupp = false;
						for (TSYSAccountAssociation association : associations) {
							if (association.isSuppCard()) {
								profileHasSupp = true;
								break;
							}
						}

						if ((profileHasSupp && hasSupp) || (!profileHasSupp && hasNoSupp)) {
							log.info("Found acct " + profile.getDashUid() + " for " + (hasSupp?"hasSupp":"hasNoSupp"));
							System.out.println("Found acct " + profile.getDashUid() + " for " + (hasSupp?"hasSupp":"hasNoSupp"));
							l9.add(profile);
							continue;
						}
						else {
							log.info("Not adding acct " + profile.getDashUid()  + " for " + (hasSupp?"hasSupp":"hasNoSupp"));
							System.out.println("Not adding " + profile.getDashUid()  +" hasSupp=" + hasSupp + " hasNoSupp=" + hasNoSupp + " profileHasSupp=" + profileHasSupp);
						}
					
								
					}
				}
				
				log.info("l9.length=" + l9.size());
				
				if (l9.size() == 0) {
					throw new NoAvailableProfileException("No profiles for hasSupp or hasNoSupp " + 
							" descriptor=" + descriptor);
				}
				
				
				List<DashProfileDTO> l10 = l9;
				// Looks up the language from the default account's pan and compares its first
				// letter, E or F in any case. A profile with no known language is dropped.
				if (needEN || needFR) {
					log.info("Entering needEN or needFR");
					l10 = new ArrayList<>();
					for(DashProfileDTO profile : l9) {
						AccountInfoDTO ai = profile.getDefaultAccountInfoBean();
						
						String lang = TSYSLanguageManager.getLanguage(PanTokens.getPan(ai.getToken()));
						if ((lang == null) || (lang.length() < 1))
							log.info("Unknown lang for " + ai.getToken() + ". Attempt to find failed.");
						else {
							lang = lang.substring(0,1);
							System.out.println("Lang=" + lang);

							if (needEN && lang.equalsIgnoreCase("E")) {
								log.info("Found acct " + profile.getDashUid() + " for needEN=" + needEN + " needFR=" + needFR);
								l10.add(profile);
							}
							if (needFR && lang.equalsIgnoreCase("F")) {
								log.info("Found acct " + profile.getDashUid() + " for needEN=" + needEN + " needFR=" + needFR);	
								l10.add(profile);
							}
						}
					}
				}
				
				log.info("l10.length=" + l10.size());
				
				if (l10.size() == 0) {
					throw new NoAvailableProfileException("No profiles for hasSupp or hasNoSupp " + 
							" descriptor=" + descriptor);
				}
				
				List<DashProfileDTO> l10b = l10;
				// Only primary default accounts carry a province, so profiles whose default
				// account is supplementary never pass.
				if (searchProv != null) {
					log.info("Entering require a specific Province");
					l10b = new ArrayList<>();
					for(DashProfileDTO profile : l10) {
						AccountInfoDTO ai = profile.getDefaultAccountInfoBean();
						//only primary accounts have provinces
						boolean correctProv = false;
						if (!ai.isSuppCard() &&
							 ai.getTSYSAccountInfo().getProvince().toString().equals(searchProv)) {
							correctProv = true;
						}
						if (correctProv) {
							log.info("Found acct " + profile.getDashUid() + " for searchProv=" + searchProv);
							l10b.add(profile);
						}
						else {
							log.info("Found acct " + profile.getDashUid() + " WRONG PROVINCE searchProv=" + searchProv);
						}
					}
				}				
				
				log.info("l10b.length=" + l10b.size());
				
				if (l10b.size() == 0) {
					throw new NoAvailableProfileException("No profiles for hasSupp or hasNoSupp " + 
							" descriptor=" + descriptor);
				}
				
				List<DashProfileDTO> l10c = l10b;
				// Takes the two digits just before the last one: "1234567" gives 56 and is kept,
				// "1234897" gives 89 and is dropped. Supplementary default accounts are dropped.
				if (acctID00_79) {
					log.info("Entering acctID00_79 filter");
					l10c = new ArrayList<>();
					for(DashProfileDTO profile : l10b) {
						AccountInfoDTO ai = profile.getDefaultAccountInfoBean();
						//only primary accounts have accountid
						if (!ai.isSuppCard()) {
							//the two digits before the last digit of the account ID must be 00-79
							String accountID = ai.getTSYSAccountInfo().getAccountID();
							
							String subString = accountID.substring(accountID.length() - 3, accountID.length() - 1);
							int val = Integer.parseInt(subString);
							
							if (val >= 0 && val < 80) {
								log.info("Found acct " + profile.getDashUid() + " for acctID00_79=" + accountID);
								l10c.add(profile);
							}
							else {
								log.info("Found acct " + profile.getDashUid() + " WRONG acctID00_79=" + accountID);
							}
							
						}
					}
				}				
				
				log.info("l10c.length=" + l10c.size());
				
				if (l10c.size() == 0) {
					throw new NoAvailableProfileException("No profiles for hasSupp or hasNoSupp " + 
							" descriptor=" + descriptor);
				}				
				
				List<DashProfileDTO> l11 = l10c;
				// The returns set comes from a single lookup and is cached statically, so it
				// reflects the first search that needed it.
				if (requiresReturns) {
					if (pansWithReturns == null)
						pansWithReturns = new HashSet<>(Collections.singletonList(
								PanTokens.getPan(tsysAccountInfoSuppService.findAccountWithReturnsInfo().getToken())));
					l11 = new ArrayList<>();
					for(DashProfileDTO profile : l10c) {
						if (pansWithReturns.
								contains(profile.getDefaultAccountInfoBean().getPan())) {
							l11.add(profile);
						}
					}
				}
				
				
				log.info("l11.length=" + l11.size());
				for(DashProfileDTO p : l11) {
					System.out.println("l11: " + p.getDashUid());
					
				}
				
				if (l11.size() == 0) {
						throw new NoAvailableProfileException("No profiles for needEN or needFR " + 
								" descriptor=" + descriptor);
				}
				
				//pick the least recently used profile
				lrProfile = Collections.min(l11, Comparator.comparing(prof -> prof.getLastUsed()));
				
				System.out.println("lrProfile=" + lrProfile.getDashUid());
				//update db profile
				
				dashAccountInfoService.lockTheProfile(computerName, lrProfile.getDashDBAccountId());
				
				dashAccountInfoService.inserDataintoDashUidLockHistory(lrProfile.getDashUid(), computerName);
		
				// One-time profiles are moved to another group so the next search for
				// DashOneTimeUse no longer finds them.
				if (group.equalsIgnoreCase("DashOneTimeUse"))
					updateDashGroup("DashOneTimeUse_Used", lrProfile.getDashUid());
							
				// Replacement profiles are marked as in an undecided state; the caller later
				// records the outcome with updateReplaceInLast10Days_DB_DidNotReplace or
				// updateReplaceInLast10Days_DB_ReplacedToday.
				if ( grp.equals("DashForReplacment_ManagedSeparately") || grp.equals("DashForReplacment_Supp_ManagedSeparately") ) {
					updateReplaceInLast10Days_DB_UnknownState(lrProfile.getDashUid());
				}

								
				System.out.println("pan=" + lrProfile.getDefaultAccountInfoBean().getPan());
				System.out.println("uid=" + lrProfile.getDashUid());
				// The password is masked in both console and log output.
				System.out.println("pass=********");
				
				log.info("pan=" + lrProfile.getDefaultAccountInfoBean().getPan());
				log.info("uid=" + lrProfile.getDashUid());
				log.info("pass=********");
				
			} 
			catch (NoAvailableProfileException ex) {
				// Passes the full descriptor, not just the group name, to the no-profile record.
				logNoAvailableProfiles(descriptor); 
				throw ex;
			}
			catch (Throwable t) {
				t.printStackTrace();
				throw t;
			}
		}		
		return lrProfile;
	}
	
	
	
	
	/**
	 * Loads the overlimit pans once. The list is assigned before the query, so if the query fails
	 * the exception propagates and later calls return early with an empty list.
	 */
	private void loadPansWithOverlimit() {
		synchronized(BaseProfileManager.class) {
			
			if (pansWithOverlimit != null)
				return;
		
			pansWithOverlimit = new ArrayList<>();
			
			try {
				DashAccountInfo records = dashAccountInfoService.findtokenFromAccountWithOverlimit();
				// A single token is read and turned into its pan.
				pansWithOverlimit.add(PanTokens.getPan(records.getToken()));
			}
			catch (Exception ex) {
				log.error("Caught exception", ex);
				throw new RuntimeException(ex);
			}
			
		}
	}
	
	/**
	 * Keeps profiles by card replacement date: with replaceInLast10Days a date within the last 9
	 * days is required, otherwise no date or one older than 11 days is required. A profile
	 * replaced 5 days ago passes only the first; one replaced 10 days ago passes neither.
	 */
	private List<DashProfileDTO> filterUidsReplacedInLast10Days(List<DashProfileDTO> list1) {
		List<DashProfileDTO> list2 = null;
		synchronized(BaseProfileManager.class) {
			list2 = new ArrayList<DashProfileDTO>();
			
			try {
				Map<String, Date> map = new HashMap<>();
				List<DashAccountInfo> records = dashAccountInfoService.findDashUidAndReplaceDateFromDashCardReplaced();
				for(DashAccountInfo record : records) {
					String uid = record.getDash_uid();
					Date replaceDate = record.getReplace_date();
					// When a uid has several rows, the last row read supplies its date.
					map.put(uid, replaceDate);
				}
				
				for(DashProfileDTO profile : list1) {
					Date replaceDate = map.get(profile.getDashUid());
					Date cutoff = null;
					Calendar cal = Calendar.getInstance();
					if (replaceInLast10Days) {
						cal.add(Calendar.DAY_OF_MONTH, -9);
						cutoff = cal.getTime();
						if ((replaceDate != null) && replaceDate.after(cutoff)) {
							list2.add(profile);
						}
					}
					else {
						cal.add(Calendar.DAY_OF_MONTH, -11);
						cutoff = cal.getTime();
						if ((replaceDate == null) || replaceDate.before(cutoff)) {
							list2.add(profile);
						}
					}
						
				}
			} catch (Exception ex) {
				log.error("Caught exception", ex);
				throw new RuntimeException(ex);
			}
						
		}
		return list2;
	}

	
	/**
	 * Returns true when the default account's two-digit slice falls inside the inclusive range of
	 * any mapping entry with the expected page name in any case; 56 matches a range of 50 to 59.
	 */
	private boolean correctPTPPage(String expectedPTPPage, DashProfileDTO profile) throws SQLException {
		boolean rv = false;
		synchronized(BaseProfileManager.class) {
			String acctID = profile.getDefaultAccountInfoBean().getTSYSAccountInfo().getAccountID();
			
			
			// Same two digits as the account-ID filter: "1234567" yields 56.
			int acctMapInt = Integer.parseInt(acctID.substring(acctID.length() - 3, acctID.length() - 1));
			System.out.println("acctID=" + acctID + " acctMapInt=" + acctMapInt);
			
			for(AccountID_PTPPage accountIDPTP : accountID_PTPPageList) {
				
				if (accountIDPTP.pageName.equalsIgnoreCase(expectedPTPPage)  && 
						(acctMapInt >= accountIDPTP.lowerIndex) && 
						(acctMapInt <= accountIDPTP.upperIndex)) {
					rv = true;
				}
			}
		}
	
		return rv;
	}
	
	
	
	/**
	 * Builds the balance source once on first use; a null return means no recent balance is known,
	 * and callers then keep the stored balance.
	 */
	protected Integer getBalance(String pan) {
		if (profileBalances == null) {
			synchronized(BaseProfileManager.class) {
				try {
					profileBalances = new ProfileBalances(profileBalancesService);
				} 
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		
		return profileBalances.getBalance(pan);
	}
	
	
	/**
	 * Moves a profile to another group under the class lock.
	 */
	protected void updateDashGroup(String newGroup, String dashUid) throws Exception {
		synchronized(BaseProfileManager.class) {
		log.info("Entering dashUid=" + dashUid + " newGroup=" + newGroup);
		dashAccountInfoService.updateDashAccountInfoSetGroupName(newGroup, dashUid);
		}
	}
	
	/**
	 * Records the uid's undecided replacement state in the database; failures are logged and
	 * rethrown unchecked.
	 */
	protected void updateReplaceInLast10Days_DB_UnknownState(String dashUid)  {
		try {
			dashAccountInfoService.insertDataintoDashUidLockHistory(dashUid);
		}
		catch (Exception ex) {
			log.error("Caught exception", ex);
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Records that a search found nothing, tagged with this machine's name; any failure is wrapped
	 * in a RuntimeException.
	 */
	public void logNoAvailableProfiles(String groupName) {
		synchronized(BaseProfileManager.class) {
			 try {
				 dashAccountInfoService.inserDataintoDashUidLockHistoryTableConstant(groupName, computerName);
			} 
			 catch(Throwable t) {
				 t.printStackTrace();
				 throw new RuntimeException(t);
			 }
		}
	}
	
	/**
	 * Static so it can be called without the bean; it reaches the database through the copy
	 * published by init. The password is updated and also appended to a history table, and is
	 * masked in output.
	 */
	public static void updateDashPwd(String dashUid, String dashPwd) throws Exception {
		synchronized(BaseProfileManager.class) {
			log.info("Entering dashUid=" + dashUid + " dashPwd=********");
			System.out.println("Entering dashUid=" + dashUid + " dashPwd=********");
			dashAccountInfoServices.updateDashPassInDashAccountInfo(dashUid, dashPwd);
			dashAccountInfoServices.insertDashPassInDashPassHistoryTable(dashUid, dashPwd);
		}
	}
	
	/**
	 * Lookup that passes ignoreLocks=false to the reload.
	 */
	public DashProfileDTO getProfileByDashUid(String uid) throws Throwable {
		return getProfileByDashUid(uid, false);
	}
	
	/**
	 * Lookup that passes ignoreLocks=true to the reload.
	 */
	public DashProfileDTO getProfileByDashUid_NoLock(String uid) throws Throwable {
		return getProfileByDashUid(uid, true);
	}
	
	/**
	 * Reloads the full profile set and returns the first profile with this uid, or null if none; a
	 * null uid argument would throw.
	 */
	private DashProfileDTO getProfileByDashUid(String uid, boolean ignoreLocks) throws Throwable {
		DashProfileDTO profile = null;
		synchronized(BaseProfileManager.class) {
			loadDB(ignoreLocks);
			for(DashProfileDTO p : profiles) {
				if (uid.equals(p.getDashUid())) {
					profile = p;
					break;
				}
			}
			return profile;
		}
		
	}
	
	/**
	 * Reloads and returns the first profile that owns an account with this pan, or null; the
	 * labelled break stops at the first match.
	 */
	public DashProfileDTO getProfileByPan(String pan) throws Throwable {
		DashProfileDTO profile = null;
		synchronized(BaseProfileManager.class) {
			
			loadDB(false);
			
			nextProfile:
			for(DashProfileDTO p : profiles) {
				List<AccountInfoDTO> ais = p.getAccountInfos();
				for(AccountInfoDTO ai : ais) {
					if (ai.getPan().equals(pan)) {
						profile = p;
						break nextProfile;
					}
				}
				
			}
			return profile;
		}
 
	}
	
	/**
	 * Records that a granted replacement profile did not have a card replaced; failures are
	 * rethrown unchecked.
	 */
	public void updateReplaceInLast10Days_DB_DidNotReplace(String dashUid)  {
		try {
			dashAccountInfoService.updateDashCardReplaced(dashUid);
		}
		catch (Exception ex) {
			log.error("Caught exception", ex);
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Records that a granted replacement profile had its card replaced; failures are rethrown
	 * unchecked.
	 */
	public void updateReplaceInLast10Days_DB_ReplacedToday(String dashUid)  {
		
		try {
			dashAccountInfoService.updateDashCardReplacedSetEnteredUnknownState(dashUid);
		}
		catch (Exception ex) {
			log.error("Caught exception", ex);
			throw new RuntimeException(ex);
		}
	}	

	/**
	 * Reloads and keeps profiles whose group name is in the given list; the result is copied into
	 * a new list.
	 */
	public List<DashProfileDTO> getAllProfiles(List<String> groups) throws Throwable {
		List<DashProfileDTO> l1 = null;
		synchronized(BaseProfileManager.class) {
			loadDB(false);
			System.out.println("presize=" + profiles.size());
			l1 = profiles.
					stream().
					filter(profile -> groups.contains(profile.getGroupName())).
					collect(Collectors.toList());
			System.out.println("postsize l1=" + l1.size());
	
		}
		return new ArrayList<DashProfileDTO>(l1);
	}
	
	/**
	 * Returns the internal list itself, which the next loadDB replaces rather than updates.
	 */
	public List<DashProfileDTO> getAllProfiles() throws Throwable {
		synchronized(BaseProfileManager.class) {
			loadDB(false);
			return profiles;
		}
	}
	
	/**
	 * Same as getAllProfiles but passes ignoreLocks=true to the reload.
	 */
	public List<DashProfileDTO> getAllProfilesIgnoreLocks() throws Throwable {
		synchronized(BaseProfileManager.class) {
			loadDB(true);
			return profiles;
		}
	}
	
	/**
	 * Clears the lock first, then writes a history row with this machine's name; failures are
	 * wrapped unchecked.
	 */
	public void removeLock(final String dashUid) {
		synchronized(BaseProfileManager.class) {
		try {
			dashAccountInfoService.removeLockInDashAccountInfo(dashUid);
			dashAccountInfoService.insertRemovedLockInLockHistoryTable(dashUid,computerName);
		}
		catch(Throwable t) {
			t.printStackTrace();
			throw new RuntimeException(t);
		}
		}
		
	}
	
	/**
	 * Same as removeLock but keyed by account ID, which is also what the history row receives in
	 * place of a uid.
	 */
	public void removeLockWithDashAccountID(final String dashAcctId) {
		synchronized(BaseProfileManager.class) {
		try {
			dashAccountInfoService.removeLockInDashAccountInfoBasedOnAccountId(dashAcctId);
			dashAccountInfoService.insertRemovedLockInLockHistoryTable(dashAcctId,computerName);
		}
		catch(Throwable t) {
			t.printStackTrace();
			throw new RuntimeException(t);
		}
		}
		
	}
	
	/**
	 * Updates the last-used value, which is what _getProfile sorts on when picking the least
	 * recently used profile.
	 */
	public void refreshLock(int dashAccountID) {
		synchronized(BaseProfileManager.class) {
		try {
			dashAccountInfoService.updateInDashAccountInfoSetLastUsed(String.valueOf(dashAccountID));
		}
		catch(Throwable t) {
			t.printStackTrace();
			throw new RuntimeException(t);
		}
		}
		
	}
	
	/**
	 * Replaces the login stored for the profile identified by qaUid.
	 */
	public void updateProfileDevUid(String qaUid, String devUid, String devPwd) throws Throwable {
		synchronized(BaseProfileManager.class) {
		dashAccountInfoService.updateInDashAccountInfoSetDashUidDashPwd(qaUid, devUid, devPwd);
		}
	}
	
	/**
	 * Looks up the account ID for the uid, then adds a token row for the given pan under that ID.
	 */
	public void addCardToProfileInDB(String dashUid, String pan) throws Exception {
		synchronized(BaseProfileManager.class) {
			try {
				
				DashAccountInfo dashAccountId = dashAccountInfoService.findDashAccountIdFromDashAccountInfo(dashUid);
				dashAccountInfoService.insertDashTokenInfoConstant(String.valueOf(dashAccountId.getDash_account_id()),pan);
			} 
			catch(Throwable t) {
				t.printStackTrace();
				String msg = "Caught exception in addProfileToDB: " + t.getMessage();
				log.error(msg);
				throw t;
			}
		}
	}
	
	/**
	 * Creates a profile with the next account ID after the current maximum (41 gives 42), then
	 * adds its first card row using the token for the pan.
	 */
	public void addProfileToDB(String dashUid, String dashPwd, String groupName, String pan, boolean defaultCard, boolean suppCard) throws Exception {
		synchronized(BaseProfileManager.class) {
			try {
		Long newDashAccountId = null;
		
			DashAccountInfo record = dashAccountInfoService.dashAccountIDMaxRowCount();
			newDashAccountId = record.getDash_account_id();
		newDashAccountId  = newDashAccountId + 1;
		dashAccountInfoService.insertDashAccountInfo(String.valueOf(newDashAccountId), dashUid,dashPwd,groupName);
		
		String token = PanTokens.getToken(pan);
		dashAccountInfoService.insertDashtokenInfo(token,String.valueOf(newDashAccountId),defaultCard,suppCard);	
			}
			catch(Throwable t) {
				t.printStackTrace();
				String msg = "Caught exception in addProfileToDB: " + t.getMessage();
				log.error(msg);
				throw t;
			}
		}
	}


	
	/**
	 * Renames a profile's group under the class lock.
	 */
	public void updateProfileGroupName(String newGroupName,String dashUid) throws Exception {
		synchronized(BaseProfileManager.class) {
		log.info("Entering new group name=" + newGroupName);
		dashAccountInfoService.updateGroupNameDashAccountInfo(newGroupName,dashUid);
		}
	}
	
	
	/**
	 * Writes the email onto the account-info row for the token.
	 */
	public void updateEmail(String email,String token) throws Exception {
		synchronized(BaseProfileManager.class) {
		log.info("Entering new EMAILID =" + email);
		tsysAccountInfoService.updateEmailTsysAccountInfo(email,token);
		}
	}
	
	
	/**
	 * Renames a profile's uid under the class lock.
	 */
	public void updateDashUid(String newUid,String dashUid) throws Exception {
		synchronized(BaseProfileManager.class) {
		log.info("Entering new UID =" + newUid);
		dashAccountInfoService.updateDashUidDashAccountInfo(newUid,dashUid);
		}
	}
	
	
	/**
	 * Moves a profile's card from an old pan to a new one by tokens. When the new token has no
	 * account-info row, the old row is copied through the copier table and inserted under the new
	 * token; then the token row is switched. The primary flag is only logged.
	 */
	public void updatePanForLostStolen(boolean primary, String oldPan, String newPan) throws Exception {
		log.info("Updating pan from " + oldPan + " to " + newPan);
		String oToken = PanTokens.getToken(oldPan);
		String nToken = PanTokens.getToken(newPan);
		
		synchronized(BaseProfileManager.class) {
			
			// A returned record with a token means the new token is already present; this is only
			// printed and processing continues.
			DashAccountInfo record = dashAccountInfoService.updateDashTokenInfo(nToken);
			if ((record != null) && (record.getToken() != "") && (record.getToken() != null)) {
		        String note = "FAILURE oPan=" + oldPan + " newPan=" + newPan + " already exists, cannot create, something is wrong.";
		        System.out.println(note);
	        }
            log.info("nToken " + nToken + " does not exist in db yet. Will create shortly.");
           
            //check oToken has something
            DashAccountInfo data = dashAccountInfoService.countDashTokenInfo(oToken);
            // More than one row for the old token is logged but does not stop the update.
            if (Integer.parseInt(data.getCountToken()) > 1) {
                String note = "FAILURE oToken=" + oToken + " has " +  data.getCountToken() + " entries, something is wrong." ;
               
                log.info(note);
            }
            
            
            TsysAccountInfo info = tsysAccountInfoService.selectTokenTsysAccountInfo(nToken);
            if ((info == null) || info.getToken().equals("") || (info.getToken() == null))  {
                String note = "nToken " + nToken + " nPan=" + newPan + " does not exist in TSYSAccountInfo, adding" ;
                
                log.info(note);
                // The copier table is emptied first so exactly the old token's row is copied,
                // retokened and inserted.
                tsysAccountInfoService.deleteAccountInfoCopier();
                tsysAccountInfoService.insertTsysAccountinfoCopier(oToken);
                tsysAccountInfoService.updateTsysAccountinfoCopier(nToken, oToken);
                tsysAccountInfoService.insertTsysAccountinfo(nToken);
           }
            else {
                log.info("nToken already exists in TSYSAccountInfo, does not need to be added");
            }
			// Switching the token row comes last, after the account-info row for the new token
			// exists.
			dashAccountInfoService.updateDashTokenInfoSetToken(nToken, oToken);
	        String note = "Updated oToken " + oToken + " oPan=" + oldPan + " to " + nToken + " nPan "  + newPan + " primary=" + primary ;
	        log.info(note);
		}
	
	}
	
	/**
	 * Builds the linked bank profile for a profile's account ID. Customer fields are overwritten
	 * by each record, so the last one wins, while products from all records collect in one list.
	 * An empty result throws inside the try; exceptions caught here are printed and the partly
	 * filled profile is returned.
	 */
	protected BankProfileDTO getLinkedBankProfile(int dashDBAccountId)  {
			
			BankProductDTO prod = null;
			BankProfileDTO bprofile = new BankProfileDTO();
			try {
				List<BankCustomerInfo> records = bankCustomerInfoService.fetchBankProfileDetailsBasedOnDashAccountId(dashDBAccountId);
				List<BankProductDTO> productDetails = new ArrayList<BankProductDTO>();
				for(BankCustomerInfo record : records) {
					bprofile.setRbCustomerId(String.valueOf(record.getRb_customer_id()));
					bprofile.setRbCustomerNum(record.getRb_customer_num());
					bprofile.setRbCustomerPwd(record.getRb_customer_pwd());
					bprofile.setRbGroupName(record.getGroup_name());
					bprofile.setDashProfileId(record.getDash_profile_id());
					bprofile.setDashProfilePwd(record.getDash_profile_pwd());
					bprofile.setRbCustomerEmail(record.getCustomer_email());
					
					// When a record has no products, prod stays a fresh empty object, so the
					// console line below reads a null product name.
					prod = new BankProductDTO();
					for(BankProductInfo product : record.getBankProductInfos()) {
						prod = new BankProductDTO();
						prod.setProductName(product.getRb_Product_Name());
						prod.setProductNickName(product.getRb_product_nickname());
						prod.setProductBalance(product.getProduct_balance());
						prod.setProductAvailableBalance(product.getProduct_available_balance());
						prod.setProductStatus(product.getProduct_status());
						prod.setProductType(product.getProduct_type());
						productDetails.add(prod);
					}
					bprofile.setRbProductList(productDetails);
				}
				
		        if (bprofile.getRbCustomerId() == null){
		        	throw new NoAvailableProfileException("No Customer Number available for this DASH Account ID " + dashDBAccountId);
		        }
		        
		        System.out.println("DB Parameters");
		        System.out.println("Customer Id is " + bprofile.getRbCustomerId());
		        System.out.println("Customer Number "+ bprofile.getRbCustomerNum() + " Customer Product Name "+ prod.getProductName()+ " Email id "+ bprofile.getRbCustomerEmail());
		        System.out.println("Customer Details "+ bprofile);
		    }
			 catch (Exception e) {
		            e.printStackTrace();
		        }
			
			return bprofile;
		}
	
	/**
	 * Must be called with true before a descriptor names a DashForReplacment group, or
	 * setSearchParams throws.
	 */
	public void setAcknowlegedReplaceInLast10DaysCleanupRequired(
			boolean acknowlegedReplaceInLast10DaysCleanupRequired) {
		this.acknowlegedReplaceInLast10DaysCleanupRequired = acknowlegedReplaceInLast10DaysCleanupRequired;
	}
}
