/*
 * Links an account id and a customer id to a pan, a loyalty number and a suppCard flag. Entries
 * that are not supp cards can be resolved to a TSYSAccountInfo through TSYSAccountInfoManager.
 * Instances are filled by setters or copied field by field with the copy constructor. equals,
 * hashCode and toString each cover all five fields.
 */
package com.galvolor.com.spring.jdbc.dto;

import com.galvolor.com.spring.jdbc.creditProfile.TSYSAccountInfoManager;

import java.sql.SQLException;

public class TSYSAccountAssociation {
	private String accountID;
	private String customerID;
	private boolean suppCard;
	private String pan;
	private String loyaltyNumber;

	public TSYSAccountAssociation() {
	}

	/**
	 * Copies the five fields directly, so the new object shares the same String instances. o must
	 * not be null.
	 */
	public TSYSAccountAssociation(final TSYSAccountAssociation o) {
		this.accountID = o.accountID;
		this.customerID = o.customerID;
		this.suppCard = o.suppCard;
		this.pan = o.pan;
		this.loyaltyNumber = o.loyaltyNumber;
	}

	/**
	 * A supp card is rejected with an unchecked RuntimeException before any lookup, and the
	 * message names the method to use for supp cards instead. Otherwise the pan goes to
	 * TSYSAccountInfoManager.getTSYSInfo, and any SQLException from that call propagates to the
	 * caller.
	 */
	public TSYSAccountInfo getTSYSAccountInfo() throws SQLException {
		if (suppCard)
			throw new RuntimeException("Unable to get TSYSAccountInfo from supp card. Should use getTSYSSuppAccountInfo method");
		return TSYSAccountInfoManager.getTSYSInfo(getPan());
	}

	public String getAccountID() {
		return this.accountID;
	}

	public String getCustomerID() {
		return this.customerID;
	}

	public boolean isSuppCard() {
		return this.suppCard;
	}

	public String getPan() {
		return this.pan;
	}

	public String getLoyaltyNumber() {
		return this.loyaltyNumber;
	}

	public void setAccountID(final String accountID) {
		this.accountID = accountID;
	}

	public void setCustomerID(final String customerID) {
		this.customerID = customerID;
	}

	public void setSuppCard(final boolean suppCard) {
		this.suppCard = suppCard;
	}

	public void setPan(final String pan) {
		this.pan = pan;
	}

	public void setLoyaltyNumber(final String loyaltyNumber) {
		this.loyaltyNumber = loyaltyNumber;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof TSYSAccountAssociation)) return false;
		final TSYSAccountAssociation other = (TSYSAccountAssociation) o;
		if (!other.canEqual(this)) return false;
		// The boolean is compared first, then the four strings with the null-safe test.
		if (this.isSuppCard() != other.isSuppCard()) return false;
		final Object this$accountID = this.getAccountID();
		final Object other$accountID = other.getAccountID();
		if (this$accountID == null ? other$accountID != null : !this$accountID.equals(other$accountID)) return false;
		final Object this$customerID = this.getCustomerID();
		final Object other$customerID = other.getCustomerID();
		if (this$customerID == null ? other$customerID != null : !this$customerID.equals(other$customerID)) return false;
		final Object this$pan = this.getPan();
		final Object other$pan = other.getPan();
		if (this$pan == null ? other$pan != null : !this$pan.equals(other$pan)) return false;
		final Object this$loyaltyNumber = this.getLoyaltyNumber();
		final Object other$loyaltyNumber = other.getLoyaltyNumber();
		if (this$loyaltyNumber == null ? other$loyaltyNumber != null : !this$loyaltyNumber.equals(other$loyaltyNumber)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof TSYSAccountAssociation;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// The flag counts as 79 when true and 97 when false. With all strings null, true gives
		// 138, 8185, 482958, 28494565 and then 1681179378, while false ends at 1899291876.
		result = result * PRIME + (this.isSuppCard() ? 79 : 97);
		final Object $accountID = this.getAccountID();
		result = result * PRIME + ($accountID == null ? 43 : $accountID.hashCode());
		final Object $customerID = this.getCustomerID();
		result = result * PRIME + ($customerID == null ? 43 : $customerID.hashCode());
		final Object $pan = this.getPan();
		result = result * PRIME + ($pan == null ? 43 : $pan.hashCode());
		final Object $loyaltyNumber = this.getLoyaltyNumber();
		result = result * PRIME + ($loyaltyNumber == null ? 43 : $loyaltyNumber.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints all five fields, the pan included, in declaration order.
		return "TSYSAccountAssociation(accountID=" + this.getAccountID() + ", customerID=" + this.getCustomerID() + ", suppCard=" + this.isSuppCard() + ", pan=" + this.getPan() + ", loyaltyNumber=" + this.getLoyaltyNumber() + ")";
	}
}
