/*
 * Holds a list of business card entities alongside a creation tap string and a verification code
 * string, exposed through plain getters and setters with no logic.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

public class MyCardListEntity {
    private String businessCardCreationTap;
    /**
     * Null until set; the getter returns the exact list reference the setter received.
     */
    private List<BusinessCardEntity> businessCards;
    private String verifedCode;

    public String getVerifedCode() {
        return verifedCode;
    }

    public void setVerifedCode(String verifedCode) {
        this.verifedCode = verifedCode;
    }

    public String getBusinessCardCreationTap() {
        return businessCardCreationTap;
    }

    public void setBusinessCardCreationTap(String businessCardCreationTap) {
        this.businessCardCreationTap = businessCardCreationTap;
    }

    public List<BusinessCardEntity> getBusinessCards() {
        return businessCards;
    }

    public void setBusinessCards(List<BusinessCardEntity> businessCards) {
        this.businessCards = businessCards;
    }

}
