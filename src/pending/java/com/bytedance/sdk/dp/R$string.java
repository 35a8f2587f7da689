/*
 * Sixty-nine named int constants, 2131820928 to 2131820996, one apart in character-code order of
 * name, so the n-th name holds 2131820927 + n. They are constant variables, so each caller
 * compiles in the literal number; the class holds no other state.
 */
package com.bytedance.sdk.dp;

public final class R$string {
    /**
     * n = 1: 2131820927 + 1 = 2131820928.
     */
    public static final int ttdp_back_tip = 2131820928;
    public static final int ttdp_complete = 2131820929;
    public static final int ttdp_dislike_index_dislike_hint = 2131820930;
    public static final int ttdp_dislike_index_dislike_text = 2131820931;
    public static final int ttdp_dislike_toast = 2131820932;
    public static final int ttdp_dislike_video = 2131820933;
    public static final int ttdp_draw_item_native_ad_click_retry_text = 2131820934;
    public static final int ttdp_news_draw_video_text = 2131820935;
    /**
     * The id class has the same name as 2131298102; here it is 2131820936, and only the class
     * qualifier picks between them.
     */
    public static final int ttdp_news_error_toast_text = 2131820936;
    public static final int ttdp_news_favor_cancel_text = 2131820937;
    public static final int ttdp_news_favor_success_text = 2131820938;
    public static final int ttdp_news_favor_text = 2131820939;
    public static final int ttdp_news_has_favor_text = 2131820940;
    public static final int ttdp_news_has_like_text = 2131820941;
    public static final int ttdp_news_like_text = 2131820942;
    public static final int ttdp_news_loading_text = 2131820943;
    public static final int ttdp_news_no_data = 2131820944;
    public static final int ttdp_news_no_network_tip = 2131820945;
    public static final int ttdp_news_no_update_toast_text = 2131820946;
    public static final int ttdp_news_share_text = 2131820947;
    public static final int ttdp_news_stick_text = 2131820948;
    public static final int ttdp_news_update_toast_text = 2131820949;
    /**
     * ttdp_news_update_toast_text_for_recommendation sorts right after ttdp_news_update_toast_text
     * as its extension, taking the next number, 2131820950.
     */
    public static final int ttdp_news_update_toast_text_for_recommendation = 2131820950;
    public static final int ttdp_no_more_data_tip = 2131820951;
    public static final int ttdp_open_live_from_micro_video_failed_hint = 2131820952;
    public static final int ttdp_privacy_desc = 2131820953;
    public static final int ttdp_red_first_tip = 2131820954;
    public static final int ttdp_report_fail_tip = 2131820955;
    public static final int ttdp_report_item_select_tip = 2131820956;
    public static final int ttdp_report_no_network_tip = 2131820957;
    public static final int ttdp_report_original_correct_link_tip = 2131820958;
    public static final int ttdp_report_original_link_tip = 2131820959;
    public static final int ttdp_report_success_tip = 2131820960;
    public static final int ttdp_request_fail_tip = 2131820961;
    public static final int ttdp_search_related = 2131820962;
    /**
     * The twenty-nine ttdp_str_ names run 2131820963 to 2131820991; they sort after
     * ttdp_search_related since 'e' precedes 't'.
     */
    public static final int ttdp_str_author_page_error = 2131820963;
    public static final int ttdp_str_back = 2131820964;
    public static final int ttdp_str_cancel = 2131820965;
    public static final int ttdp_str_choose = 2131820966;
    public static final int ttdp_str_comment_count = 2131820967;
    public static final int ttdp_str_comment_count2 = 2131820968;
    public static final int ttdp_str_comment_tag1 = 2131820969;
    public static final int ttdp_str_comment_tag2 = 2131820970;
    public static final int ttdp_str_copy_success = 2131820971;
    public static final int ttdp_str_copylink = 2131820972;
    public static final int ttdp_str_draw_comment_error = 2131820973;
    public static final int ttdp_str_draw_guide = 2131820974;
    public static final int ttdp_str_draw_more = 2131820975;
    public static final int ttdp_str_draw_ringtone = 2131820976;
    public static final int ttdp_str_error_tip1 = 2131820977;
    public static final int ttdp_str_look_more = 2131820978;
    public static final int ttdp_str_network_error = 2131820979;
    public static final int ttdp_str_network_error_retry = 2131820980;
    public static final int ttdp_str_no_comment_tip = 2131820981;
    public static final int ttdp_str_no_network_tip = 2131820982;
    public static final int ttdp_str_no_wifi_tip = 2131820983;
    public static final int ttdp_str_privacy_setting = 2131820984;
    public static final int ttdp_str_report = 2131820985;
    public static final int ttdp_str_retry = 2131820986;
    public static final int ttdp_str_seek_net_tip = 2131820987;
    public static final int ttdp_str_settle = 2131820988;
    public static final int ttdp_str_share_tag1 = 2131820989;
    public static final int ttdp_str_video_error = 2131820990;
    public static final int ttdp_str_video_replay = 2131820991;
    /**
     * The id class has the longer ttdp_tv_title_personalized_recommendation (2131298162); this
     * string key, 2131820992, is a separate name and number.
     */
    public static final int ttdp_title_personalized_recommendation = 2131820992;
    public static final int ttdp_today_hot = 2131820993;
    public static final int ttdp_video_card_load_text = 2131820994;
    public static final int ttdp_video_card_refresh_text = 2131820995;
    /**
     * Largest value in all these constant classes, 2131820996, which still leaves 15662651 below
     * Integer.MAX_VALUE (2147483647), so every value here is a positive int.
     */
    public static final int ttdp_video_card_text = 2131820996;
}
