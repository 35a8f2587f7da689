// Stand-in for the Kuaishou ad SDK's build annotation com.ksad.annotation.invoker.InvokeBy: marks a method its
// build tool calls from the named invoker method (here only kept on the class file).
package com.ksad.annotation.invoker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface InvokeBy {
    Class<?> invokerClass();

    String methodId();
}
