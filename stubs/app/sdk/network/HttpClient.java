// Stand-in for the tracker SDK's (SolarEngine) HTTP client, which the project does not hold: each
// request runs as an HttpRequestTask on the SDK's request pool and answers its callback once.
package app.sdk.network;

public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void send(HttpRequest request, ResponseCallback callback) {
        ExecutorHolder.SingletonHolder.instance.executor.execute(new HttpRequestTask(new HttpCall(request), callback));
    }
}
