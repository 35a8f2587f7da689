/*
 * Checks that a TLS peer's leaf certificate matches the host being connected to. A host that fully
 * matches the compiled pattern is compared with IP-address subject alternative names. Any other
 * host is compared with DNS alternative names, and only when the certificate has no DNS names does
 * it fall back to one subject attribute. Domain comparison ignores case, adds trailing dots and
 * lets a leading wildcard cover exactly one label. The class keeps no state, so its single
 * instance is shared.
 */
package com.bytedance.sdk.openadsdk.api.plugin.hostname;

import com.vg.nativecodec.NativeStringDecoder;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import runtime.strings.codec.core.impl.StringDecoder;

public final class CertHostnameVerifier implements HostnameVerifier {

    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * Chooses between the IP-address path and the DNS-name path for each host.
     */
    private static final Pattern hostPattern = Pattern.compile(NativeStringDecoder.decodeString(new byte[]{}, 112));

    private CertHostnameVerifier() {
    }

    @Override
    public boolean verify(String host, SSLSession sslSession) {
        try {
            // Only the first peer certificate, the leaf, is checked; an SSLException, such as an
            // unverified peer, results in false.
            return matchHost(host, (X509Certificate) sslSession.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean matchHost(String host, X509Certificate cert) {
        return matchesHostPattern(host)
                ? matchIpAltName(host, cert)
                : matchDnsName(host, cert);
    }

    private static boolean matchesHostPattern(String host) {
        return hostPattern.matcher(host).matches();
    }

    private boolean matchIpAltName(String host, X509Certificate cert) {
        // Type 7 is the X.509 iPAddress kind of alternative name; the match must be exact apart
        // from letter case.
        for (String altName : getSubjectAltNames(cert, 7)) {
            if (host.equalsIgnoreCase(altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchDnsName(String host, X509Certificate cert) {
        // Locale.US keeps lowercasing free of locale-specific rules, such as the Turkish dotless
        // i.
        host = host.toLowerCase(Locale.US);
        boolean hasDns = false;
        // Type 2 is dNSName. hasDns is set for any DNS entry, even one that does not match, so a
        // certificate with DNS names never falls back to the subject.
        for (String altName : getSubjectAltNames(cert, 2)) {
            hasDns = true;
            if (matchDomainPattern(host, altName)) {
                return true;
            }
        }

        // Without DNS alternative names, fall back to an attribute of the subject name
        if (!hasDns) {
            X500Principal principal = cert.getSubjectX500Principal();
            // DistinguishedNameReader pulls one named attribute out of the subject principal; if
            // it is absent, the result is false.
            String attributeValue = new DistinguishedNameReader(principal)
                    .findAttribute(StringDecoder.decodeString(new byte[]{}, 89));
            if (attributeValue != null) {
                return matchDomainPattern(host, attributeValue);
            }
        }
        return false;
    }

    private boolean matchDomainPattern(String host, String pattern) {
        // Null or empty host or pattern, and either one with the rejected leading or trailing
        // forms, never match.
        if (host == null || host.length() == 0 || host.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 201))
                || host.endsWith(StringDecoder.decodeString(new byte[]{}, 181))
                || pattern == null
                || pattern.length() == 0
                || pattern.startsWith(StringDecoder.decodeString(new byte[]{}, 70))
                || pattern.endsWith(NativeStringDecoder.decodeString(new byte[]{}, 40))) {
            return false;
        }
        // A "." is appended where the suffix check fails, so a name written with or without a
        // trailing dot can compare equal.
        if (!host.endsWith(StringDecoder.decodeString(new byte[]{}, 60))) {
            host += ".";
        }
        if (!pattern.endsWith(NativeStringDecoder.decodeString(new byte[]{}, 35))) {
            pattern += ".";
        }
        pattern = pattern.toLowerCase(Locale.US);
        // A pattern without the wildcard marker must equal the host exactly after the same
        // normalisation.
        if (!pattern.contains(StringDecoder.decodeString(new byte[]{}, 116))) {
            return host.equals(pattern);
        }
        // Any '*' after the first character rejects the pattern, so at most one leading wildcard
        // is honoured.
        if (!pattern.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 36))
                || pattern.indexOf('*', 1) != -1) {
            return false;
        }
        // A shorter host cannot contain both the suffix and a label for the wildcard to cover.
        if (host.length() < pattern.length()) {
            return false;
        }
        if (NativeStringDecoder.decodeString(new byte[]{}, 172).equals(pattern)) {
            return false;
        }
        // The suffix is the pattern without its first character, which the host must end with.
        String suffix = pattern.substring(1);
        if (!host.endsWith(suffix)) {
            return false;
        }
        // The wildcard may only cover a single label of the host
        int suffixStartIndexInHost = host.length() - suffix.length();
        // With suffix ".example.com.", host "a.example.com." has a suffix start of 1 and no '.'
        // before index 1, so it matches; "a.b.example.com." has a suffix start of 3 and a '.' at
        // index 1, so it does not.
        return suffixStartIndexInHost <= 0
                || host.lastIndexOf('.', suffixStartIndexInHost - 1) == -1;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list of a type Integer and a value. Entries
     * that are short, of another type or with a null value are skipped, and a missing extension or
     * a parse error gives an empty list.
     */
    private static List<String> getSubjectAltNames(X509Certificate cert, int type) {
        ArrayList<String> result = new ArrayList<>();
        try {
            Collection<List<?>> allSubjectAltNames = cert.getSubjectAlternativeNames();
            if (allSubjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> altName : allSubjectAltNames) {
                if (altName == null || altName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) altName.get(0);
                if (altNameType == null || altNameType != type) {
                    continue;
                }
                // For types 2 and 7, the JDK supplies the value as a String, which makes this cast
                // valid for both callers.
                String altNameValue = (String) altName.get(1);
                if (altNameValue != null) {
                    result.add(altNameValue);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
}
