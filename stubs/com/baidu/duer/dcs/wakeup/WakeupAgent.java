// Stand-in for the DuerOS SDK's wake-up agent (the maker's native wake-up engine, not served). No engine is here: it
// never finishes initialising and never hears a wake word, so no listener is ever called.
package com.baidu.duer.dcs.wakeup;

import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.wakeup.BaseWakeup;
import com.baidu.duer.dcs.api.wakeup.IStopWakeupListener;
import com.baidu.duer.dcs.api.wakeup.IWakeupAgent;
import com.baidu.duer.dcs.api.wakeup.IWakeupProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WakeupAgent implements IWakeupAgent {
    public static class WakeupAgentBuilder {
        private BaseWakeup wakeup;
        private IMediaPlayer wakeUpMediaPlayer;
        private IWakeupProvider wakeupProvider;

        public WakeupAgentBuilder setWakeup(BaseWakeup wakeup) {
            this.wakeup = wakeup;
            return this;
        }

        public WakeupAgentBuilder setWakeUpMediaPlayer(IMediaPlayer player) {
            this.wakeUpMediaPlayer = player;
            return this;
        }

        public WakeupAgentBuilder setWakeupProvider(IWakeupProvider provider) {
            this.wakeupProvider = provider;
            return this;
        }

        public WakeupAgent build() {
            return new WakeupAgent(this);
        }
    }

    private final IMediaPlayer wakeUpMediaPlayer;
    private final List<IWakeupAgentListener> listeners = new CopyOnWriteArrayList<>();
    private boolean supportOneShot;

    private WakeupAgent(WakeupAgentBuilder builder) {
        this.wakeUpMediaPlayer = builder.wakeUpMediaPlayer;
    }

    @Override
    public void setSupportOneShot(boolean supportOneShot) {
        this.supportOneShot = supportOneShot;
    }

    public void addWakeupAgentListener(IWakeupAgentListener listener) {
        listeners.add(listener);
    }

    public void addWakeUpMediaPlayerListener(IMediaPlayer.IMediaPlayerListener listener) {
        if (wakeUpMediaPlayer != null) {
            wakeUpMediaPlayer.addMediaPlayerListener(listener);
        }
    }

    public void removeWakeupMediaPlayerListener(IMediaPlayer.IMediaPlayerListener listener) {
        if (wakeUpMediaPlayer != null) {
            wakeUpMediaPlayer.removeMediaPlayerListener(listener);
        }
    }

    /** No engine: initialisation never succeeds. */
    public void initWakeUp() {
    }

    public boolean isInitSuccess() {
        return false;
    }

    public void startWakeUp() {
    }

    /** Nothing runs, so stopping is done at once. */
    public void stopWakeup(IStopWakeupListener listener) {
        if (listener != null) {
            listener.onStopWakeup();
        }
    }

    public boolean getWakeUpStatus() {
        return false;
    }

    public void applyNormalWakeUpSensitivity() {
    }

    public void applyOnPlayingWakeUpSensitivity() {
    }

    public void release() {
        listeners.clear();
    }
}
