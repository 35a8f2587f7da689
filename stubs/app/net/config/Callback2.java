// Stand-in for the content SDK's relocated OkHttp (Callback): hands on to okhttp3.
package app.net.config;

import java.io.IOException;

public interface Callback2 {
    void onFailure(Call2 call, IOException e);

    void onResponse(Call2 call, Response2 response) throws IOException;
}
