/*
 * Plain holder for an access key and its matching secret key.
 */
package app.feed.model;

public class AuthInfo {
    public String accessKey;
    public String secretKey;
}
