/*
 * Seven named int constants, 2130772074 through 2130772080, rising by one per line in name order;
 * callers compile these values straight into their own code.
 */
package com.bytedance.sdk.dp;

public final class R$anim {
    public static final int ttdp_anim_comment_in = 2130772074;
    public static final int ttdp_anim_comment_out = 2130772075;
    public static final int ttdp_anim_no_anim = 2130772076;
    public static final int ttdp_anim_right_in = 2130772077;
    public static final int ttdp_anim_right_out = 2130772078;
    public static final int ttdp_text_chain_in = 2130772079;
    public static final int ttdp_text_chain_out = 2130772080;
}
