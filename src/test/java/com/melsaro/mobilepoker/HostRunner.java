/*
 * Turns on content-provider installation in Robolectric's test environment before each test
 * starts, so manifest providers run before the application is created.
 */
package com.melsaro.mobilepoker;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the host behaviour of a device: manifest content providers are installed before
 * Application.onCreate, so FirebaseInitProvider initialises Firebase before PokerApplication runs.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // The environment is typed Object here, so the setter is found and called by reflection on
        // its runtime class.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // Must come after the setter: the application is set up during super.beforeTest, so
        // providers enabled later would not run first.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
