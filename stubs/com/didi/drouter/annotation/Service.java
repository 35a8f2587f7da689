// Stand-in for DRouter's com.didi.drouter.annotation.Service (drouter-api, not served by the
// registry): marks a class as the implementation of the service interfaces named in function.
// Kept at run time so a registry can read it; no DRouter processor runs here.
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
