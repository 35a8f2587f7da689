// Stand-in for com.qq.e.base.IInApp (GDT ad SDK, not served by a registry): the marker interface of
// the SDK's in-app browser activities, which the ad engine does not cover with ad containers.
package com.qq.e.base;

public interface IInApp {
}
