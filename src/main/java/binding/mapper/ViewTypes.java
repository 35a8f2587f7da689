/*
 * Six int constants from zero to five; the two set in the static block are not compile-time
 * constants, so they cannot serve as switch case labels.
 */
package binding.mapper;

public class ViewTypes {
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE;
    public static final int TYPE_ZERO;
    public static final int TYPE_ONE = 1;

    static {
        TYPE_FIVE = 5;
        TYPE_ZERO = 0;
    }

}
