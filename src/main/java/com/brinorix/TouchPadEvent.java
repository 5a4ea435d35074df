package com.brinorix;

/**
 * One event of the car's touch pad as
 * TouchPadController hands it to the focused item: its type (the car message: 65626 tap,
 * 65627 move with deltaX/deltaY, 65628 double tap, 65629 scale; 256 checked by scroll bars),
 * the moved distance and the time stamp.
 */
public class TouchPadEvent {
    private final int mType;
    private final float mDeltaX;
    private final float mDeltaY;
    private final long mTimeStamp;

    public TouchPadEvent(int type, long timeStamp) {
        this(type, 0f, 0f, timeStamp);
    }

    /** Scale event: the scale travels as deltaX. */
    public TouchPadEvent(int type, float scale, long timeStamp) {
        this(type, scale, 0f, timeStamp);
    }

    public TouchPadEvent(int type, float deltaX, float deltaY, long timeStamp) {
        mType = type;
        mDeltaX = deltaX;
        mDeltaY = deltaY;
        mTimeStamp = timeStamp;
    }

    public int getType() {
        return mType;
    }

    public float getDeltaX() {
        return mDeltaX;
    }

    public float getDeltaY() {
        return mDeltaY;
    }

    /** The pinch scale of a scale event (65629). */
    public float getScale() {
        return mDeltaX;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    @Override
    public String toString() {
        return "TouchPadEvent{type=" + mType + ", deltaX=" + mDeltaX + ", deltaY=" + mDeltaY + ", time=" + mTimeStamp + "}";
    }
}
