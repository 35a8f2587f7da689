/*
 * Sends device and app details (version name, model, OS release and fixed values) as URL query
 * parameters on a background thread, then stores the config object from the JSON reply in
 * ConfigStore. Each failure path calls scheduleRetry, which has a RetryTask run report again after
 * 5 seconds, so attempts repeat until a config is stored. Only the holder's instance is available,
 * since the constructor is private.
 */
package app.telemetry.upload;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;

import app.core.util.strings.decoder.StringDecoder;
import app.vod.config.VodConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {

    private ReportSender() {
    }

    //如果没有成功，就在5000毫秒后再执行一次report
    public static void scheduleRetry(final ReportSender sender) {
        // Each retry creates a new Timer with its own thread.
        new Timer().schedule(new RetryTask(sender), 5000);
    }

    /**
     * 向服务器上报设备信息，并用返回的json对象更新ConfigStore中的配置
     */
    public void report() {
        //请求地址
        String baseUrl = NativeStringDecoder.decode(new byte[]{}, 199);
        HashMap<String, String> data = new HashMap<>();
        data.put(NativeStringDecoder.decode(new byte[]{}, 214),
                NativeStringDecoder.decode(new byte[]{}, 197));
        //版本信息
        data.put(NativeStringDecoder.decode(new byte[]{}, 178), VodConfig.getVersionName());
        data.put(NativeStringDecoder.decode(new byte[]{}, 15), "");
        data.put(StringDecoder.decode(new byte[]{}, 166), "");
        //设备型号
        data.put(NativeStringDecoder.decode(new byte[]{}, 150), Build.MODEL);
        //系统版本
        data.put(StringDecoder.decode(new byte[]{}, 13), Build.VERSION.RELEASE);
        data.put(StringDecoder.decode(new byte[]{}, 52),
                StringDecoder.decode(new byte[]{}, 69));
        //值为空的参数不会被加入请求
        data.put(StringDecoder.decode(new byte[]{}, 249), null);
        data.put(NativeStringDecoder.decode(new byte[]{}, 136), null);
        StringBuilder sb = new StringBuilder();
        try {
            //将传入到data中的键值全部取出
            for (String key : data.keySet()) {
                //只取出值不为空的参数
                if (!TextUtils.isEmpty(data.get(key))) {
                    //将值编码后添加到请求参数中
                    String encode = URLEncoder.encode(data.get(key), StringDecoder.decode(new byte[]{}, 53));
                    // A separator is put before every pair, including the first, which the format
                    // step removes.
                    sb.append(StringDecoder.decode(new byte[]{}, 176)).append(key)
                            .append(StringDecoder.decode(new byte[]{}, 220)).append(encode);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, pairs added before the failure stay in the query and the rest are
            // dropped.
            e.printStackTrace();
        }
        String url = null;
        // With no parameters url stays null, fetch then returns null, and the empty-result branch
        // schedules a retry.
        if (sb.length() != 0) {
            //去掉参数的第一个字符后，拼接出整个请求的url
            url = String.format(StringDecoder.decode(new byte[]{}, 231), baseUrl, sb.substring(1));
        }
        // The anonymous Runnable can only use an effectively final local, so the URL is copied
        // here.
        final String finalUrl = url;
        //开启一个子线程用于执行网络请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                //向服务器发送请求
                String result = HttpFetcher.fetch(finalUrl);
                //如果请求成功了，就进行以下逻辑
                if (!TextUtils.isEmpty(result)) {
                    // A reply that is not valid JSON, or lacks the nested objects read below,
                    // throws JSONException and is retried in the catch block.
                    try {
                        //新建一个json对象
                        JSONObject jsonResult = new JSONObject(result);
                        //是否存在指定的字段
                        if (!jsonResult.has(StringDecoder.decode(new byte[]{}, 195))) {
                            //读取嵌套的json对象（结果未使用）
                            jsonResult.getJSONObject(StringDecoder.decode(new byte[]{}, 98))
                                    .getJSONObject(StringDecoder.decode(new byte[]{}, 67)).toString();
                            Log.e(NativeStringDecoder.decode(new byte[]{}, 135),
                                    NativeStringDecoder.decode(new byte[]{}, 116));
                            NativeStringDecoder.decode(new byte[]{}, 230);
                            StringDecoder.decode(new byte[]{}, 209);
                            NativeStringDecoder.decode(new byte[]{}, 87);
                            // A reply without the expected field is treated as failure and
                            // retried.
                            scheduleRetry(ReportSender.this);
                        } else {
                            //取出配置对象
                            JSONObject config = (JSONObject) jsonResult.get(StringDecoder.decode(new byte[]{}, 217));
                            if (config == null) {
                                Log.e(StringDecoder.decode(new byte[]{}, 183),
                                        NativeStringDecoder.decode(new byte[]{}, 195));
                                scheduleRetry(ReportSender.this);
                            } else {
                                //用新的配置更新ConfigStore
                                if (!ConfigStore.InstanceHolder.INSTANCE.updateConfig(config)) {
                                    scheduleRetry(ReportSender.this);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        scheduleRetry(ReportSender.this);
                    }
                } else {
                    Log.e(NativeStringDecoder.decode(new byte[]{}, 36),
                            StringDecoder.decode(new byte[]{}, 84));
                    // An empty or null body, whether from a failed request or an empty reply, is
                    // logged and retried.
                    scheduleRetry(ReportSender.this);
                }
            }
        }).start();
    }

    public static class InstanceHolder {
        public static final ReportSender INSTANCE = new ReportSender();
    }
}
