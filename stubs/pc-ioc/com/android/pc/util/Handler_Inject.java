/*
 * Stand-in for the IOC library com.android.pc: injects @InjectView fields (and their listeners)
 * from a view tree, then calls the @InjectInit methods.
 */
package com.android.pc.util;

import android.app.Activity;
import android.view.View;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Handler_Inject {

    /** Gives an @InjectLayer activity its layout and injects it; other activities are left alone. */
    public static void injectActivity(Activity activity) {
        InjectLayer layer = activity.getClass().getAnnotation(InjectLayer.class);
        if (layer != null) {
            activity.setContentView(layer.value());
            injectFragment(activity, activity.getWindow().getDecorView());
        }
    }

    public static void injectFragment(Object owner, View root) {
        try {
            for (Field f : owner.getClass().getDeclaredFields()) {
                InjectView iv = f.getAnnotation(InjectView.class);
                if (iv == null) {
                    continue;
                }
                int id = iv.value() != 0 ? iv.value()
                        : root.getResources().getIdentifier(f.getName(), "id", root.getContext().getPackageName());
                View view = root.findViewById(id);
                f.setAccessible(true);
                f.set(owner, view);
                for (InjectBinder b : iv.binders()) {
                    for (Class<?> l : b.listeners()) {
                        if (l == OnClick.class) {
                            view.setOnClickListener(new OnClick(owner, b.method()));
                        }
                    }
                }
            }
            for (Method m : owner.getClass().getDeclaredMethods()) {
                if (m.isAnnotationPresent(InjectInit.class)) {
                    m.setAccessible(true);
                    m.invoke(owner);
                }
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
