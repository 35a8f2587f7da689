/*
 * Declares Retrofit GET calls whose results arrive as Deferred values: tabs, messages and a
 * separate 360 message list. All three send lsn, appVer, pid, cha and appid as query parameters.
 */
package app.data.api.remote;

import java.util.List;

import kotlinx.coroutines.Deferred;

import ads.cpu.feed.ApiResponse;
import ads.cpu.feed.ItemInfo;
import ads.cpu.feed.ListResponse;
import ads.cpu.feed.SubmitResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * fetchMessages differs from fetchTabs only by adding ctype, and the vgtype value fixed in the
 * path picks getTab or getMsg on the same msgApi/v5 endpoint. The 360 list uses qihooApi/v5 with
 * no vgtype.
 */
public interface MessageApi {
    /**
     * 获取标签列表。
     */
    @GET("msgApi/v5?vgtype=getTab")
    Deferred<ApiResponse<List<SubmitResult>>> fetchTabs(
            @Query("lsn") String lsn,
            @Query("appVer") String appVer,
            @Query("pid") String pid,
            @Query("cha") String cha,
            @Query("appid") String appid
    );

    /**
     * 获取消息列表。
     */
    @GET("msgApi/v5?vgtype=getMsg")
    Deferred<ListResponse<List<ItemInfo>>> fetchMessages(
            @Query("lsn") String lsn,
            @Query("appVer") String appVer,
            @Query("ctype") String ctype,
            @Query("pid") String pid,
            @Query("cha") String cha,
            @Query("appid") String appid
    );

    /**
     * 获取 360 消息列表。
     */
    @GET("qihooApi/v5")
    Deferred<ListResponse<List<ItemInfo>>> fetchQihooMessages(
            @Query("lsn") String lsn,
            @Query("appVer") String appVer,
            @Query("pid") String pid,
            @Query("cha") String cha,
            @Query("appid") String appid
    );
}
