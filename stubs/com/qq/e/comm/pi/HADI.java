// Stand-in for com.qq.e.comm.pi.HADI (GDT ad SDK, not served by a registry): the hybrid ad delegate.
package com.qq.e.comm.pi;

public interface HADI {
    void loadUrl(String url);
}
