/*
 * Two hundred ninety-nine named int constants, 2131297891 to 2131298189, one apart in
 * character-code order of name, the largest group among these constant classes. No method or
 * instance state exists; the fields are constant variables, so their numbers are compiled into
 * each class that names them and reading one never initializes this class. Position gives the
 * value: the n-th name holds 2131297890 + n.
 */
package com.bytedance.sdk.dp;

/**
 * Names such as ttdp_close, ttdp_divider, ttdp_draw_progress, ttdp_news_error_toast_text,
 * ttdp_news_error_view and ttdp_news_refresh_view also occur in other constant classes with other
 * numbers; each such pair is two unrelated ints, and an int from the wrong class still compiles,
 * so the class qualifier is the only guard.
 */
public final class R$id {
    /**
     * First name, n = 1: 2131297890 + 1 = 2131297891.
     */
    public static final int ttdp_author_browser = 2131297891;
    public static final int ttdp_author_close = 2131297892;
    public static final int ttdp_author_error_view = 2131297893;
    public static final int ttdp_banner_content_container = 2131297894;
    public static final int ttdp_banner_cover = 2131297895;
    public static final int ttdp_banner_empty_view = 2131297896;
    public static final int ttdp_banner_layout = 2131297897;
    public static final int ttdp_banner_title = 2131297898;
    public static final int ttdp_banner_title_layout = 2131297899;
    public static final int ttdp_banner_up_text = 2131297900;
    public static final int ttdp_browser_close = 2131297901;
    public static final int ttdp_browser_error_view = 2131297902;
    public static final int ttdp_browser_web = 2131297903;
    public static final int ttdp_btn_report_commit = 2131297904;
    public static final int ttdp_bubble_text = 2131297905;
    /**
     * ttdp_close here is 2131297906, while the drawable class gives the same name 2131231535; code
     * holding one cannot tell at run time which group it came from.
     */
    public static final int ttdp_close = 2131297906;
    public static final int ttdp_container = 2131297907;
    public static final int ttdp_detail_text_ad1 = 2131297908;
    public static final int ttdp_detail_text_ad2 = 2131297909;
    public static final int ttdp_detail_text_close = 2131297910;
    public static final int ttdp_detail_text_container = 2131297911;
    public static final int ttdp_detail_text_related_view = 2131297912;
    public static final int ttdp_detail_text_scroller_layout = 2131297913;
    public static final int ttdp_detail_text_source = 2131297914;
    public static final int ttdp_detail_text_status = 2131297915;
    public static final int ttdp_detail_text_status_error = 2131297916;
    public static final int ttdp_detail_text_status_loading = 2131297917;
    public static final int ttdp_detail_text_title = 2131297918;
    public static final int ttdp_detail_text_web_comment = 2131297919;
    /**
     * Extending a name keeps it next to its prefix: ttdp_detail_text_web_comment_error follows
     * ttdp_detail_text_web_comment directly, and ttdp_detail_text_web_news comes after both
     * because 'c' sorts before 'n'.
     */
    public static final int ttdp_detail_text_web_comment_error = 2131297920;
    public static final int ttdp_detail_text_web_news = 2131297921;
    public static final int ttdp_detail_video_ad1 = 2131297922;
    public static final int ttdp_detail_video_ad2 = 2131297923;
    public static final int ttdp_detail_video_ad_back = 2131297924;
    public static final int ttdp_detail_video_ad_close_btn = 2131297925;
    public static final int ttdp_detail_video_ad_layout = 2131297926;
    public static final int ttdp_detail_video_ad_logo = 2131297927;
    public static final int ttdp_detail_video_ad_title = 2131297928;
    public static final int ttdp_detail_video_avatar = 2131297929;
    public static final int ttdp_detail_video_close = 2131297930;
    public static final int ttdp_detail_video_container = 2131297931;
    public static final int ttdp_detail_video_layout = 2131297932;
    public static final int ttdp_detail_video_look_more = 2131297933;
    public static final int ttdp_detail_video_name = 2131297934;
    public static final int ttdp_detail_video_player = 2131297935;
    public static final int ttdp_detail_video_ptime = 2131297936;
    public static final int ttdp_detail_video_related_view = 2131297937;
    public static final int ttdp_detail_video_scroller_layout = 2131297938;
    public static final int ttdp_detail_video_title = 2131297939;
    public static final int ttdp_detail_video_web_comment = 2131297940;
    public static final int ttdp_detail_video_web_comment_error = 2131297941;
    /**
     * The bottom and top arrow keys are seven apart, 2131297942 and 2131297949, because the
     * ttdp_dislike_content_view, main_layout and no_dislike names sort between them.
     */
    public static final int ttdp_dislike_bottom_arrow = 2131297942;
    public static final int ttdp_dislike_content_view = 2131297943;
    public static final int ttdp_dislike_main_layout = 2131297944;
    public static final int ttdp_dislike_no_dislike_description = 2131297945;
    public static final int ttdp_dislike_no_dislike_icon = 2131297946;
    public static final int ttdp_dislike_no_dislike_item = 2131297947;
    public static final int ttdp_dislike_no_dislike_text = 2131297948;
    public static final int ttdp_dislike_top_arrow = 2131297949;
    /**
     * Shares its name with the color ttdp_divider (2131100544) but is 2131297950 here;
     * ttdp_dmt_loading_double_loading_view follows because 'i' precedes 'm'.
     */
    public static final int ttdp_divider = 2131297950;
    public static final int ttdp_dmt_loading_double_loading_view = 2131297951;
    public static final int ttdp_draw_close = 2131297952;
    public static final int ttdp_draw_comment_close = 2131297953;
    public static final int ttdp_draw_comment_container = 2131297954;
    public static final int ttdp_draw_comment_container_layout = 2131297955;
    public static final int ttdp_draw_comment_error_view = 2131297956;
    public static final int ttdp_draw_comment_frame = 2131297957;
    public static final int ttdp_draw_comment_line = 2131297958;
    public static final int ttdp_draw_comment_out = 2131297959;
    public static final int ttdp_draw_comment_swipeback = 2131297960;
    public static final int ttdp_draw_comment_title = 2131297961;
    public static final int ttdp_draw_comment_web = 2131297962;
    public static final int ttdp_draw_copy_link = 2131297963;
    public static final int ttdp_draw_error_view = 2131297964;
    public static final int ttdp_draw_item_ad_avatar = 2131297965;
    /**
     * ttdp_draw_item_ad_comm_layout sorts ahead of ttdp_draw_item_ad_comment because '_' has code
     * 95 and 'e' has 101; the two keys, 2131297966 and 2131297967, are unrelated despite the
     * shared comm.
     */
    public static final int ttdp_draw_item_ad_comm_layout = 2131297966;
    public static final int ttdp_draw_item_ad_comment = 2131297967;
    public static final int ttdp_draw_item_ad_comment_icon = 2131297968;
    public static final int ttdp_draw_item_ad_control_layout = 2131297969;
    public static final int ttdp_draw_item_ad_frame = 2131297970;
    public static final int ttdp_draw_item_ad_interstitial = 2131297971;
    public static final int ttdp_draw_item_ad_l2 = 2131297972;
    public static final int ttdp_draw_item_ad_like = 2131297973;
    public static final int ttdp_draw_item_ad_like_button = 2131297974;
    public static final int ttdp_draw_item_ad_music_layout = 2131297975;
    public static final int ttdp_draw_item_ad_music_name = 2131297976;
    public static final int ttdp_draw_item_ad_music_name_layout = 2131297977;
    public static final int ttdp_draw_item_ad_player = 2131297978;
    public static final int ttdp_draw_item_ad_share = 2131297979;
    public static final int ttdp_draw_item_ad_share_icon = 2131297980;
    /**
     * First non-ad item name: all ttdp_draw_item_ad_ names above sort first since 'd' precedes
     * 'v'. The ad and plain keys for one part are not a fixed distance apart: ad_avatar 2131297965
     * to avatar 2131297981 is 16, but ad_comment 2131297967 to comment 2131297982 is 15.
     */
    public static final int ttdp_draw_item_avatar = 2131297981;
    public static final int ttdp_draw_item_comment = 2131297982;
    public static final int ttdp_draw_item_comment_icon = 2131297983;
    public static final int ttdp_draw_item_control_layout = 2131297984;
    public static final int ttdp_draw_item_cover = 2131297985;
    public static final int ttdp_draw_item_desc = 2131297986;
    public static final int ttdp_draw_item_error = 2131297987;
    /**
     * ttdp_draw_item_l11 precedes ttdp_draw_item_l2 by text order, '1' before '2', giving
     * 2131297988 and 2131297989.
     */
    public static final int ttdp_draw_item_l11 = 2131297988;
    public static final int ttdp_draw_item_l2 = 2131297989;
    public static final int ttdp_draw_item_like = 2131297990;
    public static final int ttdp_draw_item_like_anim_layout = 2131297991;
    public static final int ttdp_draw_item_like_button = 2131297992;
    public static final int ttdp_draw_item_line_bar = 2131297993;
    public static final int ttdp_draw_item_live_frame = 2131297994;
    public static final int ttdp_draw_item_music_layout = 2131297995;
    public static final int ttdp_draw_item_music_name = 2131297996;
    public static final int ttdp_draw_item_music_name_layout = 2131297997;
    public static final int ttdp_draw_item_name = 2131297998;
    public static final int ttdp_draw_item_play = 2131297999;
    public static final int ttdp_draw_item_player = 2131298000;
    public static final int ttdp_draw_item_ringtone = 2131298001;
    public static final int ttdp_draw_item_ringtone_icon = 2131298002;
    public static final int ttdp_draw_item_ringtone_title = 2131298003;
    public static final int ttdp_draw_item_seek_layout = 2131298004;
    public static final int ttdp_draw_item_share = 2131298005;
    public static final int ttdp_draw_item_share_icon = 2131298006;
    /**
     * The ttdp_draw_item_video_ad_ names fill 2131298007 through 2131298023, seventeen keys,
     * placed after ttdp_draw_item_share_icon because 'v' follows 's'.
     */
    public static final int ttdp_draw_item_video_ad_big_card_layout = 2131298007;
    public static final int ttdp_draw_item_video_ad_btn = 2131298008;
    public static final int ttdp_draw_item_video_ad_btn_layout = 2131298009;
    public static final int ttdp_draw_item_video_ad_close = 2131298010;
    public static final int ttdp_draw_item_video_ad_content = 2131298011;
    public static final int ttdp_draw_item_video_ad_cover = 2131298012;
    public static final int ttdp_draw_item_video_ad_desc = 2131298013;
    public static final int ttdp_draw_item_video_ad_desc_tv = 2131298014;
    public static final int ttdp_draw_item_video_ad_icon = 2131298015;
    public static final int ttdp_draw_item_video_ad_logo = 2131298016;
    public static final int ttdp_draw_item_video_ad_over_layout = 2131298017;
    public static final int ttdp_draw_item_video_ad_play = 2131298018;
    public static final int ttdp_draw_item_video_ad_retry = 2131298019;
    public static final int ttdp_draw_item_video_ad_small_card_layout = 2131298020;
    public static final int ttdp_draw_item_video_ad_source = 2131298021;
    public static final int ttdp_draw_item_video_ad_source_layout = 2131298022;
    public static final int ttdp_draw_item_video_ad_title = 2131298023;
    public static final int ttdp_draw_linebar_line_below = 2131298024;
    public static final int ttdp_draw_linebar_line_up = 2131298025;
    public static final int ttdp_draw_pager = 2131298026;
    public static final int ttdp_draw_play_frame = 2131298027;
    /**
     * Same name as the drawable ttdp_draw_progress, 2131231549; this key is 2131298028, and
     * swapping one for the other still compiles.
     */
    public static final int ttdp_draw_progress = 2131298028;
    public static final int ttdp_draw_refresh = 2131298029;
    public static final int ttdp_draw_report_frame = 2131298030;
    public static final int ttdp_draw_seekview_seekbar = 2131298031;
    public static final int ttdp_draw_seekview_seekcontainer = 2131298032;
    /**
     * The tip names sort current, layout, total by their first letters c, l, t, holding 2131298033
     * to 2131298035.
     */
    public static final int ttdp_draw_seekview_tip_current = 2131298033;
    public static final int ttdp_draw_seekview_tip_layout = 2131298034;
    public static final int ttdp_draw_seekview_tip_total = 2131298035;
    public static final int ttdp_enter_live_icon = 2131298036;
    public static final int ttdp_error_btn = 2131298037;
    public static final int ttdp_error_tip = 2131298038;
    public static final int ttdp_grid_error_view = 2131298039;
    public static final int ttdp_grid_item_ad_frame = 2131298040;
    public static final int ttdp_grid_item_anchor_view = 2131298041;
    public static final int ttdp_grid_item_author = 2131298042;
    public static final int ttdp_grid_item_author_layout = 2131298043;
    public static final int ttdp_grid_item_avatar = 2131298044;
    public static final int ttdp_grid_item_close = 2131298045;
    public static final int ttdp_grid_item_cover = 2131298046;
    public static final int ttdp_grid_item_desc = 2131298047;
    public static final int ttdp_grid_item_layout = 2131298048;
    public static final int ttdp_grid_item_like = 2131298049;
    public static final int ttdp_grid_item_like_icon = 2131298050;
    public static final int ttdp_grid_layout = 2131298051;
    public static final int ttdp_grid_progress = 2131298052;
    /**
     * ttdp_grid_recycler_view (2131298053) precedes ttdp_grid_refresh (2131298054) since 'c' sorts
     * before 'f' after the shared re.
     */
    public static final int ttdp_grid_recycler_view = 2131298053;
    public static final int ttdp_grid_refresh = 2131298054;
    /**
     * ttdp_icon, ttdp_id_draw_video_music, ttdp_item_radio_btn and ttdp_iv_icon run 2131298055 to
     * 2131298058 because the letter after i goes c, d, t, v.
     */
    public static final int ttdp_icon = 2131298055;
    public static final int ttdp_id_draw_video_music = 2131298056;
    public static final int ttdp_item_radio_btn = 2131298057;
    public static final int ttdp_iv_icon = 2131298058;
    public static final int ttdp_layer_bottom_container = 2131298059;
    public static final int ttdp_layer_bottom_current = 2131298060;
    public static final int ttdp_layer_bottom_fullscreen = 2131298061;
    public static final int ttdp_layer_bottom_pg = 2131298062;
    public static final int ttdp_layer_bottom_play_btn = 2131298063;
    public static final int ttdp_layer_bottom_seekbar = 2131298064;
    public static final int ttdp_layer_bottom_total = 2131298065;
    public static final int ttdp_layer_error_error = 2131298066;
    public static final int ttdp_layer_error_replay_btn = 2131298067;
    public static final int ttdp_layer_error_replay_layout = 2131298068;
    public static final int ttdp_layer_error_replay_tip = 2131298069;
    public static final int ttdp_layer_fullscreen_title_back = 2131298070;
    public static final int ttdp_layer_fullscreen_title_title = 2131298071;
    /**
     * The thirteen ttdp_layer_ names above take 2131298059 to 2131298071;
     * ttdp_layout_report_commit comes right after since 'e' in layer sorts before 'o' in layout.
     */
    public static final int ttdp_layout_report_commit = 2131298072;
    public static final int ttdp_like_btn_icon = 2131298073;
    public static final int ttdp_like_btn_line = 2131298074;
    public static final int ttdp_live_card_item_ad_card = 2131298075;
    public static final int ttdp_live_card_item_frame = 2131298076;
    public static final int ttdp_live_card_refresh_layout = 2131298077;
    public static final int ttdp_live_card_rv = 2131298078;
    public static final int ttdp_live_error_toast_layout = 2131298079;
    public static final int ttdp_live_error_toast_text = 2131298080;
    public static final int ttdp_live_error_view = 2131298081;
    public static final int ttdp_live_follow_list_frame = 2131298082;
    public static final int ttdp_live_loading_layout = 2131298083;
    public static final int ttdp_live_loading_view = 2131298084;
    public static final int ttdp_ll_channel = 2131298085;
    public static final int ttdp_ll_report_original_link = 2131298086;
    public static final int ttdp_loading_view = 2131298087;
    public static final int ttdp_news_big_image = 2131298088;
    public static final int ttdp_news_bottom_divide_line = 2131298089;
    public static final int ttdp_news_bottom_layout = 2131298090;
    public static final int ttdp_news_comment_count = 2131298091;
    public static final int ttdp_news_comment_scroll_layout = 2131298092;
    public static final int ttdp_news_comment_text = 2131298093;
    public static final int ttdp_news_detail_close = 2131298094;
    public static final int ttdp_news_detail_frame = 2131298095;
    public static final int ttdp_news_detail_like_img = 2131298096;
    public static final int ttdp_news_detail_like_text = 2131298097;
    public static final int ttdp_news_detail_status_view = 2131298098;
    public static final int ttdp_news_error_iv = 2131298099;
    public static final int ttdp_news_error_layout = 2131298100;
    public static final int ttdp_news_error_toast_layout = 2131298101;
    /**
     * A string constant has this same name with value 2131820936; here it is 2131298102, and the
     * two are not interchangeable.
     */
    public static final int ttdp_news_error_toast_text = 2131298102;
    public static final int ttdp_news_error_tv = 2131298103;
    /**
     * The layout class also has ttdp_news_error_view, as 2131493435; this id key is 2131298104.
     */
    public static final int ttdp_news_error_view = 2131298104;
    public static final int ttdp_news_full_ad_button_text = 2131298105;
    public static final int ttdp_news_item_ad_frame = 2131298106;
    public static final int ttdp_news_item_ad_frame_mix = 2131298107;
    public static final int ttdp_news_item_dislike = 2131298108;
    public static final int ttdp_news_item_view_layout = 2131298109;
    public static final int ttdp_news_ll_source = 2131298110;
    public static final int ttdp_news_ll_three_img = 2131298111;
    public static final int ttdp_news_loading_view = 2131298112;
    public static final int ttdp_news_refresh_layout = 2131298113;
    /**
     * The layout class also has ttdp_news_refresh_view, as 2131493439; this id key is 2131298114.
     */
    public static final int ttdp_news_refresh_view = 2131298114;
    public static final int ttdp_news_related_item_ad_frame = 2131298115;
    public static final int ttdp_news_rv = 2131298116;
    public static final int ttdp_news_small_image = 2131298117;
    public static final int ttdp_news_source = 2131298118;
    public static final int ttdp_news_stick = 2131298119;
    public static final int ttdp_news_tab_channel = 2131298120;
    /**
     * ttdp_news_three_image1 to 3 take 2131298121 to 2131298123 and precede ttdp_news_title
     * because 'h' sorts before 'i'.
     */
    public static final int ttdp_news_three_image1 = 2131298121;
    public static final int ttdp_news_three_image2 = 2131298122;
    public static final int ttdp_news_three_image3 = 2131298123;
    public static final int ttdp_news_title = 2131298124;
    public static final int ttdp_news_tv_video_duration = 2131298125;
    public static final int ttdp_news_video_image = 2131298126;
    public static final int ttdp_news_video_layout = 2131298127;
    public static final int ttdp_news_vp_content = 2131298128;
    public static final int ttdp_push_cover = 2131298129;
    public static final int ttdp_push_layout = 2131298130;
    public static final int ttdp_push_title = 2131298131;
    public static final int ttdp_push_watch_text = 2131298132;
    public static final int ttdp_rbottom_progress = 2131298133;
    public static final int ttdp_recycler_view = 2131298134;
    public static final int ttdp_report_complain_des = 2131298135;
    public static final int ttdp_report_des_count = 2131298136;
    public static final int ttdp_report_limit_sum = 2131298137;
    public static final int ttdp_report_list = 2131298138;
    public static final int ttdp_report_original_link = 2131298139;
    public static final int ttdp_report_original_link_layout = 2131298140;
    public static final int ttdp_report_scroll_container = 2131298141;
    /**
     * ttdp_rheader_container follows all the ttdp_report_ names because 'h' sorts after 'e'; its
     * value 2131298142 is one above ttdp_report_scroll_container.
     */
    public static final int ttdp_rheader_container = 2131298142;
    public static final int ttdp_rheader_image = 2131298143;
    public static final int ttdp_rheader_second = 2131298144;
    public static final int ttdp_search_layout = 2131298145;
    public static final int ttdp_search_recycler_view = 2131298146;
    public static final int ttdp_search_title = 2131298147;
    /**
     * ttdp_search_word and ttdp_search_words are two keys one apart, 2131298148 and 2131298149; a
     * trailing s makes a different name.
     */
    public static final int ttdp_search_word = 2131298148;
    public static final int ttdp_search_words = 2131298149;
    /**
     * ttdp_share_layout_cancel1 and cancel2, 2131298150 and 2131298151, differ only by the last
     * digit; the digits are part of the names and index nothing in this class.
     */
    public static final int ttdp_share_layout_cancel1 = 2131298150;
    public static final int ttdp_share_layout_cancel2 = 2131298151;
    public static final int ttdp_switch_personalized_recommendation = 2131298152;
    public static final int ttdp_text_chain_item_count = 2131298153;
    public static final int ttdp_text_chain_item_text = 2131298154;
    public static final int ttdp_title = 2131298155;
    public static final int ttdp_toast_tip = 2131298156;
    /**
     * ttdp_toast_tip precedes ttdp_top_left_container because 'a' sorts before 'p' after the
     * shared to.
     */
    public static final int ttdp_top_left_container = 2131298157;
    public static final int ttdp_tv_cancel = 2131298158;
    public static final int ttdp_tv_desc = 2131298159;
    public static final int ttdp_tv_settle = 2131298160;
    public static final int ttdp_tv_title = 2131298161;
    public static final int ttdp_tv_title_personalized_recommendation = 2131298162;
    /**
     * Not the dimen keys ttdp_video_card_dislike_height and _width (2131166391, 2131166392): those
     * are different names with different numbers.
     */
    public static final int ttdp_video_card_dislike = 2131298163;
    public static final int ttdp_video_card_footer_load_view = 2131298164;
    public static final int ttdp_video_card_footer_text = 2131298165;
    public static final int ttdp_video_card_item_ad_frame = 2131298166;
    public static final int ttdp_video_card_item_iv = 2131298167;
    public static final int ttdp_video_card_item_tv = 2131298168;
    public static final int ttdp_video_card_layout = 2131298169;
    public static final int ttdp_video_card_rv = 2131298170;
    public static final int ttdp_video_card_title_layout = 2131298171;
    public static final int ttdp_video_card_title_tv = 2131298172;
    /**
     * The ttdp_video_single_card_ names follow every ttdp_video_card_ name because 'c' sorts
     * before 's' after ttdp_video_; they span 2131298173 to 2131298183.
     */
    public static final int ttdp_video_single_card_content_container = 2131298173;
    public static final int ttdp_video_single_card_empty_view = 2131298174;
    public static final int ttdp_video_single_card_iv = 2131298175;
    public static final int ttdp_video_single_card_news_cover = 2131298176;
    public static final int ttdp_video_single_card_news_duration = 2131298177;
    public static final int ttdp_video_single_card_news_other = 2131298178;
    public static final int ttdp_video_single_card_news_play = 2131298179;
    public static final int ttdp_video_single_card_news_title = 2131298180;
    public static final int ttdp_video_single_card_play = 2131298181;
    public static final int ttdp_video_single_card_tv = 2131298182;
    public static final int ttdp_video_single_card_tv_bg = 2131298183;
    public static final int ttdp_view_draw_guide_hand = 2131298184;
    public static final int ttdp_view_flipper = 2131298185;
    public static final int ttdp_view_music_layout_box = 2131298186;
    public static final int ttdp_view_music_layout_icon = 2131298187;
    public static final int ttdp_view_music_layout_note = 2131298188;
    /**
     * Last and largest, n = 299: 2131297890 + 299 = 2131298189, below the first layout constant
     * 2131493377.
     */
    public static final int ttdp_word_layout = 2131298189;
}
