/*
 * Countdown timer for recording, driven by tick messages on its own HandlerThread. Each tick while
 * running decrements remaining, reports it to the listener and schedules the next tick one second
 * later. stop ends ticking, quits the thread and reports the elapsed seconds.
 */
package gamebox;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class RecordTimer {
    public static int whatTick = 1;

    private HandlerThread handlerThread;
    public Handler handler;
    public static long timeoutSeconds = 300;
    public volatile boolean running = false;
    public volatile long remaining;

    public RecordTimer.TimerListener listener;



    public RecordTimer() {
        this.handlerThread = new HandlerThread("RecorderTimer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Ticks continue only while a listener is set; with a null listener one tick still
                // decrements remaining, and then the chain stops.
                if (running && msg.what == whatTick) {
                    remaining--;
                    if (listener != null) {
                        listener.onTick(remaining);
                        handler.sendEmptyMessageDelayed(whatTick, 1000);
                    }
                }
            }
        };
    }

    public void stop(Context context, String callee) {
        listener = null;
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        // Elapsed time is timeoutSeconds minus remaining, e.g. 300 - 280 = 20 seconds.
        GameEventReporter.sendGameEventTime(context, "sgrtt", callee, timeoutSeconds - remaining);
    }

    public interface TimerListener {
        void onTick(long remaining);
    }

}
