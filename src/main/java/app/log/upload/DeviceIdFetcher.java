/*
 * Wraps NetworkUtils to return a response as raw bytes or as a string. getIdBytes and
 * getIdWithData send a body with request kind 1, and getId sends none with kind 0. Each casts the
 * header map to HashMap, so a caller must pass a HashMap.
 */
package app.log.upload;

import oo0Oo0oO.oOO0o00O.ooOOOoOo.errors.CodedException;
import oo0Oo0oO.oOO0o00O.ooOOOoOo.errors.Marker;

import java.util.HashMap;
import java.util.Map;

public class DeviceIdFetcher implements Marker {
    public byte[] getIdBytes(String url, byte[] body, Map<String, String> headers) throws CodedException {
        return NetworkUtils.doRequest(1, url, (HashMap) headers, body, 1, -1).rawData;
    }

    public String getId(String url, Map<String, String> headers) throws CodedException {
        return NetworkUtils.request(0, url, (HashMap) headers, null, -1);
    }

    public String getIdWithData(String url, byte[] body, Map<String, String> headers) throws CodedException {
        return NetworkUtils.request(1, url, (HashMap) headers, body, -1);
    }
}
