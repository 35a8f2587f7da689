// Stand-in for the Pangle plugin framework settings (com.bytedance.pangle.GlobalParam): only the members the project's plugin utilities call.
package com.bytedance.pangle;

import java.io.File;

/**
 * One shared instance holds these settings; dexOptDelayTime stays 10000, as nothing here sets it.
 */
public final class GlobalParam {
    private static final GlobalParam INSTANCE = new GlobalParam();

    private boolean closeBgDex2oat;
    private long dexOptDelayTime = 10000L;
    private File downloadDir;

    public static GlobalParam getInstance() {
        return INSTANCE;
    }

    public boolean isCloseBgDex2oat() {
        return closeBgDex2oat;
    }

    public void setCloseBgDex2oat(boolean closeBgDex2oat) {
        this.closeBgDex2oat = closeBgDex2oat;
    }

    public long getDexOptDelayTime() {
        return dexOptDelayTime;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }
}
