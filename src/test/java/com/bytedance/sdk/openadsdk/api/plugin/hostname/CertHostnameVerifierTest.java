/*
 * Checks CertHostnameVerifier.INSTANCE against a test certificate loaded from a PEM resource,
 * using a proxied SSLSession that answers only getPeerCertificates.
 */
package com.bytedance.sdk.openadsdk.api.plugin.hostname;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class CertHostnameVerifierTest {

    /**
     * Every method other than getPeerCertificates returns null. A null certificate makes
     * getPeerCertificates throw SSLPeerUnverifiedException, as a session without a verified peer
     * does.
     */
    private static SSLSession sessionWith(final Certificate certificate) {
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getPeerCertificates")) {
                        if (certificate == null) {
                            throw new SSLPeerUnverifiedException("no peer");
                        }
                        return new Certificate[]{certificate};
                    }
                    return null;
                });
    }

    @Test
    public void hostMatchesTheCertificatesDnsNameOnly() throws Exception {
        Certificate certificate;
        // The resource name is resolved relative to this class's package.
        try (InputStream in = getClass().getResourceAsStream("pangle_test_cert.pem")) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        SSLSession session = sessionWith(certificate);

        assertTrue(CertHostnameVerifier.INSTANCE.verify("pangle.test", session));
        // Host names are compared without regard to case.
        assertTrue(CertHostnameVerifier.INSTANCE.verify("PANGLE.test", session));
        assertFalse(CertHostnameVerifier.INSTANCE.verify("other.test", session));
        // A session that throws when asked for its peer certificates gets a false answer, not an
        // exception.
        assertFalse(CertHostnameVerifier.INSTANCE.verify("pangle.test", sessionWith(null)));
    }
}
