package cn.zenrevik.autosdk.api;

/**
 * What a catalogue search looks through; ALL searches songs, artists and albums together.
 */
public enum SearchMode {
    ALL
}
