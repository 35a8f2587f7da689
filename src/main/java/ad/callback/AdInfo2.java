/*
 * Mutable holder for one ad's id, source, texts, image, action link and type.
 */
package ad.callback;

public class AdInfo2 {
    public String adId;
    public String source;
    public String title;
    public String description;
    public String imageUrl;
    public String actionUrl;
    public String adType;
}
