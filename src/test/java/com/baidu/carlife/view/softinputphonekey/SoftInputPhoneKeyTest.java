package com.baidu.carlife.view.softinputphonekey;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.carlife.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoftInputPhoneKeyTest {

    private static SoftInputPhoneKey key(String name, List<String> typed) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.keyName, name)
                .addAttribute(R.attr.keyDesc, "+")
                .build();
        SoftInputPhoneKey key = new SoftInputPhoneKey(RuntimeEnvironment.getApplication(), attrs);
        key.setSoftInputKeyListener(typed::add);
        return key;
    }

    @Test
    public void aTapTypesTheDigitAndALongPressOnZeroTypesPlus() {
        List<String> typed = new ArrayList<>();
        TextView zero = key("0", typed).findViewById(R.id.tv_name);
        TextView five = key("5", typed).findViewById(R.id.tv_name);

        zero.performClick();
        zero.performLongClick();
        five.performLongClick();

        assertEquals(List.of("0", "+", "5"), typed);
    }
}
