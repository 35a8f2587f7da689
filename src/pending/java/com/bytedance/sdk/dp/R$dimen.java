/*
 * Eighty-one named int constants, 2131166328 to 2131166408, each one above the line before in
 * character-code order of name. No method reads them; the class only gives names to numbers. As
 * constant variables they are inlined into each referencing class at compile time, so changing one
 * here reaches a caller only after that caller is recompiled.
 */
package com.bytedance.sdk.dp;

public final class R$dimen {
    /**
     * First and smallest value; by position, ttdp_news_title_text_size is the 53rd name, so
     * 2131166328 + 52 = 2131166380, and a reference to it compiles to that literal.
     */
    public static final int ttdp_default_loading_side = 2131166328;
    public static final int ttdp_dimen_grid_item_height = 2131166329;
    public static final int ttdp_dimen_report_btn_height = 2131166330;
    public static final int ttdp_dimen_report_btn_text_size = 2131166331;
    public static final int ttdp_dimen_report_btn_width = 2131166332;
    public static final int ttdp_dimen_report_et_limit_text_size = 2131166333;
    public static final int ttdp_dimen_report_split_line_height = 2131166334;
    public static final int ttdp_dimen_report_text_size = 2131166335;
    public static final int ttdp_dislike_detail_default_bar_height = 2131166336;
    public static final int ttdp_dislike_dialog_arrow_shift = 2131166337;
    public static final int ttdp_dislike_dialog_max_width = 2131166338;
    public static final int ttdp_dislike_dialog_radius = 2131166339;
    public static final int ttdp_dislike_dialog_tobar_space = 2131166340;
    public static final int ttdp_dislike_feed_item_horizontal_margin = 2131166341;
    public static final int ttdp_dislike_list_item_horizontal_outside_padding = 2131166342;
    public static final int ttdp_native_ad_button_radius = 2131166343;
    public static final int ttdp_native_ad_click_area_radius = 2131166344;
    public static final int ttdp_news_big_image_height = 2131166345;
    public static final int ttdp_news_channel_text_size = 2131166346;
    public static final int ttdp_news_comment_margin_left = 2131166347;
    public static final int ttdp_news_detail_favor_img_height = 2131166348;
    public static final int ttdp_news_detail_favor_img_width = 2131166349;
    public static final int ttdp_news_detail_like_divide_line_height = 2131166350;
    public static final int ttdp_news_detail_like_divide_line_width = 2131166351;
    public static final int ttdp_news_detail_like_img_height = 2131166352;
    public static final int ttdp_news_detail_like_layout_height = 2131166353;
    public static final int ttdp_news_detail_like_margin = 2131166354;
    public static final int ttdp_news_detail_like_text_size = 2131166355;
    public static final int ttdp_news_detail_share_img_height = 2131166356;
    public static final int ttdp_news_detail_share_img_width = 2131166357;
    /**
     * The height, margin_right and width names for the same item sit on adjacent lines only
     * because of name order; their values 2131166358 to 2131166360 carry no relation beyond that.
     */
    public static final int ttdp_news_dislike_height = 2131166358;
    public static final int ttdp_news_dislike_margin_right = 2131166359;
    public static final int ttdp_news_dislike_width = 2131166360;
    public static final int ttdp_news_error_toast_width = 2131166361;
    public static final int ttdp_news_image_rect_round_radius = 2131166362;
    public static final int ttdp_news_item_divider_height = 2131166363;
    public static final int ttdp_news_no_network_icon_height = 2131166364;
    public static final int ttdp_news_no_network_icon_width = 2131166365;
    public static final int ttdp_news_no_network_text_margin_top = 2131166366;
    public static final int ttdp_news_no_network_text_size = 2131166367;
    public static final int ttdp_news_no_update_toast_width = 2131166368;
    public static final int ttdp_news_small_image_layout_height = 2131166369;
    public static final int ttdp_news_small_image_margin_left = 2131166370;
    public static final int ttdp_news_small_image_width = 2131166371;
    /**
     * Not the same key as ttdp_news_video_duration_bg_height further down (2131166385); the names
     * differ only by small_ and map to numbers 13 apart.
     */
    public static final int ttdp_news_small_video_duration_bg_height = 2131166372;
    public static final int ttdp_news_source_margin_bottom = 2131166373;
    public static final int ttdp_news_source_margin_top = 2131166374;
    public static final int ttdp_news_source_text_size = 2131166375;
    public static final int ttdp_news_three_image_height = 2131166376;
    public static final int ttdp_news_three_image_margin_left = 2131166377;
    public static final int ttdp_news_title_margin_left = 2131166378;
    public static final int ttdp_news_title_margin_top = 2131166379;
    public static final int ttdp_news_title_text_size = 2131166380;
    /**
     * ttdp_news_toast_height precedes ttdp_news_toast_layout_height because after the shared
     * prefix 'h' sorts before 'l'; the two are separate keys, 2131166381 and 2131166382, so one
     * cannot stand in for the other.
     */
    public static final int ttdp_news_toast_height = 2131166381;
    public static final int ttdp_news_toast_layout_height = 2131166382;
    public static final int ttdp_news_toast_text_size = 2131166383;
    public static final int ttdp_news_update_toast_width = 2131166384;
    public static final int ttdp_news_video_duration_bg_height = 2131166385;
    public static final int ttdp_news_video_duration_bg_width = 2131166386;
    public static final int ttdp_news_video_duration_margin_bottom = 2131166387;
    public static final int ttdp_news_video_duration_margin_right = 2131166388;
    public static final int ttdp_news_video_duration_text_size = 2131166389;
    public static final int ttdp_news_video_play_size = 2131166390;
    public static final int ttdp_video_card_dislike_height = 2131166391;
    public static final int ttdp_video_card_dislike_width = 2131166392;
    public static final int ttdp_video_card_footer_width = 2131166393;
    public static final int ttdp_video_card_item_divider_width = 2131166394;
    public static final int ttdp_video_card_item_height = 2131166395;
    public static final int ttdp_video_card_item_offset = 2131166396;
    public static final int ttdp_video_card_item_shadow_height = 2131166397;
    /**
     * ttdp_video_card_item_height and this width are three apart, 2131166395 and 2131166398,
     * because the _offset and _shadow_height names sort between them.
     */
    public static final int ttdp_video_card_item_width = 2131166398;
    public static final int ttdp_video_card_iv_margin_top = 2131166399;
    public static final int ttdp_video_card_iv_round_radius = 2131166400;
    public static final int ttdp_video_card_load_text_size = 2131166401;
    public static final int ttdp_video_card_margin = 2131166402;
    public static final int ttdp_video_card_margin_bottom = 2131166403;
    public static final int ttdp_video_card_refresh_anim_height = 2131166404;
    public static final int ttdp_video_card_refresh_anim_width = 2131166405;
    public static final int ttdp_video_card_refresh_text_margin_left = 2131166406;
    public static final int ttdp_video_card_text_size = 2131166407;
    /**
     * Largest value, the 81st name: 2131166328 + 80 = 2131166408, still below the first drawable
     * constant 2131231522, so the two ranges do not overlap.
     */
    public static final int ttdp_video_single_card_item_shadow_height = 2131166408;
}
