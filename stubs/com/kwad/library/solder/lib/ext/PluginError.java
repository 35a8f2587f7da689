// Stand-in for the Kuaishou ad SDK's plugin library (solder) com.kwad.library.solder.lib.ext.PluginError: its
// update, load and cancel errors, each with its code.
package com.kwad.library.solder.lib.ext;

public final class PluginError {
    private PluginError() {
    }

    public static class UpdateError extends Exception {
        public final int code;

        public UpdateError(Throwable cause, int code) {
            super(cause);
            this.code = code;
        }

        public UpdateError(String msg, int code) {
            super(msg);
            this.code = code;
        }
    }

    public static class LoadError extends Exception {
        public final int code;

        public LoadError(Throwable cause, int code) {
            super(cause);
            this.code = code;
        }

        public LoadError(String msg, int code) {
            super(msg);
            this.code = code;
        }
    }

    public static class CancelError extends Exception {
        public CancelError(String msg) {
            super(msg);
        }
    }
}
