package app.adclient;

import app.adconfig.AdRequestSettings;

/**
 * Stand-in for the Mobile Ads request-configuration parcel (not served by any registry): the two
 * tags of the request configuration it was made from.
 */
public final class RequestSettingsParcel {
    /**
     * Only two tags; the Mobile Ads request configuration also carries a content rating and test
     * device ids.
     */
    public final int childDirectedTag;
    public final int underAgeTag;

    public RequestSettingsParcel(AdRequestSettings settings) {
        this.childDirectedTag = settings.childDirectedTag;
        this.underAgeTag = settings.underAgeTag;
    }
}
