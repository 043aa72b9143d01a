/*
 * Holds one row describing a term product shared by a primary and a secondary customer: the
 * primary customer's id and status, the term's type, sub number, balance and status, the secondary
 * customer's id and status, and six termJnt* string attributes. Instances are filled one field at
 * a time through the setters, so a fresh object has 0 in the three int fields and null in every
 * other field. equals and hashCode both cover all fourteen fields with the same null rules, which
 * keeps them consistent with each other. toString hands the whole object to
 * BeanFunctions.serializeBeanForDisplay.
 */
package com.galvolor.com.spring.jdbc.dto;

import com.galvolor.com.spring.jdbc.profile.BeanFunctions;

public class BankTermJointProductsDTO {

	/**
	 * The int fields default to 0 when never set, and that cannot be told apart from a real 0.
	 */
	private int primaryCustomer;
	private String customerStatus;
	private String termType;
	private int termSub;
	/**
	 * Boxed Double, so it may be null where the int fields cannot be. equals goes through
	 * Double.equals, so NaN equals NaN but 0.0 differs from -0.0.
	 */
	private Double termBalance;
	private String termStatus;
	private int secondaryCustomer;
	private String termJntCategory;
	private String termJntAccess;
	private String termJntSigner;
	private String termJntDeposit;
	private String termJntInquiry;
	private String termJntBillpymt;
	private String secondaryCustomerStatus;

	@Override
	public String toString() {
		// The display format is whatever BeanFunctions.serializeBeanForDisplay produces for this
		// object; this class does not build the field list itself.
		return BeanFunctions.serializeBeanForDisplay(this);
	}
	
	public int getPrimaryCustomer() {
		return primaryCustomer;
	}

	public String getCustomerStatus() {
		return customerStatus;
	}

	public String getTermType() {
		return termType;
	}

	public int getTermSub() {
		return termSub;
	}

	public Double getTermBalance() {
		return termBalance;
	}

	public String getTermStatus() {
		return termStatus;
	}

	public int getSecondaryCustomer() {
		return secondaryCustomer;
	}

	public String getTermJntCategory() {
		return termJntCategory;
	}

	public String getTermJntAccess() {
		return termJntAccess;
	}

	public String getTermJntSigner() {
		return termJntSigner;
	}

	public String getTermJntDeposit() {
		return termJntDeposit;
	}

	public String getTermJntInquiry() {
		return termJntInquiry;
	}

	public String getTermJntBillpymt() {
		return termJntBillpymt;
	}

	public String getSecondaryCustomerStatus() {
		return secondaryCustomerStatus;
	}

	public void setPrimaryCustomer(final int primaryCustomer) {
		this.primaryCustomer = primaryCustomer;
	}

	public void setCustomerStatus(final String customerStatus) {
		this.customerStatus = customerStatus;
	}

	public void setTermType(final String termType) {
		this.termType = termType;
	}

	public void setTermSub(final int termSub) {
		this.termSub = termSub;
	}

	public void setTermBalance(final Double termBalance) {
		this.termBalance = termBalance;
	}

	public void setTermStatus(final String termStatus) {
		this.termStatus = termStatus;
	}

	public void setSecondaryCustomer(final int secondaryCustomer) {
		this.secondaryCustomer = secondaryCustomer;
	}

	public void setTermJntCategory(final String termJntCategory) {
		this.termJntCategory = termJntCategory;
	}

	public void setTermJntAccess(final String termJntAccess) {
		this.termJntAccess = termJntAccess;
	}

	public void setTermJntSigner(final String termJntSigner) {
		this.termJntSigner = termJntSigner;
	}

	public void setTermJntDeposit(final String termJntDeposit) {
		this.termJntDeposit = termJntDeposit;
	}

	public void setTermJntInquiry(final String termJntInquiry) {
		this.termJntInquiry = termJntInquiry;
	}

	public void setTermJntBillpymt(final String termJntBillpymt) {
		this.termJntBillpymt = termJntBillpymt;
	}

	public void setSecondaryCustomerStatus(final String secondaryCustomerStatus) {
		this.secondaryCustomerStatus = secondaryCustomerStatus;
	}

	@Override
	public boolean equals(final Object o) {
		// Comparing an object with itself returns at once, before any field is read.
		if (o == this) return true;
		// instanceof is false for null, so null and unrelated types are rejected here without a
		// cast.
		if (!(o instanceof BankTermJointProductsDTO)) return false;
		final BankTermJointProductsDTO other = (BankTermJointProductsDTO) o;
		// Asks the other object whether it accepts this one. A subclass that overrides canEqual
		// can then refuse a base instance, which keeps a.equals(b) and b.equals(a) in agreement.
		if (!other.canEqual(this)) return false;
		// The three int fields are compared first with != because it is cheap; the reference
		// fields follow.
		if (this.getPrimaryCustomer() != other.getPrimaryCustomer()) return false;
		if (this.getTermSub() != other.getTermSub()) return false;
		if (this.getSecondaryCustomer() != other.getSecondaryCustomer()) return false;
		final Object this$termBalance = this.getTermBalance();
		final Object other$termBalance = other.getTermBalance();
		// Null-safe test used for every reference field: two nulls match, null against non-null
		// does not, and otherwise the field's own equals decides.
		if (this$termBalance == null ? other$termBalance != null : !this$termBalance.equals(other$termBalance)) return false;
		final Object this$customerStatus = this.getCustomerStatus();
		final Object other$customerStatus = other.getCustomerStatus();
		if (this$customerStatus == null ? other$customerStatus != null : !this$customerStatus.equals(other$customerStatus)) return false;
		final Object this$termType = this.getTermType();
		final Object other$termType = other.getTermType();
		if (this$termType == null ? other$termType != null : !this$termType.equals(other$termType)) return false;
		final Object this$termStatus = this.getTermStatus();
		final Object other$termStatus = other.getTermStatus();
		if (this$termStatus == null ? other$termStatus != null : !this$termStatus.equals(other$termStatus)) return false;
		final Object this$termJntCategory = this.getTermJntCategory();
		final Object other$termJntCategory = other.getTermJntCategory();
		if (this$termJntCategory == null ? other$termJntCategory != null : !this$termJntCategory.equals(other$termJntCategory)) return false;
		final Object this$termJntAccess = this.getTermJntAccess();
		final Object other$termJntAccess = other.getTermJntAccess();
		if (this$termJntAccess == null ? other$termJntAccess != null : !this$termJntAccess.equals(other$termJntAccess)) return false;
		final Object this$termJntSigner = this.getTermJntSigner();
		final Object other$termJntSigner = other.getTermJntSigner();
		if (this$termJntSigner == null ? other$termJntSigner != null : !this$termJntSigner.equals(other$termJntSigner)) return false;
		final Object this$termJntDeposit = this.getTermJntDeposit();
		final Object other$termJntDeposit = other.getTermJntDeposit();
		if (this$termJntDeposit == null ? other$termJntDeposit != null : !this$termJntDeposit.equals(other$termJntDeposit)) return false;
		final Object this$termJntInquiry = this.getTermJntInquiry();
		final Object other$termJntInquiry = other.getTermJntInquiry();
		if (this$termJntInquiry == null ? other$termJntInquiry != null : !this$termJntInquiry.equals(other$termJntInquiry)) return false;
		final Object this$termJntBillpymt = this.getTermJntBillpymt();
		final Object other$termJntBillpymt = other.getTermJntBillpymt();
		if (this$termJntBillpymt == null ? other$termJntBillpymt != null : !this$termJntBillpymt.equals(other$termJntBillpymt)) return false;
		final Object this$secondaryCustomerStatus = this.getSecondaryCustomerStatus();
		final Object other$secondaryCustomerStatus = other.getSecondaryCustomerStatus();
		if (this$secondaryCustomerStatus == null ? other$secondaryCustomerStatus != null : !this$secondaryCustomerStatus.equals(other$secondaryCustomerStatus))
			return false;
		// Reached only when all fourteen fields have matched.
		return true;
	}

	/**
	 * A subclass that adds fields should override this so that its instances do not compare equal
	 * to plain instances of this class.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof BankTermJointProductsDTO;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result * 59 + fieldHash, and a null field counts as 43. With
		// every field at its default, the three zero ints take result from 1 to 59, 3481 and
		// 205379. After that each null multiplies by 59 and adds 43, wrapping silently on int
		// overflow.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getPrimaryCustomer();
		result = result * PRIME + this.getTermSub();
		result = result * PRIME + this.getSecondaryCustomer();
		final Object $termBalance = this.getTermBalance();
		// Double.hashCode is derived from the value's bits, which matches the Double.equals
		// comparison used in equals.
		result = result * PRIME + ($termBalance == null ? 43 : $termBalance.hashCode());
		final Object $customerStatus = this.getCustomerStatus();
		result = result * PRIME + ($customerStatus == null ? 43 : $customerStatus.hashCode());
		final Object $termType = this.getTermType();
		result = result * PRIME + ($termType == null ? 43 : $termType.hashCode());
		final Object $termStatus = this.getTermStatus();
		result = result * PRIME + ($termStatus == null ? 43 : $termStatus.hashCode());
		final Object $termJntCategory = this.getTermJntCategory();
		result = result * PRIME + ($termJntCategory == null ? 43 : $termJntCategory.hashCode());
		final Object $termJntAccess = this.getTermJntAccess();
		result = result * PRIME + ($termJntAccess == null ? 43 : $termJntAccess.hashCode());
		final Object $termJntSigner = this.getTermJntSigner();
		result = result * PRIME + ($termJntSigner == null ? 43 : $termJntSigner.hashCode());
		final Object $termJntDeposit = this.getTermJntDeposit();
		result = result * PRIME + ($termJntDeposit == null ? 43 : $termJntDeposit.hashCode());
		final Object $termJntInquiry = this.getTermJntInquiry();
		result = result * PRIME + ($termJntInquiry == null ? 43 : $termJntInquiry.hashCode());
		final Object $termJntBillpymt = this.getTermJntBillpymt();
		result = result * PRIME + ($termJntBillpymt == null ? 43 : $termJntBillpymt.hashCode());
		final Object $secondaryCustomerStatus = this.getSecondaryCustomerStatus();
		result = result * PRIME + ($secondaryCustomerStatus == null ? 43 : $secondaryCustomerStatus.hashCode());
		// Every field feeds this value, so changing any field changes the hash; an instance must
		// not be modified while it is a key in a hashed collection.
		return result;
	}

	
}
