/*
 * Stand-in for the IOC library com.android.pc: a click listener that calls a method of the owner,
 * taking the clicked View.
 */
package com.android.pc.ioc.view.listener;

import android.view.View;

import java.lang.reflect.Method;

public class OnClick implements View.OnClickListener {
    private final Object owner;
    private final Method method;

    public OnClick(Object owner, String methodName) throws NoSuchMethodException {
        this.owner = owner;
        this.method = owner.getClass().getDeclaredMethod(methodName, View.class);
        method.setAccessible(true);
    }

    @Override
    public void onClick(View v) {
        try {
            method.invoke(owner, v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
