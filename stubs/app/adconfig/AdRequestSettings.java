package app.adconfig;

/**
 * Stand-in for the Mobile Ads RequestConfiguration (not served by any registry); -1 means a tag
 * is not set.
 */
public final class AdRequestSettings {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
