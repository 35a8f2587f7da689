/*
 * Scans a distinguished name in its RFC 2253 string form from left to right, one type=value pair
 * at a time, and returns the value of the first pair whose type matches case-insensitively.
 * findAttribute drives the scan. readType and readValue share the cursor pos, and each leaves it
 * just past what it consumed. flush turns a run of hex-escaped bytes into UTF-8 text before any
 * plain character is added.
 */
package com.bytedance.sdk.openadsdk.api.plugin.hostname;

import javax.security.auth.x500.X500Principal;

// Reads attribute values out of an RFC 2253 distinguished name.
final class DistinguishedNameReader {
    private final String dn;
    private int pos;

    DistinguishedNameReader(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
    }

    // The most specific (first) value of the attribute type, or null.
    public String findAttribute(String attributeType) {
        // The cursor is reset on each call, so one reader can answer several lookups.
        pos = 0;
        while (pos < dn.length()) {
            String type = readType();
            if (type == null) {
                return null;
            }
            String value = readValue();
            if (type.equalsIgnoreCase(attributeType)) {
                return value;
            }
            if (pos < dn.length()) {
                char c = dn.charAt(pos);
                // Any character after a value other than a pair separator ends the search with
                // null.
                if (c != ',' && c != ';' && c != '+') {
                    return null;
                }
                pos++;
            }
        }
        return null;
    }

    private String readType() {
        while (pos < dn.length() && dn.charAt(pos) == ' ') {
            pos++;
        }
        // The type runs up to the next '='; when no '=' remains, findAttribute gets null and
        // stops.
        int equals = dn.indexOf('=', pos);
        if (equals < 0) {
            return null;
        }
        String type = dn.substring(pos, equals).trim();
        pos = equals + 1;
        return type;
    }

    private String readValue() {
        StringBuilder sb = new StringBuilder();
        if (pos < dn.length() && dn.charAt(pos) == '"') {
            pos++;
            while (pos < dn.length() && dn.charAt(pos) != '"') {
                if (dn.charAt(pos) == '\\' && pos + 1 < dn.length()) {
                    pos++;
                }
                sb.append(dn.charAt(pos++));
            }
            // Steps over the closing quote, then skips spaces so the cursor rests on the
            // separator.
            pos++;
            while (pos < dn.length() && dn.charAt(pos) == ' ') {
                pos++;
            }
            return sb.toString();
        }
        java.io.ByteArrayOutputStream utf8 = new java.io.ByteArrayOutputStream();
        while (pos < dn.length()) {
            char c = dn.charAt(pos);
            if (c == ',' || c == ';' || c == '+') {
                break;
            }
            if (c == '\\' && pos + 1 < dn.length()) {
                char next = dn.charAt(pos + 1);
                // Two hex digits after a backslash form one byte, and a run of bytes is decoded
                // together as UTF-8, so \C3\A9 becomes é; any other escaped character is taken
                // literally.
                if (pos + 2 < dn.length() && Character.digit(next, 16) >= 0 && Character.digit(dn.charAt(pos + 2), 16) >= 0) {
                    utf8.write(Integer.parseInt(dn.substring(pos + 1, pos + 3), 16));
                    pos += 3;
                    continue;
                }
                flush(utf8, sb);
                sb.append(next);
                pos += 2;
                continue;
            }
            flush(utf8, sb);
            sb.append(c);
            pos++;
        }
        flush(utf8, sb);
        // Spaces around an unquoted value are dropped, but escaped characters inside it are kept.
        return sb.toString().trim();
    }

    private static void flush(java.io.ByteArrayOutputStream utf8, StringBuilder sb) {
        if (utf8.size() > 0) {
            sb.append(new String(utf8.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
            utf8.reset();
        }
    }
}
