/*
 * Holds one card account's test data (PAN, token, login values, feature set, transaction dates) as
 * a Spring component whose other accessors Lombok generates. getPan and getToken each fill in the
 * missing value from the other through PanTokens and store it, so an account set up with only one
 * of them yields both. The TSYS lookups key on the PAN obtained this way.
 */
package com.galvolor.com.spring.jdbc.dto;

import com.galvolor.com.spring.jdbc.creditProfile.TSYSAccountInfoManager;
import com.galvolor.com.spring.jdbc.enums.AccountFeature;
import com.galvolor.com.spring.jdbc.enums.CardType;
import com.galvolor.com.spring.jdbc.profile.PanTokens;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;
import lombok.ToString;

import org.springframework.stereotype.Component;

@Component
@Data
@ToString
public class AccountInfoDTO {
    /**
     * Empty strings, not null, mean "not known yet"; getPan and getToken check length() to decide
     * whether to look the other value up.
     */
    private String pan = "";
    private String token = "";
    private String testGroup = "";
    private String moaUid = "";
    private String moaPwd = "";
    private String cvc;
    private CardType cpc;
    private Set<AccountFeature> features = new HashSet();
    private String conditioningNotes = "";
    private boolean suppCard;
    /**
     * Boxed and left null so that "not set" stays distinct from false.
     */
    private Boolean dashDefaultAccount = null;
    private Date lastRecordedTransactionDate;
    private boolean hasCurrentTransactions = false;
    private List<TSYSAccountAssociation> tsysAccountAssociations = null;

    public List<TSYSAccountAssociation> getTsysAccountAssociations() {
        return tsysAccountAssociations;
    }

    public void setTsysAccountAssociations(List<TSYSAccountAssociation> tsysAccountAssociations) {
        this.tsysAccountAssociations = tsysAccountAssociations;
    }

    public String getPan() {
        // The lookup runs only when the PAN is empty and a token exists; the result is kept in the
        // field, so later calls skip PanTokens.
        if (pan.length() == 0 && token.length() > 0) {
            pan = PanTokens.getPan(token);
        }
        return pan;
    }

    public String getToken() {
        if (token.length() == 0 && pan.length() > 0) {
            token = PanTokens.getToken(pan);
        }
        return token;
    }

    public final TSYSAccountInfo getTSYSAccountInfo() throws SQLException {
        // Uses getPan rather than the field, so an account known only by token still resolves.
        return TSYSAccountInfoManager.getTSYSInfo(getPan());
    }

    public final TSYSSuppAccountInfo getTSYSSuppAccountInfo() throws SQLException {
        return TSYSAccountInfoManager.getTSYSSuppInfo(getPan());
    }

    public void addFeature(AccountFeature feature) {
        // The Lombok setter can set features to null, so the set is recreated before adding.
        if (features == null) {
            features = new HashSet();
        }
        features.add(feature);
    }

    public void addFeature(String feature) {
        // The text is turned into an enum by AccountFeature.parse, then stored through the enum
        // overload, which handles a null set.
        AccountFeature accFeat = AccountFeature.parse(feature);
        addFeature(accFeat);
    }

    public boolean hasFeature(AccountFeature feature) {
        // A null set counts as having no features.
        if (features == null) {
            return false;
        } else {
            return features.contains(feature);
        }
    }

    public Date getLastRecordedTransactionDate() {
        return lastRecordedTransactionDate;
    }
}
