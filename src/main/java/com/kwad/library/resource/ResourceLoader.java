/*
 * Builds and caches an Android Resources object for an APK or resource path given by the caller.
 * getResources looks the path up in a shared cache under one lock; on a miss, createResources
 * fills a new AssetManager through reflection with that path, with string entries from an
 * ApplicationInfo field, and with matching shared library files. instantiateResources then picks a
 * factory by the exact runtime class name of the host context's Resources. Each nested factory
 * tries a specific constructor first, then a reflective copy of the host's class, then a plain
 * Resources.
 */
package com.kwad.library.resource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.kwad.library.solder.lib.PluginLog;
import com.kwad.sdk.utils.ReflectUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import obfuscator.runtime.strings.decode.core.StringDecoder;

public final class ResourceLoader {
    /**
     * Single monitor for every cache read and write, so two threads asking for the same missing
     * path build it only once.
     */
    private static final Object sLock = new Object();
    /**
     * Keyed only by path: a second call with the same path but a different context or Resources
     * gets the first instance back. Nothing in this class removes entries.
     */
    private static Map<String, Resources> sResourcesCache = new HashMap();

    /**
     * The whole lookup-or-create runs inside the lock, so a slow reflective build blocks other
     * callers, including those asking for other paths.
     */
    @NonNull
    public static Resources getResources(Context context, Resources resources, String path) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        synchronized (sLock) {
            Resources loaded = sResourcesCache.get(path);
            if (loaded == null) {
                loaded = createResources(context, resources, path);
                if (loaded == null) {
                    // A null result is not cached, so a later call with the same path tries to
                    // build it again.
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}, 173) + path);
                }
                sResourcesCache.put(path, loaded);
            }
            return loaded;
        }
    }

    /**
     * Registers one shared library file with the AssetManager through reflection. On API 24 and
     * above it uses one method name, below 24 another. If the chosen call throws anything, a third
     * method is tried. Exceptions from that last call reach the caller. The returned 0 does not
     * depend on which call succeeded.
     */
    private static int addSharedLibrary(AssetManager assetManager, String path) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                ReflectUtils.callMethod(assetManager, NativeStringDecoder.decode(new byte[]{97, 5, 99, 47, 84, 25, 110, -79, -63, -52, -118, 123, 114, 75, 122, -123, 100, -114, 73, 72, -52, -77, 35, -110, -45, 37, 14}, 80), path);
                return 0;
            }
            ReflectUtils.callMethod(assetManager, NativeStringDecoder.decode(new byte[]{}, 135), path);
            return 0;
        } catch (Throwable ignored) {
            // fall back to the alternative method below
        }
        ReflectUtils.callMethod(assetManager, StringDecoder.decode(new byte[]{}, 25), path);
        return 0;
    }

    /**
     * Each is*Type check compares the exact class name, so a subclass of a matching class does not
     * match.
     */
    private static boolean isContextType(Resources resources) {
        return NativeStringDecoder.decode(new byte[]{}, 154).equals(resources.getClass().getName());
    }

    private static boolean isListType(Resources resources) {
        return NativeStringDecoder.decode(new byte[]{}, 155).equals(resources.getClass().getName());
    }

    private static boolean isContextlessType(Resources resources) {
        return StringDecoder.decode(new byte[]{}, 191).equals(resources.getClass().getName());
    }

    /**
     * The result is inverted: true for every class whose name differs from the one decoded name.
     * This check works as the catch-all before the plain constructor.
     */
    private static boolean isCustomType(Resources resources) {
        return !StringDecoder.decode(new byte[]{}, 197).equals(resources.getClass().getName());
    }

    /**
     * Order matters. The caller's path is added to the fresh AssetManager first, then the
     * ApplicationInfo entries, then shared libraries, and only then is a Resources built on it.
     * Failures in the second and third steps are printed and skipped. Failures in the first step
     * or in building the AssetManager propagate.
     */
    private static Resources createResources(Context context, Resources resources, String path) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // A new AssetManager instance is made reflectively rather than taken from the host, so the
        // host's own asset set is not changed.
        AssetManager assetManager = (AssetManager) ReflectUtils.newInstance(AssetManager.class);
        // Adds the caller's path. There is no catch here, so a failure aborts the whole build and
        // surfaces through getResources.
        ReflectUtils.callMethod(assetManager, NativeStringDecoder.decode(new byte[]{}, 117), path);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // One try wraps the whole loop. If both methods fail for an entry, the remaining entries
        // are skipped, but loading still goes on to the shared library step.
        try {
            Object paths = ReflectUtils.getField(applicationInfo, NativeStringDecoder.decode(new byte[]{}, 35));
            if (paths != null) {
                // The field may be absent, null or not an array. Non-String elements are also
                // skipped without error.
                if (paths.getClass().isArray()) {
                    Object[] entries = (Object[]) paths;
                    if (entries.length > 0) {
                        for (Object entry : entries) {
                            String entryPath;
                            if ((entry instanceof String)) {
                                entryPath = (String) entry;
                                try {
                                    ReflectUtils.callMethod(assetManager, NativeStringDecoder.decode(new byte[]{}, 176), entryPath);
                                } catch (Throwable ignored) {
                                    ReflectUtils.callMethod(assetManager, StringDecoder.decode(new byte[]{}, 192), entryPath);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            // Same pattern as above: one failing addSharedLibrary call ends the loop and skips the
            // later files.
            String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
            if (sharedLibraryFiles != null && sharedLibraryFiles.length > 0) {
                for (String libraryFile : sharedLibraryFiles) {
                    if (libraryFile != null) {
                        // Only files whose names end with the decoded suffix are added. A null
                        // entry is skipped rather than throwing.
                        if (libraryFile.endsWith(StringDecoder.decode(new byte[]{}, 83))) {
                            addSharedLibrary(assetManager, libraryFile);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Display metrics and configuration come from the Resources passed to getResources, not
        // from the context.
        return instantiateResources(context, assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
    }

    // Builds the new Resources with the same runtime type as the host's Resources where one is known.
    private static Resources instantiateResources(Context context, AssetManager assetManager, DisplayMetrics displayMetrics, Configuration configuration) {
        // The factory is chosen by the context's own Resources, which can differ from the
        // Resources passed in.
        Resources resources = context.getResources();
        // The checks run in this fixed order and the first match wins. If no earlier check matches
        // and isCustomType is false, the plain constructor is used with the metrics and
        // configuration passed in.
        if (isThemeType(resources)) {
            return ThemeResourcesFactory.create(resources, assetManager);
        }
        if (isSuperType(resources)) {
            return SuperResourcesFactory.create(resources, assetManager);
        }
        if (isContextlessType(resources)) {
            return ContextlessResourcesFactory.create(resources, assetManager);
        }
        if (isContextType(resources)) {
            return ContextResourcesFactory.create(context, resources, assetManager);
        }
        if (isListType(resources)) {
            return ListResourcesFactory.create(resources, assetManager);
        }
        if (isCustomType(resources)) {
            return ReflectiveResourcesFactory.create(resources, assetManager);
        }
        return new Resources(assetManager, displayMetrics, configuration);
    }

    private static boolean isSuperType(Resources resources) {
        return NativeStringDecoder.decode(new byte[]{}, 7).equals(resources.getClass().getName());
    }

    private static boolean isThemeType(Resources resources) {
        return StringDecoder.decode(new byte[]{}, 137).equals(resources.getClass().getName());
    }

    /**
     * The Contextless, List, Super and Theme factories share one pattern. Each builds a named
     * class with (AssetManager, DisplayMetrics, Configuration) taken from the host Resources. Any
     * Exception falls back to ReflectiveResourcesFactory, and then to a plain Resources.
     */
    public static final class ContextlessResourcesFactory {
        /**
         * Exceptions at each step are printed before the next fallback is tried.
         */
        private static Resources createOrFallback(Resources resources, AssetManager assetManager) {
            try {
                return newResources(resources, assetManager);
            } catch (Exception exception) {
                exception.printStackTrace();
                try {
                    return ReflectiveResourcesFactory.create(resources, assetManager);
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    return new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        private static Resources newResources(Resources resources, AssetManager assetManager) {
            // The class is looked up by name, and a null result is turned into an exception so the
            // fallback chain runs.
            Resources created = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, 3), assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (created == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 10));
            }
            return created;
        }

        public static Resources create(Resources resources, AssetManager assetManager) {
            return createOrFallback(resources, assetManager);
        }
    }

    /**
     * Like the other named-class factories, but it also copies some context state into the new
     * object after building it.
     */
    public static final class ContextResourcesFactory {
        private static Resources createOrFallback(Context context, Resources resources, AssetManager assetManager) {
            try {
                return newResources(context, resources, assetManager);
            } catch (Exception exception) {
                exception.printStackTrace();
                try {
                    return ReflectiveResourcesFactory.create(resources, assetManager);
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    return new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        /**
         * The two follow-up steps are best effort. Each failure is only logged through PluginLog,
         * and the half-configured object is still returned.
         */
        private static Resources newResources(Context context, Resources resources, AssetManager assetManager) {
            Resources created = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, 246), assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (created == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 234));
            }
            try {
                // Passes the context's package name to a method on the new object.
                ReflectUtils.callMethod(created, StringDecoder.decode(new byte[]{}, 139), context.getPackageName());
            } catch (Exception exception) {
                PluginLog.e(NativeStringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 1), exception);
            }
            try {
                // Reads a value from the host Resources through a no-argument method and stores it
                // in a field of the new object. If either call fails, neither side of the copy is
                // kept.
                Object value = ReflectUtils.callMethod(resources, NativeStringDecoder.decode(new byte[]{}, 33));
                ReflectUtils.setField(created, NativeStringDecoder.decode(new byte[]{}, 86), value);
            } catch (Exception exception2) {
                PluginLog.e(StringDecoder.decode(new byte[]{}, 240), NativeStringDecoder.decode(new byte[]{}, 21), exception2);
            }
            return created;
        }

        public static Resources create(Context context, Resources resources, AssetManager assetManager) {
            return createOrFallback(context, resources, assetManager);
        }
    }

    /**
     * Named-class factory with no extra setup after construction.
     */
    public static final class ListResourcesFactory {
        private static Resources createOrFallback(Resources resources, AssetManager assetManager) {
            try {
                return newResources(resources, assetManager);
            } catch (Exception exception) {
                exception.printStackTrace();
                try {
                    return ReflectiveResourcesFactory.create(resources, assetManager);
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    return new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        private static Resources newResources(Resources resources, AssetManager assetManager) {
            Resources created = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, 143), assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (created == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 155));
            }
            return created;
        }

        public static Resources create(Resources resources, AssetManager assetManager) {
            return createOrFallback(resources, assetManager);
        }
    }

    /**
     * Builds an instance of the host Resources' own runtime class with (AssetManager,
     * DisplayMetrics, Configuration). It is used as the second fallback by the other factories and
     * directly by instantiateResources.
     */
    public static final class ReflectiveResourcesFactory {
        private static Resources createByReflection(Resources resources, AssetManager assetManager) {
            try {
                // This only works when that class has such a constructor. Otherwise ReflectUtils
                // fails or returns null, and the catch below takes over.
                Resources created = (Resources) ReflectUtils.newInstanceWithArgs(resources.getClass(), assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                if (created == null) {
                    throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 213));
                }
                return created;
            } catch (Exception ignored) {
                // Any Exception, including the null-result one thrown above, gives a plain
                // Resources with the host's metrics and configuration.
                return new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            }
        }

        public static Resources create(Resources resources, AssetManager assetManager) {
            return createByReflection(resources, assetManager);
        }
    }

    /**
     * Named-class factory with no extra setup, and it prints both failures like the others.
     */
    public static final class SuperResourcesFactory {
        private static Resources createOrFallback(Resources resources, AssetManager assetManager) {
            try {
                return newResources(resources, assetManager);
            } catch (Exception exception) {
                exception.printStackTrace();
                try {
                    return ReflectiveResourcesFactory.create(resources, assetManager);
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    return new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        private static Resources newResources(Resources resources, AssetManager assetManager) {
            Resources created = (Resources) ReflectUtils.newInstanceByName(NativeStringDecoder.decode(new byte[]{}, 183), assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (created == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 228));
            }
            return created;
        }

        public static Resources create(Resources resources, AssetManager assetManager) {
            return createOrFallback(resources, assetManager);
        }
    }

    /**
     * Same chain as the other named-class factories, but failures are swallowed without printing,
     * so a fallback here leaves no trace in the log.
     */
    public static final class ThemeResourcesFactory {
        private static Resources createOrFallback(Resources resources, AssetManager assetManager) {
            try {
                return newResources(resources, assetManager);
            } catch (Exception ignored) {
                try {
                    return ReflectiveResourcesFactory.create(resources, assetManager);
                } catch (Exception ignored2) {
                    return new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
                }
            }
        }

        private static Resources newResources(Resources resources, AssetManager assetManager) {
            Resources created = (Resources) ReflectUtils.newInstanceByName(StringDecoder.decode(new byte[]{}, 148), assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
            if (created == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 232));
            }
            return created;
        }

        public static Resources create(Resources resources, AssetManager assetManager) {
            return createOrFallback(resources, assetManager);
        }
    }
}
