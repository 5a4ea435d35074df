package com.baidu.galdera.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

public class GalderaMessageTest {

    @Test
    public void nestedListAndEnumSurviveTheWire() throws Exception {
        GalderaBoxH264ListProto.GalderaBoxH264List.Builder list =
                GalderaBoxH264ListProto.GalderaBoxH264List.newBuilder().setRsId(7);
        list.addH264Info(GalderaBoxH264InfoProto.GalderaBoxH264Info.newBuilder().setWidth(800).setHeight(480));
        list.addH264Info(GalderaBoxH264InfoProto.GalderaBoxH264Info.newBuilder().setWidth(1280).setHeight(720));
        list.setCnt(list.getH264InfoCount());
        byte[] wire = list.build().toByteArray();

        GalderaBoxH264ListProto.GalderaBoxH264List back =
                GalderaBoxH264ListProto.GalderaBoxH264List.parseFrom(wire);
        assertEquals(2, back.getCnt());
        assertEquals(720, back.getH264Info(1).getHeight());
        assertFalse(back.hasRsCode());
        assertTrue(back.toString().contains("rsId: 7"));

        GalderaTransferDataStartProto.GalderaTransferDataStart start =
                GalderaTransferDataStartProto.GalderaTransferDataStart.parseFrom(
                        GalderaTransferDataStartProto.GalderaTransferDataStart.newBuilder()
                                .setDataType(GalderaTransferDataStartProto.GalderaTransferDataStart.DataType.Photo)
                                .setDataLen(3).setDataName("a.jpg").setFileId(9).build().toByteArray());
        assertEquals(GalderaTransferDataStartProto.GalderaTransferDataStart.DataType.Photo, start.getDataType());
    }

    @Test
    public void missingRequiredFieldFailsTheParseSoTheNewGpsFormatIsTried() throws Exception {
        byte[] wire = GalderaCarGpsNewProto.GalderaCarGps.newBuilder()
                .setLatitude(39915000).setLongitude(116404000).setSpeed(1250).build().toByteArray();
        try {
            GalderaCarGpsProto.GalderaCarGps.parseFrom(wire);
            fail("legacy record needs all its fields");
        } catch (InvalidProtocolBufferException expected) {
        }
        assertEquals(116404000, GalderaCarGpsNewProto.GalderaCarGps.parseFrom(wire).getLongitude());
    }

    @Test
    public void generatedBoxInitMessageRoundTripsOnThisRuntime() throws Exception {
        GalderaBoxH264InitProto.GalderaBoxH264Init init = GalderaBoxH264InitProto.GalderaBoxH264Init
                .newBuilder().setTimeStamp(1700000000L).setVerifyValue("hellobox").setSupportPFrames(true).build();
        GalderaBoxH264InitProto.GalderaBoxH264Init back =
                GalderaBoxH264InitProto.GalderaBoxH264Init.parseFrom(init.toByteArray());
        assertEquals("hellobox", back.getVerifyValue());
        assertTrue(back.getSupportPFrames());
        assertTrue(back.toString().contains("timeStamp: 1700000000"));
    }
}
