// Stand-in for the GDT ad SDK's marker of its out-of-app activities (com.qq.e.base).
package com.qq.e.base;

public interface IOutApp extends IBase {
}
