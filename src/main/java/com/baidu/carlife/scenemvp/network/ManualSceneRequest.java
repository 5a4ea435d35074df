/*
 * Fetches manual scene recommendations and turns the JSON reply into CardData cards, picture URLs,
 * a log id or a reveal sign. A caller obtains an instance, sets a Callback2 and calls execute with
 * a Bundle. BaseRequest signs and sends the parameters, and the HTTP layer then calls onSuccess or
 * onError here, which pass the raw body on. The caller feeds that body to the parse methods, each
 * of which checks the top-level "error" field first. parseSceneList may also call onFailure on the
 * same callback while it parses.
 */
package com.baidu.carlife.scenemvp.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manual scene recommendation request
 *
 */
public class ManualSceneRequest extends BaseRequest {

    private static final String TAG = "b";

    private Callback2 callback;
    private Context context;

    private ManualSceneRequest() {
    }

    /**
     * Returns the shared instance built by the private constructor, whose context is null.
     * Instances made with the public constructor are separate, so a callback set on one does not
     * reach the other.
     */
    public static ManualSceneRequest getInstance() {
        return SingletonHolder.instance;
    }

    public ManualSceneRequest(Context context) {
        this.context = context;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Bundle bundle) {
        // Same guard as in the base flow: a failure is reported only if a callback exists;
        // otherwise the bundle is passed on.
        if (bundle == null || bundle.size() == 0) {
            if (callback != null) {
                callback.onFailure("no params to execute");
                return;
            }
        }
        super.execute(bundle);
    }

    @Override
    public String getUrl() {
        return "https://vehicle.example/recom/manual";
    }

    @Override
    public void onCookies(Map<String, String> map) {

    }

    @Override
    public void onError(String code, String errMsg) {
        LogUtil2.debug(TAG, "error: " + errMsg);
        // Unlike onSuccess, this forwards the message even when it is null or empty.
        if (callback != null) {
            callback.onFailure(errMsg);
        }
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        LogUtil2.debug(TAG, "response : " + responseString);
        if (responseString != null && !responseString.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(responseString);
            }
        } else {
            if (callback != null) {
                callback.onFailure("EmptyScene response is error");
            }
        }
    }

    public String parseRevealSign(String responseString) {
        String errParse = "";
        try {
            if (null != responseString && !responseString.isEmpty()) {
                JSONObject joError = new JSONObject(responseString);
                int errCode = joError.optInt("error");
                // optInt gives 0 when "error" is absent, so {"reveal_sign":"abc"} counts as
                // success and returns "abc". A nonzero code, an empty input or malformed JSON
                // returns "".
                if (errCode == 0) {
                    return joError.optString("reveal_sign");
                } else {
                    return errParse;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errParse;
    }

    public String parseLogId(String responseString) {
        String errParse = "";
        try {
            if (null != responseString && !responseString.isEmpty()) {
                JSONObject joError = new JSONObject(responseString);
                int errCode = joError.optInt("error");
                // Same rule as parseRevealSign, reading "logid" instead.
                if (errCode == 0) {
                    return joError.optString("logid");
                } else {
                    return errParse;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errParse;
    }

    public List<CardData> parseSceneList(String responseString) {
        // Stays null for a nonzero error code. Once the code is 0 the list exists, so a missing
        // "data" or a bad item is caught below and returns the cards parsed so far, possibly none.
        List<CardData> sceneList = null;

        try {
            JSONObject joError = new JSONObject(responseString);
            int errCode = joError.optInt("error");
            if (errCode == 0) {
				sceneList = new ArrayList<>();

				JSONObject data = joError.getJSONObject("data");
				String logExtra = data.optString("log_extra");

				List<String> keywords = new ArrayList<>();
				// "triggers" is read from the top level, not from "data". The one keywords list
				// and logExtra are shared by every card.
				JSONArray jsonKeywords = joError.optJSONArray("triggers");
				if (jsonKeywords != null) {
					for (int i = 0; i < jsonKeywords.length(); i++) {
						String keyword = jsonKeywords.optString(i);
						if (!TextUtils.isEmpty(keyword)) {
							keywords.add(keyword);
						}
					}
				}

				JSONArray jsonArray = joError.getJSONObject("data").getJSONArray("item");

				for (int i = 0; i < jsonArray.length(); i++) {
					CardData sceneData = new CardData();

					JSONObject jsonObject = jsonArray.getJSONObject(i);
					sceneData.mTitle = jsonObject.optString("title");
					//过滤掉不符合换机类型的scene
					if ((sceneData.isNewFusionTitle() && MixModeChecker.getInstance().isSamsungCarlinkInstalled())
                        || (sceneData.isExperienceTitle() && !MixModeChecker.getInstance().isSamsungCarlinkInstalled())) {
						continue;
					}
					sceneData.tempId = jsonObject.optString("temp_id");
					sceneData.mCatCode = jsonObject.optString("cat_code");
					// optDouble yields NaN when "weight" is missing.
					sceneData.weight = jsonObject.optDouble("weight");
					sceneData.sceneCode = jsonObject.optString("scene_code");
					sceneData.mCode = jsonObject.optString("code");
					sceneData.mCardType = jsonObject.optString("card_type");
					sceneData.subtitle = jsonObject.optString("subtitle");
					sceneData.backPic = jsonObject.optString("back_pic");
					sceneData.backPicWs = jsonObject.optString("back_pic_ws");
					sceneData.logoUrl = jsonObject.optString("logo_url");

					// JSON values are stored into CardData fields whose names differ from the
					// keys, such as guide_wakeable into iconUrl; callers must read the fields as
					// mapped here.
					sceneData.iconUrl = jsonObject.optString("guide_wakeable");
					sceneData.jumpUrl = jsonObject.optString("guide_unwakeable");
					// A missing jump_type becomes "0", which falls to default and stores no jump
					// target. For "4", need_login, mini_app_key and mini_app_path go to tag,
					// poster and bgColor.
					sceneData.tipText = jsonObject.optString("jump_type", "0");
					switch (sceneData.tipText) {
						case "3":
							sceneData.nameText = jsonObject.optString("jump_url");
							break;
						case "7":
							sceneData.extra = jsonObject.optString("sub_page_id");
							break;
						case "4":
							sceneData.tag = jsonObject.optString("need_login");
							sceneData.poster = jsonObject.optString("mini_app_key");
							sceneData.bgColor = jsonObject.optString("mini_app_path");
							break;
						default:
							break;
					}

					// queries is always a non-null list, empty when query_list is absent or empty.
					sceneData.queries = new ArrayList<>();
					JSONArray jsonQueryListArray = jsonObject.optJSONArray("query_list");
					if (jsonQueryListArray != null && jsonQueryListArray.length() > 0) {
						for (int j = 0; j < jsonQueryListArray.length(); j++) {
							JSONObject jsonQuery = jsonQueryListArray.optJSONObject(j);
							CardData.Query2 query = new CardData.Query2();
							query.queryId = jsonQuery.optInt("id");
							query.queryText = jsonQuery.optString("text");
							sceneData.queries.add(query);
						}
					}

					// Extra fields depend on cat_code: C113 holds flat weather fields, C118 holds
					// music/navi strings, C119 holds a nested weather object, C122 holds tts and
					// C123 holds a poi with lon/lat.
					switch (sceneData.mCatCode) {
						case "C113": {
							sceneData.actionUrl = jsonObject.optString("weather");
							sceneData.buttonText = jsonObject.optString("current_temp");
							sceneData.detailUrl = jsonObject.optString("high_temp");
							sceneData.shareUrl = jsonObject.optString("low_temp");
							sceneData.mCity = jsonObject.optString("city");
							sceneData.mDate = jsonObject.optString("date");
							sceneData.pm25Text = jsonObject.optString("pm25");
							sceneData.voiceTip = jsonObject.optString("pm25_level");
							sceneData.mTts = jsonObject.optString("tts");
							break;
						}
						case "C118": {
							String music = jsonObject.optString("music");
							if (!TextUtils.isEmpty(music)) {
								sceneData.resultType = music;
							}
							String navi = jsonObject.optString("navi");
							if (!TextUtils.isEmpty(navi)) {
								sceneData.logId = navi;
							}
							break;
						}
						case "C119": {
							JSONObject jsonWeather = jsonObject.optJSONObject("weather");
							if (jsonWeather == null || jsonWeather.length() == 0) {
								LogUtil2.debug(TAG, "weather data is null");
								if (callback != null) {
									callback.onFailure("Weather data is null");
								}
								// break only leaves the switch. The card is still added without
								// weather, and onFailure may fire once per such card while the
								// list is still returned.
								break;
							}
							CardData.Weather weather = new CardData.Weather();
							weather.mCity = jsonWeather.optString("city");
							weather.pm25 = jsonWeather.optString("pm25");
							weather.mTemperature = jsonWeather.optString("temperature");
							weather.mType = jsonWeather.optString("type");
							sceneData.weather = weather;
							break;
						}
						case "C122": {
							sceneData.mTts = jsonObject.optString("tts");
							break;
						}
						case "C123": {
							JSONObject jsonPoi = jsonObject.optJSONObject("poi");
							if (jsonPoi == null || jsonPoi.length() == 0) {
								LogUtil2.debug(TAG, "poi data is null");
								if (callback != null) {
									callback.onFailure("poi data is null");
								}
								break;
							}
							CardData.GeoPoint2 point = new CardData.GeoPoint2();
							// Missing lon or lat gives NaN coordinates.
							point.longitude = jsonPoi.optDouble("lon");
							point.latitude = jsonPoi.optDouble("lat");
							sceneData.content = point;
							break;
						}
						default:
							break;
					}

					sceneData.logExtra = logExtra;
					sceneData.keywords = keywords;

					sceneList.add(sceneData);
				}
            } else {
                // Reported to the callback, and the method then returns null.
                String errMsg = joError.optString("errmsg");
                LogUtil2.debug(TAG, errMsg);
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return sceneList;
    }

    public List<String> parseManualPics(String responseString) {
        List<String> picList = null;
        try {
            JSONObject joError = new JSONObject(responseString);
            int errCode = joError.optInt("error");
            if (errCode == 0) {
                picList = new ArrayList<>();
                // Each item adds three strings in the order back_pic, back_pic_ws, logo_url, with
                // "" for a missing key, so two items give six entries. A nonzero error gives null;
                // a missing "data" leaves an empty list.
                JSONArray jsonArray = joError.getJSONObject("data").getJSONArray("item");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        LogUtil2.debug(TAG, jsonObject.toString());
                        picList.add(jsonObject.optString("back_pic"));
                        picList.add(jsonObject.optString("back_pic_ws"));
                        picList.add(jsonObject.optString("logo_url"));
                    }
                }
            } else {
                picList = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return picList;
    }

    /**
     * Exposed to JavaScript when this object is added to a WebView, and it records a statistics
     * event.
     */
    @JavascriptInterface
    public void statisticToSamsungAppStore() {
        StatisticManager.onEvent("Samsung_HOME_down_0001");
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM creates the
     * instance exactly once at that point.
     */
    private static class SingletonHolder {
        private static ManualSceneRequest instance = new ManualSceneRequest();}

    /**
     * A separate interface from EventReportRequest.Callback2, even though the two have the same
     * methods.
     */
    public interface Callback2 {
        void onFailure(String errMsg);

        void onSuccess(String responseString);
    }

}
