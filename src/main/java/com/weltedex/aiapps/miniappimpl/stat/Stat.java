package com.weltedex.aiapps.miniappimpl.stat;

import android.app.Application;

import com.baidu.iov.aiapp.adapter.stat.api.StatService;
import com.baidu.iov.aiapp.adapter.stat.model.EventType;

import org.json.JSONObject;

import java.util.Map;

/**
 * Mini-app statistics through the app's statistics service: each report is one event, labelled with its
 * kind and values.
 */
public class Stat implements StatService {

    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
        com.baidu.mobstat.StatService.start(application);
    }

    @Override
    public void report(String eventId, EventType type, Map<String, String> values) {
        if (application == null) {
            return;
        }
        JSONObject label = new JSONObject();
        try {
            label.put("type", type == null ? null : type.name());
            label.put("values", values == null ? null : new JSONObject(values));
        } catch (Exception ignored) {
            // only string keys and values are put
        }
        com.baidu.mobstat.StatService.onEvent(application, eventId, label.toString());
    }
}
