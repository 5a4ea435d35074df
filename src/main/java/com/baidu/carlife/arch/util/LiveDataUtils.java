/*
 * Builds ObservableValue instances that already hold a starting value, either a given object or a
 * string resource looked up through the GaldeRa context, and offers a null check that throws with
 * a message the caller chooses.
 */
package com.baidu.carlife.arch.util;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.mvp.observable.ObservableValue;

import org.jetbrains.annotations.NotNull;

public class LiveDataUtils {
    public static <T> T requireNonNull(T value, String errorMessage) {
        if (value == null) throw new NullPointerException(errorMessage);
        return value;
    }

    public static <T> ObservableValue<T> createLiveData(@NotNull T value) {
        ObservableValue<T> liveData = new ObservableValue<>();
        liveData.setValue(value);
        return liveData;
    }

    public static ObservableValue<String> createStringLiveData(int strId) {
        ObservableValue<String> liveData = new ObservableValue<>();
        liveData.setValue(GaldeRaContext.getInstance().getString(strId));
        return liveData;
    }

}
