// Stand-in for the DuerOS SDK's multi-channel media player (the maker's SDK, not served). Each channel wraps one
// IMediaPlayer with a name and a priority; an optional IMultiChannelStrategy decides what the other channels do when
// one becomes active or inactive. Plain local work: no audio focus beyond that.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.player.IMediaPlayer;

import java.util.LinkedList;

public class DeviceModuleProvider {
    private final LinkedList<Channel> channels = new LinkedList<>();
    private IMultiChannelStrategy strategy;
    private boolean paused;
    private final SpeakerProvider speakerProvider = new SpeakerProvider();

    public class Channel implements IChannelMediaPlayer {
        public final IMediaPlayer mediaPlayer;
        public final String channelName;
        public final int priority;
        private boolean active;

        Channel(IMediaPlayer mediaPlayer, String channelName, int priority) {
            this.mediaPlayer = mediaPlayer;
            this.channelName = channelName;
            this.priority = priority;
        }

        @Override
        public void setActive(boolean active) {
            if (this.active == active) {
                return;
            }
            this.active = active;
            if (strategy != null) {
                if (active) {
                    strategy.activateChannel(this, channels);
                } else {
                    strategy.deactivateChannel(this, channels);
                }
            }
        }

        @Override
        public boolean isActive() {
            return active;
        }

        /** Plays on from where the channel was paused. */
        public void play() {
            if (!paused) {
                mediaPlayer.resume();
            }
        }

        @Override
        public IMediaPlayer.PlayState getPlayState() {
            return mediaPlayer.getPlayState();
        }

        @Override
        public void play(IMediaPlayer.MediaResource mediaResource) {
            setActive(true);
            mediaPlayer.play(mediaResource);
        }

        @Override
        public void pause() {
            mediaPlayer.pause();
        }

        @Override
        public void stop() {
            mediaPlayer.stop();
        }

        @Override
        public void resume() {
            mediaPlayer.resume();
        }

        @Override
        public void seekTo(int ms) {
            mediaPlayer.seekTo(ms);
        }

        @Override
        public void reset() {
            mediaPlayer.reset();
        }

        @Override
        public void release() {
            mediaPlayer.release();
        }

        @Override
        public void setVolume(float volume) {
            mediaPlayer.setVolume(volume);
        }

        @Override
        public float getVolume() {
            return mediaPlayer.getVolume();
        }

        @Override
        public void setMute(boolean mute) {
            mediaPlayer.setMute(mute);
        }

        @Override
        public boolean getMute() {
            return mediaPlayer.getMute();
        }

        @Override
        public long getCurrentPosition() {
            return mediaPlayer.getCurrentPosition();
        }

        @Override
        public long getDuration() {
            return mediaPlayer.getDuration();
        }

        @Override
        public float getBufferPercentage() {
            return mediaPlayer.getBufferPercentage();
        }

        @Override
        public void addMediaPlayerListener(IMediaPlayer.IMediaPlayerListener listener) {
            mediaPlayer.addMediaPlayerListener(listener);
        }

        @Override
        public void removeMediaPlayerListener(IMediaPlayer.IMediaPlayerListener listener) {
            mediaPlayer.removeMediaPlayerListener(listener);
        }
    }

    /** Volume and mute of every channel, 0..1. */
    public class SpeakerProvider {
        private float volume = 1f;
        private boolean mute;

        public void setVolume(float volume) {
            this.volume = volume;
            for (Channel c : channels) {
                c.setVolume(volume);
            }
        }

        public float getVolume() {
            return volume;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
            for (Channel c : channels) {
                c.setMute(mute);
            }
        }

        public boolean isMute() {
            return mute;
        }
    }

    public IChannelMediaPlayer createChannelMediaPlayer(IMediaPlayer mediaPlayer, String channelName, int priority) {
        Channel channel = new Channel(mediaPlayer, channelName, priority);
        channels.add(channel);
        return channel;
    }

    public IChannelMediaPlayer addNewChannel(IMediaPlayer mediaPlayer, String channelName, int priority) {
        return createChannelMediaPlayer(mediaPlayer, channelName, priority);
    }

    public Channel getChannel(MediaChannel mediaChannel) {
        return mediaChannel == null ? null : getChannel(mediaChannel.channelName);
    }

    private Channel getChannel(String channelName) {
        for (Channel c : channels) {
            if (c.channelName.equals(channelName)) {
                return c;
            }
        }
        return null;
    }

    public SpeakerProvider getSpeakerProvider() {
        return speakerProvider;
    }

    public void setMultiChannelStrategy(IMultiChannelStrategy strategy) {
        this.strategy = strategy;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            for (Channel c : channels) {
                if (c.isActive()) {
                    c.pause();
                }
            }
        }
    }

    /** Resumes the given channel, or with null every active one. */
    public void resumeChannel(Channel channel) {
        if (paused) {
            return;
        }
        for (Channel c : channels) {
            if (c.isActive() && (channel == null || channel == c)) {
                c.resume();
            }
        }
    }

    public void stopChannel(String channelName) {
        Channel c = getChannel(channelName);
        if (c != null) {
            c.stop();
            c.setActive(false);
        }
    }

    public void stopAll() {
        for (Channel c : channels) {
            c.stop();
        }
    }

    public void interruptAll() {
        for (Channel c : channels) {
            if (c.isActive()) {
                c.stop();
                c.setActive(false);
            }
        }
    }

    /** A wake-up pauses every playing channel, as a new dialog takes the speaker. */
    public void handleWakeUp() {
        for (Channel c : channels) {
            if (c.isActive()) {
                c.pause();
            }
        }
    }

    public void addMediaPlayerListener(IMediaPlayer.IMediaPlayerListener listener) {
        for (Channel c : channels) {
            c.addMediaPlayerListener(listener);
        }
    }

    public void removeMediaPlayerListener(IMediaPlayer.IMediaPlayerListener listener) {
        for (Channel c : channels) {
            c.removeMediaPlayerListener(listener);
        }
    }
}
