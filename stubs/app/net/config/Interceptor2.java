// Stand-in for the content SDK's relocated OkHttp (Interceptor).
package app.net.config;

import java.io.IOException;

public interface Interceptor2 {
    Response2 intercept(Chain2 chain) throws IOException;

    interface Chain2 {
    }
}
