/*
 * Groups certificates by subject name so that findIssuer can look up a certificate's issuer name,
 * fetch every certificate with that subject, and return the first whose public key verifies the
 * signature. Insertion order is kept at both levels, so among several candidates the earliest one
 * passed to the constructor is tried first.
 */
package app.cert.chain;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Certificates indexed by subject, used to find the issuer of a certificate.
 */
public final class CertChain implements CertIssuerIndex {

    /**
     * Each subject maps to a set, so several certificates with one subject but different keys can
     * all be kept as candidates.
     */
    public final Map<X500Principal, Set<X509Certificate>> issuers
            = new LinkedHashMap<X500Principal, Set<X509Certificate>>();

    public CertChain(X509Certificate ... certs) {
        for (X509Certificate cert : certs) {
            X500Principal subject = cert.getSubjectX500Principal();
            Set<X509Certificate> certSet = issuers.get(subject);
            if (certSet == null) {
                certSet = new LinkedHashSet<X509Certificate>(1);
                issuers.put(subject, certSet);
            }

            // Set semantics drop a certificate that is passed twice.
            certSet.add(cert);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode depend only on the indexed certificates.
        return o == this || (o instanceof CertChain
                             && ((CertChain)o).issuers.equals(issuers));
    }

    @Override
    public int hashCode() {
        return issuers.hashCode();
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuerName = cert.getIssuerX500Principal();
        Set<X509Certificate> issuerCerts = issuers.get(issuerName);
        if (issuerCerts == null) {
            return null;
        }

        for (X509Certificate issuerCert : issuerCerts) {
            PublicKey key = issuerCert.getPublicKey();
            try {
                // verify throws when the key does not match or checking fails, and that candidate
                // is skipped. If no candidate verifies, null is returned.
                cert.verify(key);
                return issuerCert;
            } catch (Exception ignored) {
            }
        }

        return null;
    }
}
