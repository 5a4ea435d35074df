package com.baidu.naviauto.retrofit.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PassPointTest {

    @Test
    public void aPassPointParsesBackWithNameLocationAndUid() throws Exception {
        byte[] bytes = new PassPoint().setName("Gas station").setLocation("116.40,39.90").setUid("p1").toByteArray();

        PassPoint point = PassPoint.parseFrom(bytes);
        assertEquals("Gas station", point.getName());
        assertEquals("116.40,39.90", point.getLocation());
        assertEquals("p1", point.getUid());
    }
}
