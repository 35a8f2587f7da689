// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.log.upload;

import hiddenstring.HiddenString;

public final class AdStatsReporter {

    private AdStatsReporter() {
    }

    public static StringBuilder create(Object a0) {
        return HiddenString.builder(a0);
    }

    public static StringBuilder startBuilder(Object a0) {
        return HiddenString.builder(a0);
    }
}
