/*
 * Content list created with the type "Songlist" and no other behaviour of its own.
 */
package cn.zenrevik.autosdk;

public final class Songlist extends ContentList {
    public Songlist() {
        super("Songlist");
    }
}
