/*
 * Shared JSON helpers: a parser created once at class load, a Gson built on the first getGson
 * call, and a callback slot that starts as null.
 */
package app.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public final class JsonUtil {
    public static final JsonParser parser;

    public static Gson gson;

    public static JsonCallback callback;

    /**
     * Builds the Gson only while the field is null; that instance writes null fields and uses Java
     * field names unchanged as JSON keys.
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
            gson = builder.create();
        }
        return gson;
    }

    static {
        parser = new JsonParser();
        gson = null;
        callback = null;
    }
}
