/*
 * Process-wide singleton that turns a scene code into a new SceneCard built with the stored
 * Context; codes it does not know yield null.
 */
package com.baidu.xiaoduos.scenesdk.factory;

import android.content.Context;

import com.baidu.xiaoduos.scenesdk.action.AiAppsCard;
import com.baidu.xiaoduos.scenesdk.action.EmptyCard;
import com.baidu.xiaoduos.scenesdk.action.HabitSettingsCard;
import com.baidu.xiaoduos.scenesdk.action.MusicAlbumCard;
import com.baidu.xiaoduos.scenesdk.action.OrderSuccessCard;
import com.baidu.xiaoduos.scenesdk.action.RadioCard;
import com.baidu.xiaoduos.scenesdk.action.RestaurantCard;
import com.baidu.xiaoduos.scenesdk.card.SceneCard;

public class SceneHandlerFactory {

    private Context mContext;
    private static SceneHandlerFactory sInstance;


    private SceneHandlerFactory(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so racing first calls create one instance; only the first call's Context is
     * kept, and later arguments are ignored.
     */
    public static synchronized SceneHandlerFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SceneHandlerFactory(context);
        }

        return sInstance;
    }

    /**
     * Each call builds a fresh card; a null code fails every equals test and falls through, as
     * does an unlisted code such as C106, giving null.
     */
    public SceneCard createHandler(String sceneCode) {
        SceneCard card = null;
        if ("C101".equals(sceneCode)) {
            card = new MusicAlbumCard(mContext, sceneCode);
        } else if ("C103".equals(sceneCode)) {
            card = new OrderSuccessCard(mContext, sceneCode);
        } else if ("C102".equals(sceneCode)) {
            card = new RestaurantCard(mContext, sceneCode);
        } else if ("C104".equals(sceneCode)) {
            // C104 and C105 both get a RadioCard, told apart only by the code passed in.
            card = new RadioCard(mContext, sceneCode);
        } else if ("C105".equals(sceneCode)) {
            card = new RadioCard(mContext, sceneCode);
        } else if ("C111".equals(sceneCode) || "C003".equals(sceneCode)) {
            // Two codes map to the same EmptyCard class here.
            card = new EmptyCard(mContext, sceneCode);
        } else if ("C114".equals(sceneCode)) {
            card = new AiAppsCard(mContext, sceneCode);
        } else if ("C115".equals(sceneCode)) {
            card = new HabitSettingsCard(mContext, sceneCode);
        }

        return card;
    }
}
