/*
 * Eighty-five named int constants, 2131493377 to 2131493461, rising by one in character-code order
 * of the names, so the n-th name holds 2131493376 + n. The fields are constant variables:
 * referencing classes carry the literal number after compilation, and such a read does not
 * initialize this class. Nothing else is declared.
 */
package com.bytedance.sdk.dp;

public final class R$layout {
    /**
     * n = 1: 2131493376 + 1 = 2131493377.
     */
    public static final int ttdp_act_author = 2131493377;
    public static final int ttdp_act_browser = 2131493378;
    public static final int ttdp_act_draw_play = 2131493379;
    public static final int ttdp_act_fragment_container = 2131493380;
    public static final int ttdp_act_news_detail = 2131493381;
    public static final int ttdp_act_search = 2131493382;
    /**
     * ttdp_activity_privacy_setting comes after every ttdp_act_ name because, after the shared
     * ttdp_act, '_' (95) sorts before 'i' (105).
     */
    public static final int ttdp_activity_privacy_setting = 2131493383;
    public static final int ttdp_activity_report = 2131493384;
    public static final int ttdp_banner_view = 2131493385;
    public static final int ttdp_bubble_view = 2131493386;
    public static final int ttdp_dialog_privacy = 2131493387;
    public static final int ttdp_dislike_dialog_index_layout = 2131493388;
    public static final int ttdp_dislike_dialog_layout = 2131493389;
    public static final int ttdp_draw_share_layout = 2131493390;
    public static final int ttdp_frag_detail_text = 2131493391;
    public static final int ttdp_frag_detail_video = 2131493392;
    public static final int ttdp_frag_draw = 2131493393;
    public static final int ttdp_frag_draw_comment = 2131493394;
    /**
     * ttdp_frag_draw_comment2 directly follows ttdp_frag_draw_comment as its extension; the
     * trailing 2 makes a separate key, 2131493395 against 2131493394.
     */
    public static final int ttdp_frag_draw_comment2 = 2131493395;
    public static final int ttdp_frag_grid = 2131493396;
    public static final int ttdp_frag_live_card = 2131493397;
    public static final int ttdp_frag_report = 2131493398;
    public static final int ttdp_icd_draw_item_ringtone_title = 2131493399;
    public static final int ttdp_icd_draw_item_video_ad_big_card = 2131493400;
    public static final int ttdp_icd_draw_item_video_ad_small_card = 2131493401;
    public static final int ttdp_item_draw_video = 2131493402;
    public static final int ttdp_item_draw_video_ad = 2131493403;
    public static final int ttdp_item_draw_video_ad_native = 2131493404;
    public static final int ttdp_item_draw_video_ad_over_layout = 2131493405;
    public static final int ttdp_item_draw_video_live = 2131493406;
    public static final int ttdp_item_grid_ad = 2131493407;
    public static final int ttdp_item_grid_ad_card = 2131493408;
    public static final int ttdp_item_grid_video = 2131493409;
    public static final int ttdp_item_grid_video_card = 2131493410;
    public static final int ttdp_item_live_card = 2131493411;
    public static final int ttdp_item_live_card_ad = 2131493412;
    public static final int ttdp_item_live_follow_list = 2131493413;
    public static final int ttdp_item_news_ad = 2131493414;
    public static final int ttdp_item_news_ad_mix = 2131493415;
    public static final int ttdp_item_news_big_image = 2131493416;
    public static final int ttdp_item_news_no_image = 2131493417;
    public static final int ttdp_item_news_related_ad = 2131493418;
    public static final int ttdp_item_news_related_image = 2131493419;
    public static final int ttdp_item_news_related_video = 2131493420;
    public static final int ttdp_item_news_small_image = 2131493421;
    public static final int ttdp_item_news_small_video = 2131493422;
    public static final int ttdp_item_news_three_image = 2131493423;
    public static final int ttdp_item_news_video = 2131493424;
    public static final int ttdp_item_report_list = 2131493425;
    public static final int ttdp_item_search_word = 2131493426;
    public static final int ttdp_item_share_dialog = 2131493427;
    public static final int ttdp_item_video_card_ad = 2131493428;
    public static final int ttdp_layer_bottom = 2131493429;
    /**
     * The drawable class uses this same name for 2131231569; this layout key is 2131493430, and
     * passing one where the other belongs still compiles because both are int.
     */
    public static final int ttdp_layer_bottom_progress = 2131493430;
    public static final int ttdp_layer_error = 2131493431;
    public static final int ttdp_layer_fullscreen_title = 2131493432;
    public static final int ttdp_layout_dmt_loading = 2131493433;
    public static final int ttdp_news_detail_like_layout = 2131493434;
    /**
     * The id class also has ttdp_news_error_view, valued 2131298104; this layout key is
     * 2131493435.
     */
    public static final int ttdp_news_error_view = 2131493435;
    public static final int ttdp_news_frag_one_tab = 2131493436;
    public static final int ttdp_news_frag_tabs = 2131493437;
    public static final int ttdp_news_loadmore_view = 2131493438;
    /**
     * The id class also has ttdp_news_refresh_view, valued 2131298114; this layout key is
     * 2131493439.
     */
    public static final int ttdp_news_refresh_view = 2131493439;
    public static final int ttdp_news_status_view = 2131493440;
    public static final int ttdp_push_view = 2131493441;
    public static final int ttdp_text_chain_item = 2131493442;
    public static final int ttdp_text_chain_view = 2131493443;
    /**
     * The ttdp_video_card_ names here, 2131493444 to 2131493448, precede the
     * ttdp_video_single_card_ names at 2131493449 and 2131493450, since 'c' sorts before 's'.
     */
    public static final int ttdp_video_card_empty_item = 2131493444;
    public static final int ttdp_video_card_item = 2131493445;
    public static final int ttdp_video_card_item_footer = 2131493446;
    public static final int ttdp_video_card_item_header = 2131493447;
    public static final int ttdp_video_card_view = 2131493448;
    public static final int ttdp_video_single_card_news_view = 2131493449;
    public static final int ttdp_video_single_card_view = 2131493450;
    public static final int ttdp_view_draw_ad_comm_layout = 2131493451;
    public static final int ttdp_view_draw_guide = 2131493452;
    public static final int ttdp_view_draw_line_bar = 2131493453;
    public static final int ttdp_view_draw_seek = 2131493454;
    public static final int ttdp_view_error = 2131493455;
    public static final int ttdp_view_like_layout = 2131493456;
    public static final int ttdp_view_loadmore = 2131493457;
    public static final int ttdp_view_music_layout = 2131493458;
    public static final int ttdp_view_refresh = 2131493459;
    public static final int ttdp_view_toast = 2131493460;
    /**
     * n = 85: 2131493376 + 85 = 2131493461; the string constants start higher, at 2131820928.
     */
    public static final int ttdp_view_toast_draw = 2131493461;
}
