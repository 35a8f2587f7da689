// Stand-in for the Kuaishou ad SDK's com.ksad.json.annotation.KsJson: marks a model whose JSON adapter the
// SDK generates (here the adapters are in the repo and JsonAdapterRegistry names them).
package com.ksad.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KsJson {
}
