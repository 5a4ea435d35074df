package com.baidu.navisdk.module.future.eta;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.baidu.navisdk.framework.BNContextManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The last week's travel times of a future trip: with no ETA server on this machine the panel shows the failure state. */
@RunWith(RobolectricTestRunner.class)
public class FutureTripEtaPresenterTest {
    @After
    public void clear() {
        System.clearProperty("navi.server");
    }

    @Test
    public void aPullNoServerAnswersEndsInTheFailureState() throws Exception {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("navi.server", "http://127.0.0.1:" + s.getLocalPort());
        }
        final List<Integer> states = new ArrayList<>();
        FutureTripEtaPresenter presenter = new FutureTripEtaPresenter();
        presenter.bindView(new FutureTripEtaContract.FutureTripEtaView() {
            public void bindPresenter(FutureTripEtaContract.FutureTripEtaPresenter p) { }
            public FutureTripEtaSizeHolder getSizeHolder() { return new FutureTripEtaSizeHolder(); }
            public boolean show(Date date) { return true; }
            public boolean hide() { return true; }
            public boolean isShowing() { return true; }
            public boolean detachView() { return true; }
            public void recAnimation() { }
            public void setEtaShowState(int state, String msg) { states.add(state); }
            public void doEtaGrowthAnim(int step) { }
        });
        presenter.show(new Date(), 0);
        presenter.pullData();
        for (int i = 0; i < 250 && states.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[1]", states.toString());
    }
}
