// Stand-in for com.razerdp.annotations.modules.ServiceImpl (module annotation of an annotation
// processor not served by a registry and not run here): marks a class as a module service
// implementation; the processor's generated tables are not built.
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
