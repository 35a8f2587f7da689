// Stand-in for a Pangle plugin record (com.bytedance.pangle.plugin.Plugin): the host libraries it shares.
package com.bytedance.pangle.plugin;

import java.util.ArrayList;
import java.util.List;

public class Plugin {
    public final String mPkgName;
    public final List<String> mSharedHostSos = new ArrayList<>();

    public Plugin(String packageName) {
        this.mPkgName = packageName;
    }
}
