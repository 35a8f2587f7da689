package app.consent;

import kotlin.coroutines.Continuation;

import app.core.data.consent.model.UserSession;
import network.http.Endpoint;
import network.http.QueryParam;

public interface AttributionService {

    @Endpoint("/tkio/attributionquery")
    Object queryAttribution(
            @QueryParam("appkey") String appKey,
            @QueryParam("os") String os,
            @QueryParam("deviceid") String deviceId,
            @QueryParam("imei") String imeiValue,
            @QueryParam("oaid") String oaidValue,
            Continuation<? super UserSession> continuation);
}
