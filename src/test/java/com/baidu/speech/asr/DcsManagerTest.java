package com.baidu.speech.asr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The speech SDK's recognition start, with no engine here (every recognition ends with an error). */
@RunWith(RobolectricTestRunner.class)
public class DcsManagerTest {
    @Test
    public void onlyTheLatestListenerHearsARecognition() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        DcsManager.startAsr(RuntimeEnvironment.getApplication(), new HashMap(), (n, p, d, o, l) -> first.add(n));
        DcsManager.startAsr(RuntimeEnvironment.getApplication(), new HashMap(), (n, p, d, o, l) -> second.add(n));
        DcsManager.startAsr(RuntimeEnvironment.getApplication(), new HashMap(), null);

        assertEquals(Arrays.asList("asr.finish", "asr.exit"), first);
        assertEquals(Arrays.asList("asr.finish", "asr.exit"), second);
    }
}
