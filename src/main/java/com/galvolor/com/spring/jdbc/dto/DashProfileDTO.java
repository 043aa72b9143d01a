/*
 * Holds a login profile (dashUid, dashPwd, dashUid_d, dashPwd_d, a group name, two int ids and a
 * lastUsed string) together with a list of AccountInfoDTO entries. It offers lookups over that
 * list: a random entry, a random entry other than a given one, the entry flagged as default, the
 * entry matching a CardType and last four characters, and every entry of one CardType. The list
 * starts null. addToSet creates it on first use, while setAccountInfos stores the caller's list as
 * is, so later additions change that same list. The lookups read the list with no null check, so
 * addToSet or setAccountInfos must run before them.
 */
package com.galvolor.com.spring.jdbc.dto;

import com.galvolor.com.spring.jdbc.enums.CardType;
import com.galvolor.com.spring.jdbc.profile.MiscFunctions;

import java.util.ArrayList;
import java.util.List;

public class DashProfileDTO {
	private String dashUid;
	private String dashPwd;
	private String dashUid_d;
	private String dashPwd_d;
	private List<AccountInfoDTO> accountInfos;
	private String groupName;

	private int dashDBAccountId;
	private int associateProfileId;
	private String lastUsed;

	/**
	 * Passes 0 and size - 1, the first and last valid positions, to MiscFunctions.randomNumber.
	 * The list must be non-null, and it must be non-empty for get to return anything.
	 */
	public AccountInfoDTO getRandomAccountInfoBean() {
		return accountInfos.get(MiscFunctions.randomNumber(0, accountInfos.size() - 1));
	}

	/**
	 * Returns the first entry whose getDashDefaultAccount is true and stops there, so later
	 * flagged entries are ignored; returns null when none is flagged.
	 */
	public AccountInfoDTO getDefaultAccountInfoBean() {
		AccountInfoDTO bean = null;
		for (AccountInfoDTO b : getAccountInfos()) {
			if (b.getDashDefaultAccount()) {
				bean = b;
				break;
			}
		}
		return bean;
	}

	/**
	 * Draws at random from every entry except the one sharing notBean's pan. It works on a copy,
	 * so the stored list keeps all its entries.
	 */
	public AccountInfoDTO getRandomAccountInfoBean(final AccountInfoDTO notBean) {
		final List<AccountInfoDTO> infos = new ArrayList<AccountInfoDTO>(this.accountInfos);
		int index = -1;
		// There is no break, so when several entries share the pan, index ends on the last one.
		// Example: with pans A, B, A and notBean A, position 2 is removed and the draw is from A,
		// B.
		for (int i = 0; i < infos.size(); i++) {
			if (infos.get(i).getPan().equals(notBean.getPan()))
				index = i;
		}
		// Calls remove(int), which removes by position. If no pan matched, index is still -1 and
		// this throws IndexOutOfBoundsException, so notBean's pan must be in the list. At least
		// two entries are needed, or the copy is empty for the draw.
		infos.remove(index);
		return infos.get(MiscFunctions.randomNumber(0, infos.size() - 1));
	}

	/**
	 * lastFour is cut to its final four characters, so "123456789" becomes "6789". A non-empty
	 * value shorter than four characters makes substring throw. An empty value stays empty,
	 * matches no pan of four or more characters, and null is returned.
	 */
	public AccountInfoDTO getAccountInfoBean(final CardType cpc, String lastFour) {
		AccountInfoDTO bean = null;
		if (lastFour.length() > 0)
			lastFour = lastFour.substring(lastFour.length() - 4);
		for (AccountInfoDTO b : accountInfos) {
			// The CardType is compared by reference with ==, and the first match wins. Every pan
			// checked needs at least four characters, or substring throws.
			if (b.getCpc() == cpc && b.getPan().substring(b.getPan().length() - 4).equals(lastFour)) {
				bean = b;
				break;
			}
		}
		return bean;
	}

	/**
	 * Appends without checking for duplicates and creates the list on first use.
	 */
	public void addToSet(final AccountInfoDTO bean) {
		if (accountInfos == null)
			accountInfos = new ArrayList<>();
		accountInfos.add(bean);
	}

	/**
	 * Appends the elements of beans in their order; beans itself must not be null.
	 */
	public void addToSet(final List<AccountInfoDTO> beans) {
		if (accountInfos == null)
			accountInfos = new ArrayList<>();
		accountInfos.addAll(beans);
	}

	/**
	 * Returns a new list, empty when nothing matches. It calls equals on each entry's CardType, so
	 * an entry whose CardType is null throws here, whereas the == test in getAccountInfoBean just
	 * fails to match.
	 */
	public List<AccountInfoDTO> getAccountsByCPC(final CardType cpc) {
		final List<AccountInfoDTO> cpcList = new ArrayList<>();
		for (AccountInfoDTO acc : accountInfos) {
			if (acc.getCpc().equals(cpc)) {
				cpcList.add(acc);
			}
		}
		return cpcList;
	}

	public String getDashUid() {
		return this.dashUid;
	}

	public String getDashPwd() {
		return this.dashPwd;
	}

	public String getDashUid_d() {
		return this.dashUid_d;
	}

	public String getDashPwd_d() {
		return this.dashPwd_d;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this profile.
	 */
	public List<AccountInfoDTO> getAccountInfos() {
		return this.accountInfos;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public int getDashDBAccountId() {
		return this.dashDBAccountId;
	}

	public int getAssociateProfileId() {
		return this.associateProfileId;
	}

	public String getLastUsed() {
		return this.lastUsed;
	}

	public void setDashUid(final String dashUid) {
		this.dashUid = dashUid;
	}

	public void setDashPwd(final String dashPwd) {
		this.dashPwd = dashPwd;
	}

	public void setDashUid_d(final String dashUid_d) {
		this.dashUid_d = dashUid_d;
	}

	public void setDashPwd_d(final String dashPwd_d) {
		this.dashPwd_d = dashPwd_d;
	}

	/**
	 * Keeps the reference that was passed in, so addToSet later adds to the caller's list.
	 */
	public void setAccountInfos(final List<AccountInfoDTO> accountInfos) {
		this.accountInfos = accountInfos;
	}

	public void setGroupName(final String groupName) {
		this.groupName = groupName;
	}

	public void setDashDBAccountId(final int dashDBAccountId) {
		this.dashDBAccountId = dashDBAccountId;
	}

	public void setAssociateProfileId(final int associateProfileId) {
		this.associateProfileId = associateProfileId;
	}

	public void setLastUsed(final String lastUsed) {
		this.lastUsed = lastUsed;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof DashProfileDTO)) return false;
		final DashProfileDTO other = (DashProfileDTO) o;
		if (!other.canEqual(this)) return false;
		// The two int ids are compared first because they are cheapest.
		if (this.getDashDBAccountId() != other.getDashDBAccountId()) return false;
		if (this.getAssociateProfileId() != other.getAssociateProfileId()) return false;
		final Object this$dashUid = this.getDashUid();
		final Object other$dashUid = other.getDashUid();
		if (this$dashUid == null ? other$dashUid != null : !this$dashUid.equals(other$dashUid)) return false;
		final Object this$dashPwd = this.getDashPwd();
		final Object other$dashPwd = other.getDashPwd();
		if (this$dashPwd == null ? other$dashPwd != null : !this$dashPwd.equals(other$dashPwd)) return false;
		final Object this$dashUid_d = this.getDashUid_d();
		final Object other$dashUid_d = other.getDashUid_d();
		if (this$dashUid_d == null ? other$dashUid_d != null : !this$dashUid_d.equals(other$dashUid_d)) return false;
		final Object this$dashPwd_d = this.getDashPwd_d();
		final Object other$dashPwd_d = other.getDashPwd_d();
		if (this$dashPwd_d == null ? other$dashPwd_d != null : !this$dashPwd_d.equals(other$dashPwd_d)) return false;
		// List.equals requires the same size and order, with each pair of entries equal under
		// AccountInfoDTO.equals.
		final Object this$accountInfos = this.getAccountInfos();
		final Object other$accountInfos = other.getAccountInfos();
		if (this$accountInfos == null ? other$accountInfos != null : !this$accountInfos.equals(other$accountInfos)) return false;
		final Object this$groupName = this.getGroupName();
		final Object other$groupName = other.getGroupName();
		if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName)) return false;
		// lastUsed takes part, so updating it makes the profile unequal to an earlier copy and
		// changes its hash.
		final Object this$lastUsed = this.getLastUsed();
		final Object other$lastUsed = other.getLastUsed();
		if (this$lastUsed == null ? other$lastUsed != null : !this$lastUsed.equals(other$lastUsed)) return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof DashProfileDTO;
	}

	@Override
	public int hashCode() {
		// Uses the same scheme as the other classes: multiply by 59 and add each field's hash,
		// with 43 for null.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getDashDBAccountId();
		result = result * PRIME + this.getAssociateProfileId();
		final Object $dashUid = this.getDashUid();
		result = result * PRIME + ($dashUid == null ? 43 : $dashUid.hashCode());
		final Object $dashPwd = this.getDashPwd();
		result = result * PRIME + ($dashPwd == null ? 43 : $dashPwd.hashCode());
		final Object $dashUid_d = this.getDashUid_d();
		result = result * PRIME + ($dashUid_d == null ? 43 : $dashUid_d.hashCode());
		final Object $dashPwd_d = this.getDashPwd_d();
		result = result * PRIME + ($dashPwd_d == null ? 43 : $dashPwd_d.hashCode());
		final Object $accountInfos = this.getAccountInfos();
		result = result * PRIME + ($accountInfos == null ? 43 : $accountInfos.hashCode());
		final Object $groupName = this.getGroupName();
		result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
		final Object $lastUsed = this.getLastUsed();
		result = result * PRIME + ($lastUsed == null ? 43 : $lastUsed.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order, including both password fields and the full
		// account list as rendered by List.toString.
		return "DashProfileDTO(dashUid=" + this.getDashUid() + ", dashPwd=" + this.getDashPwd() + ", dashUid_d=" + this.getDashUid_d() + ", dashPwd_d=" + this.getDashPwd_d() + ", accountInfos=" + this.getAccountInfos() + ", groupName=" + this.getGroupName() + ", dashDBAccountId=" + this.getDashDBAccountId() + ", associateProfileId=" + this.getAssociateProfileId() + ", lastUsed=" + this.getLastUsed() + ")";
	}
}
