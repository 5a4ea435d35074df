/*
 * Reads one device sensor chosen by a request code and forwards each reading to
 * PlaySdkManager.sendSensorData under a matching output type. start() maps the code to an output
 * type and a platform sensor type and looks up the default sensor; startCapture() registers this
 * listener if a sensor was found; stop() and requestStop() both unregister it. It needs no runtime
 * permissions.
 */
package gamebox;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class SensorModule extends BaseFeature implements SensorEventListener {
    private SensorManager sensorManager;

    private Sensor sensor;

    private int requestedType, sensorType;

    public SensorModule(Activity context, int type) {
        super(context);
        requestedType = type;
    }

    @Override
    public final void start() {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        SensorManager sensorManager1 = sensorManager;
        int sensorTypeSys = -1;
        // Codes 202, 203, 204, 205 and 213 map to output types 4, 3, 2, 1 and 0; any other code
        // leaves sensorType at 0 and asks for platform type -1.
        switch (requestedType) {
            case 202:
                sensorType = 4;
                sensorTypeSys = 1;
                break;
            case 203:
                sensorType = 3;
                sensorTypeSys = 6;
                break;
            case 204:
                sensorType = 2;
                sensorTypeSys = 4;
                break;
            case 205:
                sensorType = 1;
                sensorTypeSys = 2;
                break;
            case 213:
                sensorType = 0;
                sensorTypeSys = 9;
                break;
        }
        sensor = sensorManager1.getDefaultSensor(sensorTypeSys);
    }

    @Override
    public final void startCapture() {
        // With no sensor found, capture does nothing; start() must run first because it sets
        // sensorManager and sensor.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, 1);
        }
    }

    @Override
    public final void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void requestStop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public final String[] requiredPermissions() {
        return new String[0];
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Sends only the first three values; values the sensor does not report are sent as 0.
        float[] values = event.values;
        PlaySdkManager.sendSensorData(sensorType, values[0],
                values.length > 1 ? values[1] : 0f, values.length > 2 ? values[2] : 0f);
    }
}
