// Stand-in for the Kuaishou ad SDK's plugin library com.kwad.library.solder.lib.ext.DexInjector: adds the
// extracted plugin's dex files to the class loader's path list (BaseDexClassLoader.pathList.dexElements), as
// the platform's own multidex does.
package com.kwad.library.solder.lib.ext;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class DexInjector {
    private DexInjector() {
    }

    public static void inject(ClassLoader loader, File dir) throws Exception {
        ArrayList<File> dexFiles = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".dex") || file.getName().endsWith(".apk") || file.getName().endsWith(".jar")) {
                    dexFiles.add(file);
                }
            }
        }
        if (dexFiles.isEmpty()) {
            return;
        }
        Object pathList = field(loader.getClass(), "pathList").get(loader);
        Method make = pathList.getClass().getDeclaredMethod("makeDexElements", java.util.List.class, File.class,
                java.util.List.class, ClassLoader.class);
        make.setAccessible(true);
        Object added = make.invoke(null, dexFiles, dir, new ArrayList<IllegalStateException>(), loader);
        Field elementsField = field(pathList.getClass(), "dexElements");
        Object old = elementsField.get(pathList);
        int oldLen = Array.getLength(old);
        int addLen = Array.getLength(added);
        Object merged = Array.newInstance(old.getClass().getComponentType(), oldLen + addLen);
        System.arraycopy(old, 0, merged, 0, oldLen);
        System.arraycopy(added, 0, merged, oldLen, addLen);
        elementsField.set(pathList, merged);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
