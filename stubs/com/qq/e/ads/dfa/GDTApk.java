// Stand-in for com.qq.e.ads.dfa.GDTApk (GDT ad SDK, not served by a registry): a downloaded apk record.
package com.qq.e.ads.dfa;

public class GDTApk {
}
