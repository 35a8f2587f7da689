// Stand-in for the content SDK's HTTP response holder: the request and its parsed body.
package app.sdk.core.net.http.request;

public class HttpResponse<T> {
    public final BaseRequest request;
    public final T body;

    public HttpResponse(BaseRequest request, T body) {
        this.request = request;
        this.body = body;
    }
}
