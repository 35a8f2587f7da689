/*
 * Holds a demo game URL that is accepted only for a matching host package and handed out once.
 */
package com.qq.e.comm.managers.devtool;

import android.content.Context;
import android.text.TextUtils;

import guard.runtime.text.codec.strings.StringDecoder;

public class DevTools {
  public String demoGameUrl;

  public void testDemoGame(Context context, String demoUrl) {
    if (TextUtils.isEmpty(demoUrl))
      return;
    // The URL is ignored unless the context's package name equals the decoded expected name.
    if (!context.getPackageName().equals(StringDecoder.decodeString(new byte[] {}, 190)))
      return;
    demoGameUrl = demoUrl;
  }

  // Returns the stored URL once and clears it.
  public String getDemoGameUrl() {
    String url = demoGameUrl;
    demoGameUrl = null;
    return url;
  }
}
