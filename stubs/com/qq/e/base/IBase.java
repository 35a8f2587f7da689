// Stand-in for com.qq.e.base.IBase (GDT ad SDK, not served by a registry): the marker interface the
// app's own activities implement so that the splash and analytics code can tell them apart.
package com.qq.e.base;

public interface IBase {
}
