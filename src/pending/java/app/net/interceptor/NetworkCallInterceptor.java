/*
 * Performs the last network step of an interceptor chain. It writes the request through the
 * chain's Exchange, reads the response headers, adds request, handshake and timing data, then
 * rebuilds the response with a body from the exchange. For a body-bearing request whose decoded
 * header matches a decoded value, headers are sent and an early response read first; a non-null
 * result skips the body. Matching headers afterward release the canceler, and a 204 or 205 with a
 * positive body length throws ProtocolException.
 */
package app.net.interceptor;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

import app.codec.appender.impl.StringAppender;
import app.codec.decoder.text.impl.StringDecoder;
import app.net.config.Interceptor2;
import app.net.config.Request2;
import app.net.config.Response2;
import app.sdk.core.shared.lib.connection.Canceler;
import app.sdk.core.shared.lib.connection.Connection;
import app.sdk.core.shared.lib.io.Buffer2;
import app.sdk.core.shared.lib.io.BufferedSink;
import app.sdk.core.shared.lib.io.ForwardingSink;
import app.sdk.core.shared.lib.io.RequestSink;
import app.sdk.core.shared.lib.io.StreamSource;
import app.net.connect.IoUtils;

public final class NetworkCallInterceptor implements Interceptor2 {

    /**
     * When true, a 101 response gets IoUtils.emptyResponseBody instead of the stream opened by the
     * exchange.
     */
    public final boolean expectContinue;

    public NetworkCallInterceptor(boolean expectContinue) {
        this.expectContinue = expectContinue;
    }

    @Override
    public Response2 intercept(Interceptor2.UploadCallback chain) throws IOException {
        InterceptorChain realChain = (InterceptorChain) chain;
        Exchange exchange = realChain.exchange;
        Canceler canceler = realChain.canceler;
        Connection connection = realChain.connection;
        Request2 request = realChain.request;

        // Taken before any write, so sentRequestAtMillis covers the whole send.
        long sentRequestMillis = System.currentTimeMillis();

        exchange.prepareRequest(request);

        Response2.ResponseBuilder responseBuilder = null;
        // Methods that don't permit a body, or requests without one, go straight to finishRequest.
        if (HttpMethod.permitsRequestBody(request.method) && request.body != null) {
            if (NativeStringDecoder.decodeString(new byte[]{}, 123)
                    .equalsIgnoreCase(request.headers.get(StringDecoder.decode(new byte[]{}, 176)))) {
                exchange.writeRequestHeaders();
                // A null result falls through to writing the body below; a non-null one skips it.
                responseBuilder =
                        exchange.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                RequestSink requestBodySink =
                        exchange.createRequestBody(request,
                                request.body.contentLength());
                // bytesWritten grows by each byteCount as the body passes through to the exchange
                // sink.
                CountingSink countingSink = new CountingSink(requestBodySink);
                Logger logger = StreamSource.logger;
                BufferedSink bufferedRequestBody = new BufferedSink(countingSink);
                request.body.writeTo(bufferedRequestBody);
                bufferedRequestBody.close();
            } else if (!connection.isCanceled()) {
                canceler.release();
            }
        }

        exchange.finishRequest();

        if (responseBuilder == null) {
            // Reached when no early response was read; reads the final headers without the flag.
            responseBuilder = exchange.readResponseHeaders(false);
        }

        responseBuilder.request = request;
        // The handshake comes from a copy of the canceler.
        responseBuilder.handshake = canceler.copy().handshake;
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        Response2 response = responseBuilder.build();

        int code = response.code;
        // Example: with expectContinue true, a 101 gets the empty body; a 200, or a 101 with the
        // flag false, opens the exchange body.
        if (expectContinue && code == 101) {
            Response2.ResponseBuilder newBuilder = new Response2.ResponseBuilder(response);
            newBuilder.headers = IoUtils.emptyResponseBody;
            response = newBuilder.build();
        } else {
            Response2.ResponseBuilder newBuilder = new Response2.ResponseBuilder(response);
            newBuilder.headers = exchange.openResponseBody(response);
            response = newBuilder.build();
        }

        // Either the request's or the response's header, named by decoded strings, equaling the
        // same decoded value releases the canceler.
        if (StringDecoder.decode(new byte[]{}, 10)
                .equalsIgnoreCase(response.request.headers.get(NativeStringDecoder.decodeString(new byte[]{}, 124)))
                || (StringDecoder.decode(new byte[]{}, 10)
                .equalsIgnoreCase(response.headers.get(StringDecoder.decode(new byte[]{}, 227))))) {
            canceler.release();
        }

        // Example: a 204 reporting contentLength 12 throws; one reporting 0 or -1 is returned.
        if ((code == 204 || code == 205) && response.body.contentLength() > 0) {
            StringBuilder builder = new StringBuilder();
            // The message is a decoded prefix with the status code, then a decoded separator and
            // the body length.
            StringAppender.appendDecoded(new byte[]{}, 200, builder, code);
            String message = builder.append(NativeStringDecoder.decodeString(new byte[]{}, 226))
                    .append(response.body.contentLength()).toString();
            throw new ProtocolException(message);
        }

        return response;
    }

    /**
     * Forwards each write to the delegate first and counts it only after, so a write that throws
     * adds nothing.
     */
    public static final class CountingSink extends ForwardingSink {
        public long bytesWritten;

        public CountingSink(RequestSink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer2 source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
        }
    }
}
