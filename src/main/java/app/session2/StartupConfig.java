/*
 * Holds app-wide startup settings, read once from a sectioned config file in the external files
 * directory. getInstance creates the single instance and runs load. load parses the file through
 * PropertyStore.loadSections and then reads each setting with PropertyStore.getValue, so
 * PropertyStore's static map is filled as a side effect of the first getInstance call. Non-empty
 * values are handed to DeviceInfo, and mode 1 switches caching to memory only and sets logging.
 * PropertyStore.uploadReport reads isRemoteEnabled back from this class.
 */
package app.session2;

import android.text.TextUtils;

import ad.sdk.core.AdManager;
import ad.sdk.core.CacheConfig;
import app.asset.loader.LogHelper;
import app.log3.Logger2;
import com.velraria.probe.DeviceInfo;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

import app.text.decode.codec.impl.StringDecoder;
import app.text.build.util.StringAppender;

public class StartupConfig {

    /**
     * Created and loaded on the first getInstance call; later calls return the same object.
     */
    private static StartupConfig instance;

    private boolean remoteEnabled;
    private String updateUrl;
    private String reportUrl;
    private String crashUrl;
    private String logUrl;
    private String policyUrl;
    private String trackingId;
    private String helpUrl;
    private String analyticsKey;
    private String pushToken;
    private String feedbackUrl;

    private boolean cacheEnabled;
    /**
     * -1 means no mode was read from the file.
     */
    private int mode = -1;
    private String apiHost;

    private boolean debugEnabled;

    public static StartupConfig getInstance() {
        // load runs right after construction, so the first caller pays for reading the file and
        // every caller sees the settings it produced.
        if (instance == null) {
            instance = new StartupConfig();
            instance.load();
        }
        return instance;
    }

    //从外部文件目录读取配置文件，并把各项配置同步给 DeviceInfo
    private void load() {
        // Stays empty when there is no context or no external files directory; both cases are only
        // logged.
        String path = "";
        if (AdManager.sharedInstance().getContext() != null) {
            if (AdManager.sharedInstance().getContext().getExternalFilesDir(null) != null) {
                path = AdManager.sharedInstance().getContext().getExternalFilesDir(null).getAbsolutePath();
            } else {
                LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 71));
            }
        } else {
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 154));
        }
        if (TextUtils.isEmpty(path)) {
            path = "";
        }

        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 24), StringAppender.appendDecodedText(new byte[]{}, 19, new StringBuilder(), path));
        // With an empty parent, java.io.File resolves the name against the system default
        // directory instead of the external files directory.
        File file = new File(path, NativeStringDecoder.decodeString(new byte[]{}, 60));
        if (file.exists()) {
            // A read failure is printed and swallowed. The lookups below then see whatever
            // sections were parsed, possibly none, and return null for the rest.
            try {
                PropertyStore.loadSections(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 195) + file.getPath());

            // parseBoolean gives false for a missing value and true only for "true" in any letter
            // case.
            remoteEnabled = Boolean.parseBoolean(PropertyStore.getValue(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 23)));

            String value =  PropertyStore.getValue(NativeStringDecoder.decodeString(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 219));
            if (!TextUtils.isEmpty(value)) {
                // A value that is not an integer makes Integer.valueOf throw
                // NumberFormatException, which load does not catch. A valid value is also passed
                // to DeviceInfo.
                mode = Integer.valueOf(value);
                DeviceInfo.saveIntSetting(mode);
            }

            // Only mode 1 changes behaviour here. It builds a cache config with disk and upload
            // off and memory on, and that config's memory flag then sets Logger2 and AdManager
            // logging.
            if (mode == 1) {
                CacheConfig.Builder builder = new CacheConfig.Builder();
                builder.disableDisk();
                builder.setMemoryEnabled(true);
                builder.disableUpload();
                CacheConfig cacheConfig = builder.build();
                if (cacheConfig != null) {
                    Logger2.getInstance().setEnabled(cacheConfig.getMemoryEnabled());
                }
                AdManager.sharedInstance().setLogEnabled(cacheConfig.getMemoryEnabled());
            }

            // Each remaining setting follows one pattern: read one key from one section and keep
            // it in a field, which is null when absent. The value is passed to its own DeviceInfo
            // call only when it is non-empty.
            updateUrl = PropertyStore.getValue(StringDecoder.decode(new byte[]{}, 91), NativeStringDecoder.decodeString(new byte[]{}, 138));
            if (!TextUtils.isEmpty(updateUrl)) {
                DeviceInfo.writeStoredToken(updateUrl);
            }

            helpUrl = PropertyStore.getValue(NativeStringDecoder.decodeString(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 110));
            if (!TextUtils.isEmpty(helpUrl)) {
                DeviceInfo.saveValue(helpUrl);
            }

            trackingId = PropertyStore.getValue(StringDecoder.decode(new byte[]{}, 200), NativeStringDecoder.decodeString(new byte[]{}, 210));
            if (!TextUtils.isEmpty(trackingId)) {
                DeviceInfo.logWarning(trackingId);
            }

            policyUrl = PropertyStore.getValue(NativeStringDecoder.decodeString(new byte[]{}, 116), NativeStringDecoder.decodeString(new byte[]{}, 40));
            if (!TextUtils.isEmpty(policyUrl)) {
                DeviceInfo.saveCachedVersion(policyUrl);
            }

            reportUrl = PropertyStore.getValue(NativeStringDecoder.decodeString(new byte[]{}, 157), NativeStringDecoder.decodeString(new byte[]{}, 168));
            if (!TextUtils.isEmpty(reportUrl)) {
                DeviceInfo.saveSecondaryValue(reportUrl);
            }

            pushToken = PropertyStore.getValue(NativeStringDecoder.decodeString(new byte[]{}, 10), NativeStringDecoder.decodeString(new byte[]{}, 34));
            if (!TextUtils.isEmpty(pushToken)) {
                DeviceInfo.logMessage(pushToken);
            }

            crashUrl = PropertyStore.getValue(StringDecoder.decode(new byte[]{}, 168), NativeStringDecoder.decodeString(new byte[]{}, 84));
            if (!TextUtils.isEmpty(crashUrl)) {
                DeviceInfo.storeValue(crashUrl);
            }

            logUrl = PropertyStore.getValue(NativeStringDecoder.decodeString(new byte[]{}, 205), NativeStringDecoder.decodeString(new byte[]{}, 37));
            if (!TextUtils.isEmpty(logUrl)) {
                DeviceInfo.logDebug(logUrl);
            }

            feedbackUrl = PropertyStore.getValue(NativeStringDecoder.decodeString(new byte[]{}, 54), NativeStringDecoder.decodeString(new byte[]{}, 81));
            if (!TextUtils.isEmpty(feedbackUrl)) {
                DeviceInfo.logEvent(feedbackUrl);
            }

            analyticsKey = PropertyStore.getValue(StringDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 252));
            if (!TextUtils.isEmpty(analyticsKey)) {
                DeviceInfo.logDebug2(analyticsKey);
            }
        } else {
            // Without the file, every setting keeps its default: false for the flags, null for the
            // strings and -1 for mode.
            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 109), NativeStringDecoder.decodeString(new byte[]{}, 14));
        }
    }

    public String getApiHost() {
        return apiHost;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Gates PropertyStore.uploadReport; stays false unless the file sets it.
     */
    public boolean isRemoteEnabled() {
        return remoteEnabled;
    }

    /**
     * 1 selects the memory-only cache setup in load; -1 when the file gave no mode.
     */
    public int getMode() {
        return mode;
    }
}
