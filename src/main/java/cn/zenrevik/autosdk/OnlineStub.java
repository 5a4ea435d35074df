/*
 * Empty class with only a no-argument constructor; it holds no state or behaviour.
 */
package cn.zenrevik.autosdk;

public final class OnlineStub {
    public OnlineStub() {
        super();
    }
}
