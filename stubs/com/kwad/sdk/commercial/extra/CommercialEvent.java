// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.extra.CommercialEvent (model its JSON adapters read and write):
// the fields the adapters use, and the fluent setters the commercial reporters build their events with (the base of
// the event models they report).
package com.kwad.sdk.commercial.extra;

import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Holds one commercial report's event values in public fields. Each setter assigns one field and
 * returns this, so reporters can chain calls. withTemplate, and bindTemplate through it, keeps the
 * ad and copies its llsid only when the template is non-null, so a null template leaves any
 * earlier llsid in place.
 */
public class CommercialEvent extends BaseJsonParse {
    public String type;
    public String value;
    public String detail;
    public int status;
    public int adNum;
    public long videoTime;
    public int videoStatus;
    public String pageName;
    public String name;
    public int installSource;
    public String info;
    public int openAppSource;
    public String extraInfo;
    public long duration;
    public boolean success;
    public transient AdTemplate adTemplate;
    public int adOperationType;
    public int campaignType;
    public long creativeId;
    public int errorCode;
    public String errorMsg;
    public int industryFirstLevelId;
    public long llsid;
    public int ocpcActionType;
    public long posId;
    public String templateId;
    public String templateVersion;
    public int tkPublishType;
    public int webUriSourceType;

    public CommercialEvent setType(String type) {
        this.type = type;
        return this;
    }

    public CommercialEvent setValue(String value) {
        this.value = value;
        return this;
    }

    public CommercialEvent setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public CommercialEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public CommercialEvent setAdNum(int adNum) {
        this.adNum = adNum;
        return this;
    }

    public CommercialEvent setVideoTime(long videoTime) {
        this.videoTime = videoTime;
        return this;
    }

    public CommercialEvent setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
        return this;
    }

    public CommercialEvent setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public CommercialEvent setName(String name) {
        this.name = name;
        return this;
    }

    public CommercialEvent setInstallSource(int installSource) {
        this.installSource = installSource;
        return this;
    }

    public CommercialEvent setInfo(String info) {
        this.info = info;
        return this;
    }

    public CommercialEvent setOpenAppSource(int openAppSource) {
        this.openAppSource = openAppSource;
        return this;
    }

    public CommercialEvent setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public CommercialEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CommercialEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public CommercialEvent setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CommercialEvent setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public CommercialEvent setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public CommercialEvent setLlsid(long llsid) {
        this.llsid = llsid;
        return this;
    }

    public CommercialEvent setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
        return this;
    }

    /** Binds the ad: keeps it and takes its request id. */
    public CommercialEvent withTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
        if (adTemplate != null) {
            this.llsid = adTemplate.llsid;
        }
        return this;
    }

    public CommercialEvent bindTemplate(AdTemplate adTemplate) {
        return withTemplate(adTemplate);
    }
}
