/*
 * Checks that reportInvalidTemplate adds one CommercialReporter entry for each missing part of an
 * ad template and none for a complete one. template builds a one-ad template from a request id,
 * creative id, operation type and icon URL. The reporter's list is shared, so counts are taken
 * before each call and compared as differences.
 */
package com.kwad.sdk.commercial.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdOperationReporterTest {

    private static AdTemplate template(long llsid, long creativeId, int operationType, String iconUrl) {
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.creativeId = creativeId;
        adInfo.adBaseInfo.adOperationType = operationType;
        adInfo.adBaseInfo.appIconUrl = iconUrl;
        AdTemplate template = new AdTemplate();
        template.llsid = llsid;
        template.adInfoList = new ArrayList<>(Collections.singletonList(adInfo));
        return template;
    }

    @Test
    public void eachMissingPartOfAnAdIsReportedOnceAndAWholeAdNotAtAll() {
        int before = CommercialReporter.getReports().size();
        // Zero ids and a blank icon on operation type 1 give three faults; the single space counts
        // as a missing icon.
        AdTemplate broken = template(0L, 0L, 1, " ");
        AdOperationReporter.reportInvalidTemplate(broken);
        // no request id, no ad id, a download ad without its app icon
        assertEquals(before + 3, CommercialReporter.getReports().size());
        // Entries come with the request id first and the icon last; the last carries the template
        // and the blank value.
        assertEquals(0L, CommercialReporter.getReports().get(before).event.llsid);
        assertSame(broken, CommercialReporter.getReports().get(before + 2).event.adTemplate);
        assertEquals(" ", CommercialReporter.getReports().get(before + 2).event.value);

        int after = CommercialReporter.getReports().size();
        // Non-zero ids and a real icon URL add nothing.
        AdOperationReporter.reportInvalidTemplate(template(11L, 22L, 1, "http://localhost/icon.png"));
        assertEquals(after, CommercialReporter.getReports().size());
    }
}
