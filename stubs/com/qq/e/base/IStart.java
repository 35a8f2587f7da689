// Stand-in for the GDT ad SDK's com.qq.e.base.IStart: the marker the SDK looks for on an app's
// launch activity. Nothing else of it is used.
package com.qq.e.base;

public interface IStart {
}
