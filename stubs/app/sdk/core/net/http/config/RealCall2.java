// Stand-in for the content SDK's relocated OkHttp (RealCall): hands on to okhttp3.Call.
package app.sdk.core.net.http.config;

import java.io.IOException;

import app.net.config.Call2;
import app.net.config.Callback2;
import app.net.config.Response2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RealCall2 implements Call2 {
    public final Call call;
    public final State state = new State();

    public RealCall2(Call call) {
        this.call = call;
    }

    /**
     * Only enqueue and cancel are offered here, unlike OkHttp's Call, which also has execute,
     * clone, request and isCanceled.
     */
    public void enqueue(final Callback2 callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(RealCall2.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                state.canceled = c.isCanceled();
                callback.onResponse(RealCall2.this, new Response2(response));
            }
        });
    }

    public void cancel() {
        state.canceled = true;
        call.cancel();
    }

    public static final class State {
        public volatile boolean canceled;
    }
}
