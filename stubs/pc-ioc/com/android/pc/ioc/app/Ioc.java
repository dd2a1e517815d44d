/*
 * Stand-in for the IOC library com.android.pc (view and listener injection).
 * Only the members the app calls.
 */
package com.android.pc.ioc.app;

import android.app.Application;

public class Ioc {
    private static final Ioc IOC = new Ioc();
    private Application application;

    public static Ioc getIoc() {
        return IOC;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
