// Stand-in for the content SDK's relocated OkHttp (RealInterceptorChain): hands on to the okhttp3 chain.
package app.net.interceptor;

import java.io.IOException;

import app.net.config.Interceptor2;
import app.net.config.Request2;
import app.net.config.Response2;
import okhttp3.Interceptor;

public final class InterceptorChain implements Interceptor2.Chain2 {
    public final Request2 request;
    final Interceptor.Chain chain;

    public InterceptorChain(Request2 request, Interceptor.Chain chain) {
        this.request = request;
        this.chain = chain;
    }

    public Response2 proceed(Request2 request) throws IOException {
        return new Response2(chain.proceed(request.request));
    }
}
