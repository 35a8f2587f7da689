// Stand-in for com.qq.e.comm.constants.Sig (GDT ad SDK, not served by a registry): no built-in plugin is
// shipped, so it has no signature.
package com.qq.e.comm.constants;

public class Sig {
    public static final String ASSET_PLUGIN_SIG = null;
}
