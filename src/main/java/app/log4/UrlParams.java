/*
 * Builds a URL from a base URL and a multi-valued, insertion-ordered parameter map. Callers add
 * values with addParam or addIntParam, and toString URL-encodes each key and non-null value and
 * joins the pairs into a query attached to the base.
 */
package app.log4;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import app.codec.decoder.bytes.impl.StringDecoder;
import app.codec.text.builder.StringAppender;

public class UrlParams {
    public String baseUrl;
    /**
     * Each key keeps its first-insertion position, and a key with several values appears once per
     * value in the query.
     */
    public final Map<String, List<String>> params = new LinkedHashMap<>();

    public UrlParams(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String toString() {
        String query = "";
        String str = "";

        // With no parameters the base URL is returned unchanged, even when it is null.
        if (!this.params.isEmpty()) {
            Map<String, List<String>> params = this.params;
            String chatSet = StringDecoder.decodeString(new byte[]{}, 5);
            StringBuilder resultBuilder = new StringBuilder();
            Iterator it = params.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Entry<String, List<String>> entry = (Entry) it.next();
                String pKey = encode(entry.getKey(), chatSet);
                List<String> pValueList = entry.getValue();

                // Keys mapped to a null or empty list add nothing: a -> [1, 2] and b -> [] give
                // two pairs for a, joined by the decoded delimiter, and none for b.
                if (pValueList != null && pValueList.size() > 0) {
                    Iterator pValueIt = pValueList.iterator();

                    while (pValueIt.hasNext()) {
                        query = (String) pValueIt.next();
                        if (query != null) {
                            query = encode(query, chatSet);
                        } else {
                            query = str;
                        }
                        if (resultBuilder.length() > 0) {
                            resultBuilder.append(StringDecoder.decodeString(new byte[]{}, 217));
                        }

                        resultBuilder.append(pKey);
                        // A null value becomes empty, and an empty value leaves the bare key with
                        // nothing appended.
                        if (!query.isEmpty()) {
                            StringAppender.appendDecoded(new byte[]{107}, 51, resultBuilder, query);
                        }
                    }
                }
            }
            query = resultBuilder.toString();

            // A null or empty base leaves just the joined pairs, which may themselves be empty.
            if (this.baseUrl != null && this.baseUrl.length() != 0) {
                StringBuilder urlBuilder;
                String separator;
                // Character 63 is '?': one separator is used when the base already holds it, the
                // other when it does not.
                if (this.baseUrl.indexOf(63) >= 0) {
                    urlBuilder = new StringBuilder();
                    urlBuilder.append(this.baseUrl);
                    separator = NativeStringDecoder.decodeString(new byte[]{}, 114);
                } else {
                    urlBuilder = new StringBuilder();
                    urlBuilder.append(this.baseUrl);
                    separator = NativeStringDecoder.decodeString(new byte[]{}, 203);
                }

                query = StringAppender.appendQuery(urlBuilder, separator, query);
            }

            return query;
        }
        return this.baseUrl;
    }

    public final String encode(String value, String charset) {
        try {
            // A null charset falls back to a decoded default; an unsupported name surfaces as
            // IllegalArgumentException, so toString can throw.
            if (charset == null) {
                charset = NativeStringDecoder.decodeString(new byte[]{}, 214);
            }
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public void addIntParam(String key, int value) {
        List<String> values = this.params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        // The put stores a newly created list; for an existing key it puts back the same list and
        // keeps the map order.
        this.params.put(key, values);
    }

    public void addParam(String key, String value) {
        List<String> values = this.params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        // String.valueOf turns a null value into the text null, so it is stored as a real value,
        // not an empty one.
        values.add(String.valueOf(value));
        this.params.put(key, values);
    }
}
