// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package app.sdk.report;

import hiddenstring.HiddenString;

public final class DebugLogger {

    private DebugLogger() {
    }
}
