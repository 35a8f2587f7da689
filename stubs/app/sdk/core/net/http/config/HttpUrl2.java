// Stand-in for the content SDK's relocated OkHttp (HttpUrl): hands on to okhttp3.HttpUrl; canonicalize follows OkHttp's rule.
package app.sdk.core.net.http.config;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

public final class HttpUrl2 {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public final HttpUrl url;
    public final String urlString;

    public HttpUrl2(HttpUrl url) {
        this.url = url;
        this.urlString = url.toString();
    }

    /**
     * An unresolvable link still gives a Builder here, whose build() then throws
     * IllegalArgumentException; OkHttp's HttpUrl.newBuilder(String) returns null for such a link
     * instead.
     */
    public Builder newBuilder(String link) {
        return new Builder(url.resolve(link));
    }

    public static String canonicalize(String input, String encodeSet, boolean alreadyEncoded, boolean strict,
                                      boolean plusIsSpace, boolean asciiOnly, Charset charset) {
        Charset cs = charset != null ? charset : StandardCharsets.UTF_8;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < input.length()) {
            int codePoint = input.codePointAt(i);
            int next = i + Character.charCount(codePoint);
            if (alreadyEncoded && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // dropped, as OkHttp does
            } else if (codePoint == '+' && plusIsSpace) {
                out.append(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && asciiOnly)
                    || encodeSet.indexOf(codePoint) != -1
                    || (codePoint == '%' && (!alreadyEncoded || (strict && !percentEncoded(input, i))))) {
                for (byte b : input.substring(i, next).getBytes(cs)) {
                    out.append('%').append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
                }
            } else {
                out.appendCodePoint(codePoint);
            }
            i = next;
        }
        return out.toString();
    }

    private static boolean percentEncoded(String s, int pos) {
        // Character.digit also accepts non-ASCII digits such as fullwidth ones, so in strict mode
        // a few '%' sequences are kept as already encoded here that OkHttp, which takes only 0-9,
        // a-f and A-F, would escape.
        return pos + 2 < s.length() && s.charAt(pos) == '%'
                && Character.digit(s.charAt(pos + 1), 16) != -1 && Character.digit(s.charAt(pos + 2), 16) != -1;
    }

    public static final class Builder {
        final HttpUrl url;

        Builder(HttpUrl url) {
            this.url = url;
        }

        public HttpUrl2 build() {
            if (url == null) {
                throw new IllegalArgumentException("bad url");
            }
            return new HttpUrl2(url);
        }
    }
}
