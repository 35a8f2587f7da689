/*
 * Holds an immutable set of client settings copied from a Builder whose public fields are filled
 * in directly. The constructor copies nine builder fields. The server root is not stored:
 * getBaseUrl reads it from ServerConfig on each call.
 */
package app.tracking.callback;

import com.vg.nativecodec.NativeStringDecoder;

import app.guard.strings.codec.core.StringDecoder;

public class Config {
    public static final int DEFAULT_FLAGS = 0x00;

    public final String appId;
    public final String appKey;
    public final String region;
    public final String endpoint;
    public final String userAgent;
    public final String timeoutMs;
    public final String[] tags;
    public final String[] channels;
    public final String sdkVersion;

    // Decoder calls whose results are not kept.
    static {
        // Runs once, when the class is first initialized; every result is discarded.
        NativeStringDecoder.decodeString(new byte[]{}, 211);
        StringDecoder.decodeString(new byte[]{}, 91);
        NativeStringDecoder.decodeString(new byte[]{}, 173);
        NativeStringDecoder.decodeString(new byte[]{}, 188);
        NativeStringDecoder.decodeString(new byte[]{}, 211);
        StringDecoder.decodeString(new byte[]{}, 27);
        StringDecoder.decodeString(new byte[]{}, 99);
        NativeStringDecoder.decodeString(new byte[]{}, 216);
    }

    public Config(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        // Arrays are assigned by reference, so later changes to the builder's arrays show through
        // this Config.
        this.tags = builder.tags;
        this.channels = builder.channels;
        this.region = builder.region;
        this.endpoint = builder.endpoint;
        this.userAgent = builder.userAgent;
        this.timeoutMs = builder.timeoutMs;
        // sdkVersion is taken from the builder's timeoutMs2 field.
        this.sdkVersion = builder.timeoutMs2;
    }

    /** Root of the server the requests go to: the one setting that points at this machine. */
    public String getBaseUrl() {
        // Always appends one slash, whatever the returned root already ends with.
        return app.net.config.ServerConfig.getBaseUrl() + "/";
    }

    public static class Builder {


        public String appId;

        public String appKey;

        public String region;

        public String endpoint;

        public String userAgent;

        public String timeoutMs;

        public String timeoutMs2;

        public String name;

        public String source;

        public String target;

        public String extra;

        public String[] tags;

        public String[] channels;
    }

}
