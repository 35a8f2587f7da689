// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.model.AdMatrixInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class AdMatrixInfo extends BaseJsonParse {
    public AdMatrixInfo.AdDataV2 adDataV2;
    public AdMatrixInfo.Styles styles;
    public List<AdMatrixInfo.MatrixTag> tag;

    public static class ActionBarInfoNew extends BaseJsonParse {
        public int cardType;
        public long maxTimeOut;
    }

    public static class ActivityMiddlePageInfo extends BaseJsonParse {
        public boolean showHeaderBar;
    }

    public static class AdDataV2 extends BaseJsonParse {
        public AdMatrixInfo.ActionBarInfoNew actionBarInfo;
        public AdMatrixInfo.BaseMatrixTemplate actionBarTKInfo;
        public AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo;
        public AdMatrixInfo.BaseMatrixTemplate activityTKInfo;
        public AdMatrixInfo.FeedInfo adUnionFeedLiveMediaInfo;
        public AdMatrixInfo.FeedInfo adUnionFeedLiveTemplateInfo;
        public AdMatrixInfo.AggregationCardInfo aggregationCardInfo;
        public AdMatrixInfo.BottomBannerInfo bottomBannerInfo;
        public AdMatrixInfo.BaseMatrixTemplate complianceCardInfo;
        public AdMatrixInfo.BaseMatrixTemplate confirmTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate downloadConfirmCardInfo;
        public AdMatrixInfo.EndCardInfo endCardInfo;
        public AdMatrixInfo.FeedInfo feedInfo;
        public AdMatrixInfo.FeedTKInfo feedTKCardInfo;
        public AdMatrixInfo.FullScreenInfo fullScreenInfo;
        public AdMatrixInfo.BaseMatrixTemplate halfCardInfo;
        public AdMatrixInfo.InstalledActivateInfo installedActivateInfo;
        public AdMatrixInfo.InterstitialCardInfo interstitialCardInfo;
        public AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo;
        public AdMatrixInfo.BaseMatrixTemplate middleTKCardInfo;
        public AdMatrixInfo.BaseMatrixTemplate neoTKInfo;
        public AdMatrixInfo.NeoVideoInfo neoVideoInfo;
        public AdMatrixInfo.BaseMatrixTemplate playendTKInfo;
        public AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo;
        public AdMatrixInfo.PushTKInfo pushTKInfo;
        public AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo;
        public AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo;
        public AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo;
        public AdMatrixInfo.BaseMatrixTemplate splashActionBarInfo;
        public AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo;
        public AdMatrixInfo.SplashInfo splashInfo;
        public AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo;
        public List<AdMatrixInfo.TemplateData> templateDataList;
        public AdMatrixInfo.BaseMatrixTemplate topBarTKInfo;
        public AdMatrixInfo.TopFloorTKInfo topFloorTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate videoImageTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate videoLiveTKInfo;
    }

    public static class AdInteractionInfo extends BaseJsonParse {
        public int interactiveStyle;
        public int interactivityDefaultStyle;
        public boolean isMediaDisable;
        public AdMatrixInfo.RotateInfo rotateInfo;
        public AdMatrixInfo.ShakeInfo shakeInfo;
        public AdMatrixInfo.SplashSlideInfo slideInfo;
        public AdMatrixInfo.SplashActionBarInfo splashActionBarInfo;
        public long switchDefaultTime;
        public long tkDefaultTimeout;
    }

    public static class AggregationCardInfo extends BaseJsonParse {
        public int changeTime;
        public long intervalTime;
        public int maxTimesPerDay;
    }

    public static class BaseMatrixTemplate extends BaseJsonParse {
        public int renderType;
        public String templateId;
    }

    public static class BottomBannerInfo extends BaseJsonParse {
        public int bannerAdType;
        public int bannerSizeType;
    }

    public static class CycleAggregateInfo extends BaseJsonParse {
        public String convertIconUrl;
        public String cutIconUrl;
        public String refreshIconUrl;
    }

    public static class DownloadTexts extends BaseJsonParse {
        public String adActionDescription;
        public String installAppLabel;
        public String openAppLabel;
    }

    public static class EndCardInfo extends BaseJsonParse {
        public int cardShowPlayCount;
        public int cardType;
    }

    public static class FeedInfo extends BaseJsonParse {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    // the model its adapter serves as com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate, under the name these adapters give it
    public static class FeedTKInfo extends AdMatrixInfo.BaseMatrixTemplate {
    }

    public static class FullScreenInfo extends BaseJsonParse {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class InstalledActivateInfo extends BaseJsonParse {
        public boolean cardSwitch;
        public long showTime;
    }

    public static class InterstitialCardInfo extends BaseJsonParse {
        public boolean closeAfterClick;
        public AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo;
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class MatrixTag extends BaseJsonParse {
        public boolean isHide;
        public int styleId;
        public String type;
    }

    public static class MatrixTemplate extends BaseJsonParse {
        public String templateMd5;
        public String templateUrl;
        public String templateVersion;
        public long templateVersionCode;
    }

    public static class MerchantLiveReservationInfo extends BaseJsonParse {
        public int bookUserCount;
        public List<String> bookUserUrlList;
        public boolean displayBookCount;
        public boolean displayWeakCard;
        public String liveStartTime;
        public AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndCard;
        public String title;
        public String userHeadUrl;

        public static class LiveReservationPlayEndInfo extends BaseJsonParse {
            public String detailBtnTitle;
            public String reservationBtnTitle;
        }
    }

    public static class NeoVideoInfo extends BaseJsonParse {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class PreLandingPageTKInfo extends BaseJsonParse {
        public int preLandingPageShowType;
    }

    // the model its adapter serves as com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate, under the name these adapters give it
    public static class PushTKInfo extends AdMatrixInfo.BaseMatrixTemplate {
    }

    public static class RewardVideoInteractInfo extends BaseJsonParse {
        public int dayMaxLimit;
        public int duration;
        public String errorMsg;
        public int intervalShow;
        public int rewardTime;
        public int showTime;
        public int style;
        public AdMatrixInfo.StyleInfo styleInfo;
        public String successfulMsg;
        public String templateId;
    }

    public static class RewardVideoTaskInfo extends BaseJsonParse {
        public int duration;
        public int showTime;
        public int taskType;
        public String templateId;
        public int thresholdTime;
    }

    public static class RewardWebTaskCloseInfo extends BaseJsonParse {
        public String templateId;
        public int webConfirmCardType;
    }

    public static class RotateDegreeInfo extends BaseJsonParse {
        public int direction;
        public int rotateDegree;
    }

    public static class RotateInfo extends BaseJsonParse {
        public AdMatrixInfo.DownloadTexts downloadTexts;
        public String subTitle;
        public String title;
        public AdMatrixInfo.RotateDegreeInfo x;
        public AdMatrixInfo.RotateDegreeInfo y;
        public AdMatrixInfo.RotateDegreeInfo z;
    }

    public static class ShakeInfo extends BaseJsonParse {
        public int acceleration;
        public boolean clickDisabled;
        public int componentIndex;
        public String subtitle;
        public String title;
    }

    public static class SplashActionBarInfo extends BaseJsonParse {
        public AdMatrixInfo.DownloadTexts downloadTexts;
        public String title;
    }

    public static class SplashEndCardTKInfo extends BaseJsonParse {
        public int endCardCountDaily;
        public boolean endCardFullScreenClick;
        public boolean endCardShowCountDown;
        public int endCardShowSecond;
    }

    public static class SplashInfo extends BaseJsonParse {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class SplashPlayCardTKInfo extends BaseJsonParse {
        public int tkTimeout;
    }

    public static class SplashSlideInfo extends BaseJsonParse {
        public int convertDistance;
        public AdMatrixInfo.DownloadTexts downloadTexts;
        public int style;
        public String subtitle;
        public String title;
    }

    public static class StyleInfo extends BaseJsonParse {
        public String title;
    }

    public static class Styles extends BaseJsonParse {
        public List<AdMatrixInfo.MatrixTemplate> templateList;
    }

    public static class TemplateData extends BaseJsonParse {
        public String data;
        public long templateDelayTime;
        public long templateShowTime;
    }

    // the model its adapter serves as com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate, under the name these adapters give it
    public static class TopFloorTKInfo extends AdMatrixInfo.BaseMatrixTemplate {
    }
}
