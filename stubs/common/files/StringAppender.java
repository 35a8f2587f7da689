// Stand-in for a hidden-string helper that is not in the project: each call answers the
// opaque marker <SimpleName>_<index> (see HiddenString); nothing is decoded.
package common.files;

public final class StringAppender {

    private StringAppender() {
    }

    /** Hand-written: whether the stored path names a file that is there. */
    public static boolean isValidPath(String a0) {
        return a0 != null && new java.io.File(a0).isFile();
    }
}
