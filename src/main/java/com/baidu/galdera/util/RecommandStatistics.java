/*
 * Builds the analytics events for the recommendation feature and sends them to StatisticManager as
 * JSON. Each public report method picks an event ID and hands its source object to one of two
 * senders. sendPushMaterialEvent handles a single push material, and sendPushMessageEvent handles
 * the first item of a push message. Scene reports start from the current card held by
 * RecommendStateManager. Every path starts from buildBaseModel, which snapshots user, location,
 * navigation, playback and the weather stored by setWeatherInfo, then serializes the model with
 * Gson in sendMtjEvent.
 */
package com.baidu.galdera.util;

import android.text.TextUtils;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.model.RecommandSceneMtjModel;
import com.baidu.carlife.util.RecommendStateManager;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.carlife.thirdpart.push.beans.Greeting;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;
import com.baidu.che.codriver.util.LocationUtil;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 猜你想去推荐埋点工具类
 */
public class RecommandStatistics {

    private static String TAG = "al";

    /**
     * Shared between setWeatherInfo and buildBaseModel; until setWeatherInfo is called with a
     * non-null value, events carry no temperature or weather.
     */
    private static CardData.Weather weatherInfo;

    /**
     * 服务器推动消息score到期
     */
    public static void reportTimeout(PushMessageModel messageModel) {
        // Runs the full push-message path: nothing is sent unless the message has at least one
        // content item.
        sendPushMessageEvent("RECOMMENDATION_0009", messageModel);
    }

    public static void reportEvent0010(PushMaterialModel messageModel) {
        sendPushMaterialEvent("RECOMMENDATION_0010", messageModel, null);
    }

    public static void reportEvent0011(PushMaterialModel messageModel) {
        sendPushMaterialEvent("RECOMMENDATION_0011", messageModel, null);
    }

    public static void reportEvent0012(PushMaterialModel messageModel, int feedbackType) {
        // A null feedback type leaves feedback_type unset; a non-null one is copied into the
        // event.
        sendPushMaterialEvent("RECOMMENDATION_0012", messageModel, feedbackType);
    }

    /**
     * The answer to a geo-fence recommendation (1/3 voice yes/no, 2/4 button yes/no, 5 timeout):
     * coffee under the geo-fence feedback event 0012, refuel under 0014.
     */
    public static void reportCoffeeRec(LukinCoffeeGeoFenceRec rec, int feedbackType) {
        // Coffee goes through the coffee branch of sendPushMaterialEvent, which also fires a
        // second, parameterless event for feedback types 1 to 4.
        reportEvent0012(rec, feedbackType);
    }

    public static void reportRefuelRec(RefuelGeoFenceRec rec, int feedbackType) {
        // Refuel uses the refuel branch, which sends only the 0014 event and no per-answer event.
        reportEvent0014(rec, feedbackType);
    }


    public static void reportEvent0013(PushMaterialModel messageModel) {
        sendPushMaterialEvent("RECOMMENDATION_0013", messageModel, null);
    }

    public static void reportEvent0014(PushMaterialModel messageModel, int feedbackType) {
        sendPushMaterialEvent("RECOMMENDATION_0014", messageModel, feedbackType);
    }

    /**
     * 场景插卡弹出
     */
    public static void reportSceneEvent() {
        CardData model = RecommendStateManager.getInstance().getScene();
        if (model != null) {
            RecommandSceneMtjModel sceneModel = buildSceneModel(model);
            // The first query becomes user_query; when the card has no queries, user_query stays
            // unset but the event is still sent.
            if (model.queries != null && model.queries.size() > 0 && sceneModel != null) {
                sceneModel.user_query = model.queries.get(0).queryText;
            }
            sendMtjEvent("RECOMMENDATION_0002", sceneModel);
        }
    }

    /**
     * 场景插卡弹出后多轮对话
     */
    public static void reportVoiceQuery(String text, String intentName, String domain) {
        // Reports only while the scene card is both pending and shown; otherwise the utterance is
        // ignored here.
        if (RecommendStateManager.getInstance().isPending() && RecommendStateManager.getInstance().isShown()) {
            CardData model = RecommendStateManager.getInstance().getScene();
            if (model != null) {
                RecommandSceneMtjModel sceneModel = buildSceneModel(model);
                if (sceneModel != null) {
                    // The utterance, intent and domain replace the card's own values, so this
                    // event records what the user said rather than what the card offered.
                    sceneModel.user_query = text;
                    sceneModel.intent = intentName;
                    sceneModel.cardtype = domain;
                    sendMtjEvent("RECOMMENDATION_0003", sceneModel);
                }
            }
        }
    }

    public static void onIdle() {
        // 空闲 啥都不做
    }

    public static void onIntentYes(PushMessageModel messageModel) {
    }

    public static void onIntentNo(PushMessageModel messageModel) {
    }

    public static void onSpeechEndRecommand(PushMessageModel messageModel) {
    }

    public static void onOtherQuery(PushMessageModel messageModel) {
    }

    public static void onTalkService(PushMessageModel messageModel) {
    }

    private static void sendPushMaterialEvent(String eventID, PushMaterialModel pushModel, Integer sentenceType) {
        if (pushModel != null) {
            LogUtil2.debug(TAG, "countRecommandPushEvent（）eventID = " + eventID + " , messageModel = " + pushModel.toString());
            RecommandSceneMtjModel model = buildBaseModel();
            String code = "";
            String tts = "";

            // The concrete material type picks the fields. A Greeting is logged and sends nothing,
            // and any other unlisted type also sends nothing.
            if (pushModel instanceof Greeting) {
                // 服务器推送 Greeting 属于异常代码流程
                LogUtil2.error(TAG, "error server pushed message!");
            } else if (pushModel instanceof LukinCoffeeGeoFenceRec) {
                code = ((LukinCoffeeGeoFenceRec) pushModel).getCode();
                tts = ((LukinCoffeeGeoFenceRec) pushModel).getTts();

                model.code = code;
                model.tts = tts;
                // Material events carry no trigger or log_extra data, so others is set to an empty
                // string rather than built JSON.
                model.others = "";
                if (sentenceType != null) {
                    model.feedback_type = sentenceType;
                }
                model.cat_code = ((LukinCoffeeGeoFenceRec) pushModel).getCatCode();
                model.coupon_name = ((LukinCoffeeGeoFenceRec) pushModel).getCouponName();
                model.coupon_brand = ((LukinCoffeeGeoFenceRec) pushModel).getCouponBrand();
                sendMtjEvent(eventID, model);
                // After the detailed event, a bare event is fired per answer: 1 gives 0015, 2
                // gives 0017, 3 gives 0016 and 4 gives 0018. Null, 5 or any other value adds
                // nothing.
                if (sentenceType != null) {
                    switch (sentenceType) {
                    case 1:
                        StatisticManager.onEvent("RECOMMENDATION_0015");
                        break;

                    case 2:
                        StatisticManager.onEvent("RECOMMENDATION_0017");
                        break;

                    case 3:
                        StatisticManager.onEvent("RECOMMENDATION_0016");
                        break;

                    case 4:
                        StatisticManager.onEvent("RECOMMENDATION_0018");
                        break;

                    default:
                        break;

                    }
                }
            } else if (pushModel instanceof RefuelGeoFenceRec) {
                code = ((RefuelGeoFenceRec) pushModel).getCode();
                tts = ((RefuelGeoFenceRec) pushModel).getTts();

                model.code = code;
                model.tts = tts;
                model.others = "";
                if (sentenceType != null) {
                    model.feedback_type = sentenceType;
                }
                model.cat_code = ((RefuelGeoFenceRec) pushModel).getCatCode();
                // String.valueOf turns the gas ID into text, whatever its numeric or object type.
                model.gas_id = String.valueOf(((RefuelGeoFenceRec) pushModel).getGasId());
                model.gas_address = ((RefuelGeoFenceRec) pushModel).getGasAddress();
                sendMtjEvent(eventID, model);
            }

        } else {
            // servermessage或者displaymetrial为空 属于异常代码流程
            LogUtil2.debug(TAG, "error server pushed message!");
        }
    }


    /**
     * Unlike sendPushMaterialEvent, this sends an event for any material type, and types other
     * than Greeting or coffee get empty code and tts.
     */
    private static void sendPushMessageEvent(String eventID, PushMessageModel messageModel) {
        if (messageModel != null &&
                messageModel.getPushContent() != null &&
                messageModel.getPushContent().getItems() != null &&
                messageModel.getPushContent().getItems().size() > 0) {
            LogUtil2.debug(TAG, "countRecommandPushEvent（）eventID = " + eventID + " , messageModel = " + messageModel.toString());
            RecommandSceneMtjModel model = buildBaseModel();
            // Only the first content item is reported; any further items in the push are ignored.
            PushMaterialModel lifeMaterial = messageModel.getPushContent().getItems().get(0);
            String code = "";
            String tts = "";
            String cardType = "";
            String query = "";
            // Built from the push content before the type check, so others is filled for every
            // material type.
            String others = buildPushExtra(messageModel);
            if (lifeMaterial instanceof Greeting) {
                code = ((Greeting) lifeMaterial).getCode();
                tts = ((Greeting) lifeMaterial).getTts();
                cardType = ((Greeting) lifeMaterial).getCardType();
                query = ((Greeting) lifeMaterial).getQuery();
            } else if (lifeMaterial instanceof LukinCoffeeGeoFenceRec) {
                code = ((LukinCoffeeGeoFenceRec) lifeMaterial).getCode();
                tts = ((LukinCoffeeGeoFenceRec) lifeMaterial).getTts();
            }
            model.code = code;
            model.tts = tts;
            model.card_type = cardType;
            model.query = query;
            model.others = others;
            sendMtjEvent(eventID, model);
        } else {
            // servermessage或者displaymetrial为空 属于异常代码流程
            LogUtil2.debug(TAG, "error server pushed message!");
        }
    }

    /**
     * Produces a JSON object string with optional keys. Empty log_extra and null triggers are
     * omitted, so a push with neither gives "{}". Triggers are stored as the list's toString, for
     * example ["a","b"] becomes the single string "[a, b]".
     */
    private static String buildPushExtra(PushMessageModel model) {
        JsonObject jsonObject = new JsonObject();
        String logExtra = model.getPushContent().getLogExtra();
        if (!TextUtils.isEmpty(logExtra)) {
            jsonObject.addProperty("log_extra", logExtra);
        }
        List<String> keywords = model.getPushContent().getTriggers();
        if (keywords != null) {
            jsonObject.addProperty("triggers", keywords.toString());
        }
        return jsonObject.toString();
    }

    /**
     * Same JSON shape as buildPushExtra, but fed from a scene card's own fields instead of a push
     * message.
     */
    private static String buildExtraJson(String logExtra, List<String> keywords) {
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(logExtra)) {
            jsonObject.addProperty("log_extra", logExtra);
        }
        if (keywords != null) {
            jsonObject.addProperty("triggers", keywords.toString());
        }
        return jsonObject.toString();
    }

    /**
     * Returns null only for a null card. Otherwise it returns a base model with the card code,
     * card type, every query text in order and the extra JSON.
     */
    private static RecommandSceneMtjModel buildSceneModel(CardData data) {
        if (data == null) {
            LogUtil2.debug(TAG, "invalide server pushed message!");
            return null;
        }
        RecommandSceneMtjModel model = buildBaseModel();
        model.code = data.mCode;
        model.card_type = data.mCardType;
        if (data.queries != null) {
            // With null queries, query_list stays unset; with an empty list it becomes a
            // zero-length array.
            model.query_list = new String[data.queries.size()];
            for (int i = 0; i < data.queries.size(); i++) {
                model.query_list[i] = (data.queries.get(i).queryText);
            }
        }
        model.others = buildExtraJson(data.logExtra, data.keywords);
        return model;
    }

    private static void sendMtjEvent(String eventID, RecommandSceneMtjModel model) {
        // The whole model, including nested node info, is serialized and sent as the event's
        // single JSON string label.
        Gson mGson = new Gson();
        String mtjGson = mGson.toJson(model);
        LogUtil2.debug(TAG, "sendEventJsonFormat() eventID = " + eventID + "\r\nmtjGson = " + mtjGson);
        StatisticManager.onEvent(eventID, mtjGson);
    }

    /**
     * Same serialization as sendMtjEvent, but reports a duration with the application context from
     * GaldeRaContext.
     */
    private static void sendMtjEventDuration(String eventID, RecommandSceneMtjModel model, int duration) {
        Gson mGson = new Gson();
        String mtjGson = mGson.toJson(model);
        LogUtil2.debug(TAG, "sendEventJsonFormat() eventID = " + eventID
                + "\nmtjGson = " + mtjGson
                + "\nduration = " + duration);
        StatisticManager.onEventDuration(GaldeRaContext.getInstance(), eventID, mtjGson, duration);
    }

    private static RecommandSceneMtjModel.NaviSimpleInfo buildNodeInfo(
            RecommandSceneMtjModel baseModel, RoutePlanNode node) {

        if (baseModel == null) {
            return null;
        }

        // NaviSimpleInfo is an inner class, so it must be created through an existing model
        // instance; that is why a null base model yields null.
        RecommandSceneMtjModel.NaviSimpleInfo naviInfo = baseModel.new NaviSimpleInfo();

        if (node != null) {
            // Route nodes hold E6 integer coordinates, which are converted through DriveStatsUtil
            // before being narrowed to float.
            naviInfo.lat = (float) DriveStatsUtil.normalizeLatitude(node.getLatitudeE6());
            naviInfo.lon = (float) DriveStatsUtil.normalizeLongitude(node.getLongitudeE6());
        }
        return naviInfo;
    }

    private static RecommandSceneMtjModel.NaviSimpleInfo buildDefaultNodeInfo(
            RecommandSceneMtjModel baseModel) {

        if (baseModel == null) {
            return null;
        }

        RecommandSceneMtjModel.NaviSimpleInfo naviInfo = baseModel.new NaviSimpleInfo();

        // When not navigating, both departure and destination are sent with these fixed
        // coordinates.
        naviInfo.lat = (float) 0.1;
        naviInfo.lon = (float) 0.1;

        return naviInfo;
    }

    /**
     * Called fresh for every event, so each report reflects the device state at the moment of the
     * call.
     */
    private static RecommandSceneMtjModel buildBaseModel() {
        RecommandSceneMtjModel model = new RecommandSceneMtjModel();

        model.user_id = DriveStatsUtil.getUid2();
        model.cuid1 = DriveStatsUtil.getVehicleModel();
        model.cuid2 = DriveStatsUtil.getCuidMd5();
        model.channel_id = DriveStatsUtil.getVehicleChannel();
        model.latitude = DriveStatsUtil.normalizeLatitude(LocationUtil.getInstance().getLatitude());
        model.longtitude = DriveStatsUtil.normalizeLongitude(LocationUtil.getInstance().getLongitude());
        model.is_navigating = BaiduNaviSDKManager.getInstance().isNaviBegin();
        // Playback counts as playing only when the music state equals exactly 2; every other state
        // reports false.
        model.is_playing = DriveStatsUtil.getMusicPlayState() == 2 ? true : false;

        if (DriveStatsUtil.getCurrentLocData() != null) {
            model.speed = DriveStatsUtil.getCurrentLocData().speed;
        }

        if (model.is_navigating) {
            long current = System.currentTimeMillis();
            // Milliseconds since the recorded speech start. For example, a current time of 10,000
            // and a start of 7,500 give 2,500.
            model.cur_date = current - RecommendStateManager.getInstance().getSpeechStartTime();

            // Start and end nodes are read from the route plan returned by DriveStatsUtil, so this
            // block expects an active plan whenever the navigation-begun flag is set.
            RoutePlanModel plan = DriveStatsUtil.getRoutePlanModel();
            model.departure = buildNodeInfo(model, plan.getStartNode());
            model.destination = buildNodeInfo(model, plan.getEndNode());

            model.time_used = DriveStatsUtil.getElapsedSeconds();
            // getArriveTime and getRemainDistance return strings. A non-numeric value throws
            // NumberFormatException, which escapes from whichever report method was called.
            model.time_remain = Long.parseLong(DriveStatsUtil.getArriveTime());

            model.distance_drived = DriveStatsUtil.getRouteDriveDistance();
            model.distance_remain = Float.parseFloat(DriveStatsUtil.getRemainDistance());

            int condition = RGAssistGuideModel.getInstance().getCurCarPointRoadCondition();
            // The road condition at the car's point is sent as its integer text. Outside
            // navigation the value is "0".
            model.congestion = String.valueOf(condition);
        } else {
            model.congestion = "0";
            model.departure = buildDefaultNodeInfo(model);
            model.destination = buildDefaultNodeInfo(model);
        }

        // Home and company are added only when the user has set them; otherwise those fields stay
        // unset in the JSON.
        if (AddressSettingModel.hasSetHomeAddr(GaldeRaContext.getInstance())) {
            model.home = buildNodeInfo(model, DriveStatsUtil.getHomeAddrNode());
        }

        if (AddressSettingModel.hasSetCompAddr(GaldeRaContext.getInstance())) {
            model.company = buildNodeInfo(model, DriveStatsUtil.getCompanyAddrNode());
        }

        if (weatherInfo != null) {
            model.temperature = weatherInfo.mTemperature;
            model.weather = weatherInfo.mType;
        }

        return model;
    }

    /**
     * Only stores the reference. Later events read whichever weather was set last, and null clears
     * it.
     */
    public static void setWeatherInfo(final CardData.Weather weather) {
        weatherInfo = weather;
    }

}
