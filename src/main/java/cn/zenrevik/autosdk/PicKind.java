/*
 * Enumerates two picture kinds, HEADPIC and BACKGROUNDPIC, with no added fields or methods.
 */
package cn.zenrevik.autosdk;

public enum PicKind {
    HEADPIC,
    BACKGROUNDPIC
}
