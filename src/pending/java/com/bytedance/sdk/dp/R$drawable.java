/*
 * One hundred ten named int constants from 2131231522 to 2131231631, one apart in character-code
 * order of the names. The class holds no other state and runs no code. Because each is a constant
 * variable, the compiler writes the number straight into referencing classes, and such a read
 * never triggers initialization of this class.
 */
package com.bytedance.sdk.dp;

/**
 * Several names here recur in other constant classes with other numbers, such as ttdp_close and
 * ttdp_draw_progress (also ids), ttdp_layer_bottom_progress (also a layout) and
 * ttdp_dislike_dialog_bg (also a color); a caller must qualify with the class, and two on-demand
 * static imports would make such a simple name ambiguous where it is used.
 */
public final class R$drawable {
    public static final int ttdp_ad_close = 2131231522;
    public static final int ttdp_ad_play = 2131231523;
    public static final int ttdp_back = 2131231524;
    /**
     * ttdp_back1 sorts between ttdp_back and ttdp_background_banner_title because a shorter prefix
     * comes first and '1' has a lower code than 'g'; the numbers follow that order, 2131231524 to
     * 2131231526.
     */
    public static final int ttdp_back1 = 2131231525;
    public static final int ttdp_background_banner_title = 2131231526;
    public static final int ttdp_background_bubble = 2131231527;
    public static final int ttdp_background_empty_card = 2131231528;
    public static final int ttdp_background_grid_card = 2131231529;
    public static final int ttdp_background_privacy_dialog = 2131231530;
    public static final int ttdp_background_push = 2131231531;
    public static final int ttdp_background_search = 2131231532;
    public static final int ttdp_background_search_word = 2131231533;
    public static final int ttdp_browser_progress_style = 2131231534;
    /**
     * Same simple name as the id ttdp_close, yet 2131231535 here against 2131297906 there; mixing
     * the two up passes compile checks since both are plain ints.
     */
    public static final int ttdp_close = 2131231535;
    public static final int ttdp_close1 = 2131231536;
    public static final int ttdp_comment = 2131231537;
    public static final int ttdp_detail_video_ad_text_bg = 2131231538;
    public static final int ttdp_dislike_arrow_down_popup = 2131231539;
    public static final int ttdp_dislike_arrow_up_popup = 2131231540;
    public static final int ttdp_dislike_dialog_bg = 2131231541;
    public static final int ttdp_dislike_item_icon = 2131231542;
    public static final int ttdp_down = 2131231543;
    public static final int ttdp_draw_item_ringtone_title_bg = 2131231544;
    public static final int ttdp_draw_item_video_ad_big_card_bg = 2131231545;
    public static final int ttdp_draw_item_video_ad_btn_bg = 2131231546;
    public static final int ttdp_draw_item_video_ad_btn_bg_blue = 2131231547;
    public static final int ttdp_draw_item_video_ad_small_card_bg = 2131231548;
    public static final int ttdp_draw_progress = 2131231549;
    public static final int ttdp_draw_progress_blue = 2131231550;
    public static final int ttdp_draw_progress_drag = 2131231551;
    public static final int ttdp_draw_progress_drag_blue = 2131231552;
    public static final int ttdp_draw_share_layout_bg = 2131231553;
    public static final int ttdp_draw_thumb_dragged = 2131231554;
    public static final int ttdp_draw_thumb_normal = 2131231555;
    /**
     * The emoji names sort as text, not as numbers: _106 comes before _28, _52, _65 and _96
     * because '1' is lower than '2', so their values 2131231556 to 2131231560 follow that text
     * order.
     */
    public static final int ttdp_emoji_106 = 2131231556;
    public static final int ttdp_emoji_28 = 2131231557;
    public static final int ttdp_emoji_52 = 2131231558;
    public static final int ttdp_emoji_65 = 2131231559;
    public static final int ttdp_emoji_96 = 2131231560;
    public static final int ttdp_enter_live = 2131231561;
    /**
     * ttdp_gird_divider and ttdp_grid_dislike are different keys, 2131231562 and 2131231563; after
     * the shared ttdp_g, 'i' sorts before 'r', which sets their order.
     */
    public static final int ttdp_gird_divider = 2131231562;
    public static final int ttdp_grid_dislike = 2131231563;
    public static final int ttdp_grid_item_bg = 2131231564;
    public static final int ttdp_guide_arrow = 2131231565;
    public static final int ttdp_guide_hand = 2131231566;
    public static final int ttdp_head = 2131231567;
    public static final int ttdp_icon_like = 2131231568;
    public static final int ttdp_layer_bottom_progress = 2131231569;
    public static final int ttdp_like = 2131231570;
    public static final int ttdp_like_big = 2131231571;
    public static final int ttdp_like_yes = 2131231572;
    public static final int ttdp_loading_light = 2131231573;
    public static final int ttdp_logo_pangle = 2131231574;
    public static final int ttdp_more_left = 2131231575;
    public static final int ttdp_music_avatar_default = 2131231576;
    public static final int ttdp_music_bk = 2131231577;
    public static final int ttdp_music_note1 = 2131231578;
    public static final int ttdp_music_note2 = 2131231579;
    public static final int ttdp_music_note3 = 2131231580;
    public static final int ttdp_news_dislike = 2131231581;
    public static final int ttdp_news_error_image = 2131231582;
    public static final int ttdp_news_favor = 2131231583;
    public static final int ttdp_news_item_bg = 2131231584;
    public static final int ttdp_news_like = 2131231585;
    public static final int ttdp_news_list_video_play = 2131231586;
    public static final int ttdp_news_related_video_duration_bg = 2131231587;
    public static final int ttdp_news_share = 2131231588;
    public static final int ttdp_news_toast_bg = 2131231589;
    /**
     * ttdp_news_favor and ttdp_news_unfavor differ by 7 (2131231583, 2131231590) while
     * ttdp_news_like and ttdp_news_unlike differ by 6 (2131231585, 2131231591), so no fixed offset
     * links a name to its un- form; look each up by name.
     */
    public static final int ttdp_news_unfavor = 2131231590;
    public static final int ttdp_news_unlike = 2131231591;
    public static final int ttdp_news_video_duration_bg = 2131231592;
    public static final int ttdp_news_video_pause = 2131231593;
    public static final int ttdp_news_video_play = 2131231594;
    public static final int ttdp_note = 2131231595;
    public static final int ttdp_play = 2131231596;
    public static final int ttdp_progress = 2131231597;
    public static final int ttdp_report_btn_background_selector = 2131231598;
    public static final int ttdp_report_item_radio_btn = 2131231599;
    public static final int ttdp_report_radio = 2131231600;
    public static final int ttdp_report_radio_select = 2131231601;
    public static final int ttdp_ringtone = 2131231602;
    public static final int ttdp_ringtone_shop = 2131231603;
    public static final int ttdp_search = 2131231604;
    public static final int ttdp_shape_draw_bottom_bg = 2131231605;
    public static final int ttdp_shape_draw_comment_bg = 2131231606;
    public static final int ttdp_shape_draw_error_btn = 2131231607;
    public static final int ttdp_shape_draw_error_btn_white_bg = 2131231608;
    public static final int ttdp_shape_layer_bottom_bg = 2131231609;
    public static final int ttdp_shape_layer_error_bg = 2131231610;
    public static final int ttdp_shape_ringtone_shop = 2131231611;
    public static final int ttdp_shape_toast = 2131231612;
    public static final int ttdp_shape_toast_draw = 2131231613;
    public static final int ttdp_shape_video_card_bottom_bg = 2131231614;
    public static final int ttdp_share = 2131231615;
    public static final int ttdp_share_copylink = 2131231616;
    public static final int ttdp_share_dislike = 2131231617;
    public static final int ttdp_share_privacy_setting = 2131231618;
    public static final int ttdp_share_report = 2131231619;
    public static final int ttdp_swipe_shadow_bottom = 2131231620;
    public static final int ttdp_swipe_shadow_left = 2131231621;
    public static final int ttdp_swipe_shadow_right = 2131231622;
    public static final int ttdp_switch_ios_thumb = 2131231623;
    public static final int ttdp_switch_ios_track_selector = 2131231624;
    public static final int ttdp_text_chain_hot = 2131231625;
    public static final int ttdp_video_card_empty = 2131231626;
    public static final int ttdp_video_card_item_ad_bg = 2131231627;
    public static final int ttdp_video_fullscreen = 2131231628;
    public static final int ttdp_video_fullscreen_no = 2131231629;
    public static final int ttdp_video_progress = 2131231630;
    /**
     * Largest value here, the 110th name: 2131231522 + 109 = 2131231631, still below the first id
     * constant 2131297891.
     */
    public static final int ttdp_video_replay = 2131231631;
}
