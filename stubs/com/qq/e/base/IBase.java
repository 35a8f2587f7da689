// Stand-in for the GDT ad SDK's marker of its own activities (com.qq.e.base), which the app checks.
package com.qq.e.base;

public interface IBase {
}
