package com.galmenix.android.sdk.module.video;

import android.content.Context;

import com.galmenix.zhca.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.robolectric.RuntimeEnvironment;

/**
 * What the in-call test classes share: one call per test, dialled and connected as CallTest does it, against
 * stubs/server's doctor side; after the test the user leaves it (if still open) and logs out.
 */
public abstract class ConnectedCall {
    @ClassRule
    public static StubServer server = CallTest.server;
    final CallTest run = new CallTest();
    final Context app = RuntimeEnvironment.getApplication();
    VideoAct act;

    @Before
    public void freshProcess() {
        run.freshProcess();
    }

    /** The user ends the call, so no call is still going on for the next test. */
    @After
    public void hangUp() throws Exception {
        CallTest.leave(act);
        run.logOut();
    }

    VideoAct connected(String phone) throws Exception {
        act = CallTest.dial(phone);
        CallTest.connect(act);
        return act;
    }
}
