/*
 * Keeps one shared set of registered objects compared by identity, so objects that override equals
 * still count separately. The set is synchronized, so register and unregister can be called from
 * any thread, and adding twice or removing an unknown object changes nothing.
 */
package com.dordanor.qlcw.utils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * 事件总线：只记录订阅者（应用中没有发送事件的地方）
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Set<Object> subscribers = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
