/*
 * Runs tests under Robolectric with one change to its class loading: for each test method it takes
 * Robolectric's usual settings and adds one excluded package, so everything else is still
 * instrumented as before.
 */
package com.velvario.wherecollect;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves the server stand-in (package com.velvario.stub) to the plain JVM, so
 * that it and the libraries it uses (Apache POI) run outside Android's sandbox, as a real server would.
 */
public class StubServerRunner extends RobolectricTestRunner {
    public StubServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The Builder starts from the default configuration for this method, so Robolectric's own
        // settings stay in force; classes under the excluded package are left to the parent
        // loader.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.velvario.stub").build();
    }
}
