// Stand-in for com.qq.e.ads.LiteAbstractAD (GDT ad SDK, not served by a registry): the base of the GDT ads, with the
// code id, the bidding notices and the extras. The stand-in knows no price (getECPM answers -1) and no app to download.
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {
    /** No ad for this code id (what the SDK answers for an unknown or empty code id). */
    public static final int ERROR_NO_AD = 5004;

    protected final Context context;
    protected final String posId;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int winPrice = -1;
    private int lossReason = -1;

    protected LiteAbstractAD(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public String getApkInfoUrl() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossReason = reason;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public int getLossReason() {
        return lossReason;
    }
}
