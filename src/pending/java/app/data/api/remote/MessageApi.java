package app.data.api.remote;

import java.util.List;

import kotlinx.coroutines.Deferred;

import ads.cpu.feed.ApiResponse;
import ads.cpu.feed.ItemInfo;
import ads.cpu.feed.ListResponse;
import ads.cpu.feed.SubmitResult;

import oOOO000.o0oOo0o.o00O0o0;
import oOOO000.o0oOo0o.oo0Oo0oO_2;

public interface MessageApi {
    /**
     * 获取标签列表。
     */
    @oo0Oo0oO_2("msgApi/v5?vgtype=getTab")
    Deferred<ApiResponse<List<SubmitResult>>> fetchTabs(
            @o00O0o0("lsn") String lsn,
            @o00O0o0("appVer") String appVer,
            @o00O0o0("pid") String pid,
            @o00O0o0("cha") String cha,
            @o00O0o0("appid") String appid
    );

    /**
     * 获取消息列表。
     */
    @oo0Oo0oO_2("msgApi/v5?vgtype=getMsg")
    Deferred<ListResponse<List<ItemInfo>>> fetchMessages(
            @o00O0o0("lsn") String lsn,
            @o00O0o0("appVer") String appVer,
            @o00O0o0("ctype") String ctype,
            @o00O0o0("pid") String pid,
            @o00O0o0("cha") String cha,
            @o00O0o0("appid") String appid
    );

    /**
     * 获取 360 消息列表。
     */
    @oo0Oo0oO_2("qihooApi/v5")
    Deferred<ListResponse<List<ItemInfo>>> fetchQihooMessages(
            @o00O0o0("lsn") String lsn,
            @o00O0o0("appVer") String appVer,
            @o00O0o0("pid") String pid,
            @o00O0o0("cha") String cha,
            @o00O0o0("appid") String appid
    );
}
