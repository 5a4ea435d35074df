package com.baidu.galdera.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Samsung main page inflates through the program's binding mapper: its map card (an include) and card frames. */
@RunWith(RobolectricTestRunner.class)
public class SamsungMainFragmentLayoutBindingTest {

    @Test
    public void theMainPageBindsItsIncludedMapCardAndTheCardFrames() {
        SamsungMainFragmentLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.samsung_main_fragment_layout,
                null, false);

        assertSame(binding.getRoot(), binding.mapCard.getRoot().getParent());
        assertEquals(R.id.map_texture_layout, binding.mapCard.mapTextureLayout.getId());
        assertEquals(R.id.operation_card_fragment, binding.operationCardFragment.getId());
        assertEquals(R.id.music_card_fragment, binding.musicCardFragment.getId());
    }
}
