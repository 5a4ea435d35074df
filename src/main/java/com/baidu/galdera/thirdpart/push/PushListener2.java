/*
 * Callback contract through which decoded push messages and received card lists reach a consumer.
 */
package com.baidu.galdera.thirdpart.push;

import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;

import java.util.List;

public interface PushListener2 {
    void onPushMessage(PushMessageModel model);

    void onCardsReceived(List<CardData> content);
}
