// Stand-in for the tracker SDK's (SolarEngine) HTTP call, which the project does not hold: posts
// the request's body as JSON text over HttpURLConnection and reads the answer.
package app.sdk.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpCall {

    public final HttpRequest request;

    public HttpCall(HttpRequest request) {
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        if (request.url == null || request.url.isEmpty()) {
            throw new HttpStatusException("url is empty");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(request.timeoutMs);
            connection.setReadTimeout(request.timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (request.signature != null) {
                connection.setRequestProperty("signature", request.signature);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body == null ? new byte[0] : request.body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = null;
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    stream.transferTo(bytes);
                    text = bytes.toString("UTF-8");
                }
            }
            return new HttpResponse(code, new TextPayload(text));
        } finally {
            connection.disconnect();
        }
    }
}
