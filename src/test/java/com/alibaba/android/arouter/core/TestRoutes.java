package com.alibaba.android.arouter.core;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * Test access to ARouter's route table, which the build fills from no generated route classes:
 * a test adds the provider routes it serves and the path replacer that maps hidden paths onto them.
 */
public final class TestRoutes {

    private TestRoutes() {
    }

    public static void provider(String path, Class<?> type) {
        String group = path.substring(1, path.indexOf('/', 1));
        Warehouse.routes.put(path, RouteMeta.build(RouteType.PROVIDER, type, path, group, null, -1, Integer.MIN_VALUE));
    }

    /** The app's route paths are hidden text: tests serve them under /test/. */
    public static class TestPaths implements PathReplaceService {
        @Override public String forString(String path) { return path.startsWith("/") ? path : "/test/" + path; }
        @Override public Uri forUri(Uri uri) { return uri; }
        @Override public void init(Context context) { }
    }

    public static void pathReplacer() {
        String path = "/test/pathReplacer";
        provider(path, TestPaths.class);
        Warehouse.providersIndex.put(PathReplaceService.class.getName(),
                RouteMeta.build(RouteType.PROVIDER, TestPaths.class, path, "test", null, -1, Integer.MIN_VALUE));
    }

    public static void clear() {
        Warehouse.clear();
    }
}
