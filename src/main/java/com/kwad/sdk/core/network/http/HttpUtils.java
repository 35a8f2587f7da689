/*
 * Performs blocking HTTP GET and POST requests over HttpURLConnection, and streams a URL's body
 * for download with progress callbacks. The GET and POST paths each open a fresh connection, pass
 * it through ConnectionWrapper and NetworkUtils.configureConnection, and apply the caller's
 * headers. They fill a NetworkResult with the status code and body, and any exception becomes an
 * error code and message through setErrorResult instead of being thrown. The download path lets
 * IOExceptions propagate, reports start, progress and end to a listener, and reads the expected
 * length from the response headers. Every method is static and keeps no state between calls.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.SdkLogger;
import com.kwad.sdk.core.network.ConnectionWrapper;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkResult;
import com.kwad.sdk.core.network.NetworkUtils;
import com.kwad.sdk.crash.utils.CloseableUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ThrowableUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import strings.runtime.append.core.StringAppender;
import strings.runtime.decode.core.impl.StringDecoder;

import org.json.JSONObject;

public final class HttpUtils {

    /**
     * Never throws: code and httpCode both get the status, and body is the response text when
     * readResponse is true and an empty string otherwise. On any failure setErrorResult rewrites
     * the result.
     */
    public static NetworkResult executeGet(String url, Map<String, String> headers, boolean readResponse) {
        HttpURLConnection conn = null;
        InputStream is = null;
        NetworkResult response = new NetworkResult();
        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(conn);
            // Caller headers are applied before the fixed request property below, so if a caller
            // header shares that name, the fixed value wins.
            applyHeaders(conn, headers);
            conn.setRequestMethod(NativeStringDecoder.decodeString(new byte[]{}, 188));
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 95), NativeStringDecoder.decodeString(new byte[]{}, 179));
            NetworkUtils.configureConnection(conn);

            // The request is actually sent here. A connect or timeout failure jumps to the catch
            // with code still 0, which setErrorResult turns into an httpCode of -1.
            final int code = conn.getResponseCode();
            response.code = response.httpCode = code;

            StringBuilder sb = new StringBuilder();

            if (readResponse) {
                is = conn.getInputStream();
                byte[] b = new byte[1024];
                int len;
                while ((len = is.read(b)) != -1) {
                    // Each chunk of up to 1024 bytes is decoded on its own with the platform
                    // default charset.
                    sb.append(new String(b, 0, len));
                }
            } else {
                is = null;
            }
            response.body = sb.toString();
        } catch (Exception e) {

            setErrorResult(response, e);
        } finally {
            // Runs on success and on failure alike, so the connection and stream are released even
            // when reading throws.
            CloseableUtils.disconnect(conn);
            CloseableUtils.closeQuietly(is);
        }
        return response;
    }

    /**
     * GET that always reads the body.
     */
    public static NetworkResult doGet(String url, Map<String, String> headers) {
        return executeGet(url, headers, true);
    }


    /**
     * Builds a form-style body in which each value is URL-encoded by encode and then appended
     * through StringAppender with decoded separator text. A null map sends no body, and an empty
     * map yields an empty string, which executePost also skips.
     */
    public static NetworkResult doPost(String url, Map<String, String> headers, Map<String, String> data) {
        StringBuilder param = null;
        if (data != null) {
            param = new StringBuilder();
            for (Map.Entry<String, String> item : data.entrySet()) {
                String encodedVal = encode(item.getValue());
                param.append(item.getKey());
                StringAppender.appendDecoded(new byte[]{-83}, 18, param, encodedVal);
                param.append(StringDecoder.decode(new byte[]{}, 106));
            }
            // drop the trailing separator
            if (param.length() > 0) {
                // Removes one trailing character, the separator left after the last entry by the
                // loop.
                param.deleteCharAt(param.length() - 1);
            }
        }
        return executePost(url, headers, param != null ? param.toString() : null, false);

    }

    /**
     * Sends the JSON object's string form with isJson true, which picks the first branch of
     * request properties in executePost. A null object sends no body.
     */
    public static NetworkResult doPost(String url, Map<String, String> headers, JSONObject jsonParam) {
        return executePost(url, headers, jsonParam != null ? jsonParam.toString() : null, true);
    }

    /**
     * The body is filled only for status 200; any other status keeps a null body with the code
     * recorded. Exceptions go through setErrorResult.
     */
    private static NetworkResult executePost(String url, Map<String, String> headers, String dataToSend, boolean isJson) {
        HttpURLConnection conn = null;
        OutputStream output = null;
        NetworkResult response = new NetworkResult();
        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(conn);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod(NativeStringDecoder.decodeString(new byte[]{}, 203));
            if (isJson) {
                conn.setRequestProperty(NativeStringDecoder.decodeString(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 187));
            } else {
                conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 248), NativeStringDecoder.decodeString(new byte[]{}, 224));
            }
            NetworkUtils.configureConnection(conn);
            // Unlike executeGet, caller headers are applied after the fixed properties here, so a
            // caller header with the same name replaces them.
            applyHeaders(conn, headers);

            // Set after configureConnection, these 5-second connect and read timeouts override any
            // it set.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setUseCaches(false);
            conn.connect();
            // A null or empty body skips opening the output stream, so the request goes out with
            // no payload.
            if (!TextUtils.isEmpty(dataToSend)) {
                output = conn.getOutputStream();
                // getBytes encodes with the platform default charset.
                output.write(dataToSend.getBytes());
                output.flush();
            }
            final int responseCode = conn.getResponseCode();
            response.code = response.httpCode = responseCode;
            // Only exactly 200 is read. readStreamToString closes the input stream itself, so
            // finally only has to close output.
            if (responseCode == 200) {
                response.body = readStreamToString(conn.getInputStream());
            }
        } catch (Exception e) {
            setErrorResult(response, e);
        } finally {
            CloseableUtils.disconnect(conn);
            CloseableUtils.closeQuietly(output);
        }
        return response;
    }

    /**
     * Keeps the status received before the failure in httpCode, or -1 if none arrived, then
     * replaces code and body with a NetworkError value. Example: a read timeout after a 200 status
     * leaves httpCode at 200 and sets code to TIMEOUT's errorCode.
     */
    private static void setErrorResult(@NonNull NetworkResult response, Exception e) {
        response.httpCode = response.code == 0 ? -1 : response.code;
        response.exception = e;
        if (e instanceof SocketTimeoutException) {
            NetworkError timeoutError = NetworkError.TIMEOUT;
            response.code = timeoutError.errorCode;
            response.body = timeoutError.msg;
        } else {
            response.code = NetworkError.REQUEST_FAILED.errorCode;
            // Any failure other than a timeout gets a decoded separator and ThrowableUtils'
            // description of the exception appended to the generic failure message.
            response.body = NetworkError.REQUEST_FAILED.msg + StringDecoder.decode(new byte[]{}, 227) + ThrowableUtils.describe(e);
        }
        if (FrameworkConfig.debug) {
            SdkLogger.printStackTraceOnly(e);
        }
    }

    /**
     * Returns null after logging if reading fails. The stream is closed in every case.
     */
    private static String readStreamToString(final InputStream stream) {
        String result = null;
        try {
            result = StreamUtils.readString(stream);
        } catch (IOException e) {
            SdkLogger.printStackTraceOnly(e);
        } finally {
            CloseableUtils.closeQuietly(stream);
        }
        return result;
    }


    /**
     * A null map or null connection makes this a no-op. Each entry replaces any existing property
     * of the same name on conn.
     */
    private static void applyHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (headers != null && conn != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }


    /**
     * Null or empty values, and an encoding failure (after logging), all become an empty string,
     * so the key is still sent with an empty value.
     */
    private static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, NativeStringDecoder.decodeString(new byte[]{}, 68));
        } catch (UnsupportedEncodingException e) {
            SdkLogger.printStackTrace(e);
        }
        return "";
    }

    /**
     * Returns true only when the whole sequence completes. An IOException propagates after finally
     * releases the streams and the connection, and notifyResponseEnd is then skipped.
     */
    public static boolean downloadUrlToStream(String url, OutputStream output, long maxDownloadLength,
                                              AdHttpResponseListener listener) throws IOException {
        boolean isSucceed = false;
        HttpURLConnection conn = null;
        BufferedInputStream input = null;
        BufferedOutputStream bufferedOutput = null;
        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(conn);

            AdHttpResponseHelper.notifyResponseStart(listener);
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 112));
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(120000);
            conn.setUseCaches(false);
            conn.setDoInput(true);

            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 155));
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 95));
            NetworkUtils.configureConnection(conn);

            // fileSize stays -1 when no matching header parses, and it is passed unchanged to
            // every progress callback.
            long fileSize = getTotalSize(conn);
            long downloadSize = 0;
            input = new BufferedInputStream(conn.getInputStream());
            byte[] buffer = new byte[1024];
            int len = 0;
            // positive limit: only count bytes up to the limit; zero: read nothing; negative: copy everything to output
            if (maxDownloadLength > 0) {
                while ((len = input.read(buffer)) != -1) {
                    downloadSize += len;
                    AdHttpResponseHelper.notifyResponseProgress(listener, downloadSize, fileSize);
                    // The loop stops at the first read that pushes the count past the limit, so
                    // downloadSize can exceed maxDownloadLength by up to 1024. Example: with a
                    // limit of 1500 and full 1024-byte reads, it stops at 2048.
                    if (downloadSize > maxDownloadLength) {
                        break;
                    }
                }
            } else if (maxDownloadLength == 0) {

            } else {
                if (output != null) {
                    bufferedOutput = new BufferedOutputStream(output);
                }
                while ((len = input.read(buffer)) != -1) {
                    if (bufferedOutput != null) {
                        bufferedOutput.write(buffer, 0, len);
                    }
                    downloadSize += len;
                    // A true return from the progress helper stops the copy. Bytes already read
                    // are already written, and the method still returns true.
                    if (AdHttpResponseHelper.notifyResponseProgress(listener, downloadSize, fileSize)) {
                        break;
                    }
                }
                if (bufferedOutput != null) {
                    // Pushes buffered bytes into output before finally closes bufferedOutput,
                    // which also closes the wrapped output stream.
                    bufferedOutput.flush();
                }
            }
            AdHttpResponseHelper.notifyResponseEnd(listener);
            isSucceed = true;
        } finally {
            CloseableUtils.closeQuietly(bufferedOutput);
            CloseableUtils.closeQuietly(input);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return isSucceed;
    }

    /**
     * Matches header names case-insensitively after lowercasing each key, and skips the null key
     * HttpURLConnection uses for the status line. The first value of the matching header is parsed
     * as a long. A value that fails to parse is ignored and the scan goes on, giving -1 if nothing
     * parses.
     */
    private static long getTotalSize(HttpURLConnection conn) {
        final String headerName = NativeStringDecoder.decodeString(new byte[]{}, 235);
        long fileSize = -1;
        // Reading the header fields sends the request if it has not been sent yet.
        Map<String, List<String>> headers = conn.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            if (key != null && headerName.equals(key.toLowerCase())) {
                try {
                    List<String> value = entry.getValue();
                    fileSize = Long.parseLong(value.get(0));
                    break;
                } catch (Throwable ignored) {
                }
            }
        }
        return fileSize;
    }
}
