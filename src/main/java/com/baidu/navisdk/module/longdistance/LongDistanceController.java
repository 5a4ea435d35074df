package com.baidu.navisdk.module.longdistance;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Long-distance route help: the weather of the cities a planned route passes, asked from the weather
 * service. The service's base is the "navi.weather.server" system property (default: this machine).
 */
public class LongDistanceController {
    private static final LongDistanceController INSTANCE = new LongDistanceController();

    public static LongDistanceController getInstance() {
        return INSTANCE;
    }

    public interface FetchWeatherCallback {
        /** The service's answer, or null when it could not be asked or read. */
        void onGetData(WeatherData weatherData);
    }

    public static class WeatherData {
        public int errno;
        /** by city id */
        public SparseArray<CityWeather> weatherMap = new SparseArray<>();

        @Override
        public String toString() {
            return "WeatherData{errno=" + errno + ", cities=" + weatherMap.size() + "}";
        }
    }

    public static class CityWeather {
        public String weather;
        public String iconUrl;
        public String temperature;
        /** The service warns of this weather. */
        public boolean alarm;
    }

    /**
     * Asks the weather of the cities (ids and arrival times, each joined by "|") in the background;
     * the callback runs on the main thread.
     */
    public void fetchWeather(final String cityIds, final String cityEtas, final FetchWeatherCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final WeatherData data = request(cityIds, cityEtas);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onGetData(data);
                        }
                    }
                });
            }
        }, "BNWeatherFetch").start();
    }

    private static WeatherData request(String cityIds, String cityEtas) {
        HttpURLConnection conn = null;
        try {
            String base = System.getProperty("navi.weather.server", "http://localhost:8093");
            URL url = new URL(base + "/weather?cityId=" + URLEncoder.encode(cityIds, "UTF-8")
                    + "&cityEta=" + URLEncoder.encode(cityEtas == null ? "" : cityEtas, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return parse(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** {"errno":0,"weather":{"<cityId>":{"weather":"小雨","icon":"http…","temperature":"5~9℃","alarm":false}, …}} */
    static WeatherData parse(JSONObject json) {
        WeatherData data = new WeatherData();
        data.errno = json.optInt("errno", -1);
        JSONObject cities = json.optJSONObject("weather");
        if (cities != null) {
            for (Iterator<String> it = cities.keys(); it.hasNext(); ) {
                String id = it.next();
                JSONObject c = cities.optJSONObject(id);
                if (c == null) {
                    continue;
                }
                CityWeather w = new CityWeather();
                w.weather = c.optString("weather", null);
                w.iconUrl = c.optString("icon", null);
                w.temperature = c.optString("temperature", null);
                w.alarm = c.optBoolean("alarm", false);
                try {
                    data.weatherMap.put(Integer.parseInt(id), w);
                } catch (NumberFormatException ignored) {
                    // not a city id
                }
            }
        }
        return data;
    }
}
