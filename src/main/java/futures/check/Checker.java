/*
 * Checks CheckUtil.isValid on null, throwing when invalid and otherwise returning false.
 */
package futures.check;

import sdk.referrer.CheckUtil;

public class Checker {
    public boolean check() {
        if (!CheckUtil.isValid(null)) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        return false;
    }
}
