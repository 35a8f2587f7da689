/*
 * Holds a banner's loaded flag, params and title; loaded starts false.
 */
package app.banner.view;

import com.bytedance.sdk.dp.DPWidgetBannerParams;

public class BannerState {
    public boolean loaded = false;
    public DPWidgetBannerParams params;
    public String title;
}
