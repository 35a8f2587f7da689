// Stand-in for the tracker SDK's (SolarEngine) HTTP request, which the project does not hold: a
// POST of a text body to a url, with the SDK's signature sent as a header when set.
package app.sdk.network;

public class HttpRequest {

    public String url;
    public String signature;
    public int timeoutMs = 60000;
    public String body = "";

    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
