package cn.zenrevik.autosdk.api;

/**
 * Outcome of a catalogue search.
 */
public enum SearchStatus {
    SUCCESS, FAILED
}
