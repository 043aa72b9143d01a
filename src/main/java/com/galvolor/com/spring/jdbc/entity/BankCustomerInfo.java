/*
 * Carries one customer record as mutable properties, plus the list of BankProductInfo objects
 * attached to it, with value-based equality across every field. Callers fill it through the
 * setters and read it through the getters. equals, hashCode and toString each read the same eleven
 * properties through those getters in the same order. A new field stays consistent only if it is
 * added to all three together. Products are compared, hashed and printed through BankProductInfo's
 * own methods.
 */
package com.galvolor.com.spring.jdbc.entity;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring builds a bean of this class when component scanning reaches this package. With the
 * default singleton scope, every injection point shares one mutable instance, so values set by one
 * caller are seen by all.
 */
@Component
public class BankCustomerInfo {

	/**
	 * Boxed, so it can stay null until set; equals and hashCode check for null explicitly rather
	 * than unboxing.
	 */
	private Long rb_customer_id;
	private String rb_customer_num;
	private String rb_customer_pwd;
	/**
	 * Kept as raw text, so equals compares the exact characters, and two spellings of the same
	 * moment are unequal.
	 */
	private String lastused;
	private String group_name;
	private String dash_profile_id;
	private String dash_profile_pwd;
	private String rb_customer_status;
	private String customer_email;
	private String dash_account_id;

	/**
	 * The setter stores the caller's list reference without copying. Later changes to that list,
	 * or to a product inside it, change this object's equals and hashCode results.
	 */
	private List<BankProductInfo> BankProductInfos;
	
	public Long getRb_customer_id() {
		return rb_customer_id;
	}
	public String getRb_customer_num() {
		return rb_customer_num;
	}
	public String getRb_customer_pwd() {
		return rb_customer_pwd;
	}
	public String getLastused() {
		return lastused;
	}
	public String getGroup_name() {
		return group_name;
	}
	public String getDash_profile_id() {
		return dash_profile_id;
	}
	public String getDash_profile_pwd() {
		return dash_profile_pwd;
	}
	public String getRb_customer_status() {
		return rb_customer_status;
	}
	public String getCustomer_email() {
		return customer_email;
	}
	public String getDash_account_id() {
		return dash_account_id;
	}
	public List<BankProductInfo> getBankProductInfos() {
		return BankProductInfos;
	}
	public void setRb_customer_id(final Long rb_customer_id) {
		this.rb_customer_id = rb_customer_id;
	}
	public void setRb_customer_num(final String rb_customer_num) {
		this.rb_customer_num = rb_customer_num;
	}
	public void setRb_customer_pwd(final String rb_customer_pwd) {
		this.rb_customer_pwd = rb_customer_pwd;
	}
	public void setLastused(final String lastused) {
		this.lastused = lastused;
	}
	public void setGroup_name(final String group_name) {
		this.group_name = group_name;
	}
	public void setDash_profile_id(final String dash_profile_id) {
		this.dash_profile_id = dash_profile_id;
	}
	public void setDash_profile_pwd(final String dash_profile_pwd) {
		this.dash_profile_pwd = dash_profile_pwd;
	}
	public void setRb_customer_status(final String rb_customer_status) {
		this.rb_customer_status = rb_customer_status;
	}
	public void setCustomer_email(final String customer_email) {
		this.customer_email = customer_email;
	}
	public void setDash_account_id(final String dash_account_id) {
		this.dash_account_id = dash_account_id;
	}
	public void setBankProductInfos(final List<BankProductInfo> BankProductInfos) {
		this.BankProductInfos = BankProductInfos;
	}

	

	/**
	 * Checks identity first, then type, then the canEqual handshake, then each property in
	 * declaration order, returning false at the first mismatch. Two instances with all properties
	 * null are equal.
	 */
	@Override
	public boolean equals(final Object o) {
		if(o==this) return true;
		if(!(o instanceof BankCustomerInfo)) {
			return false;
		}
		final BankCustomerInfo other = (BankCustomerInfo)o;
		// Asking the other object whether it accepts this one keeps equality symmetric when a
		// subclass overrides canEqual to reject plain BankCustomerInfo instances.
		if(!other.canEqual(this)) {
			return false;
		}
		final Object this$rb_customer_id = this.getRb_customer_id();
		final Object other$rb_customer_id = other.getRb_customer_id();
		// Null-aware comparison used for every property: two nulls match, null against a value
		// fails, and otherwise the value's own equals decides.
		if(this$rb_customer_id==null? other$rb_customer_id!=null:!this$rb_customer_id.equals(other$rb_customer_id)) {
			return false;
		}
	
		final Object this$rb_customer_num = this.getRb_customer_num();
		final Object other$rb_customer_num = other.getRb_customer_num();
		if(this$rb_customer_num==null? other$rb_customer_num!=null:!this$rb_customer_num.equals(other$rb_customer_num)) {
			return false;
		}
		
		final Object this$rb_customer_pwd = this.getRb_customer_pwd();
		final Object other$rb_customer_pwd = other.getRb_customer_pwd();
		if(this$rb_customer_pwd==null? other$rb_customer_pwd!=null:!this$rb_customer_pwd.equals(other$rb_customer_pwd)) {
			return false;
		}
		
		final Object this$lastused = this.getLastused();
		final Object other$lastused = other.getLastused();
		if(this$lastused==null? other$lastused!=null:!this$lastused.equals(other$lastused)) {
			return false;
		}
		final Object this$group_name = this.getGroup_name();
		final Object other$group_name = other.getGroup_name();
		if(this$group_name==null? other$group_name!=null:!this$group_name.equals(other$group_name)) {
			return false;
		}
		
		final Object this$dash_profile_id = this.getDash_profile_id();
		final Object other$dash_profile_id = other.getDash_profile_id();
		if(this$dash_profile_id==null? other$dash_profile_id!=null:!this$dash_profile_id.equals(other$dash_profile_id)) {
			return false;
		}
		final Object this$dash_profile_pwd = this.getDash_profile_pwd();
		final Object other$dash_profile_pwd = other.getDash_profile_pwd();
		if(this$dash_profile_pwd==null? other$dash_profile_pwd!=null:!this$dash_profile_pwd.equals(other$dash_profile_pwd)) {
			return false;
		}
		
		final Object this$rb_customer_status = this.getRb_customer_status();
		final Object other$rb_customer_status = other.getRb_customer_status();
		if(this$rb_customer_status==null? other$rb_customer_status!=null:!this$rb_customer_status.equals(other$rb_customer_status)) {
			return false;
		}
		
		final Object this$customer_email = this.getCustomer_email();
		final Object other$customer_email = other.getCustomer_email();
		if(this$customer_email==null? other$customer_email!=null:!this$customer_email.equals(other$customer_email)) {
			return false;
		}
		
		final Object this$dash_account_id = this.getDash_account_id();
		final Object other$dash_account_id = other.getDash_account_id();
		if(this$dash_account_id==null? other$dash_account_id!=null:!this$dash_account_id.equals(other$dash_account_id)) {
			return false;
		}
		
		// Delegates to List.equals, which needs the same size and pairwise-equal products in the
		// same order, so a null list and an empty list are not equal.
		final Object this$BankProductInfos = this.getBankProductInfos();
		final Object other$BankProductInfos = other.getBankProductInfos();
		if(this$BankProductInfos==null? other$BankProductInfos!=null:!this$BankProductInfos.equals(other$BankProductInfos)) {
			return false;
		}
		
		return true;
	}
	/**
	 * Returns true for any BankCustomerInfo, including subclasses that leave this method alone.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof BankCustomerInfo;
	}
	@Override
	public int hashCode() {
		// Folds each property into result as result*59 plus its hash, using 43 for null. With
		// every property null, the first two steps give 1*59+43=102 and 102*59+43=6061; int
		// overflow simply wraps.
		final int PRIME = 59;
		int result = 1;
		
		final Object $rb_customer_id = this.getRb_customer_id();
		result = result*PRIME + ($rb_customer_id==null? 43:$rb_customer_id.hashCode());
		
		final Object $rb_customer_num = this.getRb_customer_num();
		result = result*PRIME + ($rb_customer_num==null? 43:$rb_customer_num.hashCode());
		
		final Object $rb_customer_pwd = this.getRb_customer_pwd();
		result = result*PRIME + ($rb_customer_pwd==null? 43:$rb_customer_pwd.hashCode());
		
		final Object $lastused = this.getLastused();
		result = result*PRIME + ($lastused==null? 43:$lastused.hashCode());
		
		final Object $group_name = this.getGroup_name();
		result = result*PRIME + ($group_name==null? 43:$group_name.hashCode());
		
		final Object $dash_profile_id = this.getDash_profile_id();
		result = result*PRIME + ($dash_profile_id==null? 43:$dash_profile_id.hashCode());
		
		final Object $dash_profile_pwd = this.getDash_profile_pwd();
		result = result*PRIME + ($dash_profile_pwd==null? 43:$dash_profile_pwd.hashCode());
		
		final Object $rb_customer_status = this.getRb_customer_status();
		result = result*PRIME + ($rb_customer_status==null? 43:$rb_customer_status.hashCode());
		
		final Object $customer_email = this.getCustomer_email();
		result = result*PRIME + ($customer_email==null? 43:$customer_email.hashCode());
		
		final Object $dash_account_id = this.getDash_account_id();
		result = result*PRIME + ($dash_account_id==null? 43:$dash_account_id.hashCode());
		
		final Object $BankProductInfos = this.getBankProductInfos();
		// List.hashCode combines each product's hashCode, so the result depends on product order
		// as well as content.
		result = result*PRIME + ($BankProductInfos==null? 43:$BankProductInfos.hashCode());
		
		return result;
	}
	@Override
	public String toString() {
		// Builds the text from the getters in declaration order, and null properties appear as
		// null. The product list prints through List.toString, which calls
		// BankProductInfo.toString for each entry.
		return "BankCustomerInfo(rb_customer_id=" + this.getRb_customer_id() + ", rb_customer_num=" + this.getRb_customer_num() + ", rb_customer_pwd=" + this.getRb_customer_pwd() + ", lastused=" + this.getLastused() + ", group_name=" + this.getGroup_name() + ", dash_profile_id=" + this.getDash_profile_id() +", dash_profile_pwd=" + this.getDash_profile_pwd() +", rb_customer_status=" + this.getRb_customer_status() + ", customer_email=" + this.getCustomer_email() + ", dash_account_id=" + this.getDash_account_id() + ", BankProductInfos=" + this.getBankProductInfos() + ")";
	}
	
	
}
