package com.baidu.carlife.music.qqaidl.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** QQ Music link: a refused song tells why in the toast and in speech. */
@RunWith(RobolectricTestRunner.class)
public class ToastTextProviderTest {

    @Test
    public void refusalCodesGiveTheirReasonAndUnknownOnesTheNetworkText() {
        Context context = GaldeRaContext.getInstance();
        assertEquals(context.getString(R.string.need_to_buy), ToastTextProvider.INSTANCE.getToastContent2(1032));
        assertEquals(context.getString(R.string.partner_limit), ToastTextProvider.INSTANCE.getToastContent2(108));
        assertEquals(context.getString(R.string.music_network_error), ToastTextProvider.INSTANCE.getToastContent2(0));
        assertEquals(context.getString(R.string.tts_prefix) + context.getString(R.string.vip_member),
                ToastTextProvider.INSTANCE.getTtsContent(1030));
    }
}
