// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.model.AdResultData: an ad response's
// template list.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdResultData {
    private final List<AdTemplate> mAdTemplateList = new ArrayList<>();

    public List<AdTemplate> getAdTemplateList() {
        return mAdTemplateList;
    }

    public void setAdTemplateList(List<AdTemplate> list) {
        mAdTemplateList.clear();
        if (list != null) {
            mAdTemplateList.addAll(list);
        }
    }
}
