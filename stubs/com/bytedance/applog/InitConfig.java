// Stand-in for the AppLog SDK's init configuration (com.bytedance.applog.InitConfig); the project
// only checks it is present.
package com.bytedance.applog;

public class InitConfig {
}
