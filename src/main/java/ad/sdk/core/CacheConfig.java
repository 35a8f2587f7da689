/*
 * Holds six fixed on/off switches for memory, disk, network, logging, crash and upload, set up
 * through a fluent Builder. The Builder starts with memory off and every other switch on. Each
 * disable method turns one switch off, and setMemoryEnabled sets memory either way. build() copies
 * the Builder's current values into a new CacheConfig that never changes afterwards. The static
 * readers on Builder show a builder's pending values without building.
 */
package ad.sdk.core;

public final class CacheConfig {
    private final boolean memoryEnabled;
    private final boolean diskEnabled;
    private final boolean networkEnabled;
    private final boolean logEnabled;
    private final boolean crashEnabled;
    private final boolean uploadEnabled;

    public boolean getLogEnabled() {
        return logEnabled;
    }

    public boolean getNetworkEnabled() {
        return networkEnabled;
    }

    public boolean getDiskEnabled() {
        return diskEnabled;
    }

    public boolean getMemoryEnabled() {
        return memoryEnabled;
    }

    /**
     * The flags are copied when build() runs, so later changes to the same builder do not reach an
     * instance that already exists.
     */
    private CacheConfig(Builder builder) {
        memoryEnabled = builder.memoryEnabled;
        diskEnabled = builder.diskEnabled;
        networkEnabled = builder.networkEnabled;
        logEnabled = builder.logEnabled;
        crashEnabled = builder.crashEnabled;
        uploadEnabled = builder.uploadEnabled;
    }

    public boolean getCrashEnabled() {
        return crashEnabled;
    }

    public boolean getUploadEnabled() {
        return uploadEnabled;
    }

    public static final class Builder {

        /**
         * Memory is the only switch that starts off, and setMemoryEnabled is the only way to turn
         * any switch back on.
         */
        private boolean memoryEnabled = false;

        private boolean diskEnabled = true;

        private boolean networkEnabled = true;

        private boolean logEnabled = true;

        private boolean crashEnabled = true;
        private boolean uploadEnabled = true;

        /**
         * Each call returns a new instance, so one builder can produce several configs as its
         * flags change between calls.
         */
        public CacheConfig build() {
            return new CacheConfig(this);
        }

        /**
         * Returns this same builder, not a copy, so every setter that returns through it can be
         * chained.
         */
        public Builder asBuilder() {
            return this;
        }

        /**
         * The disable methods only ever set false, so log, network, disk, crash and upload cannot
         * be turned back on once disabled on a builder.
         */
        public Builder disableLog() {
            logEnabled = false;
            return asBuilder();
        }

        public Builder disableNetwork() {
            networkEnabled = false;
            return asBuilder();
        }

        public Builder disableDisk() {
            diskEnabled = false;
            return asBuilder();
        }

        public Builder setMemoryEnabled(boolean flag) {
            memoryEnabled = flag;
            return asBuilder();
        }

        public Builder disableCrash() {
            crashEnabled = false;
            return asBuilder();
        }

        public Builder disableUpload() {
            uploadEnabled = false;
            return asBuilder();
        }

        /**
         * These static readers take the builder as an argument and return its current, not yet
         * built, values.
         */
        public static boolean getLogEnabled(Builder builder) {
            return builder.logEnabled;
        }

        public static boolean getUploadEnabled(Builder builder) {
            return builder.uploadEnabled;
        }
        public static boolean getCrashEnabled(Builder builder) {
            return builder.crashEnabled;
        }
        public static boolean getNetworkEnabled(Builder builder) {
            return builder.networkEnabled;
        }

        public static boolean getMemoryEnabled(Builder builder) {
            return builder.memoryEnabled;
        }

        public static boolean getDiskEnabled(Builder builder) {
            return builder.diskEnabled;
        }
    }
}
