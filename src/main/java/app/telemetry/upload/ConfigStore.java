/*
 * Holds one app-wide JSON config, reached through the holder's static instance, that is set once
 * by the first successful update. Listeners in the copy-on-write list are called with flag 0 after
 * it is stored, and they can be added while a notification loop is running.
 */
package app.telemetry.upload;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    //当前的配置
    public JSONObject config;
    //存储更新回调的列表
    public CopyOnWriteArrayList<UpdateListener> listeners=new CopyOnWriteArrayList<>();

    /**
     * 更新配置，只有在尚未设置配置时才会生效
     * @param newConfig 新的配置
     * @return 返回成功或者失败
     */
    public synchronized boolean updateConfig(JSONObject newConfig) {
        // Once a config is held, later calls leave it unchanged and still return true, so a caller
        // does not retry because of them.
        if(config!=null)
            return true;
        try {
            //复制新的配置
            config = new JSONObject(newConfig.toString());
            //通知所有的回调
            for(UpdateListener listener : listeners) {
                listener.onUpdate(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    private ConfigStore() {
    }

    public static class InstanceHolder {
        public static final ConfigStore INSTANCE = new ConfigStore();
    }

}
