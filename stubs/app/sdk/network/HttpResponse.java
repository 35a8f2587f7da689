// Stand-in for the tracker SDK's (SolarEngine) HTTP response, which the project does not hold: the
// status code and the body text, or an error text when the call failed before an answer came.
package app.sdk.network;

public class HttpResponse {

    public int code;
    public TextPayload body;
    public String error;

    public HttpResponse(int code, TextPayload body) {
        this.code = code;
        this.body = body;
    }

    public static HttpResponse fromError(String message) {
        HttpResponse response = new HttpResponse(-1, null);
        response.error = message;
        return response;
    }

    /** A line for the logs: the error text, or the code and body. */
    public static String describe(HttpResponse response) {
        if (response == null) {
            return "response is null";
        }
        if (response.error != null) {
            return "error: " + response.error;
        }
        return "code: " + response.code + ", body: " + (response.body == null ? null : response.body.getText());
    }
}
