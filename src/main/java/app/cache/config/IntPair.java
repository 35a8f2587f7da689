/*
 * Immutable value holding two ints, with Kotlin data-class style component accessors, copy
 * support, and equality and hashing over both fields.
 */
package app.cache.config;

import com.vg.nativecodec.NativeStringDecoder;

import app.util.StringAppender;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }

    /**
     * Fills in the defaults for copy. Bit 0 of the mask keeps the old first value and bit 1 keeps
     * the old second, so mask 2 with i=5 yields (5, old second). The trailing Object is ignored.
     */
    public static IntPair copy$default(IntPair intPair, int i, int i2, int i3, Object obj) {
        if ((i3 & 1) != 0) {
            i = intPair.first;
        }
        if ((i3 & 2) != 0) {
            i2 = intPair.second;
        }
        return intPair.copy(i, i2);
    }

    public final IntPair copy(int i, int i2) {
        return new IntPair(i, i2);
    }

    public final int component1() {
        return this.first;
    }

    public final int component2() {
        return this.second;
    }

    /**
     * Builds the text from a decoded prefix, then first, then a decoded separator, then second
     * with a closing parenthesis added by StringAppender.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 182));
        sb.append(this.first);
        sb.append(NativeStringDecoder.decodeString(new byte[]{}, 236));
        return StringAppender.appendTo(sb, this.second, ')');
    }

    /**
     * Multiplies by 31 so order matters: (1, 2) hashes to 33 and (2, 1) to 63. Int overflow wraps
     * without error.
     */
    public int hashCode() {
        int i = this.first;
        return (i * 31) + this.second;
    }

    /**
     * Only another IntPair with the same first and second is equal, and null fails the instanceof
     * check.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        return this.first == intPair.first && this.second == intPair.second;
    }
}
