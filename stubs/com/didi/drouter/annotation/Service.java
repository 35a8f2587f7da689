// Stand-in for DRouter's @Service annotation (com.didi.drouter), which marks a class as the
// implementation of the service interfaces it names; DRouter is not served by a registry here and
// its annotation processor is not run.
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {

    Class<?>[] function();

    int cache() default 0;
}
