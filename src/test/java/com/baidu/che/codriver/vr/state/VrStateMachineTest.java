package com.baidu.che.codriver.vr.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.che.codriver.vr.VoiceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VrStateMachineTest {

    /** Records what the state machines ask of the speech engine; accepts every request. */
    static class Engine implements VoiceService.VoiceEngine {
        final List<String> calls = new ArrayList<>();
        boolean inited = true;

        public boolean isInited() { return inited; }
        public boolean isWakeupEnabled() { return true; }
        public int enterAsr() { calls.add("enterAsr"); return 0; }
        public int exitAsr() { calls.add("exitAsr"); return 0; }
        public int enterWakeup() { calls.add("enterWakeup"); return 0; }
        public int exitWakeup() { calls.add("exitWakeup"); return 0; }
        public boolean canOpenScene() { return true; }
        public void openScene(int sceneType) { calls.add("openScene " + sceneType); }
        public void closeScene() { calls.add("closeScene"); }
    }

    @Test
    public void recognitionStartsOnTheEnginesReadyAndRestartsAfterItsExit() {
        Engine engine = new Engine();
        VrStateMachine machine = new VrStateMachine(engine);

        assertEquals(0, machine.enterAsrMode());
        assertFalse(machine.isAsrActive());
        machine.notifyState("asr.ready");
        assertTrue(machine.isAsrActive());

        machine.exitAsrModeWithRestart(true);
        machine.notifyState("asr.exit");

        assertEquals(List.of("enterAsr", "exitAsr", "enterAsr"), engine.calls);
        assertEquals(AsrStateMachine.AsrMode.ASR_MODE_TO_START, machine.getAsrMode());
    }

    @Test
    public void anUnansweredEnterIsSentAgainAfterTwoSeconds() {
        Engine engine = new Engine();
        VrStateMachine machine = new VrStateMachine(engine);

        machine.enterAsrMode();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals(List.of("enterAsr", "enterAsr"), engine.calls);
    }

    @Test
    public void wakeupRestartsAfterAnExitSentAgainAfterTwoSeconds() {
        Engine engine = new Engine();
        VrStateMachine machine = new VrStateMachine(engine);
        machine.enterWakeupWithScene();
        machine.notifyState("wp.ready");

        machine.exitWakeupModeWithRestart(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        machine.notifyState("wp.exit");

        assertEquals(List.of("enterWakeup", "openScene 3", "closeScene", "exitWakeup", "closeScene", "exitWakeup",
                "enterWakeup", "openScene 3"), engine.calls);
    }

    @Test
    public void nothingStartsBeforeTheEngineIsReady() {
        Engine engine = new Engine();
        engine.inited = false;
        VrStateMachine machine = new VrStateMachine(engine);

        assertEquals(-1, machine.enterAsrMode());
        assertTrue(engine.calls.isEmpty());
    }
}
