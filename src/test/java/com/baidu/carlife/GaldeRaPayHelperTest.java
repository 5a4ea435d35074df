package com.baidu.carlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.baidu.carlife.pay.PayOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's cashier order: empty values and those starting with -1 are left out of the pay parameters. */
@RunWith(RobolectricTestRunner.class)
public class GaldeRaPayHelperTest {

    @Test
    public void orderBecomesCashierParams() {
        PayOrderInfo order = new PayOrderInfo();
        order.setAppKey("app");
        order.setPayChannel("sign");
        order.setProductName("");
        Bundle params = new GaldeRaPayHelper().createPayParams(order);
        assertEquals("app", params.getString("appKey"));
        assertEquals("sign", params.getString("rsaSign"));
        assertFalse(params.containsKey("totalAmount"));
        assertFalse(params.containsKey("splitMoney"));
        assertFalse(params.containsKey("dealTitle"));
        assertEquals("1", params.getString("signFieldsRange"));
        assertEquals("null", params.getString("bduss"));
    }
}
