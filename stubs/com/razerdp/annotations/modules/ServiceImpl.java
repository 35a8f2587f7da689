// Stand-in for the service-module annotation (com.razerdp.annotations.modules.ServiceImpl) whose processor
// writes the service tables; here it only marks the class, the tables are written by hand.
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
