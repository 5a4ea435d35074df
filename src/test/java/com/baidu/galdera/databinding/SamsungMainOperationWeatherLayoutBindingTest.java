package com.baidu.galdera.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.baidu.galdera.R;
import com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Samsung weather card: a weather answer shows city, temperature and weather, and the loading view goes. */
@RunWith(RobolectricTestRunner.class)
public class SamsungMainOperationWeatherLayoutBindingTest {

    @Test
    public void aWeatherAnswerFillsTheCardAndEndsLoading() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SamsungMainOperationWeatherLayoutBinding card = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.samsung_main_operation_weather_layout, null, false);
        MainOperationViewModel vm = new MainOperationViewModel(activity);
        card.setVm(vm);
        card.executePendingBindings();
        assertEquals(View.VISIBLE, card.loading.getVisibility());

        vm.onSuccess("{\"result\":[{\"city\":\"北京\",\"current_temp\":\"21\",\"weather\":{\"weather\":\"多云转小雨\"}}]}");
        card.executePendingBindings();

        assertEquals("北京", card.weatherCity.getText().toString());
        assertEquals("21", card.weatherTemperature.getText().toString());
        assertEquals("多云转小雨", card.weatherScene.getText().toString());
        assertEquals(View.GONE, card.loading.getVisibility());
    }
}
