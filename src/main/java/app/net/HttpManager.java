/*
 * Wraps a single lazily created OkHttp client that uses fixed 15-second connect, read and write
 * timeouts and connects directly, bypassing any proxy. post2 sends raw bytes and hands back the
 * live response, while get2 reads the body into a string only for 2xx replies. Both methods catch
 * every Throwable, print and log it, and return a fallback value instead of throwing, so callers
 * must check for null or an empty string.
 */
package app.net;

import com.vg.nativecodec.NativeStringDecoder;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.asset.loader.LogHelper;
import app.support.text.codec.strings.StringDecoder;

public class HttpManager {

    private static HttpManager instance;

    public static final String baseUrl = NativeStringDecoder.decodeString(new byte[]{}, 111);
    private  OkHttpClient client;

    /**
     * If building the client throws, the exception is only printed and client stays null, so each
     * later request fails inside its own catch block.
     */
    private HttpManager(){
        try {
            client = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static HttpManager getInstance(){
        if (instance == null){
            instance = new HttpManager();
        }
        return instance;
    }


    /**
     * Returns the response whatever its status code, or null on any failure, and the caller is
     * left to read and close it.
     */
    public Response post2(String url, byte[] data){
        Response response = null;
        try {
            MediaType mediaType = MediaType.parse(NativeStringDecoder.decodeString(new byte[]{}, 230));
            RequestBody body = RequestBody.create(mediaType,data);
            Request request = new Request.Builder().url(url).post(body).build();
            response = client.newCall(request).execute();
        }catch (Throwable e){
            e.printStackTrace();
            LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{},54),NativeStringDecoder.decodeString(new byte[]{},178)+e);
        }
        return  response;
    }

    public String get2(String url){
        String content = "";
        try {
            Request request = new Request.Builder().url(url).get().build();
             Response response = client.newCall(request).execute();
             int statusCode = response.code();
             // Only codes 200 to 299 read the body: a 404 leaves content as the empty string, the
             // same value a thrown exception produces.
             if (statusCode < 300 && statusCode >= 200){
                 content = response.body().string();
                 LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{},193),StringDecoder.decodeString(new byte[]{},67)+content);
             }
           // This status line is logged for every reply, including the non-2xx ones whose body is
           // never read.
           LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{},156),NativeStringDecoder.decodeString(new byte[]{},187) + statusCode+ StringDecoder.decodeString(new byte[]{},168) + response.message());
        }catch (Throwable e){
            e.printStackTrace();
            LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{},46),StringDecoder.decodeString(new byte[]{},150)+e);
        }
        return content;
    }
}
