/*
 * Holds a privacy title, URL and content, each starting as an empty string.
 */
package app.browser.common.feature.privacy.info;

public final class PrivacyInfo {
    public String title = "";
    public String url = "";
    public String content = "";
}
