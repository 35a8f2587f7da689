/*
 * Downloads a URL over HttpURLConnection and returns its body as a String. It returns null when
 * the URL is empty, the connectivity check fails, the status is not 200, the body is empty or any
 * Throwable is thrown. fetch sends the Content-Type header to ContentTypeParser, which builds a
 * MimeType whose HeaderParams stores lowercased parameter names, and the charset parameter is used
 * only if Charset.isSupported accepts it. StreamReader.readAll buffers the body, unwrapping gzip
 * when the encoding header matches, and reports the byte count through a one-element array. The
 * nested classes share no state, and each call builds its own objects.
 */
package app.net.fetch;

import android.text.TextUtils;
import android.util.Pair;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.EOFException;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import app.common.format.builder.StringAppender;
import app.common.text.codec.strings.StringDecoder;
import player.base.MediaSourceBase;
import player.base.Observer2;
import app.feed.core.AppContextHolder;
import app.log4.NetworkUtils;

/**
 * The class has no fields; fetch is the entry point and the nested static classes are its helpers.
 */
public class TextFetcher implements Observer2 {

    /**
     * A non-null source turns on the connectivity check, and a null source skips it.
     */
    public String fetch(MediaSourceBase source, String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // When the device is offline the method returns before any connection is opened.
        if (source != null && !NetworkUtils.isNetworkConnected(AppContextHolder.appContext)) {
            return null;
        }
        HttpURLConnection conn = null;
        String result;
        try {
            URL u = new URL(url);
            // The request method comes from the decoder rather than a literal; it has to be set
            // before getResponseCode sends the request.
            String method = NativeStringDecoder.decodeString(new byte[]{}, 97);
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod(method);
            // With both timeouts at 15000 ms, a stalled server makes getResponseCode or the body
            // read throw, which reaches the outer catch and yields null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty(NativeStringDecoder.decodeString(new byte[]{}, 144), NativeStringDecoder.decodeString(new byte[]{}, 182));
            // The second header's value is a fixed decoded prefix plus one of two suffixes, chosen
            // by whether the URL starts with a decoded prefix.
            String headerSuffix = url.startsWith(StringDecoder.decodeString(new byte[]{}, 237))
                    ? StringDecoder.decodeString(new byte[]{}, 87)
                    : StringDecoder.decodeString(new byte[]{}, 171);
            conn.setRequestProperty(NativeStringDecoder.decodeString(new byte[]{}, 100), StringDecoder.decodeString(new byte[]{}, 101) + headerSuffix);
            // Any status other than 200, including 204 or a 3xx that HttpURLConnection did not
            // follow, is thrown into the outer catch, so the caller only sees null.
            int httpCode = conn.getResponseCode();
            if (httpCode != 200) {
                throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 250) + httpCode);
            }
            InputStream is = conn.getInputStream();
            // equals is called on the decoded constant, so a missing header (null) gives false,
            // and the match is exact and case-sensitive.
            boolean isGzip = NativeStringDecoder.decodeString(new byte[]{}, 189).equals(conn.getHeaderField(StringDecoder.decodeString(new byte[]{}, 187)));
            String ct = conn.getHeaderField(StringDecoder.decodeString(new byte[]{}, 153));
            boolean xorEnc = false;
            if (ct != null) {
                // xorEnc needs a first decoded marker in the content type and a second one found
                // after it; the second search starts past the first hit, and the > 0 test rejects
                // a hit at index 0.
                int p = ct.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 46));
                if (p >= 0 && ct.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 199), p + StringDecoder.decodeString(new byte[]{}, 88).length()) > 0) {
                    xorEnc = true;
                }
            }
            // parseContentType returns null only for a null header; for a malformed one, both
            // fields of the pair may be null.
            Pair<String, String> meta = ContentTypeParser.parseContentType(ct);
            String charCode = null;
            // Charset.isSupported throws IllegalCharsetNameException for an illegal name, which
            // escapes to the outer catch and makes fetch return null rather than fall back.
            if (meta != null && meta.second != null && Charset.isSupported(meta.second)) {
                charCode = meta.second;
            }
            // When no supported charset is declared, a decoded default name is used.
            if (charCode == null) {
                charCode = StringDecoder.decodeString(new byte[]{}, 40);
            }
            // readLen is an out-parameter because readAll returns its whole growing buffer, so
            // only the first readLen[0] bytes are body.
            int[] readLen = {0};
            byte[] data = null;
            if (is != null) {
                try {
                    // Passing -1 selects readAll's 5 MB default cap.
                    data = StreamReader.readAll(isGzip, -1, is, readLen);
                } catch (Exception e) {
                    try {
                        // The connection is dropped before rethrowing, and the finally block calls
                        // disconnect a second time with its errors ignored.
                        conn.disconnect();
                    } catch (Throwable throwable) {
                    }
                    throw e;
                }
                // An empty read is turned into null so the next check produces a null result.
                if (data == null || readLen[0] <= 0) {
                    data = null;
                }
            }
            // This bounds check stops new String from reading past the end of the buffer.
            if (data == null || readLen[0] <= 0 || readLen[0] > data.length) {
                result = null;
            } else {
                // Unmasking runs in place on the raw bytes, before charset decoding.
                if (xorEnc) {
                    // the body is masked with a repeating 4-byte XOR key
                    int textLen = readLen[0];
                    if (textLen > 0) {
                        byte[] keys = {};
                        for (int i = 0; i < textLen; i++) {
                            data[i] ^= keys[i % 4];
                        }
                    }
                }
                // Only the first readLen[0] bytes are decoded; the rest of the buffer is unused
                // capacity.
                result = new String(data, 0, readLen[0], charCode);
            }
        } catch (Throwable th) {
            // Every failure, Errors included, is printed and turned into a null result.
            th.printStackTrace();
            result = null;
        } finally {
            // Disconnecting in finally releases the connection on every path, including early
            // throws.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception exception) {
                }
            }
        }
        return result;
    }

    /**
     * This checked exception is raised by the header and MIME parsers below on malformed input.
     */
    public static class ParseException2 extends Exception {
        public ParseException2(String s) {
            super(s);
        }
    }

    /**
     * Parses the parameter tail of a header value, starting at its first ';', into a table keyed
     * by lowercased parameter name.
     */
    public static class HeaderParams {

        /**
         * The raw Hashtable maps String to String; a repeated name keeps its last value because
         * put replaces.
         */
        public Hashtable params = new Hashtable();

        /**
         * After optional whitespace, the input must start with ';'; a null or empty value leaves
         * params empty, and leading text that is not ';' fails the check after the loop.
         */
        public HeaderParams(String headerValue) throws ParseException2 {
            String paramValue;
            if (headerValue == null || headerValue.length() <= 0) {
                return;
            }
            int len = headerValue.length();
            int pos = skipWhitespace(headerValue, 0);
            while (pos < len && headerValue.charAt(pos) == ';') {
                pos++;
                int start = skipWhitespace(headerValue, pos);
                // A trailing ';' with nothing after it ends parsing without error.
                if (start >= len) {
                    return;
                }
                int pos2 = start;
                while (pos2 < len && isTokenChar(headerValue.charAt(pos2))) {
                    pos2++;
                }
                String paramName = headerValue.substring(start, pos2).toLowerCase(Locale.ENGLISH);
                int pos3 = skipWhitespace(headerValue, pos2);
                // After the name, only whitespace may come before '='; anything else throws.
                if (pos3 >= len || headerValue.charAt(pos3) != '=') {
                    throw new ParseException2(StringDecoder.decodeString(new byte[]{}, 166));
                }
                int pos4 = pos3 + 1;
                int start2 = skipWhitespace(headerValue, pos4);
                if (start2 >= len) {
                    throw new ParseException2(StringAppender.decodeAppendString(new byte[]{}, 129, new StringBuilder(), paramName));
                }
                char ch = headerValue.charAt(start2);
                // For a quoted value, the scan runs to the closing quote and skips the character
                // after each backslash, so an escaped quote does not end the string.
                if (ch == '\"') {
                    int start3 = start2 + 1;
                    if (start3 >= len) {
                        throw new ParseException2(NativeStringDecoder.decodeString(new byte[]{}, 209));
                    }
                    int pos5 = start3;
                    while (true) {
                        if (pos5 >= len) {
                            break;
                        }
                        char ch2 = headerValue.charAt(pos5);
                        if (ch2 == '\"') {
                            ch = ch2;
                            break;
                        } else if (ch2 == '\\') {
                            ch = ch2;
                            pos5++;
                        } else {
                            ch = ch2;
                        }
                        pos5++;
                    }
                    // ch holds the last character examined, so running off the end, or ending on a
                    // backslash escape, leaves it unequal to a quote and throws.
                    if (ch != '\"') {
                        throw new ParseException2(NativeStringDecoder.decodeString(new byte[]{}, 215));
                    }
                    // The substring drops both quotes but keeps the backslashes, which the loop
                    // below removes.
                    String paramValue2 = headerValue.substring(start3, pos5);
                    int length = paramValue2.length();
                    StringBuffer sb = new StringBuffer();
                    sb.ensureCapacity(length);
                    // Each backslash is dropped and the character after it is kept as is; for
                    // example, the raw text a\"b becomes a"b and a\\ becomes a\.
                    boolean wasEscaped = false;
                    int i = 0;
                    while (i < length) {
                        char ch3 = paramValue2.charAt(i);
                        if (wasEscaped || ch3 != '\\') {
                            if (!wasEscaped) {
                                sb.append(ch3);
                            } else {
                                sb.append(ch3);
                                wasEscaped = false;
                            }
                        } else {
                            wasEscaped = true;
                        }
                        i++;
                    }
                    paramValue = sb.toString();
                    // Parsing resumes just past the closing quote.
                    pos4 = pos5 + 1;
                } else if (isTokenChar(ch)) {
                    int pos6 = start2;
                    while (pos6 < len && isTokenChar(headerValue.charAt(pos6))) {
                        pos6++;
                    }
                    paramValue = headerValue.substring(start2, pos6);
                    pos4 = pos6;
                } else {
                    // Any other starting character is rejected, with its index given in the
                    // message.
                    throw new ParseException2(StringAppender.decodeAppendInt(new byte[]{}, 122, new StringBuilder(), start2));
                }
                this.params.put(paramName, paramValue);
                // Whitespace after a value is skipped so that the loop condition sees the next
                // ';'.
                pos = skipWhitespace(headerValue, pos4);
            }
            // Leftover text that does not begin with ';' makes the whole value invalid.
            if (pos < len) {
                throw new ParseException2(StringDecoder.decodeString(new byte[]{}, 167));
            }
        }

        @Override
        public String toString() {
            // Entries come out in Hashtable enumeration order, not input order, and each one is
            // preceded by a decoded separator.
            StringBuffer sb = new StringBuffer();
            sb.ensureCapacity(this.params.size() * 16);
            Enumeration keys = this.params.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                sb.append(NativeStringDecoder.decodeString(new byte[]{}, 179));
                sb.append(key);
                sb.append('=');
                String value = (String) this.params.get(key);
                int len = value.length();
                // A value is quoted when any character falls outside the token set; an empty value
                // stays unquoted because the scan never runs.
                boolean needEnc = false;
                int i = 0;
                while (i < len && !needEnc) {
                    needEnc = !isTokenChar(value.charAt(i));
                    i++;
                }
                if (needEnc) {
                    StringBuffer vsb = new StringBuffer();
                    // The capacity estimate allows for about one escape per two characters.
                    vsb.ensureCapacity((int) (len * 1.5d));
                    vsb.append('\"');
                    for (int i2 = 0; i2 < len; i2++) {
                        char ch = value.charAt(i2);
                        // Backslash and quote are escaped, mirroring the unescaping done in the
                        // constructor.
                        if (ch == '\\' || ch == '\"') {
                            vsb.append('\\');
                        }
                        vsb.append(ch);
                    }
                    vsb.append('\"');
                    value = vsb.toString();
                }
                sb.append(value);
            }
            return sb.toString();
        }

        /**
         * This constructor gives an empty parameter set, which parse uses when a MIME type has no
         * ';'.
         */
        public HeaderParams() {
        }

        /**
         * Returns the first non-whitespace index at or after pos, or s.length() if there is none;
         * a pos past the end is returned unchanged.
         */
        public static int skipWhitespace(String s, int pos) {
            int len = s.length();
            while (pos < len && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
            return pos;
        }

        /**
         * Token characters are printable ASCII from '!' to '~' that are not in a decoded exclusion
         * set.
         */
        public static boolean isTokenChar(char c) {
            return c > ' ' && c < 127 && NativeStringDecoder.decodeString(new byte[]{}, 141).indexOf(c) < 0;
        }
    }

    /**
     * Splits a MIME type into a lowercased type, subtype and parameters; the Externalizable
     * methods round-trip it through its toString text.
     */
    public static class MimeType implements Externalizable {

        public String subtype;

        public HeaderParams params;

        public String type;

        public MimeType(String mimeType) throws ParseException2 {
            parse(mimeType);
        }

        /**
         * Type and subtype are joined with a decoded separator; ContentTypeParser uses this as the
         * first element of its pair.
         */
        public String getBaseType() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.type);
            sb.append(NativeStringDecoder.decodeString(new byte[]{}, 162));
            sb.append(this.subtype);
            return sb.toString();
        }

        /**
         * The cases are: no '/' (47) and no ';' (59) throws; '/' without ';' makes everything
         * after '/' the subtype with no params; '/' before ';' passes the tail from ';' to
         * HeaderParams; ';' with no '/', or before '/', throws. For example, "Text/HTML; x" gives
         * type text, subtype html and the tail "; x".
         */
        public final void parse(String mimeType) throws ParseException2 {
            int pos = mimeType.indexOf(47);
            int endPos = mimeType.indexOf(59);
            if (pos < 0 && endPos < 0) {
                throw new ParseException2(NativeStringDecoder.decodeString(new byte[]{}, 83));
            }
            if (pos >= 0 || endPos < 0) {
                if (pos >= 0 && endPos < 0) {
                    this.type = mimeType.substring(0, pos).trim().toLowerCase(Locale.ENGLISH);
                    int pos2 = pos + 1;
                    this.subtype = mimeType.substring(pos2).trim().toLowerCase(Locale.ENGLISH);
                    this.params = new HeaderParams();
                } else if (pos < endPos) {
                    this.type = mimeType.substring(0, pos).trim().toLowerCase(Locale.ENGLISH);
                    int pos3 = pos + 1;
                    this.subtype = mimeType.substring(pos3, endPos).trim().toLowerCase(Locale.ENGLISH);
                    this.params = new HeaderParams(mimeType.substring(endPos));
                } else {
                    throw new ParseException2(NativeStringDecoder.decodeString(new byte[]{}, 172));
                }
                // Type and subtype must be non-empty token strings after trimming, so "text/"
                // fails here.
                if (!isToken(this.type)) {
                    throw new ParseException2(NativeStringDecoder.decodeString(new byte[]{}, 253));
                } else if (!isToken(this.subtype)) {
                    throw new ParseException2(NativeStringDecoder.decodeString(new byte[]{}, 181));
                }
            } else {
                throw new ParseException2(StringDecoder.decodeString(new byte[]{}, 171));
            }
        }

        /**
         * Each character must be printable ASCII outside a decoded exclusion set, and an empty
         * string returns false.
         */
        public final boolean isToken(String s) {
            int len = s.length();
            for (int i = 0; i < len; i++) {
                char ch = s.charAt(i);
                boolean validChar = ch > ' ' && ch < 127 && StringDecoder.decodeString(new byte[]{}, 109).indexOf(ch) < 0;
                if (!validChar) {
                    return false;
                }
            }
            return len > 0;
        }

        @Override
        public void readExternal(ObjectInput in) throws IOException {
            try {
                // The text written by writeExternal is reparsed; a parse failure is wrapped in
                // IOException because readExternal cannot throw ParseException2.
                parse(in.readUTF());
            } catch (ParseException2 e) {
                throw new IOException(e.toString());
            }
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            // Writes the toString form, which is the base type followed by the parameter tail.
            out.writeUTF(toString());
            out.flush();
        }

        @Override
        public String toString() {
            return getBaseType() + this.params.toString();
        }
    }

    public static class ContentTypeParser {
        /**
         * Returns null only for a null header; otherwise both base type and charset may be null,
         * when parsing fails or the parameter is absent. The decoded lookup key is trimmed and
         * lowercased to match how HeaderParams stores names.
         */
        public static Pair<String, String> parseContentType(String contentType) {
            String ct = null;
            String charset = null;
            if (contentType == null) {
                return null;
            }
            try {
                MimeType mime = new MimeType(contentType);
                ct = mime.getBaseType();
                charset = (String) mime.params.params.get(NativeStringDecoder.decodeString(new byte[]{}, 21).trim().toLowerCase(Locale.ENGLISH));
            } catch (Throwable throwable) {
                // Parse errors are printed and swallowed so that fetch can still fall back to its
                // default charset.
                throwable.printStackTrace();
            }
            return new Pair(ct, charset);
        }
    }

    public static class StreamReader {
        /**
         * Reads to end of stream into a doubling buffer and returns that buffer itself, not a
         * trimmed copy, with the byte count in readLen[0]; returns null for an empty body or when
         * the count goes over maxSize.
         */
        public static byte[] readAll(boolean isGzip, int maxSize, InputStream is, int[] readLen) throws IOException {
            // A non-positive maxSize means 5,242,880 bytes, and any cap is raised to at least 1
            // MB, so fetch's -1 gives 5 MB.
            if (maxSize <= 0) {
                maxSize = 5 * 1024 * 1024;
            }
            if (maxSize < 1024 * 1024) {
                maxSize = 1024 * 1024;
            }
            InputStream in = is;
            try {
                if (isGzip) {
                    in = new GZIPInputStream(is);
                }
                byte[] buf = new byte[8192];
                int total = 0;
                while (true) {
                    // Each read needs 4096 free bytes: with total 6000 in an 8192 buffer, 10096 >
                    // 8192 and the buffer grows to 16384, and one doubling is always enough
                    // because the length is at least 8192.
                    if (total + 4096 > buf.length) {
                        byte[] newBuf = new byte[buf.length * 2];
                        System.arraycopy(buf, 0, newBuf, 0, total);
                        buf = newBuf;
                    }
                    try {
                        // read may return fewer than 4096 bytes; only a return of zero or less
                        // ends the loop.
                        int readed = in.read(buf, total, 4096);
                        if (readed > 0) {
                            total += readed;
                            // The cap is checked after adding, so up to 4096 bytes past maxSize
                            // can be read before null is returned.
                            if (maxSize > 0 && total > maxSize) {
                                return null;
                            }
                        } else if (total > 0) {
                            readLen[0] = total;
                            return buf;
                        } else {
                            return null;
                        }
                    } catch (EOFException eofException) {
                        // a truncated gzip stream still yields the bytes read so far
                        if (!isGzip || total <= 0) {
                            throw eofException;
                        }
                        readLen[0] = total;
                        return buf;
                    } catch (IOException ioException) {
                        String msg = ioException.getMessage();
                        // For a gzip stream that has already produced data, an IOException whose
                        // message equals either of two decoded strings also counts as the end of
                        // the body; any other exception propagates.
                        if (isGzip && total > 0 && (NativeStringDecoder.decodeString(new byte[]{}, 212).equals(msg) || StringDecoder.decodeString(new byte[]{}, 13).equals(msg))) {
                            readLen[0] = total;
                            return buf;
                        }
                        throw ioException;
                    }
                }
            } finally {
                try {
                    // Closing the GZIPInputStream wrapper also closes the underlying stream, and
                    // if the wrapper was never built, the original stream is closed.
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
