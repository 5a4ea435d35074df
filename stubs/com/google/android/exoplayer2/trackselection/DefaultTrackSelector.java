package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2 (not served by Maven Central):  the default track selector. */
public class DefaultTrackSelector extends TrackSelector {
    public static final class Parameters {
    }

    private final Parameters parameters = new Parameters();

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    public Parameters getParameters() {
        return parameters;
    }
}
