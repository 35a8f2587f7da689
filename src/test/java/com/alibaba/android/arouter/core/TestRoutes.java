package com.alibaba.android.arouter.core;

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

    public static void pathReplacer(Class<? extends PathReplaceService> type) {
        String path = "/test/pathReplacer";
        provider(path, type);
        Warehouse.providersIndex.put(PathReplaceService.class.getName(),
                RouteMeta.build(RouteType.PROVIDER, type, path, "test", null, -1, Integer.MIN_VALUE));
    }

    public static void clear() {
        Warehouse.clear();
    }
}
