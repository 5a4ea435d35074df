package com.baidu.iov.faceos.client.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsPaymentReceiverTest {

    @Test
    public void repliesOfThePaymentServiceGoToTheirHandlerByCode() {
        final List<String> heard = new ArrayList<>();
        AbsPaymentReceiver receiver = new AbsPaymentReceiver() {
            @Override protected void dealPaymentData(ExPaymentBean d) { heard.add("pay " + d.getOrderId() + " " + d.isPaid()); }
            @Override protected void dealOrderDetailData(ExPaymentBean d) { heard.add("detail " + d.getOrderId()); }
            @Override protected void dealOrderListData(ExPaymentBean d) { heard.add("list"); }
        };
        receiver.receive(12001, "{\"orderId\":\"A17\",\"isPaid\":false}", false);
        receiver.receive(12002, "{\"orderId\":\"A17\"}", false);
        receiver.receive(12999, "{\"orderId\":\"B2\",\"isPaid\":true}", false);

        assertEquals(2, heard.size());
        assertEquals("pay A17 false", heard.get(0));
        assertEquals("detail A17", heard.get(1));
        assertFalse(heard.toString().contains("B2"));
    }
}
