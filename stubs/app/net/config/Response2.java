// Stand-in for the content SDK's relocated OkHttp (Response): hands on to okhttp3.Response.
package app.net.config;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Response2 {
    public final Response response;
    public final int code;
    public final String message;
    public final ResponseBody body;
    public final Headers2 headers;

    public Response2(Response response) {
        this.response = response;
        this.code = response.code();
        this.message = response.message();
        this.body = response.body();
        this.headers = new Headers2(response.headers());
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }
}
