/*
 * Stand-in for the IOC library com.android.pc: a view field, found by its id (by default the
 * id named like the field), with the listeners to bind to it.
 */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {
    int value() default 0;

    InjectBinder[] binders() default {};
}
