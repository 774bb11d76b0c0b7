package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

/**
 * Plain bean with no @JSON annotations, unlike the other DTOs here, so its fields are reached
 * only through these getters and setters. hasAcceptedLatestToc stays false until it is set.
 */
public class AcceptedTermsAndConditionsDTO {

    private String latestTermsAndConditionsFilename;
    private boolean hasAcceptedLatestToc;
    private String companyName;
    private String agreementName;

    public String getLatestTermsAndConditionsFilename() {
        return latestTermsAndConditionsFilename;
    }

    public void setLatestTermsAndConditionsFilename(String latestTermsAndConditionsFilename) {
        this.latestTermsAndConditionsFilename = latestTermsAndConditionsFilename;
    }

    public boolean isHasAcceptedLatestToc() {
        return hasAcceptedLatestToc;
    }

    public void setHasAcceptedLatestToc(boolean hasAcceptedLatestToc) {
        this.hasAcceptedLatestToc = hasAcceptedLatestToc;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }
}
