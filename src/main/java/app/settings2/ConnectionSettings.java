/*
 * Builds a plain holder of connection values, either empty or filled from a string map whose keys
 * come from decoder calls. The map constructor reads five string fields and three integer fields
 * through readValue, parsing the integers from text. Other fields are set only through setters,
 * and each getter returns a field directly with no checks.
 */
package app.settings2;

import app.common.security.text.codec.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

public class ConnectionSettings {
    /**
     * The constructors never assign flag, timeoutMillis or enabled, so they stay false, 0 and
     * false until their setters are called.
     */
    private boolean flag;
    private String serverUrl;
    private String domain;
    private String name;
    private int port;
    private String username;
    private String password;
    private int maxConnections;
    private long timeoutMillis;
    private int region;
    private boolean enabled;
    public ConnectionSettings(){}
    /**
     * With a null map, every field keeps its Java default: null strings, zero numbers and false
     * booleans.
     */
    public ConnectionSettings(HashMap<String,String> values){
        if(values!=null) {
            // Each key is produced by a decoder call, and a missing string entry becomes an empty
            // string rather than null.
            this.serverUrl = readValue(values, StringDecoder.decodeString(new byte[]{},40), "");
            this.username = readValue(values, NativeStringDecoder.decodeString(new byte[]{},81), "");
            this.password = readValue(values, NativeStringDecoder.decodeString(new byte[]{},240), "");
            this.domain = readValue(values, NativeStringDecoder.decodeString(new byte[]{},0), "");
            this.name = readValue(values, NativeStringDecoder.decodeString(new byte[]{},72), "");

            // Integer.parseInt throws NumberFormatException when the stored text, or the decoded
            // default, is not a plain decimal integer; nothing here catches it, so construction
            // fails.
            this.region = Integer.parseInt(readValue(values, StringDecoder.decodeString(new byte[]{}, 66), NativeStringDecoder.decodeString(new byte[]{},19)));

            this.port = Integer.parseInt(readValue(values, NativeStringDecoder.decodeString(new byte[]{},144), StringDecoder.decodeString(new byte[]{},202)));
            this.maxConnections = Integer.parseInt(readValue(values,  StringDecoder.decodeString(new byte[]{},211),StringDecoder.decodeString(new byte[]{},109)));
        }

    }

    public boolean isFlag() {return flag;}
    public long getTimeoutMillis() {return timeoutMillis;}
    public String getServerUrl() {return serverUrl;}
    public String getPassword() { return password;}
    public int getMaxConnections() {return maxConnections;}
    public boolean isEnabled() {return enabled;}
    public String getDomain() {return domain;}
    public String getName() {return name;}
    public int getPort() {       return port;}
    public int getRegion() {  return region;}
    public String getUsername() { return username;}
    /**
     * Returns the same field as getServerUrl, just as getOpenType below returns port.
     */
    public String getUrl() {return serverUrl;}
    public int getOpenType() {return port;}
    /** Type 1 is the update dialog whose second button quits the app. */
    public boolean isMandatory() {return region == 1;}
    public void setTimeoutMillis(long timeoutMillis) {this.timeoutMillis = timeoutMillis;}
    public void setServerUrl(String serverUrl) {this.serverUrl = serverUrl;}
    public void setEnabled(boolean enabled) {this.enabled = enabled;}
    public void setMaxConnections(int maxConnections) {this.maxConnections = maxConnections;}
    public void setPassword(String password) {this.password = password;}
    public void setDomain(String domain) {this.domain = domain;}
    public void setName(String name) {this.name = name;}
    public void setFlag(boolean flag) {this.flag = flag;}
    public void setPort(int port) {this.port = port;}
    public void setUsername(String username) {this.username = username;}
    public void setRegion(int region) {this.region = region;}
    /**
     * Checks containsKey and then calls get, so a key mapped to null returns null rather than the
     * default.
     */
    private String readValue(HashMap<String, String> map, String key, String defaultValue) {
        if (map.containsKey(key)){
            String value = map.get(key);
            return value;
        }
        return defaultValue;
    }

}
