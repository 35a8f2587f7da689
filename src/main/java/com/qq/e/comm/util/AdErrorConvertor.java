/*
 * Maps a raw integer error code onto an AdError that carries a public code and a message. A single
 * static method switches on the input. Most listed codes keep their own value, some internal codes
 * are folded into a shared public code, and a few put the input code into their message. No
 * message is written as a literal: each branch gets its text from StringDecoder,
 * NativeStringDecoder or StringAppender, passing an empty byte array and a numeric id. Any code
 * not listed yields code 6000.
 */
package com.qq.e.comm.util;

import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.decoder.core.StringDecoder;
import protect.strings.formatter.core.StringAppender;

/**
 * 错误码转换 {@link AdError}
 */
public class AdErrorConvertor {

    /**
     * Holds no state and never returns null: every path builds a new AdError, so callers can keep
     * or change the result without affecting later calls. Zero and negative codes are valid input
     * and simply take the fallback at the end.
     */
    public static AdError formatErrorCode(int errorCode) {
        switch (errorCode) {
            case 4014: return new AdError(4014, StringDecoder.decode(new byte[]{}, 206));
            case 4015: return new AdError(4015, NativeStringDecoder.decode(new byte[]{}, 70));
            case 4017: return new AdError(4017, StringDecoder.decode(new byte[]{}, 24));
            case 5018: return new AdError(5018, NativeStringDecoder.decode(new byte[]{}, 75));
            case 5019: return new AdError(5019, NativeStringDecoder.decode(new byte[]{}, 29));
            case 5021: return new AdError(5021, StringDecoder.decode(new byte[]{}, 176));
            case 5022: return new AdError(5022, NativeStringDecoder.decode(new byte[]{}, 83));
            case 5024: return new AdError(5024, NativeStringDecoder.decode(new byte[]{}, 49));
            case 2001: return new AdError(2001, NativeStringDecoder.decode(new byte[]{}, 250));
            case 2002: return new AdError(2002, NativeStringDecoder.decode(new byte[]{}, 81));
            case 2003: return new AdError(2003, NativeStringDecoder.decode(new byte[]{}, 164));
            // Inputs 3004 and 3005 share the 3001 message and are reported as 3001, so a caller
            // sees 3001 for any of the three.
            case 3001:
            case 3004:
            case 3005: return new AdError(3001, StringDecoder.decode(new byte[]{}, 196));
            case 3002: return new AdError(3002, NativeStringDecoder.decode(new byte[]{}, 197));
            case 3003: return new AdError(3003, StringDecoder.decode(new byte[]{}, 231));
            case 4001: return new AdError(4001, NativeStringDecoder.decode(new byte[]{}, 76));
            case 4002: return new AdError(4002, StringDecoder.decode(new byte[]{}, 85));
            case 4003: return new AdError(4003, NativeStringDecoder.decode(new byte[]{}, 209));
            case 4004: return new AdError(4004, NativeStringDecoder.decode(new byte[]{}, 225));
            case 4005: return new AdError(4005, StringDecoder.decode(new byte[]{}, 186));
            case 4006: return new AdError(4006, NativeStringDecoder.decode(new byte[]{}, 121));
            case 4007: return new AdError(4007, NativeStringDecoder.decode(new byte[]{}, 173));
            case 4008: return new AdError(4008, StringDecoder.decode(new byte[]{}, 1));
            case 4009: return new AdError(4009, NativeStringDecoder.decode(new byte[]{}, 192));
            case 4011: return new AdError(4011, NativeStringDecoder.decode(new byte[]{}, 255));
            case 5001: return new AdError(5001, NativeStringDecoder.decode(new byte[]{}, 187));
            case 5002: return new AdError(5002, NativeStringDecoder.decode(new byte[]{}, 103));
            case 5003: return new AdError(5003, StringDecoder.decode(new byte[]{}, 93));
            case 5004: return new AdError(5004, NativeStringDecoder.decode(new byte[]{}, 210));
            case 5005: return new AdError(5005, StringDecoder.decode(new byte[]{}, 199));
            case 5006: return new AdError(5006, StringDecoder.decode(new byte[]{}, 213));
            case 5007: return new AdError(5007, NativeStringDecoder.decode(new byte[]{}, 149));
            case 5008: return new AdError(5008, NativeStringDecoder.decode(new byte[]{}, 20));
            case 5009: return new AdError(5009, StringDecoder.decode(new byte[]{}, 29));
            // 107034 is reported as 5010
            case 5010:
            case 107034: return new AdError(5010, NativeStringDecoder.decode(new byte[]{}, 15));
            case 5011: return new AdError(5011, StringDecoder.decode(new byte[]{}, 157));
            case 5012: return new AdError(5012, StringDecoder.decode(new byte[]{}, 109));
            case 5013: return new AdError(5013, NativeStringDecoder.decode(new byte[]{}, 1));
            case 5014: return new AdError(5014, NativeStringDecoder.decode(new byte[]{}, 164));
            // Listed six-digit codes such as this one keep their own value; only the cases further
            // down rename them.
            case 132005: return new AdError(132005, NativeStringDecoder.decode(new byte[]{}, 61));
            case 132007: return new AdError(132007, NativeStringDecoder.decode(new byte[]{}, 57));
            case 107040: return new AdError(107040, NativeStringDecoder.decode(new byte[]{}, 82));
            case 132008: return new AdError(132008, NativeStringDecoder.decode(new byte[]{}, 66));
            case 100133: return new AdError(100133, StringDecoder.decode(new byte[]{}, 48));
            case 102006: return new AdError(102006, StringDecoder.decode(new byte[]{}, 29));
            case 107049: return new AdError(107049, StringDecoder.decode(new byte[]{}, 13));
            case 107050: return new AdError(107050, StringDecoder.decode(new byte[]{}, 192));
            case 107009: return new AdError(107009, StringDecoder.decode(new byte[]{}, 68));
            case 107030: return new AdError(107030, StringDecoder.decode(new byte[]{}, 64));
            case 109512: return new AdError(109512, NativeStringDecoder.decode(new byte[]{}, 226));
            // Input 107035 is reported as 4013, not as itself, so the resulting AdError holds 4013
            // with its own message.
            case 107035: return new AdError(4013, StringDecoder.decode(new byte[]{}, 131));
            // The 2001xx and 2002xx codes collapse onto 2001 and 2002, but each keeps its own
            // message. The public code therefore loses detail that only the message still carries.
            case 200101:
                return new AdError(2001, StringDecoder.decode(new byte[]{}, 7));
            case 200102:
                return new AdError(2001, NativeStringDecoder.decode(new byte[]{}, 92));
            case 200103:
                return new AdError(2001, NativeStringDecoder.decode(new byte[]{}, 59));
            case 200201:
                return new AdError(2002, StringDecoder.decode(new byte[]{}, 58));
            case 200202:
                return new AdError(2002, StringDecoder.decode(new byte[]{}, 91));
            // The four 4001xx variants all become 4001. Unlike the other branches, the message is
            // built by StringAppender with the raw input passed in through a new StringBuilder, so
            // the text can still tell the variants apart.
            case 400101:
            case 400102:
            case 400103:
            case 400104:
                // This sb is in scope for the rest of the switch block, and the fallback after the
                // switch declares its own.
                StringBuilder sb = new StringBuilder();
                return new AdError(4001, StringAppender.formatParamError(new byte[]{}, 3, sb, errorCode));
            case 100135: return new AdError(100135, StringDecoder.decode(new byte[]{}, 15));
            case 100136: return new AdError(100136, StringDecoder.decode(new byte[]{}, 137));
            // Inputs 100159, 109506 and 109507 are renamed to 4016, 5005 and 5009, and each uses a
            // message id different from the one used by those public codes' own cases.
            case 100159: return new AdError(4016, NativeStringDecoder.decode(new byte[]{}, 247));
            case 109506: return new AdError(5005, NativeStringDecoder.decode(new byte[]{}, 185));
            case 109507: return new AdError(5009, NativeStringDecoder.decode(new byte[]{}, 207));
            case 109502: return new AdError(109502, NativeStringDecoder.decode(new byte[]{}, 186));
            case 107011: return new AdError(107011, NativeStringDecoder.decode(new byte[]{}, 11));
            // Unmatched codes break out of the switch instead of returning, which leads them to
            // the fallback below.
            default: break;
        }
        // Fallback for every unlisted code: public code 6000, with the raw input passed into the
        // formatted message. For example, 12345 gives an AdError with code 6000 whose text is
        // built from 12345.
        StringBuilder sb = new StringBuilder();
        return new AdError(6000, StringAppender.formatUnknownError(new byte[]{}, 247, sb, errorCode));
    }
}
