package com.baidu.mapframework.bmes.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.entity.pb.CkResponse;
import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.google.protobuf.micro.MessageMicro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdResultUtilsTest {
    private static CkResponse answer(int error, String... ads) {
        CkResponse.CKContentData data = new CkResponse.CKContentData();
        for (String ad : ads) {
            data.addAds(ad);
        }
        return new CkResponse().setDataResult(new CkResponse.CKResult().setError(error))
                .setDataContent(new CkResponse.CKContent().setData(data));
    }

    @Test
    public void anNlpAnswerShowsOnlyWithAdsAndNoError() throws Exception {
        // The ad answer travels as bytes, second in a list after the search's own result.
        CkResponse withAd = CkResponse.parseFrom(answer(0, "ad-1").toByteArray());
        ProtobufListResult list = new ProtobufListResult(1, "nlp",
                Arrays.<MessageMicro>asList(new PoiResult(), withAd));
        assertTrue(AdResultUtils.hasAds(list));
        assertTrue(TypeUtil.invalidateResult(list));

        assertFalse(AdResultUtils.hasAds(new ProtobufResult(2, "nlp", answer(5, "ad-1"))));
        assertFalse(AdResultUtils.hasAds(new ProtobufResult(3, "nlp", answer(0))));
        assertFalse(AdResultUtils.hasAds(new ProtobufResult(4, "poi", withAd)));
        assertFalse(TypeUtil.invalidateResult(new ProtobufListResult(5, "nlp",
                Arrays.<MessageMicro>asList(withAd))));
    }
}
