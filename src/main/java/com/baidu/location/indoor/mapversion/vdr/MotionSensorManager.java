/*
 * Feeds device motion, pressure and light readings to native code through
 * VdrJniBridge.sendPhaseData. The single shared instance needs init, which looks up the default
 * sensors, before startListening or startBasicListening register it for events on the caller's
 * Handler. stopListening unregisters it, and release also clears the ready state so that init runs
 * again. Each event is tagged with a SensorType code and sent with its timestamp. Rotation-vector
 * events are first turned into azimuth, pitch and roll in degrees, and the latest azimuth is kept
 * for getAzimuth.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

class MotionSensorManager implements SensorEventListener {
    private static MotionSensorManager instance;
    private Context context;
    /**
     * ready and listening make repeated init and start calls do nothing until release or
     * stopListening resets them.
     */
    private boolean ready = false;
    private boolean listening = false;
    private SensorManager sensorManager = null;
    //orientation sensor
    private Sensor rotationVectorSensor = null;
    //acc sensor
    private Sensor accelerometerSensor = null;
    //gravity sensor
    private Sensor gravitySensor = null;
    private Sensor gyroscopeSensor = null;
    private Sensor pressureSensor = null;
    private Sensor lightSensor = null;
    private Sensor gameRotationSensor = null;
    /**
     * Scratch arrays reused by each rotation-vector event: the 3x3 rotation matrix, and the
     * azimuth, pitch and roll in radians derived from it.
     */
    private float[] orientationAngles = new float[3];
    private float[] rotationMatrix = new float[9];
    /**
     * Holds -1 until the first rotation-vector event arrives; after that, azimuth lies in [0,
     * 360).
     */
    private float azimuth = -1.0F;
    private float pitch = -1.0F;
    MotionSensorManager.SensorType currentType;

    private MotionSensorManager() {
    }

    /**
     * Synchronized so that two threads making the first call at once still create only one
     * instance.
     */
    public static synchronized MotionSensorManager getInstance() {
        if (instance == null) {
            instance = new MotionSensorManager();
        }

        return instance;
    }

    public void init(Context ctx) {
        if (this.ready) {
            return;
        }
        // A null ctx keeps the context stored by an earlier call.
        if (ctx != null) {
            this.context = ctx;
        }

        this.sensorManager = (SensorManager)this.context.getSystemService("sensor");
        this.accelerometerSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.rotationVectorSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        this.gyroscopeSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        this.pressureSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        this.gravitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        this.gameRotationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        boolean temp = this.gameRotationSensor != null;
        Boolean pressureAvailable = this.pressureSensor != null;
        this.lightSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        this.ready = true;
    }

    /**
     * Registers the four motion sensors at rate 1 (SENSOR_DELAY_GAME), and pressure and light,
     * when present, at rate 3 (SENSOR_DELAY_NORMAL). No sensor is registered unless
     * hasRequiredSensors holds. Events arrive on the given handler's thread.
     */
    public void startListening(Handler handler) {
        if (!this.ready) {
            return;
        }
        if (this.listening) {
            return;
        }

        this.listening = true;
        if (this.sensorManager != null) {
            if (!this.hasRequiredSensors()) {
                return;
            }
            this.sensorManager.registerListener(this, this.accelerometerSensor, 1, handler);
            this.sensorManager.registerListener(this, this.gyroscopeSensor, 1, handler);
            this.sensorManager.registerListener(this, this.rotationVectorSensor, 1, handler);
            this.sensorManager.registerListener(this, this.gravitySensor, 1, handler);
            if (this.pressureSensor != null) {
                this.sensorManager.registerListener(this, this.pressureSensor, 3, handler);
            }

            if (this.lightSensor != null) {
                this.sensorManager.registerListener(this, this.lightSensor, 3, handler);
            }

        }
    }

    /**
     * Returns 1 when a game rotation vector sensor exists and 0 otherwise.
     */
    public int getSensorAvailability() {
        return this.gameRotationSensor != null ? 1 : 0;
    }

    /**
     * Same as startListening, but it registers only the four motion sensors and skips the
     * hasRequiredSensors check.
     */
    public void startBasicListening(Handler handler) {
        if (!this.ready) {
            return;
        }
        if (this.listening) {
            return;
        }

        this.listening = true;
        if (this.sensorManager != null) {
            this.sensorManager.registerListener(this, this.accelerometerSensor, 1, handler);
            this.sensorManager.registerListener(this, this.gyroscopeSensor, 1, handler);
            this.sensorManager.registerListener(this, this.rotationVectorSensor, 1, handler);
            this.sensorManager.registerListener(this, this.gravitySensor, 1, handler);
        }
    }

    public float getAzimuth() {
        return this.azimuth;
    }

    public boolean hasRequiredSensors() {
        return this.accelerometerSensor != null
                && this.rotationVectorSensor != null
                && this.gravitySensor != null
                && this.gyroscopeSensor != null;
    }
    /**
     * unregisterListener(this) detaches this listener from every sensor it was registered for, in
     * one call.
     */
    public void stopListening() {
        if(!ready)
            return;
        if(!listening)
            return;

        this.listening = false;
        if(this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
    }

    /**
     * After release, init must run again before any listening can start.
     */
    public void release() {
        this.stopListening();
        ready = false;
        this.sensorManager = null;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent event) {
        // Every branch that reaches sendPhaseData leaves three values in data. Unmatched sensor
        // types return without sending anything.
        float[] data = new float[3];
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                this.currentType = MotionSensorManager.SensorType.ACC_TYPE;
                data = event.values.clone();
                // When VdrController.debugSensor is set, random noise is added: x gains 0 to 2, y
                // loses 0 to 0.5, and z gains 0 to 1.
                if (VdrController.debugSensor) {
                    data[0] += (float)Math.random() * 2.0F;
                    data[1] -= (float)Math.random() * 0.5F;
                    data[2] += (float)Math.random();
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                this.currentType = MotionSensorManager.SensorType.GYROSCOPE_TYPE;
                data = event.values.clone();
                break;
            case Sensor.TYPE_GRAVITY:
                this.currentType = MotionSensorManager.SensorType.GRAVITY_TYPE;
                data = event.values.clone();
                break;
            case Sensor.TYPE_LIGHT:
                this.currentType = MotionSensorManager.SensorType.LIGHT_TYPE;
                data = event.values.clone();
                break;
            case Sensor.TYPE_PRESSURE:
                this.currentType = MotionSensorManager.SensorType.PRESSURE_TYPE;
                data = event.values.clone();
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                //this is orientation data
                this.currentType = SensorType.ORIENTATION_TYPE;
                // Turns the rotation vector into a matrix and then into azimuth, pitch and roll in
                // radians, written into the reused scratch arrays.
                SensorManager.getRotationMatrixFromVector(this.rotationMatrix, event.values);
                SensorManager.getOrientation(this.rotationMatrix, this.orientationAngles);
                double azimuthDegree = Math.toDegrees((double)this.orientationAngles[0]);
                // The converted azimuth runs from -180 to 180 degrees. Negative values are shifted
                // up, so -90 becomes 270 and the result stays in [0, 360).
                if (azimuthDegree < 0.0D) {
                    data[0] = (float)(azimuthDegree + 360.0D) % 360.0F;
                } else {
                    data[0] = (float) azimuthDegree;
                }

                data[1] = (float) Math.toDegrees((double)this.orientationAngles[1]);
                data[2] = (float) Math.toDegrees((double)this.orientationAngles[2]);
                this.azimuth = data[0];
                this.pitch = data[1];
                break;
            default:
                return;
        }

        // The SensorType code and the three values go to the native side together with
        // event.timestamp, which Android gives in nanoseconds.
        VdrJniBridge.sendPhaseData(this.currentType.getCode(), data, event.timestamp);
    }

    /**
     * sendPhaseData receives the numeric codes given here, not the enum's declaration order.
     */
    enum SensorType {
        ACC_TYPE(1),
        GYROSCOPE_TYPE(4),
        ORIENTATION_TYPE(5),
        GRAVITY_TYPE(6),
        PRESSURE_TYPE(7),
        LIGHT_TYPE(8);

        private int typeCode = 0;

        SensorType(int code) {
            this.typeCode = code;
        }

        public int getCode() {
            return this.typeCode;
        }
    }
}
