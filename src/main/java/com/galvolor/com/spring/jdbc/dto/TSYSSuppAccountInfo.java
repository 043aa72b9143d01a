package com.galvolor.com.spring.jdbc.dto;

import com.galvolor.com.spring.jdbc.profile.PanTokens;

import lombok.Data;

@Data
public class TSYSSuppAccountInfo {
    private String token;
    private String pan;
    private String email;
    private String cpc;
    private String customerId;
    private String accountId;
    private String primaryToken;
    private String language;
    private String firstName;
    private String lastName;

    // Resolves the PAN from the token on first access and caches it, as TSYSAccountInfo does
    public String getPan() {
        if (pan == null) {
            pan = PanTokens.getPan(token);
        }
        return pan;
    }
}
