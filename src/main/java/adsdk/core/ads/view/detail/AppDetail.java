package adsdk.core.ads.view.detail;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a download ad tells of the app it offers: its name, developer and version, and the pages of its
 * permissions, function policy and privacy policy, which the ad view opens from its detail row.
 */
public class AppDetail {
    public enum Link {
        PERMISSION, POLICY, PRIVACY
    }

    private final String appName;
    private final String developer;
    private final String version;
    private final Map<Link, String> links = new EnumMap<>(Link.class);

    public AppDetail(String appName, String developer, String version) {
        this.appName = appName;
        this.developer = developer;
        this.version = version;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersion() {
        return version;
    }

    public void setLink(Link link, String url) {
        links.put(link, url);
    }

    /** The page's address, null when the ad gave none. */
    public String getLink(Link link) {
        return links.get(link);
    }
}
