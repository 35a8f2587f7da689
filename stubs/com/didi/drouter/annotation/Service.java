// Stand-in for DRouter's @Service annotation (com.didi.drouter), which no registry here serves. The
// app's service table (app.support.context.ServiceTable) lists the classes that carry it.
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] function() default {};

    int cache() default 0;
}
