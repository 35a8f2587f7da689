// Stand-in for the tracker SDK's (SolarEngine) HTTP status error, which the project does not hold.
package app.sdk.network;

import java.io.IOException;

public class HttpStatusException extends IOException {

    public final String detail;

    public HttpStatusException(String detail) {
        super(detail);
        this.detail = detail;
    }
}
