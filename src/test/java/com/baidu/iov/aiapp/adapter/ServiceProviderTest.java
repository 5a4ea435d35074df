package com.baidu.iov.aiapp.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mini-app host's account service: sign-in is refused here, so nobody is signed in and no phone is known. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {

    @Test
    public void accountServiceReportsSignedOut() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ServiceProvider.provideAccountService().isLoggedIn(app));
        assertNull(ServiceProvider.provideAccountService().getPhone());
    }
}
