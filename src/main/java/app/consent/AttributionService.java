/*
 * Declares a Retrofit GET call that sends an app key, an OS value and three device identifiers as
 * query parameters, and yields a UserSession.
 */
package app.consent;

import kotlin.coroutines.Continuation;

import app.session.store.api.model.UserSession;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AttributionService {

    /**
     * The trailing Continuation makes this a Kotlin suspend call, so Kotlin callers simply await
     * the session, and the Object returned may be a suspension marker.
     */
    @GET("/tkio/attributionquery")
    Object queryAttribution(
            @Query("appkey") String appKey,
            @Query("os") String os,
            @Query("deviceid") String deviceId,
            @Query("imei") String imeiValue,
            @Query("oaid") String oaidValue,
            Continuation<? super UserSession> continuation);
}
