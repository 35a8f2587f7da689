// Stand-in for com.baidu.mobads.sdk.api.CpuLpFontSize (Baidu content SDK, not served by a registry): the font
// size of the content landing page.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR, LARGE, EXTRA_LARGE
}
