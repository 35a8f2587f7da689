/*
 * Forty-six named int constants, 2131100536 to 2131100581, one apart and listed in character-code
 * order of name, so a name's value is the first value plus its position minus one. Each is a
 * static final field with a literal initializer, so it is a constant variable: a class that reads
 * one gets the number fixed at its own compile time and sees a change only once it is recompiled,
 * and such a read does not initialize this class.
 */
package com.bytedance.sdk.dp;

/**
 * The class has no methods or instance fields and is used only as a qualifier; ttdp_divider and
 * ttdp_dislike_dialog_bg also appear in other constant classes with other numbers, so the
 * qualifier decides which number a caller gets.
 */
public final class R$color {
    public static final int ttdp_background_switch_off = 2131100536;
    public static final int ttdp_background_switch_on = 2131100537;
    public static final int ttdp_banner_up_text_color = 2131100538;
    public static final int ttdp_black_color = 2131100539;
    public static final int ttdp_dislike_dialog_bg = 2131100540;
    public static final int ttdp_dislike_divider_color = 2131100541;
    public static final int ttdp_dislike_index_dislike_color = 2131100542;
    public static final int ttdp_dislike_index_dislike_des_color = 2131100543;
    /**
     * Because every value here is distinct and a compile-time constant, any of them can serve as a
     * switch case label; two equal labels in one switch would be a compile error.
     */
    public static final int ttdp_divider = 2131100544;
    public static final int ttdp_divider_privacy_dialog = 2131100545;
    public static final int ttdp_draw_author_activity_bg = 2131100546;
    public static final int ttdp_draw_comment_error_btn_color = 2131100547;
    public static final int ttdp_edittext_hint_color = 2131100548;
    public static final int ttdp_feed_grid_card_background_color = 2131100549;
    public static final int ttdp_loading_color1 = 2131100550;
    public static final int ttdp_loading_color2 = 2131100551;
    public static final int ttdp_native_ad_click_area_bg_color = 2131100552;
    public static final int ttdp_news_default_color = 2131100553;
    public static final int ttdp_news_detail_like_divide_line_color = 2131100554;
    public static final int ttdp_news_error_toast_bg_color = 2131100555;
    public static final int ttdp_news_error_toast_text_color = 2131100556;
    public static final int ttdp_news_item_divider_color = 2131100557;
    public static final int ttdp_news_no_network_tip_color = 2131100558;
    public static final int ttdp_news_source_text_color = 2131100559;
    public static final int ttdp_news_stick_text_color = 2131100560;
    public static final int ttdp_news_tab_divider_color = 2131100561;
    public static final int ttdp_news_tab_indicator_color = 2131100562;
    public static final int ttdp_news_tab_text_color = 2131100563;
    public static final int ttdp_news_title_text_color = 2131100564;
    public static final int ttdp_news_update_toast_bg_color = 2131100565;
    public static final int ttdp_news_video_duration_bg_color = 2131100566;
    public static final int ttdp_privacy_setting_title_color = 2131100567;
    public static final int ttdp_report_btn_background_disabled = 2131100568;
    public static final int ttdp_report_btn_background_enabled = 2131100569;
    public static final int ttdp_report_et_limit_text_color = 2131100570;
    public static final int ttdp_report_split_line_color = 2131100571;
    public static final int ttdp_report_text_color = 2131100572;
    public static final int ttdp_report_title_text_color = 2131100573;
    public static final int ttdp_text_color_privacy_btn = 2131100574;
    public static final int ttdp_text_color_privacy_dialog = 2131100575;
    public static final int ttdp_transparent_color = 2131100576;
    public static final int ttdp_video_card_item_bg_color = 2131100577;
    public static final int ttdp_video_card_load_anim_color = 2131100578;
    public static final int ttdp_video_card_load_text_color = 2131100579;
    public static final int ttdp_webview_error_text_color = 2131100580;
    /**
     * Highest value here: ttdp_white_color is the 46th name, so 2131100536 + 45 = 2131100581.
     */
    public static final int ttdp_white_color = 2131100581;
}
