/*
 * Receives the configuration object that DataCacheManager.oNotify passes on status zero.
 */
package configcache;

import org.json.JSONObject;

// 配置更新监听。
public interface ConfigUpdateListener {
    void onUpdated(JSONObject config);
}
