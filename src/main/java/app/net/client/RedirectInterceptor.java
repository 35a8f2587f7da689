/*
 * Lets ServiceRegistry, keyed by the url field, rewrite each request's address, then reports the
 * outcome back under the same key. getString receives the current URL as its default, and the
 * request is rebuilt only when the returned address differs. Any failure while rewriting falls
 * back to the original request. Successful responses go to storeInCache, which dispatches the code
 * and headers. Non-successful responses and thrown exceptions are reported with fail against the
 * URL actually sent. Exceptions are rethrown, and non-successful responses are returned unchanged.
 */
package app.net.client;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;

import app.net.config.Headers2;
import app.sdk.core.net.http.config.HttpUrl2;
import app.net.config.Interceptor2;
import app.net.config.Request2;
import app.net.config.Response2;
import app.net.interceptor.InterceptorChain;
import app.net.model.ResponseHolder;
import app.net.model.ServerAddress;
import app.service.registry.ServiceRegistry;

// 拦截器：RedirectInterceptor，用于根据服务注册表替换请求地址
public class RedirectInterceptor implements Interceptor2 {

    public String url; // 服务注册表中使用的键

    public RedirectInterceptor(String url) {
        this.url = url;
    }

    // 拦截请求并处理响应
    @Override
    public Response2 intercept(Interceptor2.Chain2 chain) throws IOException {
        Request2 newRequest;

        // Everything in this block is guarded, so a registry or URL problem degrades to sending
        // the original request rather than failing the call.
        try {
            // 获取请求对象并判断是否需要替换地址
            Request2 request = ((InterceptorChain) chain).request;
            HttpUrl2 httpUrl = request.url;
            Objects.requireNonNull(httpUrl); // 确保 httpUrl 非空
            URL url;
            try {
                // A MalformedURLException is rethrown as a RuntimeException, which the outer catch
                // turns into the original-request fallback.
                url = new URL(httpUrl.urlString);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            // 从 ServiceRegistry 中获取替换后的地址
            String address = ServiceRegistry.getInstance().getString(this.url, url.toString());
            newRequest = request; // 默认为原请求

            // 如果地址有变化，构造新的请求
            if (!url.toString().equals(address)) {
                HttpUrl2 newHttpUrl = httpUrl.newBuilder(address).build();
                // Starts from the existing request and changes only the URL set on the next line.
                Request2.RequestBuilder builder = new Request2.RequestBuilder(newRequest);
                builder.httpUrl(newHttpUrl);
                newRequest = builder.build();
            }
        } catch (Throwable th) {
            // 捕获异常后，使用原请求
            newRequest = ((InterceptorChain) chain).request;
        }

        Response2 proceed;
        IOException iOException;
        try {
            // 执行请求链并获取响应
            proceed = ((InterceptorChain) chain).proceed(newRequest);

            // 如果响应成功，上报响应结果
            if (proceed.isSuccessful()) {
                // Only successful responses are dispatched to the registry; every other outcome
                // goes to fail.
                storeInCache(newRequest, proceed);
                return proceed;
            }

            // A non-successful status carries no exception, so a bare IOException is created to
            // pass to fail.
            iOException = new IOException();
        } catch (Throwable th3) {
            // 记录请求失败后重新抛出异常
            try {
                // Failures are recorded against the URL that was sent, which may be the rewritten
                // one.
                ServerAddress serverIdentifier = new ServerAddress(newRequest.url.urlString);
                ServiceRegistry.getInstance().fail(this.url, serverIdentifier, th3);
            } catch (Throwable th) {
            }

            // Reporting errors are swallowed so the original exception is the one rethrown.
            throw th3;
        }

        // 响应未成功，记录失败
        try {
            ServerAddress serverIdentifier = new ServerAddress(newRequest.url.urlString);
            ServiceRegistry.getInstance().fail(this.url, serverIdentifier, iOException);
        } catch (Throwable th2) {
        }

        // The unsuccessful response still reaches the caller instead of being turned into an
        // exception.
        return proceed;
    }


    // 将响应结果分发到服务注册表
    public final void storeInCache(Request2 request2, Response2 paramResponse) {
        // All errors are swallowed so reporting can never break a response that already succeeded.
        try {
            // 构建服务标识符
            String httpUrl = request2.url.urlString;
            ServerAddress serverIdentifier = new ServerAddress(httpUrl);

            // 收集响应码和响应头
            int code = paramResponse.code;
            Headers2 headers = paramResponse.headers;
            // Duplicate header names collapse to the last value; two Set-Cookie headers leave only
            // the second in the map.
            HashMap<String, String> headersMap = new HashMap<>();
            if (headers != null && headers.size() > 0) {
                for (int i = 0; i < headers.size(); i++) {
                    String name = headers.name(i);
                    String value = headers.value(i);
                    headersMap.put(name, value);
                }
            }

            ResponseHolder paramRequest = new ResponseHolder(code, headersMap);
            // Dispatched under the same key used for getString, tying the result to the address
            // lookup.
            ServiceRegistry.getInstance().dispatch(url, serverIdentifier, paramRequest);
        } catch (Throwable th) {
        }
    }

    }
