/*
 * Optimizes a plugin's dex code through the system package service, reached by reflection and raw
 * binder calls. init reads the PackageManager's service object and caches it and its binder in
 * static fields shared by all instances. dexOpt copies the dex file to a plugin path, registers
 * that path with the package service on API 29 and 30, then sends shell commands through
 * sendShellCommand until the expected output file exists. It then moves the odex output, deletes
 * the plugin copy and sends a last shell command, returning whether the output was found.
 */
package com.bytedance.pangle.dexload;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ResultReceiver;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.loader.StorageDirs;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.pangle.util.FileCopier;
import com.bytedance.pangle.util.FileMover;
import com.bytedance.pangle.util.MethodUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import protect.strings.builder.support.EncodedStringBuilder;
import protect.strings.decode.core.impl.StringDecoder;

public final class PackageDexOptimizer implements DexOptScheduler.DexOptStep {

    /**
     * Constructed with a null Handler, so the framework delivers results on the binder thread that
     * receives them; onReceiveResult only defers to the base class.
     */
    public static final class DexOptResultReceiver extends ResultReceiver {
        private DexOptCallback callback = null;

        public DexOptResultReceiver() {
            super(null);
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
        }
    }

    public interface DexOptCallback {
    }

    /**
     * Written by init whenever the field can be read, even if the value is not an IInterface, so
     * it can be non-null while binder stays null.
     */
    private static volatile Object packageService;
    private static volatile IBinder binder;

    /**
     * Reads the package manager's remote service through reflection and caches its binder.
     */
    private static void init() {
        PackageManager packageManager = Zeus.getAppApplication().getPackageManager();
        String fieldName = StringDecoder.decode(new byte[]{}, 10);
        Field serviceField;
        if (packageManager == null) {
            serviceField = null;
        } else {
            serviceField = FieldUtils.getField(packageManager.getClass(), fieldName);
        }
        // The assignment inside the condition stores the field's value before the instanceof
        // check.
        if (serviceField != null && (packageService = readField(serviceField, packageManager)) instanceof IInterface) {
            IInterface iInterface = (IInterface) packageService;
            IBinder iBinder = iInterface.asBinder();
            if (iBinder != null) {
                binder = iBinder;
            }
        }
    }

    /**
     * Sends a shell command with the given arguments to the cached package service binder.
     */
    private static void sendShellCommand(String[] args) {
        // The parcel carries the three standard descriptors, the argument array, a null callback
        // binder and a result receiver, in the order the shell command transaction reads them.
        Parcel source = Parcel.obtain();
        Parcel ret = Parcel.obtain();
        source.writeFileDescriptor(FileDescriptor.in);
        source.writeFileDescriptor(FileDescriptor.out);
        source.writeFileDescriptor(FileDescriptor.err);
        source.writeStringArray(args);
        source.writeStrongBinder(null);
        DexOptResultReceiver resultReceiver = new DexOptResultReceiver();
        resultReceiver.writeToParcel(source, 0);
        // Every failure, including a null binder or a remote exception rethrown by readException,
        // is swallowed; callers learn the outcome only by checking output files.
        try {
            // '_CMD': the binder shell command transaction code
            binder.transact(1598246212, source, ret, 0);
            ret.readException();
        } catch (Exception e) {

        } finally {
            // Both parcels are recycled on every path, so each call returns what it obtained to
            // the pool.
            source.recycle();
            ret.recycle();
        }
    }


    /**
     * Returns null when the read fails; accessibility is set to false afterwards whatever it was
     * before.
     */
    private static Object readField(Field field, Object obj) {
        Object res = null;
        try {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            res = field.get(obj);
            field.setAccessible(false);
        } catch (Exception ignored) {

        }
        return res;
    }

    /**
     * A null return means either a failed call or a method that returned null; the two cannot be
     * told apart.
     */
    private static Object invokeHiddenMethod(Object obj, String name, Object[] args, Class<?>[] types) {
        try {
            return MethodUtils.invokeMethod(obj, name, args, types);
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final boolean dexOpt(String key, int dexOpt) {
        boolean uncompressResult = false;

        // Retries init on each call until a binder has been found.
        if (binder == null) {
            init();
        }
        if (key != null) {
            String dexPath = StorageDirs.getDexPath(key, dexOpt);
            String pluginPath = StorageDirs.getPluginPath(key, dexOpt);
            try {
                // A failed copy is ignored; the later output check reveals whether optimization
                // worked.
                FileCopier.copy(dexPath, pluginPath);
            } catch (Exception e) {
            }
            String name = Zeus.getAppApplication().getPackageName();
            String systemProp = DexUtils.readReflectedValue();
            // Only API 30 and API 29 get a registration call, each with a different hidden method
            // and argument shape; other versions skip straight to the shell commands.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                if (packageService != null && name != null && pluginPath != null && systemProp != null) {
                    Map pathMap = Collections.singletonMap(pluginPath, NativeStringDecoder.decodeString(new byte[]{}, 184));
                    invokeHiddenMethod(packageService, StringDecoder.decode(new byte[]{}, 44), new Object[]{name, pathMap, systemProp},
                            new Class<?>[]{String.class, Map.class, String.class});
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                if (packageService != null && name != null && pluginPath != null && systemProp != null) {
                    List values = Collections.singletonList(NativeStringDecoder.decodeString(new byte[]{}, 144));
                    List paths = Collections.singletonList(pluginPath);
                    invokeHiddenMethod(packageService, StringDecoder.decode(new byte[]{}, 76), new Object[]{name, values, paths, systemProp},
                            new Class<?>[]{String.class, List.class, List.class, String.class});
                }
            }
        }

        String commandArg = StringDecoder.decode(new byte[]{}, 201);
        String pluginFile = StorageDirs.getPluginPath(key, dexOpt);
        // The expected output is the plugin's so directory plus a separator plus the normalized
        // name of the plugin file.
        String outputPath = EncodedStringBuilder.newBuilder(StorageDirs.getPluginSoPath(key, dexOpt))
                .append(File.separator).append(DexUtils.normalizeFileName(pluginFile)).toString();
        // Up to three attempts until the expected output file is present
        for (int i = 0; i < 3; i++) {
            sendShellCommand(new String[]{NativeStringDecoder.decodeString(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 133), commandArg,
                    StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 4),
                    Zeus.getAppApplication().getPackageName()});
            // The loop stops on the first attempt whose output file is valid; after three failures
            // uncompressResult stays false.
            uncompressResult = DexUtils.allFilesValid(new String[]{outputPath});
            if (uncompressResult) {
                break;
            }
        }
        if (key != null) {
            String libPath = StorageDirs.getLibPath(key, dexOpt);
            String odexPath = StorageDirs.getOdexPath(key, dexOpt);
            try {
                // The odex move and the deletion of the plugin copy run whether or not
                // optimization succeeded, and their failures are ignored.
                FileMover.move(odexPath, libPath);
            } catch (Exception e) {
            }
            String pluginPath = StorageDirs.getPluginPath(key, dexOpt);
            try {
                File plugin = new File(pluginPath);
                if (plugin.exists()) {
                    plugin.delete();
                }
            } catch (Exception e) {
            }
            // Sent once, whatever the result; its outcome does not affect the returned value.
            sendShellCommand(new String[]{NativeStringDecoder.decodeString(new byte[]{}, 25), Zeus.getAppApplication()
                    .getPackageName()});
        }
        return uncompressResult;
    }

}
