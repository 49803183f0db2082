// Stand-in for the mediation SDK's (the host's) native ad model: the fields the adapters fill.
package com.dorlelor.adsdk.model;

public class BaseNativeAd {
    private String mTitle;
    private String mDescription;
    private String mIconUrl;
    private String mCoverImageUrl;
    private String mCallToAction;
    private String mNetworkName;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        mCoverImageUrl = coverImageUrl;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public void setCallToAction(String callToAction) {
        mCallToAction = callToAction;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    public void setNetworkName(String networkName) {
        mNetworkName = networkName;
    }
}
