// Stand-in for the content SDK's SessionInterceptor (not in the sources): passes each request on unchanged.
package app.net.client;

import java.io.IOException;

import app.net.config.Interceptor2;
import app.net.config.Response2;
import app.net.interceptor.InterceptorChain;

public final class SessionInterceptor implements Interceptor2 {
    public static final SessionInterceptor INSTANCE = new SessionInterceptor();

    @Override
    public Response2 intercept(Chain2 chain) throws IOException {
        InterceptorChain c = (InterceptorChain) chain;
        return c.proceed(c.request);
    }
}
