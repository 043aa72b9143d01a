/*
 * Keeps static caches of primary and supplementary account details keyed by pan, filled from two
 * services on first use. Spring injects the services into instance fields, and init copies them
 * into static fields so the static methods can reach them. Static calls made before this bean is
 * initialised find null services, fail inside the load, and surface as a RuntimeException. Every
 * public getter calls loadTSYSInfos first, which returns at once after a successful load.
 */
package com.galvolor.com.spring.jdbc.creditProfile;

import com.galvolor.com.spring.jdbc.dto.TSYSAccountInfo;
import com.galvolor.com.spring.jdbc.dto.TSYSSuppAccountInfo;
import com.galvolor.com.spring.jdbc.entity.TsysAccountInfo;
import com.galvolor.com.spring.jdbc.entity.TsysAccountInfoSupp;
import com.galvolor.com.spring.jdbc.profile.PanTokens;
import com.galvolor.com.spring.jdbc.service.TSYSAccountInfoService;
import com.galvolor.com.spring.jdbc.service.TSYSAccountInfoSuppService;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TSYSAccountInfoManager {

	private static Connection conn = null;
	private static Statement stat = null;

	@Autowired
	private TSYSAccountInfoService tsysAccountInfoServices;
	private static TSYSAccountInfoService tsysAccountInfoService;
	
	@Autowired
	private TSYSAccountInfoSuppService tsysAccountInfoSuppServices;
	private static TSYSAccountInfoSuppService tsysAccountInfoSuppService;

	/**
	 * Runs after injection. It is the only place that sets the static service references.
	 */
	@PostConstruct
	public void init() {
		tsysAccountInfoService = tsysAccountInfoServices;
		tsysAccountInfoSuppService = tsysAccountInfoSuppServices;
	}

	/**
	 * Shared by all callers and never cleared except when a load fails.
	 */
	private static Map<String, TSYSAccountInfo> tsysAccountInfos = new HashMap<String, TSYSAccountInfo>();
	private static Map<String, TSYSSuppAccountInfo> tsysSuppAccountInfos = new HashMap<String, TSYSSuppAccountInfo>();

	public static TSYSAccountInfo getTSYSInfo(String pan) throws SQLException {
		loadTSYSInfos();
		return tsysAccountInfos.get(pan);
	}

	/**
	 * Returns the live values view of the cache, not a copy.
	 */
	public static final Collection<TSYSAccountInfo> getAllTSYSAccountInfos() throws SQLException {
		loadTSYSInfos();
		return tsysAccountInfos.values();
	}

	public static TSYSSuppAccountInfo getTSYSSuppInfo(String pan) throws SQLException {
		loadTSYSInfos();
		return tsysSuppAccountInfos.get(pan);
	}

	public static final Collection<TSYSSuppAccountInfo> getAllTSYSSuppAccountInfos() throws SQLException {
		loadTSYSInfos();
		return tsysSuppAccountInfos.values();
	}

	public static void preloadData() throws Exception {
		loadTSYSInfos();
	}

	/**
	 * Loads only while the account map is empty. If the primary table yields no rows, every call
	 * queries again. A failure empties both maps, so the next call loads again.
	 */
	public static synchronized void loadTSYSInfos() {
		// The whole method is synchronized, so concurrent first callers wait, and only the first
		// one runs the queries.
		if (tsysAccountInfos.size() > 0)
			return;

		int primCount = 0;
		int suppCount = 0;

		long tstart = System.currentTimeMillis();

		try {
			List<TsysAccountInfo> records = tsysAccountInfoService.findAllTsysAccountInfo();
			for (TsysAccountInfo record : records) {
				TSYSAccountInfo tsysInfo = new TSYSAccountInfo();
				tsysInfo.setToken(record.getToken());
				// The pan key is derived from the token, so records with tokens that resolve to
				// the same pan overwrite each other at the put below.
				tsysInfo.setPan(PanTokens.getPan(tsysInfo.getToken()));
				tsysInfo.setCpc(record.getCpc());
				tsysInfo.setFullname(record.getFullname());
				tsysInfo.setOptionSet(record.getOption_set());
				tsysInfo.setDisclosureGroup(record.getDisclosure_group());
				tsysInfo.setLanguage(record.getLanguage());
				tsysInfo.setAccountID(record.getAccount_id());
				tsysInfo.setCustomerID(record.getCustomer_id());
				// Dates in expiry, open, last-update and birth are normalised through
				// dateFormater. A malformed value aborts the whole load via the catch below.
				tsysInfo.setExpiryDate(dateFormater(record.getExpiry_date()));
				tsysInfo.setOpenDate(dateFormater(record.getOpen_date()));
				// Billing cycle, credit limit and current balance must be numeric strings. A
				// NumberFormatException from any row also aborts and empties the caches.
				tsysInfo.setBillingCycle(Integer.parseInt(record.getBilling_cycle()));
				tsysInfo.setCreditLimit(Integer.parseInt(record.getCredit_limit()));
				tsysInfo.setCurrentBalance(Double.parseDouble(record.getCurrent_balance()));
				tsysInfo.setLastUpdate(dateFormater(record.getLast_update()));
				tsysInfo.setStcClose(record.getStc_close());
				tsysInfo.setStcCRRevoked(record.getStc_cr_revoked());
				tsysInfo.setStcChgoff(record.getStc_chgoff());
				tsysInfo.setStcSecureFraud(record.getStc_secure_fraud());
				tsysInfo.setAddress1(record.getAddress1());
				tsysInfo.setCity(record.getCity());
				tsysInfo.setProvince(record.getProvince());
				tsysInfo.setPostalCode(record.getPostal_code());
				tsysInfo.setHomePhone(record.getHome_phone());
				tsysInfo.setWorkPhone(record.getWork_phone());
				tsysInfo.setAlt1Phone(record.getAlt1_phone());
				tsysInfo.setAlt2Phone(record.getAlt2_phone());
				tsysInfo.setEmail(record.getEmail());
				tsysInfo.setAmtPd30(record.getAmt_pd_30());
				tsysInfo.setAmtPd60(record.getAmt_pd_60());
				tsysInfo.setAmtPd90(record.getAmt_pd_90());
				tsysInfo.setAmtPd120(record.getAmt_pd_120());
				tsysInfo.setAmtPd150(record.getAmt_pd_150());
				tsysInfo.setAmtPd180(record.getAmt_pd_180());
				tsysInfo.setDob(dateFormater(record.getBirth_dt()));
				tsysInfo.setStcCurPd(record.getStc_cur_pd());
				tsysInfo.setStcFixPmt(record.getStc_fix_pmt());
				tsysInfo.setStcCrdCounseling(record.getStc_crd_counseling());
				tsysInfo.setStcForclsr(record.getStc_foreclsr());
				tsysInfo.setStcReturnMail(record.getStc_return_mail());
				tsysInfo.setCollAgency(record.getColl_agency());
				tsysInfo.setSpid(record.getSpid());
				tsysInfo.setStcClientDefined(record.getStc_client_defined());
				// Only a non-null pdq sets the flag. Otherwise the setter is not called and the
				// flag keeps whatever the new TSYSAccountInfo starts with.
				if(record.getPdq() != null) {
					tsysInfo.setPdq(true);
				}
				tsysInfo.setLoyaltyNumber(record.getLoyalty_number());
				tsysAccountInfos.put(tsysInfo.getPan(), tsysInfo);
				primCount++;
			}

			List<TsysAccountInfoSupp> allRecords = tsysAccountInfoSuppService.findAllTsysAccountInfoSupp();
			for (TsysAccountInfoSupp record : allRecords) {
				TSYSSuppAccountInfo tsysSuppInfo = new TSYSSuppAccountInfo();
				tsysSuppInfo.setToken(record.getToken());
				tsysSuppInfo.setEmail(record.getEmail());
				tsysSuppInfo.setCpc(record.getCpc());
				tsysSuppInfo.setCustomerId(record.getCustomer_id());
				tsysSuppInfo.setAccountId(record.getAccount_id());
				tsysSuppInfo.setPrimaryToken(record.getPrimary_card());
				tsysSuppInfo.setLanguage(record.getLang());
				tsysSuppInfo.setFirstName(record.getFirstname());
				tsysSuppInfo.setLastName(record.getLastname());
				tsysSuppAccountInfos.put(tsysSuppInfo.getPan(), tsysSuppInfo);
				suppCount++;
			}
		} catch (Throwable t) {
			tsysAccountInfos.clear();
			tsysSuppAccountInfos.clear();
			throw new RuntimeException(t);
		}

		long tend = System.currentTimeMillis();
		// Timing and row counts are printed only after a successful load.
		System.out.println("primCount=" + primCount + " suppCount=" + suppCount + " took " + (tend - tstart) + " msec");
	}

	/**
	 * Parses with the pattern yy-MM-dd and formats the result with the same pattern, returning
	 * null for null or empty input. DateFormat.parse reads from the start of the string and
	 * ignores trailing text such as a time part. When the year has more than two digits it is read
	 * literally and then written back as two digits. The formatter is lenient by default, so an
	 * out-of-range month or day rolls over instead of failing. An unparseable string throws
	 * ParseException.
	 */
	public static String dateFormater(String dateInString) throws ParseException {
		if (dateInString == null || dateInString.equals("")) {
			return null;
		}
		// A new formatter per call keeps a SimpleDateFormat, which is not thread-safe, from being
		// shared between callers.
		SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd", Locale.CANADA);
		Date date = formatter.parse(dateInString);
		String formattedDateString = formatter.format(date);
		return formattedDateString;
	}
}
