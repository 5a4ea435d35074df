/*
 * Five audio quality levels: automatic choice, low, high, perfect and lossless.
 */
package cn.zenrevik.autosdk;

public enum Quality {
    Q_AUTO,
    Q_LOW,
    Q_HIGH,
    Q_PERFECT,
    Q_LOSSLESS
}
