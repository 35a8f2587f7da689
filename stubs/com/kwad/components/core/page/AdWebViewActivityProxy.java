// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.page.AdWebViewActivityProxy: opens the
// ad's landing page in a browser view (here: an ACTION_VIEW intent for the first ad's H5 landing URL, when it has one).
package com.kwad.components.core.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdWebViewActivityProxy {
    private AdWebViewActivityProxy() {
    }

    public static void launch(Context context, AdTemplate adTemplate) {
        if (context == null || adTemplate == null) {
            return;
        }
        AdInfo.AdConversionInfo conversion = AdTemplateHelper.getAdInfo(adTemplate).adConversionInfo;
        String url = conversion == null ? null : conversion.h5Url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
