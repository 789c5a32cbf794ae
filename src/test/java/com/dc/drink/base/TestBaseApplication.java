package com.dc.drink.base;

import com.dc.drink.AppTestSupport;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as each test runs it (Robolectric takes Test + the manifest's application class): what a test
 * started in the background (requests, uploads) ends within that test, so no late reply or redraw of its
 * screens reaches the next test.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AppTestSupport.awaitRequests();
    }
}
