/*
 * Holds one account record with contact, status and past-due fields, and derives views from them.
 * Lombok's @Data generates plain accessors, while the hand-written setters here trim address text,
 * parse province strings through a shared static ProvinceFunctions, and parse past-due amounts
 * from strings. Getters split the comma-separated full name, build an Address only when a first
 * address line exists, sum the six past-due buckets, and list a code for each non-blank status
 * flag. The PAN is resolved from the token lazily, so the token must be set before getPan is first
 * called.
 */
package com.galvolor.com.spring.jdbc.dto;

import com.galvolor.com.spring.jdbc.enums.Province;
import com.galvolor.com.spring.jdbc.profile.Address;
import com.galvolor.com.spring.jdbc.profile.MiscFunctions;
import com.galvolor.com.spring.jdbc.profile.PanTokens;
import com.galvolor.com.spring.jdbc.profile.ProvinceFunctions;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TSYSAccountInfo {
    private String token;
    private String pan;
    private String cpc;
    private String fullname;
    private String optionSet;
    private String disclosureGroup;
    private String language;
    private String accountID;
    private String customerID;
    private String expiryDate;
    private String openDate;
    private int billingCycle;
    private int creditLimit;
    private double currentBalance;
    private String lastUpdate;
    private String stcClose;
    private String stcCRRevoked;
    private String stcChgoff;
    private String stcSecureFraud;
    private String address1;
    private String city;
    private Province province;
    private String postalCode;
    private String homePhone;
    private String workPhone;
    private String alt1Phone;
    private String alt2Phone;
    private String loyaltyNumber;
    private String email;
    private double amtPd30;
    private double amtPd60;
    private double amtPd90;
    private double amtPd120;
    private double amtPd150;
    private double amtPd180;
    private String dob;
    private String stcCurPd;
    private String stcFixPmt;
    private String stcCrdCounseling;
    private String stcForclsr;
    private String stcReturnMail;
    private String collAgency;
    private String spid;
    private String stcClientDefined;
    private boolean pdq = false;
    /**
     * Static, so one parser instance is shared by every account object.
     */
    private static ProvinceFunctions provinceFunctions = new ProvinceFunctions();



    /**
     * Returns the same flag as the accessor Lombok generates for pdq.
     */
    public boolean istPdq() {
        return pdq;
    }

    /**
     * Swaps the two parts around the first comma, so "SMITH,JOHN" gives "JOHN SMITH"; parts are
     * not trimmed, so "SMITH, JOHN" gives " JOHN SMITH". Requires fullname to be non-null.
     */
    public String getEmbossedname() {
        int index = fullname.indexOf(",");
        if (index < 0) {
            return fullname;
        }
        return fullname.substring(index + 1) + " " + fullname.substring(0, index);
    }

    /**
     * Text after the first comma; with no comma the whole name is returned, as getLastName also
     * does.
     */
    public String getFirstName() {
        int index = fullname.indexOf(",");
        if (index < 0) {
            return fullname;
        }
        return fullname.substring(index + 1);
    }

    public String getLastName() {
        int index = fullname.indexOf(",");
        if (index < 0) {
            return fullname;
        }
        return fullname.substring(0, index);
    }

    public void setAddress1(String address1) {
        this.address1 = address1 == null ? null : address1.trim();
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    /**
     * A null argument leaves the current province unchanged rather than clearing it.
     */
    public void setProvince(String provString) {
        if (provString != null) {
            this.province = provinceFunctions.parse(provString.trim());
        }
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode == null ? null : postalCode.trim();
    }

    public Address getAddress() {

        Address addr = null;
        // Because setAddress1 trims, a whitespace-only line becomes empty here and no Address is
        // built; callers must handle a null result.
        if(address1!=null && address1.length()>0) {
            addr = new Address();
            addr.setAddrLine1(address1);
            addr.setCity(city);
            addr.setPostalCode(postalCode);
            addr.setProvince(province);
            // The country is fixed to "CA" whatever the province holds.
            addr.setCountry("CA");
        }
        return addr;
    }

    // Resolves the PAN from the token on first access and caches it
    public String getPan() {
        if (pan == null) {
            pan = PanTokens.getPan(token);
        }
        return pan;
    }

    public double getAmtPd30() {
        return amtPd30;
    }

    public void setAmtPd30(String s) {
        // A null string is passed on as "0" so the parser never receives null; the other String
        // setters follow the same rule.
        this.amtPd30 = MiscFunctions.parseDouble(s == null ? "0" : s);
    }

    public void setAmtPd60(String s) {
        this.amtPd60 = MiscFunctions.parseDouble(s == null ? "0" : s);
    }

    public double getAmtPd90() {
        return amtPd90;
    }

    public void setAmtPd90(String s) {
        this.amtPd90 = MiscFunctions.parseDouble(s == null ? "0" : s);
    }

    /**
     * Overloads the String setter so an already-numeric amount can be stored without parsing.
     */
    public void setAmtPd90(double amtPd90) {

        this.amtPd90 = amtPd90;
    }

    public double getAmtPd120() {
        return amtPd120;
    }

    public void setAmtPd120(String s) {
        this.amtPd120 = MiscFunctions.parseDouble(s == null ? "0" : s);
    }


    public void setAmtPd120(double amtPd120) {

        this.amtPd120 = amtPd120;
    }

    public double getAmtPd150() {
        return amtPd150;
    }

    public void setAmtPd150(String s) {
        this.amtPd150 = MiscFunctions.parseDouble(s == null ? "0" : s);
    }

    public void setAmtPd150(double amtPd150) {

        this.amtPd150 = amtPd150;
    }

    public double getAmtPd180() {
        return amtPd180;
    }

    public void setAmtPd180(String s) {
        this.amtPd180 = MiscFunctions.parseDouble(s == null ? "0" : s);
    }

    public void setAmtPd180(double amtPd180) {

        this.amtPd180 = amtPd180;
    }

    /**
     * Adds every bucket with no rounding, e.g. 10.0 at 30 days plus 25.5 at 90 days and zeros
     * elsewhere gives 35.5.
     */
    public double getTotalPastDue() {
        return amtPd30 + amtPd60 + amtPd90 + amtPd120 + amtPd150 + amtPd180;
    }

    /**
     * Codes are added in a fixed order and whitespace-only flags count as unset; with stcClose "Y"
     * and stcReturnMail "Y" the result is [CL, RM], and with no flags set it is an empty list.
     */
    public List<String> getBadStatusCodes() {
        List<String> bcs = new ArrayList<String>();
        if (stcClose != null && stcClose.trim().length() > 0) {
            bcs.add("CL");
        }
        if (stcCRRevoked != null && stcCRRevoked.trim().length() > 0) {
            bcs.add("CR");
        }
        if (stcChgoff != null && stcChgoff.trim().length() > 0) {
            bcs.add("CO");
        }
        if (stcSecureFraud != null && stcSecureFraud.trim().length() > 0) {
            bcs.add("SF");
        }
        if (stcCurPd != null && stcCurPd.trim().length() > 0) {
            bcs.add("PD");
        }
        if (stcReturnMail != null && stcReturnMail.trim().length() > 0) {
            bcs.add("RM");
        }
        return bcs;
    }
}
