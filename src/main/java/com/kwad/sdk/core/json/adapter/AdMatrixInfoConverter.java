/*
 * Converts an AdDataV2 to and from a JSONObject: one list of TemplateData entries plus a long,
 * fixed run of nested template objects. The two interface methods cast the generic JsonModel to
 * AdDataV2 and hand off to the private static fromJson and toJson, which do all the work. Reading
 * builds a new child object for every field and lets that child parse its own sub-object. Writing
 * passes each field to JsonUtils under a key produced at run time by StringDecoder or
 * NativeStringDecoder. The converter holds no fields, so nothing carries over from one call to the
 * next and one instance can serve any number of models.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo.ActionBarInfoNew;
import com.kwad.sdk.core.response.model.AdMatrixInfo.ActivityMiddlePageInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.AdDataV2;
import com.kwad.sdk.core.response.model.AdMatrixInfo.AggregationCardInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate;
import com.kwad.sdk.core.response.model.AdMatrixInfo.BottomBannerInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.EndCardInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.FeedInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.FeedTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.FullScreenInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.InstalledActivateInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.InterstitialCardInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.MerchantLiveReservationInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.NeoVideoInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.PushTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.RewardVideoInteractInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.RewardVideoTaskInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.RewardWebTaskCloseInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.SplashEndCardTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.SplashInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.SplashPlayCardTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.TemplateData;
import com.kwad.sdk.core.response.model.AdMatrixInfo.TopFloorTKInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import strings.encoded.runtime.decoder.internal.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads and writes the fields of an {@link AdDataV2} from and to JSON. */
public final class AdMatrixInfoConverter implements JsonConverter {
    /**
     * Entry point for parsing. The cast fails with ClassCastException for any JsonModel that is
     * not an AdDataV2, before any field is touched. A null model passes the cast and only fails
     * inside fromJson, and then only if the JSON is non-null.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((AdDataV2) jsonModel, jSONObject);
    }

    /**
     * Entry point for serializing, with the same cast rule as parseJson. A null JSONObject
     * argument is accepted, because the private toJson creates one in that case.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdDataV2) jsonModel, jSONObject);
    }

    /**
     * With a null JSON the method returns at once and every field keeps its previous value.
     * Otherwise every field assigned below is replaced by a new instance, even when its key is
     * absent. In that case optJSONObject yields null, and that null goes to the child's parseJson.
     * How a child treats null is decided by its own parseJson, but the field itself is never left
     * null after this method runs.
     */
    private static void fromJson(AdDataV2 adDataV2, JSONObject jSONObject) {
        if (jSONObject != null) {
            // The list is reset before the array is read. Parsing the same model twice therefore
            // does not pile up entries from the earlier call, and a missing array leaves an empty
            // list rather than null.
            adDataV2.templateDataList = new ArrayList();
            // optJSONArray returns null when the key is absent or its value is not an array. The
            // loop is then skipped and the list stays empty.
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[0], 106));
            if (optJSONArray != null) {
                // Each array slot becomes one TemplateData, in array order. A slot that is not an
                // object gives null from optJSONObject, and that TemplateData is still added, so
                // the list length equals the array length. Example: [ {..}, "x", {..} ] yields 3
                // entries, and the middle one was parsed from null.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    TemplateData templateData = new TemplateData();
                    templateData.parseJson(optJSONArray.optJSONObject(i));
                    adDataV2.templateDataList.add(templateData);
                }
            }
            // From here on, each field follows one two-step pattern: construct the object, then
            // parse its sub-object. No step reads another field of adDataV2, so these assignments
            // can be reordered without changing the result.
            adDataV2.bottomBannerInfo = new BottomBannerInfo();
            adDataV2.bottomBannerInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 158)));
            adDataV2.actionBarInfo = new ActionBarInfoNew();
            adDataV2.actionBarInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 216)));
            adDataV2.aggregationCardInfo = new AggregationCardInfo();
            adDataV2.aggregationCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 15)));
            // Like several later fields, this one is built as a plain BaseMatrixTemplate rather
            // than a dedicated type. Its parsing is whatever BaseMatrixTemplate.parseJson does.
            adDataV2.halfCardInfo = new BaseMatrixTemplate();
            adDataV2.halfCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 97)));
            adDataV2.endCardInfo = new EndCardInfo();
            adDataV2.endCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 152)));
            adDataV2.interstitialCardInfo = new InterstitialCardInfo();
            adDataV2.interstitialCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 217)));
            adDataV2.feedInfo = new FeedInfo();
            adDataV2.feedInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 193)));
            adDataV2.feedTKCardInfo = new FeedTKInfo();
            adDataV2.feedTKCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 247)));
            // Both live-media fields reuse FeedInfo, so FeedInfo's parsing code handles three
            // separate sub-objects in this method.
            adDataV2.adUnionFeedLiveMediaInfo = new FeedInfo();
            adDataV2.adUnionFeedLiveMediaInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 117)));
            adDataV2.adUnionFeedLiveTemplateInfo = new FeedInfo();
            adDataV2.adUnionFeedLiveTemplateInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 87)));
            adDataV2.complianceCardInfo = new BaseMatrixTemplate();
            adDataV2.complianceCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 216)));
            adDataV2.downloadConfirmCardInfo = new BaseMatrixTemplate();
            adDataV2.downloadConfirmCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 11)));
            adDataV2.splashInfo = new SplashInfo();
            adDataV2.splashInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 122)));
            adDataV2.neoVideoInfo = new NeoVideoInfo();
            adDataV2.neoVideoInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 120)));
            adDataV2.fullScreenInfo = new FullScreenInfo();
            adDataV2.fullScreenInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 176)));
            adDataV2.middleTKCardInfo = new BaseMatrixTemplate();
            adDataV2.middleTKCardInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 26)));
            adDataV2.actionBarTKInfo = new BaseMatrixTemplate();
            adDataV2.actionBarTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 87)));
            adDataV2.topBarTKInfo = new BaseMatrixTemplate();
            adDataV2.topBarTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 207)));
            // The splash play-card and end-card fields use their own dedicated types. Each field's
            // declared type therefore has to match the class constructed here.
            adDataV2.splashPlayCardTKInfo = new SplashPlayCardTKInfo();
            adDataV2.splashPlayCardTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 220)));
            adDataV2.splashEndCardTKInfo = new SplashEndCardTKInfo();
            adDataV2.splashEndCardTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 101)));
            adDataV2.topFloorTKInfo = new TopFloorTKInfo();
            adDataV2.topFloorTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 211)));
            adDataV2.activityMiddlePageInfo = new ActivityMiddlePageInfo();
            adDataV2.activityMiddlePageInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 119)));
            adDataV2.confirmTKInfo = new BaseMatrixTemplate();
            adDataV2.confirmTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 11)));
            adDataV2.playendTKInfo = new BaseMatrixTemplate();
            adDataV2.playendTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 244)));
            adDataV2.activityTKInfo = new BaseMatrixTemplate();
            adDataV2.activityTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 181)));
            adDataV2.neoTKInfo = new BaseMatrixTemplate();
            adDataV2.neoTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 123)));
            // The reward-related fields that follow each use a dedicated type. As with the rest,
            // an absent key still produces a constructed object, parsed from null.
            adDataV2.rewardVideoInteractInfo = new RewardVideoInteractInfo();
            adDataV2.rewardVideoInteractInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 142)));
            adDataV2.rewardVideoTaskInfo = new RewardVideoTaskInfo();
            adDataV2.rewardVideoTaskInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 2)));
            adDataV2.rewardWebTaskCloseInfo = new RewardWebTaskCloseInfo();
            adDataV2.rewardWebTaskCloseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 172)));
            adDataV2.merchantLiveReservationInfo = new MerchantLiveReservationInfo();
            adDataV2.merchantLiveReservationInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 78)));
            adDataV2.pushTKInfo = new PushTKInfo();
            adDataV2.pushTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 113)));
            adDataV2.splashActionBarInfo = new BaseMatrixTemplate();
            adDataV2.splashActionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 194)));
            adDataV2.videoLiveTKInfo = new BaseMatrixTemplate();
            adDataV2.videoLiveTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 133)));
            adDataV2.preLandingPageTKInfo = new PreLandingPageTKInfo();
            adDataV2.preLandingPageTKInfo.parseJson(jSONObject.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 124)));
            adDataV2.installedActivateInfo = new InstalledActivateInfo();
            adDataV2.installedActivateInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 136)));
            // This is the last field read. When the method returns, every field it assigns points
            // to an object created during this call.
            adDataV2.videoImageTKInfo = new BaseMatrixTemplate();
            adDataV2.videoImageTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[0], 5)));
        }
    }

    /**
     * A null target gets a fresh JSONObject. Otherwise the keys are written into the caller's own
     * object, and that same instance is returned. Callers can therefore collect this model's keys
     * into an object they already hold.
     */
    private static JSONObject toJson(AdDataV2 adDataV2, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The list goes through putValue, while every other field goes through putObject. What
        // ends up in the JSON for a null list or a null field is decided by JsonUtils, not here.
        JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 255), adDataV2.templateDataList);
        // Each remaining call writes one nested model, in the same field order that fromJson reads
        // them. The value stored is whatever JsonUtils.putObject produces for that model.
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 64), adDataV2.bottomBannerInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 194), adDataV2.actionBarInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 131), adDataV2.aggregationCardInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 23), adDataV2.halfCardInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 193), adDataV2.endCardInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 70), adDataV2.interstitialCardInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 68), adDataV2.feedInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 208), adDataV2.feedTKCardInfo);
        // These two fields hold FeedInfo objects like feedInfo above, so all three are written
        // through the same putObject path.
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 221), adDataV2.adUnionFeedLiveMediaInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 13), adDataV2.adUnionFeedLiveTemplateInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 74), adDataV2.complianceCardInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 174), adDataV2.downloadConfirmCardInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 126), adDataV2.splashInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 55), adDataV2.neoVideoInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 12), adDataV2.fullScreenInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 23), adDataV2.middleTKCardInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 19), adDataV2.actionBarTKInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 26), adDataV2.topBarTKInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 254), adDataV2.splashPlayCardTKInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 232), adDataV2.splashEndCardTKInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 201), adDataV2.topFloorTKInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 234), adDataV2.activityMiddlePageInfo);
        // The confirm, play-end, activity and neo template fields are all plain BaseMatrixTemplate
        // instances. Each is written under its own key call.
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 71), adDataV2.confirmTKInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 61), adDataV2.playendTKInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 120), adDataV2.activityTKInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 60), adDataV2.neoTKInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 191), adDataV2.rewardVideoInteractInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 35), adDataV2.rewardVideoTaskInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 220), adDataV2.rewardWebTaskCloseInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 85), adDataV2.merchantLiveReservationInfo);
        JsonUtils.putObject(jSONObject, NativeStringDecoder.decodeString(new byte[0], 203), adDataV2.pushTKInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 112), adDataV2.splashActionBarInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 56), adDataV2.videoLiveTKInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 36), adDataV2.preLandingPageTKInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 56), adDataV2.installedActivateInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decodeString(new byte[0], 126), adDataV2.videoImageTKInfo);
        // Returns the object that was filled: either the caller's argument or the one created at
        // the top of the method.
        return jSONObject;
    }
}
