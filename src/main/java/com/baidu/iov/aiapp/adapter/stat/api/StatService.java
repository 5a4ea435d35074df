package com.baidu.iov.aiapp.adapter.stat.api;

import android.app.Application;

import com.baidu.iov.aiapp.adapter.stat.model.EventType;

import java.util.Map;

/**
 * The host's statistics (ServiceProvider.provideStatService): set up once with the application, then one
 * report per event id with its kind and values.
 */
public interface StatService {

    void init(Application application);

    void report(String eventId, EventType type, Map<String, String> values);
}
