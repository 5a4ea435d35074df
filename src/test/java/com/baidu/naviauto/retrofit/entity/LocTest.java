package com.baidu.naviauto.retrofit.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocTest {

    @Test
    public void aLocationMessageParsesBackIntoALoc() throws Exception {
        byte[] bytes = new Loc().setUserId("u1").setLocation("116.40,39.90").setLastActiveTime("1700000000").toByteArray();

        Loc loc = Loc.parseFrom(bytes);
        assertEquals("u1", loc.getUserId());
        assertEquals("116.40,39.90", loc.getLocation());
        assertEquals("1700000000", loc.getLastActiveTime());
    }
}
