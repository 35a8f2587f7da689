package app.cert.chain;

import java.security.cert.X509Certificate;

/**
 * Finds the certificate that issued a certificate.
 */
public interface CertIssuerIndex {

    X509Certificate findIssuer(X509Certificate cert);
}
