/*
 * Parses a scene card reply into five groups of SceneCard objects and hands each group to a
 * CardListener. onSuccess checks errno, walks the nested data.data object and calls parseCards
 * once per group key in a fixed order. parseCards builds the cards with their query items and
 * routes the list by CardType to the matching listener method. Errors are only logged or printed,
 * and the listener gets no failure callback.
 */
package com.baidu.carlife.network;

import com.baidu.galdera.scenemvp.data.SceneCard;
import com.baidu.galdera.scenemvp.data.SceneCard.SceneItem;
import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.che.codriver.util.GalderaLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardInfoRequest extends BaseRequest {
    private static final String TAG = "CardInfoRequest";
    /**
     * Must be set before a successful reply arrives, because parseCards calls it without a null
     * check.
     */
    private CardListener callback;

    public void setCallback(CardListener cardListener) {
        callback = cardListener;
    }

    @Override
    public void onError(String url, String str) {
        GalderaLogUtil.d(TAG, str);
    }

    @Override
    public void onSuccess(int errno, String response) {
        GalderaLogUtil.d(TAG, response);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            // A missing errno reads as 0, so such a reply is parsed as well.
            if (0 == jsonObject.optInt("errno")){
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject dataObj = data.getJSONObject("data");
                // Groups are parsed in this order. If a group key is missing, getJSONArray throws
                // and the later groups are skipped, while the listeners for earlier groups have
                // already been called.
                parseCards(dataObj.getJSONArray("card_main"), CardType.CARD_MAIM);
                parseCards(dataObj.getJSONArray("card_before_pilot"), CardType.CARD_BEFORE_PILOT);
                parseCards(dataObj.getJSONArray("card_in_pilot"), CardType.CARD_IN_PILOT);
                parseCards(dataObj.getJSONArray("card_before_music"), CardType.CARD_BEFORE_MUSIC);
                parseCards(dataObj.getJSONArray("card_in_music"), CardType.CARD_IN_MUSIC);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole list is built before the listener is called, so one malformed card drops its
     * entire group instead of delivering part of it.
     */
    private void parseCards(JSONArray cards, CardType cardType) {
        List<SceneCard> sceneCards = new ArrayList<>();
        try {
            for (int i = 0; i < cards.length(); i++) {
                JSONObject cobj = cards.getJSONObject(i);
                List<SceneItem> sceneItemList = new ArrayList<>();
                JSONArray itemArray = cobj.getJSONArray("query");
                for (int j = 0; j < itemArray.length(); j++) {
                    JSONObject iobj = itemArray.getJSONObject(j);
                    // text is required through getString, while code and weight fall back to empty
                    // strings when they are absent.
                    SceneItem sceneitem = new SceneItem(iobj.optString("code"), iobj.optString("weight"), iobj.getString("text"));
                    sceneItemList.add(sceneitem);
                }
                // The card fields temp_code, temp_weight and temp_text are optional and default to
                // empty strings.
                SceneCard scard = new SceneCard(cobj.optString("temp_code"), cobj.optString("temp_weight"), cobj.optString("temp_text"), sceneItemList);
                sceneCards.add(scard);
            }
            // An empty array still reaches the listener, as an empty list.
            switch (cardType) {
                case CARD_MAIM:
                    callback.onMainCardsLoaded(sceneCards);
                    break;
                case CARD_BEFORE_PILOT:
                    callback.onBeforePilotCardsLoaded(sceneCards);
                    break;
                case CARD_IN_PILOT:
                    callback.onInPilotCardsLoaded(sceneCards);
                    break;
                case CARD_BEFORE_MUSIC:
                    callback.onBeforeMusicCardsLoaded(sceneCards);
                    break;
                case CARD_IN_MUSIC:
                    callback.onInMusicCardsLoaded(sceneCards);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * There is one method per group. Each is called at most once per reply, in the order main,
     * before pilot, in pilot, before music, in music.
     */
    public interface CardListener {
        void onMainCardsLoaded(List<SceneCard> sceneCards);
        void onBeforePilotCardsLoaded(List<SceneCard> sceneCards);
        void onInPilotCardsLoaded(List<SceneCard> sceneCards);
        void onBeforeMusicCardsLoaded(List<SceneCard> sceneCards);
        void onInMusicCardsLoaded(List<SceneCard> sceneCards);
    }

    /**
     * Only selects the listener method in parseCards; it is neither sent nor read from JSON.
     */
    private enum CardType {
        CARD_MAIM,
        CARD_BEFORE_PILOT,
        CARD_IN_PILOT,
        CARD_BEFORE_MUSIC,
        CARD_IN_MUSIC
    }

    @Override
    public void onCookies(Map<String, String> cookies) {

    }
}
