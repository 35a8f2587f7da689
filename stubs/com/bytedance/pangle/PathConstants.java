// Stand-in for the Pangle plugin framework path suffixes (com.bytedance.pangle.PathConstants).
package com.bytedance.pangle;

public final class PathConstants {
    public static String internalDirSuffix = "";
    public static String storageDirSuffix = "";
    public static String pluginDirSuffix = "";
}
