// Stand-in for the GDT ad SDK's marker of the app's start activity (com.qq.e.base).
package com.qq.e.base;

public interface IStart {
}
