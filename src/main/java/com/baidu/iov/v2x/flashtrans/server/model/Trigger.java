/*
 * Scene trigger with a radius and a four-state machine driven by advanceState. A trigger becomes
 * ACTIVE on the first reading outside its radius after it has been inside. For example, with
 * radius 200, readings 150, 120 and 250 give ARMED, DONE and ACTIVE, and a further 250 gives IDLE.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trigger extends ObjectPool {
    public static final byte STATE_IDLE = 0;
    public static final byte STATE_ARMED = 1;
    public static final byte STATE_ACTIVE = 2;
    public static final byte STATE_DONE = 3;

    @SerializedName("scene")
    public String scene;
    /**
     * Radius compared with the whole-metre distance that GeoFence passes in. When Expose is
     * honoured, trigger and shape are read from JSON but not written.
     */
    @SerializedName("trigger")
    @Expose(serialize = false)
    public short trigger;
    @Expose(serialize = false)
    @SerializedName("shape")
    public byte shape;
    /**
     * When Expose is honoured, state is written to JSON but never read from it.
     */
    @SerializedName("state")
    @Expose(deserialize = false)
    public byte state;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public void resetState() {
        this.state = STATE_IDLE;
    }

    /**
     * 在指定距离生效时，更新触发状态
     */
    public short advanceState(short distance) {
        // A distance equal to the radius counts as inside.
        if (distance > trigger) {
            switch (state) {
                case STATE_IDLE:
                case STATE_ACTIVE:
                    state = STATE_IDLE;
                    break;
                case STATE_ARMED:
                case STATE_DONE:
                    state = STATE_ACTIVE;
                    break;
            }
        } else {
            // Inside the radius, a DONE trigger matches no case and stays DONE.
            switch (state) {
                case STATE_IDLE:
                case STATE_ACTIVE:
                    state = STATE_ARMED;
                    break;
                case STATE_ARMED:
                    state = STATE_DONE;
                    break;
            }
        }
        // GeoFence compares this value with STATE_IDLE and STATE_ACTIVE to decide whether to stop
        // or to reset nearer triggers.
        return state;
    }

    /**
     * Copies every field, including state, into a pooled instance.
     */
    public Trigger copy() {
        Trigger trigger = obtainInstance();
        trigger.scene = scene;
        trigger.shape = shape;
        trigger.trigger = this.trigger;
        trigger.state = state;
        return trigger;
    }

    /**
     * Only the state is taken; scene, shape and radius keep their own values.
     */
    public void copyStateFrom(Trigger that) {
        this.state = that.state;
    }

    public static Trigger obtainInstance() {
        return (Trigger) obtain(Trigger.class);
    }

    @Override
    public void clear() {
        scene = null;
        shape = 0;
        trigger = 0;
        resetState();
    }

    @Override
    public void recycle() {
        recycle(100);
    }

}
