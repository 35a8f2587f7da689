package app.nativead;

/**
 * Plain holder for one ad's text, image, link, tag and size values.
 */
public class AdInfo2 {

    public String title;
    public String description;
    public String imageUrl;
    public String clickUrl;
    public int imageType;
    public String adTag;
    public String adSize;
}
