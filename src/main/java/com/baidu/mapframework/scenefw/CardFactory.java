/*
 * Builds Card subclasses by reflection. It looks up the public constructor that takes a Context
 * and calls it with the task manager's container activity. It then calls onCreate so the card can
 * set its layout. Any failure is logged and null is returned, so callers must check for null.
 */
package com.baidu.mapframework.scenefw;

import android.content.Context;

import com.baidu.mapframework.app.fpstack.TaskManagerFactory;

import java.lang.reflect.Constructor;

/**
 * Card生成工厂
 */

public class CardFactory {

    public static Card createCard(Class<? extends Card> cls) {
        try {
            Constructor<? extends Card> constructor = cls.getConstructor(Context.class);
            if (constructor != null) {
                Card card = constructor.newInstance(TaskManagerFactory.getTaskManager().getContainerActivity());
                card.onCreate();
                return card;
            } else {
                SceneFlowLog.logError("createCard constructor not found");
            }
        } catch (Exception e) {
            SceneFlowLog.logException("createCard exception", e);
        }
        return null;
    }
}
