// Stand-in for the content SDK's relocated OkHttp (CertificateChainCleaner): keeps the trust manager that OkHttp cleans chains with.
package app.net.platform;

import javax.net.ssl.X509TrustManager;

public final class CertificateCleaner {
    public static final CertificateCleaner INSTANCE = new CertificateCleaner();

    public Cleaner forTrustManager(X509TrustManager trustManager) {
        return new Cleaner(trustManager);
    }

    public static final class Cleaner {
        public final X509TrustManager trustManager;

        Cleaner(X509TrustManager trustManager) {
            this.trustManager = trustManager;
        }
    }
}
