/*
 * Immutable holder for one ad's identifier, type, title, link and priority, set once through the
 * constructor and exposed as public final fields.
 */
package ads;

public final class AdData {
    public final String adId;
    public final String adType;
    public final String adTitle;
    public final String adUrl;
    public final Integer adPriority;

    public AdData(String adId, String adType, String adTitle, String adUrl, Integer adPriority) {
        this.adId = adId;
        this.adType = adType;
        this.adTitle = adTitle;
        this.adUrl = adUrl;
        this.adPriority = adPriority;
    }
}
