/*
 * Extends Robolectric's runner only to change which classes each test sandbox loads for itself.
 */
package com.dordanor.qlcw;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the server replacement and Gson loaded once for the whole run, so that every sandbox
 * shares one server and the tests can read its state.
 */
public class MallTestRunner extends RobolectricTestRunner {

    public MallTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquirePackage leaves these packages to the parent loader instead of the
        // instrumenting one. Gson has to go with mallserver, because the server's JsonObject
        // values are handed to test code and would otherwise be a different class there.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("mallserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
