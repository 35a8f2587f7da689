/*
 * Keeps one shared whitelist of event names and one callback, and routes incoming events through
 * them. onEvent stores a flag and a timestamp in KvStore for each whitelisted name, then notifies
 * the callback. dispatchEvent acts on one specific event name only: it bumps two KvStore counters
 * from its params, then applies the same whitelist check. Until setWhiteList gets a non-empty list
 * the whitelist stays null, so neither path notifies the callback and onEvent stores nothing.
 */
package app.analytics3;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.codec.append.impl.StringAppender;
import app.codec.decode.impl.internal.StringDecoder;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件白名单与回调管理
 */
public class EventConfigManager {
    public static final String logTag = NativeStringDecoder.decode(new byte[]{}, 196);
    private static EventConfigManager instance;
    /**
     * Null until a non-empty list is set. The list is held by reference, so later changes the
     * caller makes to it change what passes the filter.
     */
    private ArrayList<String> whiteList;
    //事件监听
    private Analytics.EventCallback listener;


    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static EventConfigManager getInstance(){
        if(instance == null){
            instance = new EventConfigManager();
        }
        return instance;
    }


    public EventConfigManager() {

    }

    /*
     * 设置白名单，空列表不生效
     * */
    public void setWhiteList(ArrayList<String> whiteList) {
        // The list is logged before the size check, so a null argument throws a
        // NullPointerException here. An empty list leaves the previous whitelist in place.
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 209),
                StringDecoder.decodeString(new byte[]{}, 141) + whiteList.toString());
        if (whiteList.size() > 0) {
            this.whiteList = whiteList;
        }
    }

    /*
     *  事件回调监听
     * */
    public void setListener( Analytics.EventCallback l) {
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 174),
                NativeStringDecoder.decode(new byte[]{}, 228) + l);
        // A null listener is ignored rather than clearing the current one, so once set the
        // listener can only be replaced.
        if (l != null) {
            listener = l;
        }
    }

    /*
     *  推送事件
     * eventName 事件名
     * params 事件参数
     * */
    public void dispatchEvent(String eventName,HashMap<String,String> params){
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecoded(new byte[]{}, 98, builder, eventName);
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 100),
                builder.append(StringDecoder.decodeString(new byte[]{}, 59)).append(params).toString());
        // Counting runs for this name whether or not it is whitelisted; only the callback depends
        // on the whitelist. Null params skip both.
        if((StringDecoder.decodeString(new byte[]{}, 251)).equals(eventName) && params != null ){
            bumpCounter(params);
            bumpCounterIfChanged(params);
            if(whiteList != null && whiteList.contains(eventName)){
                if(listener != null){
                    listener.onEvent(eventName,params);
                }
            }
        }
    }


    public void onEvent(String eventName,HashMap<String,String> params) {
        StringBuilder builder = new StringBuilder();
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 53),
                StringAppender.buildDecoded(new byte[]{}, 163, builder, eventName));
        if (!TextUtils.isEmpty(eventName)) {
            //判断是否在白名单
            if (whiteList != null && whiteList.contains(eventName)) {
                long timeStamp = System.currentTimeMillis();
                String keyState = StringDecoder.decodeString(new byte[]{}, 36) + eventName;
                String keyTime = StringDecoder.decodeString(new byte[]{}, 251) + eventName;
                //记录事件的触发状态和时间
                KvStore.putBoolean4(keyState,true);
                KvStore.putLong4(keyTime,timeStamp);

                //通知监听
                if(listener != null){
                    listener.onEvent(eventName,params);
                }

            } else {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 217),
                        StringDecoder.decodeString(new byte[]{}, 228));
            }

        }
    }

    //按参数中的事件名累加计数
    private void bumpCounter(HashMap<String, String> params) {
        LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 49),
                NativeStringDecoder.decode(new byte[]{}, 172) + params);
        String eventName = params.get(StringDecoder.decodeString(new byte[]{}, 201));
        // Reads, increments and writes with a default of 0, so the first occurrence stores 1. A
        // params map without the name key gives a null eventName, which string concatenation turns
        // into "null" inside the key.
        int cnt = KvStore.getInt3(StringDecoder.decodeString(new byte[]{}, 149) + eventName, 0) + 1;
        KvStore.putInt4(NativeStringDecoder.decode(new byte[]{}, 141) + eventName, cnt);
    }

    //类型非空且不等于指定值时累加计数
    private void bumpCounterIfChanged(HashMap<String, String> params) {
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 5),
                NativeStringDecoder.decode(new byte[]{}, 38) + params);
        String eventName = params.get(StringDecoder.decodeString(new byte[]{}, 254));
        String userEventType = params.get(StringDecoder.decodeString(new byte[]{}, 88));
        // Counting is skipped when the type is null, empty or equal to one fixed decoded value;
        // any other type adds one.
        if(!TextUtils.isEmpty(userEventType) && ( !StringDecoder.decodeString(new byte[]{}, 235).equals(userEventType) )){
            int cnt = KvStore.getInt3(StringDecoder.decodeString(new byte[]{}, 10) + eventName, 0) + 1;
            KvStore.putInt4(StringDecoder.decodeString(new byte[]{}, 89) + eventName, cnt);
        }
    }



}
