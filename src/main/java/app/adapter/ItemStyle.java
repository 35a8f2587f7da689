/*
 * Immutable value holding an integer type, a float weight and a drawable resource id, with
 * value-based equality, positional accessors and copy helpers. `copy$default` fills the arguments
 * named in its bitmask from an existing instance and then delegates to `copy`, which always builds
 * a new object.
 */
package app.adapter;

import androidx.annotation.DrawableRes;

import com.vg.nativecodec.NativeStringDecoder;

import app.util.format.builder.DebugLogger;
import app.util.text.codec.strings.StringDecoder;

public final class ItemStyle {
    private final int iconRes;
    private final float weight;

    /**
     * Keeps no checks, so any int, including zero or a non-drawable id, and any float, including
     * NaN, is stored as given.
     */
    public ItemStyle(int type, float weight, @DrawableRes int iconRes) {
        this.type = type;
        this.weight = weight;
        this.iconRes = iconRes;
    }

    private final int type;

    /**
     * Each set bit in `i` replaces the matching argument with the source value: bit 1 keeps
     * `type`, bit 2 `weight`, bit 4 `iconRes`; with i = 5 only the passed weight is used. `obj` is
     * ignored.
     */
    public static ItemStyle copy$default(ItemStyle itemStyle, int type, float weight, int iconRes, int i, Object obj) {
        if ((i & 1) != 0) {
            type = itemStyle.type;
        }
        if ((i & 2) != 0) {
            weight = itemStyle.weight;
        }
        if ((i & 4) != 0) {
            iconRes = itemStyle.iconRes;
        }
        return itemStyle.copy(type, weight, iconRes);
    }

    public final int getType() {
        return this.type;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    /**
     * The `componentN` methods return the fields in constructor order, matching the getters, for
     * positional unpacking.
     */
    public final int component1() {
        return this.type;
    }

    public final float component2() {
        return this.weight;
    }

    public final int component3() {
        return this.iconRes;
    }

    public final ItemStyle copy(int type, float weight, @DrawableRes int iconRes) {
        return new ItemStyle(type, weight, iconRes);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemStyle)) {
            return false;
        }
        ItemStyle itemStyle = (ItemStyle) other;
        // `Float.compare` makes two NaN weights equal and keeps 0.0f and -0.0f distinct, which
        // agrees with the bit-based hash below.
        if (this.type != itemStyle.type || Float.compare(this.weight, itemStyle.weight) != 0 || this.iconRes != itemStyle.iconRes) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines fields with multiplier 31 and lets int overflow wrap; type 2, weight bits 0,
        // iconRes 5 gives (2·31 + 0)·31 + 5 = 1927.
        return ((((this.type * 31) + Float.floatToIntBits(this.weight)) * 31) + this.iconRes);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Decoded label segments are placed before each field value, and the last append closes
        // the text with ')'.
        sb.append(NativeStringDecoder.decode(new byte[]{}, 146));
        sb.append(this.type);
        sb.append(StringDecoder.decode(new byte[]{}, 102));
        sb.append(this.weight);
        sb.append(NativeStringDecoder.decode(new byte[]{}, 117));
        return DebugLogger.appendAndBuild(sb, this.iconRes, ')');
    }
}
