/*
 * Holds one product's name, nickname, balances, identifier, status and type as plain Strings, with
 * value equality, hashing and text output over all seven. It is the element type of
 * BankCustomerInfo's product list, so that class's equals, hashCode and toString call into these
 * methods for every entry. Unlike that class, it carries no Spring annotation.
 */
package com.galvolor.com.spring.jdbc.entity;

public class BankProductInfo {
	private String rb_Product_Name;
	private String rb_product_nickname;
	/**
	 * Balances are text, not numbers: equals compares characters, so "10.0" and "10.00" make
	 * different products, and no arithmetic or parsing happens here.
	 */
	private String product_balance;
	private String product_available_balance;
	private String product_id;
	private String product_status;
	private String product_type;
	
	public String getRb_Product_Name() {
		return rb_Product_Name;
	}
	public String getRb_product_nickname() {
		return rb_product_nickname;
	}
	public String getProduct_balance() {
		return product_balance;
	}
	public String getProduct_available_balance() {
		return product_available_balance;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getProduct_status() {
		return product_status;
	}
	public String getProduct_type() {
		return product_type;
	}
	public void setRb_Product_Name(final String rb_Product_Name) {
		this.rb_Product_Name = rb_Product_Name;
	}
	public void setRb_product_nickname(final String rb_product_nickname) {
		this.rb_product_nickname = rb_product_nickname;
	}
	public void setProduct_balance(final String product_balance) {
		this.product_balance = product_balance;
	}
	public void setProduct_available_balance(final String product_available_balance) {
		this.product_available_balance = product_available_balance;
	}
	public void setProduct_id(final String product_id) {
		this.product_id = product_id;
	} 
	public void setProduct_status(final String product_status) {
		this.product_status = product_status;
	}
	public void setProduct_type(final String product_type) {
		this.product_type = product_type;
	}
	
	/**
	 * Same pattern as BankCustomerInfo.equals: identity, type, canEqual, then each of the seven
	 * properties in declaration order, stopping at the first mismatch.
	 */
	@Override
	public boolean equals(final Object o) {
		if(o==this) return true;
		if(!(o instanceof BankProductInfo)) { 
			return false;
		}
		final BankProductInfo other = (BankProductInfo)o;
		// Letting the other side veto through canEqual keeps a.equals(b) and b.equals(a) in
		// agreement if a subclass narrows canEqual.
		if(!other.canEqual(this)) {
			return false;
		}
		final Object this$rb_Product_Name = this.getRb_Product_Name();
		final Object other$rb_Product_Name = other.getRb_Product_Name();
		// Two nulls count as equal; null against a value, or two unequal values, ends the
		// comparison with false.
		if(this$rb_Product_Name==null? other$rb_Product_Name!=null:!this$rb_Product_Name.equals(other$rb_Product_Name)) {
			return false;
		}
		final Object this$rb_product_nickname = this.getRb_product_nickname();
		final Object other$rb_product_nickname = other.getRb_product_nickname();
		if(this$rb_product_nickname==null? other$rb_product_nickname!=null:!this$rb_product_nickname.equals(other$rb_product_nickname)) {
			return false;
		}
		final Object this$product_balance = this.getProduct_balance();
		final Object other$product_balance = other.getProduct_balance();
		if(this$product_balance==null? other$product_balance!=null:!this$product_balance.equals(other$product_balance)) {
			return false;
		}
		final Object this$product_available_balance = this.getProduct_available_balance();
		final Object other$product_available_balance = other.getProduct_available_balance();
		if(this$product_available_balance==null? other$product_available_balance!=null:!this$product_available_balance.equals(other$product_available_balance)) {
			return false;
		}
		final Object this$product_id = this.getProduct_id();
		final Object other$product_id = other.getProduct_id();
		if(this$product_id==null? other$product_id!=null:!this$product_id.equals(other$product_id)) {
			return false;
		}
		final Object this$product_status = this.getProduct_status();
		final Object other$product_status = other.getProduct_status();
		if(this$product_status==null? other$product_status!=null:!this$product_status.equals(other$product_status)) {
			return false;
		}
		final Object this$product_type = this.getProduct_type();
		final Object other$product_type = other.getProduct_type();
		if(this$product_type==null? other$product_type!=null:!this$product_type.equals(other$product_type)) {
			return false;
		}
		return true;			
	}	
	/**
	 * True for this class and any subclass that doesn't override it.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof BankProductInfo;
	} 

	@Override
	public int hashCode() {
		// Starts at 1 and, for each property, computes 59*result plus the property's hash, or 43
		// when it is null. All-null gives 102 after the name and 6061 after the nickname. Equal
		// objects get equal hashes because both methods read the same properties.
		final int PRIME = 59;
		int result = 1;
		
		final Object $rb_Product_Name = this.getRb_Product_Name();
		result = PRIME*result + ($rb_Product_Name==null ? 43:$rb_Product_Name.hashCode());
		
		final Object $rb_product_nickname = this.getRb_product_nickname();
		result = PRIME*result + ($rb_product_nickname==null ? 43:$rb_product_nickname.hashCode());
		
		final Object $product_balance = this.getProduct_balance();
		result = PRIME*result + ($product_balance==null ? 43:$product_balance.hashCode());
		
		final Object $product_available_balance = this.getProduct_available_balance();
		result = PRIME*result + ($product_available_balance==null ? 43:$product_available_balance.hashCode());
		
		final Object $product_id = this.getProduct_id();
		result = PRIME*result + ($product_id==null ? 43:$product_id.hashCode());
		
		final Object $product_status = this.getProduct_status();
		result = PRIME*result + ($product_status==null ? 43:$product_status.hashCode());
		
		final Object $product_type = this.getProduct_type();
		// Last step. BankCustomerInfo hashes its list through these values, so changing a
		// product's type after adding the customer to a hash-based collection changes where that
		// customer belongs.
		result = PRIME*result + ($product_type==null ? 43:$product_type.hashCode());
		
		return result;
	}
	@Override
	public String toString() {
		// Concatenates every property through its getter, printing null for unset ones;
		// BankCustomerInfo's toString embeds this text once per list entry.
		return "BankProductInfo(rb_Product_Name=" + this.getRb_Product_Name() +  ", rb_product_nickname=" + this.getRb_product_nickname() + ", product_balance=" + this.getProduct_balance() + ", product_available_balance=" + this.getProduct_available_balance() + ", product_id=" + this.getProduct_id() +", product_status=" + this.getProduct_status() + ", product_type=" + this.getProduct_type() +")";
	}
	
}
