// Stand-in for the tracker SDK's (SolarEngine) signer thread factory, which the project does not
// hold: named threads for EventSigner's pool, as RecordThreadFactory and ReportThreadFactory do.
package app.attribution;

import java.util.concurrent.ThreadFactory;

public class SignerThreadFactory implements ThreadFactory {
    public SignerThreadFactory(EventSigner owner) {}

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "SE_SIGN");
    }
}
