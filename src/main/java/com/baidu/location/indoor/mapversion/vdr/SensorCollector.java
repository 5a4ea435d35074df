/*
 * Samples accelerometer, magnetometer, gravity and gyroscope readings on its own HandlerThread and
 * passes recent per-second batches to VdrLogStore. start runs at most once a week, saves its start
 * time in PrefsStore, and posts message 1 to register the sensors. onSensorChanged only stores the
 * latest values, and message 3 copies them into text every 20 ms, grouped by wall-clock second.
 * stop posts message 2, which unregisters the sensors, saves the batches when there are 9 to 31 of
 * them and shuts down the thread; release does the same teardown without saving.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.location.AppContext;
import com.baidu.location.core.PrefsStore;

import java.util.ArrayList;

public class SensorCollector implements SensorEventListener {
    private SensorManager sensorManager;
    private SensorChannel accelerometer;
    private SensorChannel magnetometer;
    private SensorChannel gravity;
    private SensorChannel gyroscope;
    private Handler handler;
    private HandlerThread handlerThread;
    private Runnable stopRunnable = null;
    /**
     * Passed as the registration rate; 1 is SENSOR_DELAY_GAME.
     */
    private int sensorDelay = 1;
    private long lastSecond = 0L;
    /**
     * Text collected during the current wall-clock second. It becomes a SensorBatch once the
     * second changes.
     */
    private StringBuffer pendingBuffer = null;
    private ArrayList<SensorBatch> batches = null;
    /**
     * Latest reading from each sensor. Each stays null until that sensor reports, and a null one
     * is left out of the sampled text.
     */
    private float[] accelValues = null;
    private float[] magValues = null;
    private float[] gyroValues = null;
    private float[] gravityValues = null;
    private long lastCollectTime = 0L;
    public boolean running = false;

    /**
     * Loads the last collection time, so the weekly limit holds across process restarts.
     */
    private SensorCollector() {
        this.lastCollectTime = PrefsStore.getInstance().getLong("CollectSensorData_time", 0L);
    }

    public static SensorCollector getInstance() {
        return SensorCollector.InstanceHolder.instance;
    }

    /**
     * Tears down like message 2 but drops the batches without saving them. Only stopRunnable calls
     * it.
     */
    private void release() {
        if (!this.running) {
            return;
        }

        this.handler.removeCallbacks(this.stopRunnable);

        this.accelerometer.unregister();
        this.magnetometer.unregister();
        this.gravity.unregister();
        this.gyroscope.unregister();

        try {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ignored) {
        }

        this.handler = null;
        this.running = false;

        try {
            if (this.handlerThread != null) {
                this.handlerThread.quit();
                this.handlerThread.interrupt();
            }
        } catch (Exception ignored) {
        }

        if (this.batches != null) {
            this.batches.clear();
        }

        this.batches = null;
        this.handlerThread = null;
    }

    public void start() {
        if (this.running) {
            return;
        }
        // collect at most once a week
        if (System.currentTimeMillis() - this.lastCollectTime < 604800000L) {
            return;
        }
        PrefsStore.getInstance().putLong("CollectSensorData_time", System.currentTimeMillis());
        this.lastCollectTime = System.currentTimeMillis();
        this.running = true;

        try {
            // sensorManager must be set before the channels are built, because each SensorChannel
            // constructor looks up its sensor through it.
            this.sensorManager = (SensorManager) AppContext.getServiceContext().getSystemService("sensor");
            this.accelerometer = new SensorChannel(Sensor.TYPE_ACCELEROMETER);
            this.magnetometer = new SensorChannel(2);
            this.gyroscope = new SensorChannel(Sensor.TYPE_GYROSCOPE);
            this.gravity = new SensorChannel(Sensor.TYPE_GRAVITY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("CollectSensorData");
            this.handlerThread.start();
        }

        // All register, sample and teardown work runs on this handler's thread, so sensor
        // callbacks and sampling never overlap.
        if (this.handler == null) {
            this.handler = new Handler(this.handlerThread.getLooper()) {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            // Registering here passes this handler to registerListener, so
                            // onSensorChanged runs on the same thread as the sampling.
                            accelerometer.register();
                            magnetometer.register();
                            gravity.register();
                            gyroscope.register();

                            stopRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    release();
                                }
                            };
                            // Safety timer that calls release after 60000000 ms if stop never
                            // arrives. Sampling starts 1 s later, once sensors have had time to
                            // report.
                            handler.postDelayed(stopRunnable, 60000000L);
                            handler.sendEmptyMessageDelayed(3, 1000L);
                            return;
                        case 2:
                            if (!running) {
                                return;
                            }

                            // Stopping cancels the safety timer first, so release cannot run on
                            // state that is already torn down.
                            handler.removeCallbacks(stopRunnable);

                            // The first unregister removes this listener from all sensors; the
                            // others only clear their own registered flags.
                            accelerometer.unregister();
                            magnetometer.unregister();
                            gravity.unregister();
                            gyroscope.unregister();

                            try {
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                            } catch (Exception ignored) {
                            }

                            // Batches are capped at 30, so in effect 9 to 30 are saved. A run
                            // stopped after about 5 seconds holds too few batches and is
                            // discarded.
                            if (batches != null && batches.size() <= 31 && batches.size() >= 9) {
                                VdrLogStore.getInstance().insertSensorLogs(batches, System.currentTimeMillis());
                            }

                            handler = null;
                            running = false;

                            try {
                                if (handlerThread != null) {
                                    handlerThread.quit();
                                    handlerThread.interrupt();
                                }
                            } catch (Exception ignored) {
                            }

                            handlerThread = null;
                            if (batches != null) {
                                batches.clear();
                            }

                            batches = null;
                            return;
                        case 3:
                            // Builds one snapshot such as "|A,x,y,zM,x,y,zG,...". Each group
                            // starts with its letter and a comma, and no separator falls between
                            // groups.
                            StringBuffer sb = new StringBuffer();
                            sb.append("|");
                            if (accelValues != null) {
                                sb.append("A,");
                                sb.append(accelValues[0]);
                                sb.append(",");
                                sb.append(accelValues[1]);
                                sb.append(",");
                                sb.append(accelValues[2]);
                            }

                            if (magValues != null) {
                                sb.append("M,");
                                sb.append(magValues[0]);
                                sb.append(",");
                                sb.append(magValues[1]);
                                sb.append(",");
                                sb.append(magValues[2]);
                            }

                            if (gravityValues != null) {
                                sb.append("G,");
                                sb.append(gravityValues[0]);
                                sb.append(",");
                                sb.append(gravityValues[1]);
                                sb.append(",");
                                sb.append(gravityValues[2]);
                            }

                            if (gyroValues != null) {
                                sb.append("X,");
                                sb.append(gyroValues[0]);
                                sb.append(",");
                                sb.append(gyroValues[1]);
                                sb.append(",");
                                sb.append(gyroValues[2]);
                            }

                            long second = System.currentTimeMillis() / 1000L;

                            // The first tick of a new second closes the previous second's text and
                            // stamps it with the new second, because lastSecond is updated first.
                            // For example, samples from second 100 are stored with timestamp 101.
                            if (second != lastSecond) {
                                lastSecond = second;
                                if (pendingBuffer != null) {
                                    if (batches == null) {
                                        batches = new ArrayList<>();
                                    }

                                    batches.add(new SensorBatch(lastSecond, pendingBuffer.toString()));
                                    // Keeps a sliding window of the newest 30 batches, about 30
                                    // seconds of data; adding a 31st drops the oldest.
                                    if (batches.size() > 30) {
                                        batches.remove(0);
                                    }

                                    pendingBuffer = null;
                                }
                            }

                            if (pendingBuffer == null) {
                                pendingBuffer = new StringBuffer();
                            }

                            pendingBuffer.append(sb.toString());
                            // Reschedules itself every 20 ms, about 50 snapshots per second, until
                            // message 2 clears the queue.
                            handler.sendEmptyMessageDelayed(3, 20L);
                    }

                }
            };
        }

        if (this.handler != null) {
            this.handler.sendEmptyMessage(1);
        }

    }

    public void stop() {
        if (!this.running) {
            return;
        }

        if (this.handler != null) {
            // Teardown runs on the handler thread, so it cannot interleave with a sampling tick in
            // progress.
            this.handler.sendEmptyMessage(2);
            return;
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Stores copies, so the sampler reads a reading that later callbacks cannot change midway.
     */
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            this.accelValues = event.values.clone();
        }

        if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magValues = event.values.clone();
        }

        if (type == Sensor.TYPE_GRAVITY) {
            this.gravityValues = event.values.clone();
        }

        if (type == Sensor.TYPE_GYROSCOPE) {
            this.gyroValues = event.values.clone();
        }

    }

    /**
     * The holder class creates the instance lazily on first use, and JVM class initialization
     * makes sure only one is built.
     */
    private static class InstanceHolder {
        public static final SensorCollector instance = new SensorCollector();

        private InstanceHolder() {
        }
    }

    public class SensorBatch {
        public long timestamp;
        public String data;

        SensorBatch(long ts, String txt) {
            this.timestamp = ts;
            this.data = txt;
        }
    }

    class SensorChannel {
        Sensor sensor;
        public boolean registered = false;
        StringBuffer buffer = null;
        int count = 0;
        long lastEventTime = 0L;

        /**
         * A failed lookup leaves sensor null, and register then does nothing for this channel.
         */
        public SensorChannel(int type) {
            try {
                this.sensor = SensorCollector.this.sensorManager.getDefaultSensor(type);
            } catch (Exception e) {
                this.sensor = null;
            }

        }

        public void register() {
            if (SensorCollector.this.sensorManager == null) {
                return;
            }

            if (this.sensor == null) {
                return;
            }

            if (this.registered) {
                return;
            }

            try {
                // Registration uses the collector's current handler, so register must run after
                // that handler exists. Message 1 meets this.
                SensorCollector.this.sensorManager.registerListener(SensorCollector.this, this.sensor, SensorCollector.this.sensorDelay, SensorCollector.this.handler);
                this.registered = true;
                // count and lastEventTime are reset on each successful registration.
                this.count = 0;
                this.lastEventTime = 0L;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void unregister() {
            if (!this.registered) {
                return;
            }

            try {
                SensorCollector.this.sensorManager.unregisterListener(SensorCollector.this);
                this.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
