/*
 * Stand-in for the IOC library com.android.pc: binds listeners of a view to a method of the owner.
 */
package com.android.pc.ioc.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InjectBinder {
    Class<?>[] listeners();

    String method();
}
