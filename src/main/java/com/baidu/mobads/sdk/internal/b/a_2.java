/*
 * Answers drawable lookup requests that arrive as ad events. run reads a lookup key from the
 * event's data map and picks a lookup method by comparing the event type with decoded strings. It
 * then writes the resulting drawable id, or null, back into the same map under another decoded
 * key; since run returns nothing, that map is the only place the result appears. Only method a
 * resolves anything, by walking a long chain of string comparisons to R.drawable constants, while
 * b, c and d give null for every key. The nested class a_3 holds a set of decoded string
 * constants.
 */
package com.baidu.mobads.sdk.internal.b;

import com.baidu.mobads.proxy.R;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import obfuscation.strings.runtime.decode.core.StringDecoder;

/**
 * Keeps no fields, so every call of run depends only on the event passed in and on the decoded
 * strings it compares against.
 */
public class a_2 implements IOAdEventListener {

    // Looks up a drawable id by the key stored in the event data and writes the result back into it.
    @Override
    public void run(IOAdEvent event) {
        // A null event is ignored: nothing is read from or written to any map in that case.
        if (event != null) {
            // The type is read once and reused for all four comparisons below.
            String eventType = event.getType();
            // The data map is both input and output: the key is read from it here and the result
            // is put into it at the end, so the same map object carries the answer back.
            Map<String, Object> data = event.getData();
            // Starts as null so that an event type matching none of the tests leaves null as the
            // written result.
            Integer resId = null;
            // The value under this key is cast to String, so a non-String value throws
            // ClassCastException here, before any branch runs. An absent key yields null, which
            // none of the comparisons in a can match.
            String key = (String) data.get(NativeStringDecoder.decodeString(new byte[]{}, 170));

            // Event types are tested in order and the first equal string wins, so each event
            // reaches at most one of a, b, c or d. Because equals is called on the decoded string,
            // a null event type just fails every test. For example, an event whose type equals the
            // string decoded with 234, and whose key equals the one decoded with 218, ends with
            // R.drawable.bd_bg_blur_white stored in its map.
            if (NativeStringDecoder.decodeString(new byte[]{}, 234).equals(eventType)) {
                // Only this branch can produce a non-null id; a holds the key-to-drawable table.
                resId = a(key);
            } else if (StringDecoder.decodeString(new byte[]{}, 85).equals(eventType)) {
                // Types matched here and in the next two branches lead to methods that always
                // return null, so the written result for them is null whatever the key is.
                resId = b(key);
            } else if (StringDecoder.decodeString(new byte[]{}, 174).equals(eventType)) {
                resId = c(key);
            } else if (NativeStringDecoder.decodeString(new byte[]{}, 46).equals(eventType)) {
                // This is the last type tested. Any other type skips straight to the write below
                // with resId still null.
                resId = d(key);
            }

            // Runs for every non-null event, matched or not, so any value already under this
            // result key is replaced, with null when no type or key matched.
            data.put(NativeStringDecoder.decodeString(new byte[]{}, 182), resId);
        }
    }

    /**
     * Returns null for any key, including null; the argument is never read.
     */
    private Integer b(String key) {
        return null;
    }

    /**
     * Same as b: always null, key ignored.
     */
    private Integer c(String key) {
        return null;
    }

    /**
     * Same as b and c, so the fourth event-type branch in run always stores null.
     */
    private Integer d(String key) {
        return null;
    }

    // Maps an icon key to its drawable resource id, or null when the key is unknown.
    private Integer a(String iconId) {
        // Each test calls equals on the decoded string with iconId as the argument, so a null
        // iconId is simply unequal to every entry and the method falls through to null. The chain
        // runs top to bottom and returns on the first match, so when several entries compare equal
        // to the same key, the earliest branch decides the id.
        if (StringDecoder.decodeString(new byte[]{}, 218).equals(iconId)) {
            // R.drawable fields are ints. Returning one here autoboxes it to an Integer, which run
            // stores as an Object value in the event's map.
            return R.drawable.bd_bg_blur_white;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 0).equals(iconId)) {
            return R.drawable.bd_bg_app_icon;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 198).equals(iconId)) {
            return R.drawable.bd_bg_hot_recommendation;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 163).equals(iconId)) {
            return R.drawable.bd_bg_black_round_rectangle;
        } else if (StringDecoder.decodeString(new byte[]{}, 219).equals(iconId)) {
            return R.drawable.bd_ic_video_play;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 84).equals(iconId)) {
            return R.drawable.bd_ic_stars;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 233).equals(iconId)) {
            return R.drawable.bd_ic_fallback;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 85).equals(iconId)) {
            return R.drawable.bd_ic_guide_circle;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 206).equals(iconId)) {
            return R.drawable.bd_ic_guide_finger;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 116).equals(iconId)) {
            return R.drawable.bd_ic_white_play;
        } else if (StringDecoder.decodeString(new byte[]{}, 153).equals(iconId)) {
            return R.drawable.bd_ic_white_pause;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 220).equals(iconId)) {
            return R.drawable.bd_ic_white_apo;
        } else if (StringDecoder.decodeString(new byte[]{}, 101).equals(iconId)) {
            return R.drawable.bd_ic_white_dl;
        } else if (StringDecoder.decodeString(new byte[]{}, 91).equals(iconId)) {
            return R.drawable.bd_ic_white_link;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 220).equals(iconId)) {
            return R.drawable.bd_ic_white_fullscreen_shrink;
        } else if (StringDecoder.decodeString(new byte[]{}, 240).equals(iconId)) {
            return R.drawable.bd_ic_white_fullscreen_stretch;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 153).equals(iconId)) {
            return R.drawable.bd_ic_black_cross;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 131).equals(iconId)) {
            return R.drawable.bd_ic_white_cross_dark_round;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 78).equals(iconId)) {
            return R.drawable.bd_rsp_big_red_heart;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 119).equals(iconId)) {
            return R.drawable.bd_rsp_small_red_heart;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 203).equals(iconId)) {
            return R.drawable.bd_ic_gray_cross;
        } else if (StringDecoder.decodeString(new byte[]{}, 242).equals(iconId)) {
            return R.drawable.bd_ic_light_gray_cross;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 155).equals(iconId)) {
            return R.drawable.bd_ic_white_cross;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 172).equals(iconId)) {
            return R.drawable.bd_ic_gray_complaints;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 152).equals(iconId)) {
            return R.drawable.bd_ic_gray_low_quality;
        } else if (StringDecoder.decodeString(new byte[]{}, 77).equals(iconId)) {
            return R.drawable.bd_ic_gray_repeat;
        } else if (StringDecoder.decodeString(new byte[]{}, 163).equals(iconId)) {
            return R.drawable.bd_ic_gray_unlike;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 201).equals(iconId)) {
            return R.drawable.bd_ic_white_ad_logo_gray_bg;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 160).equals(iconId)) {
            return R.drawable.bd_ic_white_bqt_logo_gray_bg;
        } else if (StringDecoder.decodeString(new byte[]{}, 119).equals(iconId)) {
            return R.drawable.bd_ic_white_shake_gesture;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 137).equals(iconId)) {
            return R.drawable.bd_ic_arrow_up;
        } else if (StringDecoder.decodeString(new byte[]{}, 192).equals(iconId)) {
            return R.drawable.bd_ic_blue_no_ad;
        } else if (StringDecoder.decodeString(new byte[]{}, 249).equals(iconId)) {
            return R.drawable.bd_ic_fallback_gray;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 122).equals(iconId)) {
            return R.drawable.bd_ic_gift_box;
        } else if (StringDecoder.decodeString(new byte[]{}, 92).equals(iconId)) {
            return R.drawable.bd_ic_gift_ribbon;
        } else if (StringDecoder.decodeString(new byte[]{}, 186).equals(iconId)) {
            return R.drawable.bd_ic_gold_star;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 207).equals(iconId)) {
            return R.drawable.bd_ic_gray_left_quot;
        } else if (StringDecoder.decodeString(new byte[]{}, 1).equals(iconId)) {
            return R.drawable.bd_ic_gray_right_quot;
        } else if (StringDecoder.decodeString(new byte[]{}, 82).equals(iconId)) {
            return R.drawable.bd_ic_gray_star;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 209).equals(iconId)) {
            return R.drawable.bd_ic_half_gold_star;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 59).equals(iconId)) {
            return R.drawable.bd_ic_orange_cross;
        } else if (StringDecoder.decodeString(new byte[]{}, 21).equals(iconId)) {
            return R.drawable.bd_ic_twist_phone;
        } else if (StringDecoder.decodeString(new byte[]{}, 192).equals(iconId)) {
            return R.drawable.bd_ic_white_ad_logo;
        } else if (StringDecoder.decodeString(new byte[]{}, 187).equals(iconId)) {
            return R.drawable.bd_ic_white_answer_error;
        } else if (StringDecoder.decodeString(new byte[]{}, 85).equals(iconId)) {
            return R.drawable.bd_ic_white_answer_right;
        } else if (StringDecoder.decodeString(new byte[]{}, 95).equals(iconId)) {
            return R.drawable.bd_ic_white_cross_in_circle;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 157).equals(iconId)) {
            // Comparisons are exact and case-sensitive, as String.equals is, so a key that differs
            // from an entry only in letter case or surrounding spaces does not match.
            return R.drawable.bd_ic_black_arrow_left;
        } else if (StringDecoder.decodeString(new byte[]{}, 134).equals(iconId)) {
            return R.drawable.bd_ic_black_three_points;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 195).equals(iconId)) {
            return R.drawable.bd_ic_gray_ad;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 190).equals(iconId)) {
            return R.drawable.bd_ic_gray_ad_logo;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 200).equals(iconId)) {
            return R.drawable.bd_ic_gray_bqt_logo;
        } else if (StringDecoder.decodeString(new byte[]{}, 22).equals(iconId)) {
            return R.drawable.bd_ic_gray_cross_black_round;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 0).equals(iconId)) {
            return R.drawable.bd_ic_gray_cross_white_oval;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 234).equals(iconId)) {
            return R.drawable.bd_ic_gray_logo;
        } else if (StringDecoder.decodeString(new byte[]{}, 129).equals(iconId)) {
            return R.drawable.bd_ic_slide_arrow_duplicate;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 32).equals(iconId)) {
            return R.drawable.bd_ic_slide_arrow_point;
        } else if (StringDecoder.decodeString(new byte[]{}, 36).equals(iconId)) {
            return R.drawable.bd_ic_white_ad_gray_bg;
        } else if (StringDecoder.decodeString(new byte[]{}, 54).equals(iconId)) {
            return R.drawable.bd_ic_white_arrow_left;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 96).equals(iconId)) {
            return R.drawable.bd_ic_white_arrow_right;
        } else if (StringDecoder.decodeString(new byte[]{}, 75).equals(iconId)) {
            return R.drawable.bd_ic_white_bqt_gray_bg;
        } else if (StringDecoder.decodeString(new byte[]{}, 215).equals(iconId)) {
            return R.drawable.bd_ic_white_bqt_logo;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 112).equals(iconId)) {
            return R.drawable.bd_ic_white_comments;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 41).equals(iconId)) {
            return R.drawable.bd_ic_white_cross_circle_shadow;
        } else if (StringDecoder.decodeString(new byte[]{}, 196).equals(iconId)) {
            return R.drawable.bd_ic_white_finger_shadow;
        } else if (StringDecoder.decodeString(new byte[]{}, 68).equals(iconId)) {
            return R.drawable.bd_ic_white_logo;
        } else if (StringDecoder.decodeString(new byte[]{}, 98).equals(iconId)) {
            return R.drawable.bd_ic_white_logo_gray_bg;
        } else if (StringDecoder.decodeString(new byte[]{}, 11).equals(iconId)) {
            return R.drawable.bd_ic_white_pause_gray_round;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 47).equals(iconId)) {
            return R.drawable.bd_ic_white_replay;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 248).equals(iconId)) {
            return R.drawable.bd_ic_white_replay_gray_round;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 51).equals(iconId)) {
            // The key is never parsed. A speed key is matched only by exact string equality like
            // every other entry, so a speed value not listed in this chain falls through to null.
            return R.drawable.bd_ic_white_speed075;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 41).equals(iconId)) {
            return R.drawable.bd_ic_white_speed100;
        } else if (StringDecoder.decodeString(new byte[]{}, 203).equals(iconId)) {
            return R.drawable.bd_ic_white_speed125;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 225).equals(iconId)) {
            return R.drawable.bd_ic_white_speed150;
        } else if (StringDecoder.decodeString(new byte[]{}, 192).equals(iconId)) {
            return R.drawable.bd_ic_white_speed175;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 122).equals(iconId)) {
            return R.drawable.bd_ic_white_speed200;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 194).equals(iconId)) {
            return R.drawable.bd_ic_white_three_points;
        } else if (NativeStringDecoder.decodeString(new byte[]{}, 11).equals(iconId)) {
            return R.drawable.bd_ic_white_voice;
        } else if (StringDecoder.decodeString(new byte[]{}, 88).equals(iconId)) {
            return R.drawable.bd_ic_white_voice_mute;
        } else if (StringDecoder.decodeString(new byte[]{}, 205).equals(iconId)) {
            return R.drawable.bd_ic_yellow_dl_black_bg;
        } else if (StringDecoder.decodeString(new byte[]{}, 76).equals(iconId)) {
            return R.drawable.bd_ic_yellow_lp_black_bg;
        }

        // Reached when no entry equals iconId; run then writes this null as the result.
        return null;
    }

    // Key constants.
    public static class a_3 {
        /**
         * Every constant here is computed once, when a_3 itself is first initialized, in
         * declaration order. That happens separately from initializing a_2, so using a_2 alone
         * does not run these decoder calls.
         */
        public static final String a = StringDecoder.decodeString(new byte[]{}, 77);
        public static final String b = NativeStringDecoder.decodeString(new byte[]{}, 35);
        public static final String c = NativeStringDecoder.decodeString(new byte[]{}, 201);
        public static final String d = NativeStringDecoder.decodeString(new byte[]{}, 9);
        public static final String e = StringDecoder.decodeString(new byte[]{}, 232);
        public static final String f = StringDecoder.decodeString(new byte[]{}, 93);
        public static final String g = StringDecoder.decodeString(new byte[]{}, 61);
        public static final String h = NativeStringDecoder.decodeString(new byte[]{}, 135);
        public static final String i = StringDecoder.decodeString(new byte[]{}, 62);
        public static final String j = NativeStringDecoder.decodeString(new byte[]{}, 136);
        public static final String k = StringDecoder.decodeString(new byte[]{}, 110);
        public static final String l = StringDecoder.decodeString(new byte[]{}, 154);
        public static final String m = NativeStringDecoder.decodeString(new byte[]{}, 128);
        public static final String n = NativeStringDecoder.decodeString(new byte[]{}, 189);
        public static final String o = StringDecoder.decodeString(new byte[]{}, 255);
        public static final String p = StringDecoder.decodeString(new byte[]{}, 28);
        public static final String q = NativeStringDecoder.decodeString(new byte[]{}, 57);
        public static final String r = NativeStringDecoder.decodeString(new byte[]{}, 162);
        public static final String s = NativeStringDecoder.decodeString(new byte[]{}, 189);
        public static final String t = StringDecoder.decodeString(new byte[]{}, 250);
        public static final String u = StringDecoder.decodeString(new byte[]{}, 148);
        public static final String v = StringDecoder.decodeString(new byte[]{}, 92);
        public static final String w = NativeStringDecoder.decodeString(new byte[]{}, 92);
        public static final String x = NativeStringDecoder.decodeString(new byte[]{}, 180);
        public static final String y = NativeStringDecoder.decodeString(new byte[]{}, 8);
        public static final String z = NativeStringDecoder.decodeString(new byte[]{}, 252);
        public static final String A = StringDecoder.decodeString(new byte[]{}, 127);
        public static final String B = StringDecoder.decodeString(new byte[]{}, 2);
        public static final String C = StringDecoder.decodeString(new byte[]{}, 56);
        public static final String D = StringDecoder.decodeString(new byte[]{}, 235);
        public static final String E = StringDecoder.decodeString(new byte[]{}, 12);
        public static final String F = NativeStringDecoder.decodeString(new byte[]{}, 237);
        public static final String G = NativeStringDecoder.decodeString(new byte[]{}, 199);
        /**
         * H is built with the same decoder and argument as j. The same holds for s and n, w and
         * az, M and aB, t and ad, and ac and av.
         */
        public static final String H = NativeStringDecoder.decodeString(new byte[]{}, 136);
        public static final String I = NativeStringDecoder.decodeString(new byte[]{}, 178);
        public static final String J = StringDecoder.decodeString(new byte[]{}, 205);
        public static final String K = StringDecoder.decodeString(new byte[]{}, 210);
        public static final String L = StringDecoder.decodeString(new byte[]{}, 139);
        public static final String M = NativeStringDecoder.decodeString(new byte[]{}, 97);
        public static final String N = StringDecoder.decodeString(new byte[]{}, 121);
        /**
         * O uses the same decoder and argument as the first event-type test in run, and P the same
         * as the result key that run writes. These fields therefore match those strings as long as
         * the decoder returns the same value for the same input.
         */
        public static final String O = NativeStringDecoder.decodeString(new byte[]{}, 234);
        public static final String P = NativeStringDecoder.decodeString(new byte[]{}, 182);
        public static final String Q = NativeStringDecoder.decodeString(new byte[]{}, 49);
        public static final String R = NativeStringDecoder.decodeString(new byte[]{}, 211);
        /**
         * S repeats the call used for the app-icon entry in a. Likewise, c repeats the call for
         * the ad logo on gray background, and field a repeats the call for the gray repeat icon.
         */
        public static final String S = NativeStringDecoder.decodeString(new byte[]{}, 0);
        public static final String T = NativeStringDecoder.decodeString(new byte[]{}, 231);
        public static final String U = StringDecoder.decodeString(new byte[]{}, 81);
        public static final String V = StringDecoder.decodeString(new byte[]{}, 103);
        public static final String W = StringDecoder.decodeString(new byte[]{}, 219);
        public static final String X = StringDecoder.decodeString(new byte[]{}, 172);
        public static final String Y = NativeStringDecoder.decodeString(new byte[]{}, 47);
        public static final String Z = StringDecoder.decodeString(new byte[]{}, 189);
        public static final String aa = StringDecoder.decodeString(new byte[]{}, 14);
        public static final String ab = NativeStringDecoder.decodeString(new byte[]{}, 38);
        public static final String ac = NativeStringDecoder.decodeString(new byte[]{}, 122);
        public static final String ad = StringDecoder.decodeString(new byte[]{}, 250);
        public static final String ae = NativeStringDecoder.decodeString(new byte[]{}, 67);
        public static final String af = NativeStringDecoder.decodeString(new byte[]{}, 121);
        public static final String ag = StringDecoder.decodeString(new byte[]{}, 192);
        public static final String ah = StringDecoder.decodeString(new byte[]{}, 47);
        public static final String ai = NativeStringDecoder.decodeString(new byte[]{}, 143);
        public static final String aj = StringDecoder.decodeString(new byte[]{}, 177);
        public static final String ak = StringDecoder.decodeString(new byte[]{}, 202);
        public static final String al = StringDecoder.decodeString(new byte[]{}, 73);
        public static final String am = NativeStringDecoder.decodeString(new byte[]{}, 61);
        public static final String an = StringDecoder.decodeString(new byte[]{}, 60);
        public static final String ao = NativeStringDecoder.decodeString(new byte[]{}, 91);
        public static final String ap = StringDecoder.decodeString(new byte[]{}, 133);
        public static final String aq = StringDecoder.decodeString(new byte[]{}, 166);
        public static final String ar = NativeStringDecoder.decodeString(new byte[]{}, 48);
        public static final String as = StringDecoder.decodeString(new byte[]{}, 238);
        public static final String at = StringDecoder.decodeString(new byte[]{}, 16);
        public static final String au = NativeStringDecoder.decodeString(new byte[]{}, 117);
        public static final String av = NativeStringDecoder.decodeString(new byte[]{}, 122);
        public static final String aw = NativeStringDecoder.decodeString(new byte[]{}, 60);
        public static final String ax = StringDecoder.decodeString(new byte[]{}, 29);
        public static final String ay = StringDecoder.decodeString(new byte[]{}, 236);
        public static final String az = NativeStringDecoder.decodeString(new byte[]{}, 92);
        public static final String aA = StringDecoder.decodeString(new byte[]{}, 200);
        /**
         * aB ends the set. Adding a constant means another static field here, evaluated with the
         * others in declaration order when a_3 is initialized.
         */
        public static final String aB = NativeStringDecoder.decodeString(new byte[]{}, 97);
    }
}
