/*
 * Estimates a compass heading in degrees, plus a 0–1 confidence weight, from the latest Android
 * gravity and magnetic-field readings. start registers the shared instance for both sensors, and
 * onSensorChanged then keeps the newest vector and arrival time of each. getOrientation returns
 * {azimuth, weight}, or {0, 0} when either reading is more than a second old. computeOrientation
 * normalizes both vectors and weights them by the angle between them. It then builds a horizontal
 * frame with cross products and picks two components according to display rotation and whether the
 * screen faces up or down.
 */
package com.baidu.location.offline;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.location.AppContext;

public class CompassSensor implements SensorEventListener {
/*
 * Sensor Interface
 */
    private SensorManager sensorManager;
    private WindowManager windowManager = null;

    /**
     * Sensor callbacks replace these arrays and their timestamps wholesale; getOrientation reads
     * copies of them.
     */
    private float[] gravity = {0f, 0f, 0f};
    private float[] geomagnetic = {0f, 0f, 0f};
    private long gravityTime = 0;
    private long geomagneticTime = 0;
    private boolean started = false;

    /**
     * If the window service cannot be obtained, windowManager stays null and computeOrientation
     * treats the display rotation as 0.
     */
    CompassSensor(){
        try {
            windowManager = (WindowManager) AppContext.
                    getServiceContext().getSystemService(Context.WINDOW_SERVICE);
        }catch (Exception e){
            windowManager = null;
        }
    }

    public static CompassSensor getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Divides v in place and returns the same array, except that a near-zero vector yields a fresh
     * zero vector; callers detect that by summing absolute components.
     */
    private float[] normalize(float[] v)
    {
        float norm = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1]
                + v[2] * v[2]);
        if (norm > -0.0001 && norm < 0.0001) {
            float[] vv = {0.0f, 0.0f, 0.0f};
            return vv;
        }
        v[0] /= norm;
        v[1] /= norm;
        v[2] /= norm;
        return v;
    }

    private float[] cross(float[] v1, float[] v2)
    {
        float[] v = {0f, 0f, 0f};

        v[0] = v1[1] * v2[2] - v1[2] * v2[1];
        v[1] = v1[2] * v2[0] - v1[0] * v2[2];
        v[2] = v1[0] * v2[1] - v1[1] * v2[0];
        return v;
    }

    private float getAzimuth(float[] v)
    {
        // atan2 gives the angle from the x axis toward y; subtracting it from 90 makes it
        // clockwise from y, and +360 then %360 keeps it in [0, 360). For example, (1, 0) gives 90,
        // (0, 1) gives 0 and (-1, 0) gives 270.
        return (90.0f - (float) (Math.atan2(v[1], v[0]) / Math.PI * 180) + 360.0f) % 360.0f;
    }

    /**
     * Weight is 0 at 0°, rises linearly to 0.5 at 30°, peaks at 1.0 at 40°, is back to 0.5 at 50°,
     * then falls to 0 at 80°. At 80° or more it stays 0. For example, 65° gives (80-65)/60 = 0.25.
     */
    private float computeAngleWeight(float[] n1, float[] n2){
        float angle = (float)(Math.acos(n1[0]*n2[0]+n1[1]*n2[1]+n1[2]*n2[2])/Math.PI*180);
        float weight = 0.0f;

        if(angle < 30.0f){
            weight = angle/60.0f;
        }else if(angle < 50){
            weight = 1.0f - Math.abs(angle - 40.0f) /20.0f;
        }else if(angle < 80.0f){
            weight = (80.0f - angle)/60.0f;
        }

        return weight;
    }

    private float[] computeOrientation(float[] gravity, float[] geomagnetic)
    {
        int rotation = 0;
        if(windowManager != null){
            Display display = windowManager.getDefaultDisplay();
            if(display != null){
                rotation = display.getRotation();
            }
        }

        float[] gn;
        float[] gn2;
        float[] field;

        float mag = 0.0f;
        float weight;
        gn = normalize(gravity);
        if(Math.abs(gn[0]) + Math.abs(gn[1]) + Math.abs(gn[2]) < 0.001){
            return new float[]{0.0f, 0.0f};
        }

        gn2 = normalize(geomagnetic);
        mag = Math.abs(gn2[0]) + Math.abs(gn2[1]) + Math.abs(gn2[2]);
        if(mag < 0.001){
            return new float[]{0.0f, 0.0f};
        }

        weight = computeAngleWeight(gn, gn2);
        // With negligible weight no heading is computed, and the weight is still returned beside a
        // zero angle.
        if(weight < 0.001){
            return new float[]{0.0f, weight};
        }

        // field is perpendicular to both gravity and the magnetic vector, so it is horizontal.
        // (field × g) expands to m minus g·(g·m), which is the magnetic vector's component
        // perpendicular to gravity.
        field = normalize(cross(gn, gn2));
        gn2 = normalize(cross(field, gn));

        float[] re = new float[2];

        // When gravity has almost no z component, the z components of both vectors are used,
        // whatever the display rotation.
        if(-0.1 < gn[2] && gn[2] < 0.1){
            re[0] = -field[2];
            re[1] = -gn2[2];
        }else{
            // Otherwise the component used (x or y) and its sign depend on the display rotation
            // (0–3) and on whether gravity's z is negative.
            if(rotation == 0){    //portrait0
                if(gn[2] < 0){       // 朝地
                    re[0] = field[1];
                    re[1] = gn2[1];
                }else{                //朝天
                    re[0]= - field[1];
                    re[1] = - gn2[1];
                }
            }else if(rotation == 1){     // landscape
                if(gn[2] < 0){
                    re[0] = field[0];
                    re[1] = gn2[0];
                }else{
                    re[0] = -field[0];
                    re[1] = -gn2[0];
                }
            }else if(rotation == 2){     // portrait180
                if(gn[2] < 0){
                    re[0] = -field[1];
                    re[1] = -gn2[1];
                }else{
                    re[0] = field[1];
                    re[1] = gn2[1];
                }
            }else if(rotation == 3){
                if(gn[2] < 0){
                    re[0] = -field[0];
                    re[1] = -gn2[0];
                }else{
                    re[0] = field[0];
                    re[1] = gn2[0];
                }
            }
        }
        float angle = getAzimuth(re);
        return new float[]{angle, weight};
    }

    /**
     * Repeated calls do nothing until stop. started is set even if no sensor manager is available;
     * a sensor that is absent never reports, so getOrientation keeps returning zeros.
     */
    public void start() {
        if (started) {
            return;
        }

        started = true;
        if (sensorManager == null) {
            sensorManager = (SensorManager) AppContext.getServiceContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            Sensor psensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (psensor != null) {
                sensorManager.registerListener(this,
                                                psensor,
                                                SensorManager.SENSOR_DELAY_NORMAL);
            }

            psensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (psensor != null) {
                sensorManager.registerListener(this,
                                                psensor,
                                                SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * The manager is dropped so that the next start fetches it again and re-registers for both
     * sensors.
     */
    public void stop() {
        if (!started) {
            return;
        }

        started = false;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    public float[] getOrientation() {
        // Before any event the timestamp is 0, so this also returns zeros until both sensors have
        // reported.
        if (Math.abs(System.currentTimeMillis() - gravityTime) > 1000) {
            return new float[]{0.0f, 0.0f};
        }
        if (Math.abs(System.currentTimeMillis() - geomagneticTime) > 1000) {
            return new float[]{0.0f, 0.0f};
        }

        float[] g = {0f, 0f, 0f};
        float[] geo = {0f, 0f, 0f};

        // Copies are needed because normalize divides the arrays it is given in place.
        g = gravity.clone();
        geo = geomagnetic.clone();

        return computeOrientation(g, geo);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        // Events from any other sensor type are ignored.
        switch (sensor.getType()) {
            case Sensor.TYPE_GRAVITY:
                gravity = event.values.clone();
                gravityTime = System.currentTimeMillis();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagnetic = event.values.clone();
                geomagneticTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * The instance is created when getInstance first touches this holder class, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public final static CompassSensor instance = new CompassSensor();
    }
}
