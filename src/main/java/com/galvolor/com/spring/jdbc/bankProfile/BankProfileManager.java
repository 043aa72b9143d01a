package com.galvolor.com.spring.jdbc.bankProfile;

import com.galvolor.com.spring.jdbc.dto.BankJointProdDTO;
import com.galvolor.com.spring.jdbc.dto.BankJointProductsDTO;
import com.galvolor.com.spring.jdbc.dto.BankProductDTO;
import com.galvolor.com.spring.jdbc.dto.BankProfileDTO;
import com.galvolor.com.spring.jdbc.dto.BankTermJointProductsDTO;
import com.galvolor.com.spring.jdbc.entity.BankCustomerInfo;
import com.galvolor.com.spring.jdbc.entity.BankProductInfo;
import com.galvolor.com.spring.jdbc.entity.CustTermCust2TermJoint;
import com.galvolor.com.spring.jdbc.exceptions.NoAvailableProfileException;
import com.galvolor.com.spring.jdbc.service.BankCustomerInfoService;
import com.galvolor.com.spring.jdbc.service.BankCustomerLockHistoryservice;
import com.galvolor.com.spring.jdbc.service.CustTermTermJointService;
import com.galvolor.com.spring.jdbc.service.DashAccountInfoService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean that maps bank profile and joint product rows into DTOs and records which computer
 * holds a profile's lock. Every method that touches shared data synchronizes on
 * BankProfileManager.class, so all instances in this process share one monitor.
 */
@Component
public class BankProfileManager {

	@Autowired
	private BankCustomerInfoService bankCustomerInfoService;

	@Autowired
	private BankCustomerLockHistoryservice bankCustomerLockHistoryservice;

	@Autowired
	private CustTermTermJointService custTermTermJointService;

	@Autowired
	private DashAccountInfoService dashAccountInfoService;

	public BankCustomerInfo record = null;

	private static Logger log = Logger.getLogger(BankProfileManager.class);

	/**
	 * Read once when the class loads. System.getenv returns null when COMPUTERNAME is not set, and
	 * that null is then stored as the lock owner and in the history row.
	 */
	private static String computerName = System.getenv("COMPUTERNAME");

	/**
	 * Method to retrieve profile details from the bank profile database
	 * 
	 * @param descriptor retrieve records based on descriptor
	 * @return BankProfileDTO
	 * @throws Throwable in case of error
	 */
	public BankProfileDTO getBankProfile(String descriptor) throws Throwable {
		BankProfileDTO bprofile = new BankProfileDTO();
		BankProductDTO prod = new BankProductDTO();
		List<BankCustomerInfo> records = null;
		// The lookup, the lock write and the history insert run under one class-wide monitor, so
		// two callers in this process cannot both pick up the same profile before it is marked
		// locked.
		synchronized (BankProfileManager.class) {
			records = bankCustomerInfoService.findAllBankProfileBasedOnDescriptor(descriptor);
			try {
				List<BankProductDTO> productDetails = new ArrayList<BankProductDTO>();
				// If the descriptor matches several records, the scalar profile fields end up
				// holding the last record's values. Products from all records build up in one
				// shared list.
				for (BankCustomerInfo record : records) {
					bprofile.setRbCustomerId(String.valueOf(record.getRb_customer_id()));
					bprofile.setRbCustomerNum(record.getRb_customer_num());
					bprofile.setRbCustomerPwd(record.getRb_customer_pwd());
					bprofile.setRbGroupName(record.getGroup_name());
					bprofile.setDashProfileId(record.getDash_profile_id());
					bprofile.setDashProfilePwd(record.getDash_profile_pwd());
					bprofile.setRbCustomerEmail(record.getCustomer_email());
					

					for (BankProductInfo product : record.getBankProductInfos()) {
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
				
				// With no matching record the customer number stays null. The throw skips the lock
				// update and the history insert, so nothing is locked.
				if (bprofile.getRbCustomerNum() == null) {
					throw new NoAvailableProfileException("No Customer Number available");
				}
				
				System.out.println("DB Parameters");
				System.out.println("Customer Id is "+ bprofile.getRbCustomerId());
				// prod is the last product built, or the empty initial DTO when no record has
				// products.
				System.out.println("Customer Number "+bprofile.getRbCustomerNum()+" Customer Product Name "+prod.getProductName()+ " Email id "+ bprofile.getRbCustomerEmail());
				System.out.println("Customer Details "+ bprofile);
				
				// The lock column is written before the history row. If the history insert fails,
				// the lock stays set and the exception reaches the caller.
				bankCustomerInfoService.updateComputerLockInBankCustomerInfo(computerName, bprofile.getRbCustomerId());
				bankCustomerLockHistoryservice.insertRecordInLockHistoryConstant(bprofile.getRbCustomerNum(),computerName);
				log.info("sql=" + bprofile.getRbCustomerNum());
				
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		return bprofile;
	}


	/**
	 * Unlock the bank record
	 *
	 *@param customerNumber,  customer which needs lock to be removed
	 */
	public void removeLock(final String customerNumber) {
		// Same monitor as the lock path, so an unlock cannot interleave with a lookup-and-lock in
		// this process.
		synchronized (BankProfileManager.class) {
			try {
				// The lock column is cleared first, then the history row is closed for this
				// computer. Any failure is wrapped in a RuntimeException so callers see it.
				bankCustomerInfoService.RemoveComputerLockInBankCustomerInfo(customerNumber);
				bankCustomerLockHistoryservice.removedLockInHistoryTable(customerNumber, computerName);
				System.out.println("Lock removed and sub sequence table are updated");
			} catch (Throwable t) {
				t.printStackTrace();
				throw new RuntimeException(t);
			}
		}
	}

	/**
	 * Method to add a profile record to the bank profile database
	 * 
	 * @param rb_Customer_Num     customer number
	 * @param rb_Customer_Pwd     password for the customer
	 * @param groupName	          user given name to identify the account
	 * @param dash_profile_id     dash user id
	 * @param dash_profile_pwd    dash account password
	 * @param rb_customer_status  user given status of the account
	 * @param customer_email      customer email address
	 * 
	 * @throws Exception in case of error
	 */
	public void addBankProfileToDB(String rb_Customer_Num, String rb_Customer_Pwd,
			String groupName, String dash_profile_id, String dash_profile_pwd,
			String rb_customer_status, String customer_email) throws Exception {
		synchronized (BankProfileManager.class) {
			try {

				// The next id is the highest id plus one, for example 41 gives 42, and 1 on an empty
				// table. Math.toIntExact throws ArithmeticException past the int range.
				// The class lock keeps two calls in this process from reading the same highest id.
				long maxCustomerId = bankCustomerInfoService.countOfBankCastomerInfo();
				int rbCustomerId = Math.toIntExact(maxCustomerId);
				rbCustomerId = rbCustomerId + 1;

				bankCustomerInfoService.insertBankProfileIntoBankCustomerInfo(rbCustomerId, rb_Customer_Num,
						rb_Customer_Pwd, groupName, dash_profile_id, dash_profile_pwd, rb_customer_status,
						customer_email);
			} catch (Throwable t) {
				t.printStackTrace();
				String msg = "Caught exception in addProfileToDB: " + t.getMessage();
				log.error(msg);
				// The original throwable is rethrown after logging, so callers see the real
				// failure.
				throw t;
			}
		}
	}

	/**
	 * Method to list all the bankProfiles
	 * 
	 * @return  List<BankProfileDTO>
	 */
	public List<BankProfileDTO> getAllBankProfile() {

		List<BankProfileDTO> profiledto = new ArrayList<BankProfileDTO>();

		List<BankCustomerInfo> records = null;
		try {
			records = bankCustomerInfoService.findAllDataFromBankCustomerInfoDb();
			// One DTO per row, with no product list, unlike getBankProfile.
			for (BankCustomerInfo record : records) {
				BankProfileDTO bprofile = new BankProfileDTO();
				bprofile.setRbCustomerId(String.valueOf(record.getRb_customer_id()));
				bprofile.setRbCustomerNum(record.getRb_customer_num());
				bprofile.setRbCustomerPwd(record.getRb_customer_pwd());
				bprofile.setRbGroupName(record.getGroup_name());
				bprofile.setDashProfileId(record.getDash_profile_id());
				bprofile.setDashProfilePwd(record.getDash_profile_pwd());
				bprofile.setRbCustomerEmail(record.getCustomer_email());

				profiledto.add(bprofile);

			}
			System.out.println("List of BankProfileDTO " + profiledto);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return profiledto;
	}

	/**
	 * Method to list all joint bank products
	 * 
	 * @param customerNum  customer number to which joint details to be presented
	 * @return  List<BankTermJointProductsDTO>
	 */
	public List<BankTermJointProductsDTO> getTermJointBankProfileDetails(int customerNum) {

		List<CustTermCust2TermJoint> records = null;
		List<BankTermJointProductsDTO> prodList = new ArrayList<BankTermJointProductsDTO>();

		try {

			synchronized (BankProfileManager.class) {

				records = custTermTermJointService.getTermJointBankProfileDetails(customerNum);
				for (CustTermCust2TermJoint cust : records) {
					BankTermJointProductsDTO productDTO = new BankTermJointProductsDTO();
					// Integer.parseInt and Double.parseDouble throw on null or non-numeric column
					// text. The catch below then ends the loop, and only the rows before the bad
					// one are returned.
					productDTO.setPrimaryCustomer(Integer.parseInt(cust.getNO_()));
					productDTO.setCustomerStatus(cust.getSTATUS());
					productDTO.setTermType(cust.getTYPE());
					productDTO.setTermSub(Integer.parseInt(cust.getSUB()));
					productDTO.setTermBalance(Double.parseDouble(cust.getBALANCE()));
					productDTO.setTermStatus(cust.getTERMSTATUS());
					productDTO.setSecondaryCustomer(Integer.parseInt(cust.getSECNO()));
					productDTO.setSecondaryCustomerStatus(cust.getSECSTATUS());
					productDTO.setTermJntCategory(cust.getCATEGORY());
					productDTO.setTermJntAccess(cust.getACCESSTYPE());
					productDTO.setTermJntSigner(cust.getSIGNER());
					productDTO.setTermJntDeposit(cust.getDEPOSIT());
					productDTO.setTermJntInquiry(cust.getINQUIRY());
					productDTO.setTermJntBillpymt(cust.getBILLPYMT());

					prodList.add(productDTO);

				}
				System.out.println("Joint Account Details " + prodList);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return prodList;

	}

	/**
	 * Method to list all joint demand products
	 * 
	 * @param customerNum  customer number to which joint details to be presented
	 * @return  List<BankJointProductsDTO>
	 */
	public List<BankJointProductsDTO> getDmDJointBankProfileDetls(int customerNum) {

		List<CustTermCust2TermJoint> records = null;
		List<BankJointProductsDTO> prodList = new ArrayList<BankJointProductsDTO>();

		try {

			synchronized (BankProfileManager.class) {
				records = custTermTermJointService.findDmJointBankProfileDetails(customerNum);
				// A conversion failure is caught here, inside the lock, so prodList keeps the rows
				// built before the bad one.
				try {
					for (CustTermCust2TermJoint cust : records) {
						BankJointProductsDTO productDTO = new BankJointProductsDTO();
						productDTO.setPrimaryCustomer(Integer.parseInt(cust.getNO_()));
						productDTO.setCustomerStatus(cust.getSTATUS());
						productDTO.setDmdType(cust.getDMDTYPE());
						productDTO.setDmdSub(Integer.parseInt(cust.getDMDSUB()));
						productDTO.setDmdBalance(Double.parseDouble(cust.getDMDBALANCE()));
						productDTO.setDmdStatus(cust.getDMDSTATUS());
						productDTO.setSecondaryCustomer(Integer.parseInt(cust.getSECNO()));
						productDTO.setDmdJntCategory(cust.getDmdJntCategory());
						productDTO.setDmdJntAccess(cust.getDmdJntAccessType());
						productDTO.setDmdJntSigner(cust.getDmdJntSigner());
						productDTO.setDmdJntDeposit(cust.getDmdJntDeposit());
						productDTO.setDmdJntInquiry(cust.getDmdJntInquiry());
						productDTO.setDmdJntBillpymt(cust.getDmdJntBillpymt());
						productDTO.setSecondaryCustomerStatus(cust.getSECSTATUS());

						prodList.add(productDTO);

					}
					System.out.println("DM Joint Account Details " + prodList);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return prodList; 
	}


	/**
	 * Method to update BankProfile database with groupName
	 * 
	 * @param newGroupName  New group name
	 * @param customerNum Customer number
	 */
	public void updateProfileGroupName(String newGroupName, String customerNum) throws Exception {
		synchronized (BankProfileManager.class) {

			log.info("Entering new group name=" + newGroupName);

			bankCustomerInfoService.updateProfileGroupName(newGroupName, customerNum);

		}
	}

	/**
	 * Method to update BankProfile database with email
	 * 
	 * @param newEmail  New email Id
	 * @param customerNum Customer number
	 */
	public void updateProfileEmail(String newEmail, String customerNum) throws Exception {
		synchronized (BankProfileManager.class) {

			log.info("Entering new Email=" + newEmail);

			bankCustomerInfoService.updateProfileEmail(newEmail, customerNum);

		}
	}

	/**
	 * Method to update BankProfile database with dash username
	 * 
	 * @param username New User Name
	 * @param customerNum Customer number 
	 * @throws Exception In case of error
	 */
	public void updateProfileDashUID(String username, String customerNum) throws Exception {
		String dash_account_id = "";
		// The update, the lookup and the linked-account update use three separate synchronized
		// blocks. Another locked call can run between them.
		synchronized (BankProfileManager.class) {

			log.info("Entering new username=" + username);

			bankCustomerInfoService.updateDashProfileIdFromBankCustInfo(username, customerNum);

		}
		synchronized (BankProfileManager.class) {

			log.info("Checking for Linked DashAccount with customer number " + customerNum);
			final BankCustomerInfo record = bankCustomerInfoService
					.SelectDashProfileIdFromBankCustInfo(customerNum);
			
			// Read back after the update so that only a profile with a linked dash account changes
			// the linked id.
			dash_account_id = record.getDash_account_id();	
		}

		// A null id means no linked dash account, and only the profile's own dash id is changed.
		if (dash_account_id != null) {

			synchronized (BankProfileManager.class) {
				log.info("Changing UserName for Linked DashAccount with customer number to " + username);
				dashAccountInfoService.updateDashId(username, dash_account_id);
			}
		}

	}

	/**
	 * Method to retrieve details of a profile 
	 * 
	 * @param dashDBAccountId id of the linked dash account
	 * @return BankProfileDTO profile with its product details
	 */
	public BankProfileDTO getBankProfileDetails(int dashDBAccountId)  {

		List<BankCustomerInfo> records = null;
		BankProductDTO  prod = null;
		BankProfileDTO  bprofile = new BankProfileDTO();

		
		try {
			records = bankCustomerInfoService.fetchBankProfileDetailsBasedOnDashAccountId(dashDBAccountId);

			List<BankProductDTO> productDetails = new ArrayList<BankProductDTO>();

			// As in getBankProfile, the scalar fields come from the last record and the products
			// from all records are kept in one list.
			for (BankCustomerInfo record: records) {

				bprofile.setRbCustomerId(String.valueOf(record.getRb_customer_id()));
				bprofile.setRbCustomerNum(record.getRb_customer_num());
				bprofile.setRbCustomerPwd(record.getRb_customer_pwd());
				bprofile.setRbGroupName(record.getGroup_name());
				bprofile.setDashProfileId(record.getDash_profile_id());
				bprofile.setDashProfilePwd(record.getDash_profile_pwd());
				bprofile.setRbCustomerEmail(record.getCustomer_email());
				

				// Reset for each record, so the print below shows a null product name when the
				// last record has no products. If no records come back, prod stays null, the print
				// throws, the catch absorbs it, and the empty profile is still returned.
				prod = new BankProductDTO();
				
				for (BankProductInfo product : record.getBankProductInfos()) {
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

			System.out.println("DB Parameters");
			System.out.println("Customer Id is "+ bprofile.getRbCustomerId());
			System.out.println("Customer Number "+bprofile.getRbCustomerNum()+" Customer Product Name "+prod.getProductName()+ " Email id "+ bprofile.getRbCustomerEmail());
			System.out.println("Customer Details "+ bprofile);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bprofile;
	}


	/**
	 * Method to parse Joint Category name
	 * 
	 * @param category  name of the joint category 
	 * @return jointCategory parsed category name     
	 */
	public String parseJointCategory(String category) {
		// A missing category defaults to "Jnt". Any other text that is not recognised gives null.
		if (category == null) {
			return "Jnt";
		}
		// Matching trims the input and ignores case, for example " trust " gives "Tru" and
		// "EXECUTOR" gives "Exc".
		category = category.trim();
		String jointCategory = null;
		if (category.equalsIgnoreCase("Joint") || category.equalsIgnoreCase("Jnt") || category.equalsIgnoreCase("Joints") ) {
			jointCategory = "Jnt";
		}
		if (category.equalsIgnoreCase("Poa") || category.equalsIgnoreCase("Poas")) {
			jointCategory = "Poa";
		}
		if (category.equalsIgnoreCase("MbrTsf") || category.equalsIgnoreCase("MemberTransfer") || category.equalsIgnoreCase("MemberTransfers")) {
			jointCategory = "MbrTsf";
		}
		if (category.equalsIgnoreCase("Trustee") || category.equalsIgnoreCase("Tru") || category.equalsIgnoreCase("Trus") || category.equalsIgnoreCase("Trust")) {
			jointCategory = "Tru";
		}
		if (category.equalsIgnoreCase("Exec") || category.equalsIgnoreCase("Exc") || category.equalsIgnoreCase("Executor")) {
			jointCategory = "Exc";
		}
		return jointCategory;		
	}


	/**
	 * Method to parse access type for a joint account
	 * 
	 * @param access  type of joint access for an account 
	 * @return accessType parsed access type      
	 */
	public String parseAccessType(String access) {
		// A missing access type defaults to "full". Unrecognised text gives null, for example
		// "PARTIAL " gives "partial" but "read" gives null.
		if (access == null) {
			return "full";
		}
		access = access.trim();
		String accessType = null;
		if (access.equalsIgnoreCase("Full")) {
			accessType = "full";
		}
		if (access.equalsIgnoreCase("No")) {
			accessType = "no";
		}
		if (access.equalsIgnoreCase("Partial")) {
			accessType = "partial";
		}

		return accessType;		
	}

	/**
	 * Method to parse account status
	 * 
	 * @param status  user input for the status of the joint account  
	 * @return prodStatus parsed account status      
	 */
	public String parseStatus(String status) {
		// A missing status defaults to "active". Unrecognised text gives null. Both "cancel" and
		// "cancelled" map to "cancelled".
		if (status == null) {
			return "active";
		}
		status = status.trim();
		String prodStatus = null;
		if (status.equalsIgnoreCase("active")) {
			prodStatus = "active";
		}
		if (status.equalsIgnoreCase("closed")) {
			prodStatus = "closed";
		}
		if (status.equalsIgnoreCase("inactive")) {
			prodStatus = "inactive";
		}
		if (status.equalsIgnoreCase("dormant")) {
			prodStatus = "dormant";
		}
		if (status.equalsIgnoreCase("frozen")) {
			prodStatus = "frozen";
		}
		if (status.equalsIgnoreCase("cancelled") || status.equalsIgnoreCase("cancel")) {
			prodStatus = "cancelled";
		}
		return prodStatus;		
	}


	/**
	 * Method to list joint bank products based on availability of parsed or filtered inputs 
	 * 
	 * @param customerNum customer number to which details needs to be retrieved 
	 * @param jointCategory joint Category  
	 * @param prodStatus Account Status
	 * @param accessType Joint access type
	 * @param primCustStatus Account Status
	 * @return List<BankJointProdDTO>      
	 */
	public List<BankJointProdDTO> getJointBankProfileDetailsFiltered(int customerNum,
			String jointCategory, String prodStatus, String accessType, String primCustStatus) {
		// Only the primary customer status gets a default here. The other filters go to the query
		// exactly as given, null included.
		if (primCustStatus == null) {
			primCustStatus = "active";
		}
		List<CustTermCust2TermJoint> records = null;
		List<BankJointProdDTO> prodList = new ArrayList<BankJointProdDTO>();

		try {


			synchronized (BankProfileManager.class) {							

				records = custTermTermJointService.getJointBankProfileDetailsFiltered(customerNum,
						jointCategory, prodStatus, accessType, primCustStatus);	

				try {

					// Term rows fill the generic prod fields from TYPE, TERMSTATUS, SUB and
					// BALANCE.
					for (CustTermCust2TermJoint cust : records) {
						BankJointProdDTO productDTO = new BankJointProdDTO();
						productDTO.setPrimaryCustomer(Integer.parseInt(cust.getNO_()));
						productDTO.setCustomerStatus(cust.getSTATUS());
						productDTO.setProdType(cust.getTYPE());
						productDTO.setProdStatus(cust.getTERMSTATUS());
						productDTO.setProdSub(Integer.parseInt(cust.getSUB()));
						productDTO.setProdBalance(Double.parseDouble(cust.getBALANCE()));
						productDTO.setSecondaryCustomer(Integer.parseInt(cust.getSECNO()));
						productDTO.setSecondaryCustomerStatus(cust.getSECSTATUS());
						productDTO.setJntCategory(cust.getCATEGORY());
						productDTO.setJntAccess(cust.getACCESSTYPE());
						productDTO.setJntDeposit(cust.getDEPOSIT());

						prodList.add(productDTO);

					}

					records = custTermTermJointService.getDmdJointBankProfileDetailsFiltered(customerNum,
							jointCategory, prodStatus, accessType, primCustStatus);

					// Demand rows fill the same generic fields from the DMD-prefixed columns, so
					// term and demand entries share one list.
					for (CustTermCust2TermJoint cust : records) {
						BankJointProdDTO productDTO = new BankJointProdDTO();
						productDTO.setPrimaryCustomer(Integer.parseInt(cust.getNO_()));
						productDTO.setCustomerStatus(cust.getSTATUS());
						productDTO.setProdType(cust.getDMDTYPE());
						productDTO.setProdStatus(cust.getDMDSTATUS());
						productDTO.setProdSub(Integer.parseInt(cust.getDMDSUB()));
						productDTO.setProdBalance(Double.parseDouble(cust.getDMDBALANCE()));
						productDTO.setSecondaryCustomer(Integer.parseInt(cust.getSECNO()));
						productDTO.setSecondaryCustomerStatus(cust.getSECSTATUS());
						productDTO.setJntCategory(cust.getDmdJntCategory());
						productDTO.setJntAccess(cust.getDmdJntAccessType());
						productDTO.setJntDeposit(cust.getDmdJntDeposit());

						prodList.add(productDTO);

					}

					System.out.println("Joint Details " + prodList);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return prodList; 
	}

	/**
	 * Method to list joint demand bank products based on availability of parsed or filtered inputs 
	 * 
	 * @param customerNum customer number to which details needs to be retrieved 
	 * @param jointCategory joint Category  
	 * @param accessType Joint access type
	 * @param prodStatus Account Status
	 * @return List<BankJointProductsDTO>    
	 */
	public List<BankJointProductsDTO> getDmDJointBankProfileDetlsFiltered(int customerNum,
			String jointCategory, String accessType, String prodStatus) {

		List<CustTermCust2TermJoint> records = null;
		List<BankJointProductsDTO> prodList = new ArrayList<BankJointProductsDTO>();

		try {


			synchronized (BankProfileManager.class) {							

				records = custTermTermJointService.getDmDJointBankProfileDetlsFiltered(customerNum,
						jointCategory,  accessType, prodStatus);	
				try {
					// Same mapping as getDmDJointBankProfileDetls. A parse failure keeps the rows
					// built before it.
					for (CustTermCust2TermJoint cust : records) {
						BankJointProductsDTO productDTO = new BankJointProductsDTO();
						productDTO.setPrimaryCustomer(Integer.parseInt(cust.getNO_()));
						productDTO.setCustomerStatus(cust.getSTATUS());
						productDTO.setDmdType(cust.getDMDTYPE());
						productDTO.setDmdSub(Integer.parseInt(cust.getDMDSUB()));
						productDTO.setDmdBalance(Double.parseDouble(cust.getDMDBALANCE()));
						productDTO.setDmdStatus(cust.getDMDSTATUS());
						productDTO.setSecondaryCustomer(Integer.parseInt(cust.getSECNO()));
						productDTO.setDmdJntCategory(cust.getDmdJntCategory());
						productDTO.setDmdJntAccess(cust.getDmdJntAccessType());
						productDTO.setDmdJntSigner(cust.getDmdJntSigner());
						productDTO.setDmdJntDeposit(cust.getDmdJntDeposit());
						productDTO.setDmdJntInquiry(cust.getDmdJntInquiry());
						productDTO.setDmdJntBillpymt(cust.getDmdJntBillpymt());
						productDTO.setSecondaryCustomerStatus(cust.getSECSTATUS());


						prodList.add(productDTO);

					}

					System.out.println("Customer Details " + prodList);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return prodList; 
	}

}
