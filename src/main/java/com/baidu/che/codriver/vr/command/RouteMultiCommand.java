/*
 * Handles a spoken request for a route with several stops. It reads the NLP params JSON into
 * start, pass and end address lists, checks them for home or company names whose address is not
 * yet set and for entries with no location, and answers through the UI callback. excute drives
 * this: parsePoiParam fills the lists and flags, then excute picks one reply in priority order: a
 * set-home/company prompt, a no-location prompt, or a confirmation that starts the multi-route
 * task once TTS ends. As a place-search listener it keeps results in mData for merge to index
 * into, and failed searches get a reply worded by the static error count.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.galdera.R;
import com.baidu.che.codriver.platform.navi.NaviCmdController;
import com.baidu.che.codriver.platform.navi.PassAddressData;
import com.baidu.che.codriver.protocol.HttpListener;
import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteMultiCommand extends BaseVoiceCommand implements
        HttpListener<Place>, GalderaOnItemClickListener {
    public static final String TAG = "RouteMultiCommand";
    /**
     * Static, so this flag, mAddressState and mErrorCount are shared by every instance rather than
     * kept per command. The flag is reset at the start of parsePoiParam.
     */
    private static boolean isNeedInterrupt = false;
    /**
     * Set true only when the params string fails to parse as JSON; excute then ends the command
     * with a null model before choosing any reply.
     */
    private boolean mParseFailed = false;
    /**
     * Source of the name, address and coordinates for both param JSON builders below.
     */
    private Place.Result mResult;
    /**
     * Place search results kept by onResult; merge range-checks the spoken selection against it
     * and getListLen returns its size.
     */
    private List<Place.Result> mData;
    /**
     * 0 until the first no-result reply and 1 after it, so setErrorFinish words the first failure
     * differently from later ones; being static, the count carries across instances.
     */
    private static int mErrorCount = 0;
    private String mKeywords;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    /**
     * Name of the first parsed entry with no location that is not home or company; an empty string
     * means none was found, and excute tests exactly that.
     */
    private String strNoPoiLocation;
    private Gson mGson = null;
    /**
     * Arrays.asList gives fixed-size lists backed by the parsed arrays, so these lists cannot be
     * added to or removed from.
     */
    private List<PassAddressData> mListStart;
    /**
     * One inner list of candidate addresses for each pass waypoint, in the order they appear in
     * the "pass" array.
     */
    private List<List<PassAddressData>> mListPass;
    private List<PassAddressData> mListEnd;
    //NLP传回的名称，只有家跟公司不是poi类型，所以在取pass跟end的时候注意类型过滤
    public static final String NAVI_HOME = "NAVI_HOME";
    public static final String NAVI_COMPANY = "NAVI_COMPANY";

    /**
     * Set only while still 0, so the first unset home or company found in the parse picks the
     * prompt wording; Init resets it for each parse.
     */
    private static int mAddressState = 0;//1 表示名称为家，2 表示名称为公司

    public RouteMultiCommand(NLPResponseData data, GalderaUICallBack uiListener, Context context) {
        super(data, uiListener, context);
        mContext = context;
    }

    /**
     * Prepares per-parse state: clears the address state, creates the shared Gson once, and
     * empties mListPass so waypoints from an earlier parse are not added to the new ones.
     */
    private void Init() {
        mAddressState = 0;
        if (mGson == null) {
            mGson = new Gson();
        }

        if (mListPass == null) {
            mListPass = new LinkedList<List<PassAddressData>>();
        } else {
            mListPass.clear();
        }
    }

    /**
     * Parses the parts in the order start, pass, end. It returns at the first entry with no
     * location, so any later parts stay unparsed and unchecked for home or company. A malformed
     * params string is logged and marks the parse as failed.
     */
    protected void parsePoiParam() {
        // Cleared before the null check so a flag left by an earlier command cannot trigger the
        // set-address prompt when there is no raw data.
        isNeedInterrupt = false;
        if (mRawResultData == null) {
            return;
        }
        String strStart, strPass, strEnd;

        try {
            strNoPoiLocation = "";
            Init();
            // The params are expected to be a JSON object with optional "start", "pass" and "end"
            // keys; a malformed string throws here and lands in the catch below.
            JSONObject jsonObject = new JSONObject(getParams());
            GalderaLogUtil.d(TAG, "####### JSONObject: " + jsonObject.toString() );
            isNeedInterrupt = false;

            PassAddressData[] dataList;
            // optString returns an empty string for a missing key, so a route with no start simply
            // takes the empty branch.
            strStart = jsonObject.optString("start");
            GalderaLogUtil.d(TAG, "Get Result start: " + strStart);
            if ((strStart == null) ||  TextUtils.isEmpty(strStart)) {

            } else {
                // Checked before Gson parsing, so one entry without a location stops the whole
                // parse and leaves strNoPoiLocation set for excute to report.
                if (isHasNoPoiLocation(strStart)) {
                    return;
                }

                dataList = mGson.fromJson(strStart, PassAddressData[].class);
                if ((dataList != null) && (dataList.length > 0)) {
                    //从数组转换成list方便统一
                    mListStart = Arrays.asList(dataList);
                    GalderaLogUtil.d(TAG, "Result start size: " + dataList.length);
                    for (PassAddressData item : dataList) {
                        GalderaLogUtil.d(TAG, "####### Result start address: " + item.toString());
                    }
                }

                // Runs even when Gson produced null or an empty array; isHasCommonAddress returns
                // false for null.
                if (isHasCommonAddress(dataList)) {
                    isNeedInterrupt = true;
                    GalderaLogUtil.d(TAG, "####### Has common address: startAddr");
                }
            }

            GalderaLogUtil.d(TAG, "------------------------------------------------------------------------------ ");
            GalderaLogUtil.d(TAG, "pass: ");
            strPass = jsonObject.optString("pass");
            if ((strPass == null) || TextUtils.isEmpty(strPass)) {

            } else {
                // "pass" is an array with one element per waypoint, each itself an array of
                // candidates; for example two waypoints give itemArray.length() of 2 and two lists
                // added to mListPass.
                JSONArray itemArray = new JSONArray(strPass);
                GalderaLogUtil.d(TAG, "Get pass array: " + itemArray.length() + " , string= " + strPass);
                for (int j = 0; j < itemArray.length(); j++) {

                    // getString returns the element as text, whether it is a nested array or a
                    // string holding one, so both forms reach Gson the same way.
                    String str = itemArray.getString(j);

                    // Same early exit as for start: later waypoints and the end are left unparsed.
                    if (isHasNoPoiLocation(str)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(str)) {
                        PassAddressData[] result = new Gson().fromJson(str, PassAddressData[].class);

                        if ((result != null) && (result.length > 0)) {
                            GalderaLogUtil.d(TAG, "####### PassAddressData: " + result.length);
                            List<PassAddressData> listPass= Arrays.asList(result);
                            mListPass.add(listPass);

                            if (isHasCommonAddress(result)) {
                                isNeedInterrupt = true;
                                GalderaLogUtil.d(TAG, "####### Has common address: pass addr");
                            }

                            for (PassAddressData item : result) {
                                GalderaLogUtil.d(TAG, "####### Result pass: " + item.toString());
                            }

                        }
                    }
                }

            }

            // The end is handled like the start, though getEndReult later uses only its first
            // candidate.
            strEnd = jsonObject.optString("end");
            if ((strEnd == null) || TextUtils.isEmpty(strEnd)) {

            } else {
                GalderaLogUtil.e(TAG, "Get Result end: " + strEnd);

                if (isHasNoPoiLocation(strEnd)) {
                    return;
                }

                dataList = mGson.fromJson(strEnd, PassAddressData[].class);
                if ((dataList != null) && (dataList.length > 0)) {
                    mListEnd = Arrays.asList(dataList);
                    GalderaLogUtil.d(TAG, "Result end size: " + dataList.length);
                    for (PassAddressData item : dataList) {
                        GalderaLogUtil.d(TAG, "####### Result end address: " + item.toString());
                    }

                    if (isHasCommonAddress(dataList)) {
                        isNeedInterrupt = true;
                        GalderaLogUtil.d(TAG, "####### Has common address: end addr");
                    }
                }
            }


        } catch (JSONException e) {
            // Lists and flags filled before the failure stay as they are; excute stops on
            // mParseFailed before using them.
            GalderaLogUtil.e(TAG, "####### parse error !");
            mParseFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Walks a JSON array of address objects and returns true at the first one with no "location"
     * key whose name is neither NAVI_HOME nor NAVI_COMPANY, keeping that name. For example,
     * [{"name":"NAVI_HOME"},{"name":"X"}] skips the home entry and returns true with "X" stored.
     * Home and company may lack a location because their addresses come from settings. Any parse
     * exception is swallowed and gives false.
     */
    public boolean isHasNoPoiLocation(String str) {
        JSONArray itemArray;
        try {
            itemArray = new JSONArray(str);
            for (int k = 0; k < itemArray.length(); k++) {
                JSONObject item = new JSONObject(itemArray.getString(k));
                String name = item.optString("name");
                boolean isNameCommonAddress = (NAVI_HOME.equals(name) ||
                        NAVI_COMPANY.equals(name));
                if (!item.has("location")) {
                    GalderaLogUtil.d(TAG, "####### has no poi location: " + name);
                    if (!isNameCommonAddress) {
                        GalderaLogUtil.d(TAG, "####### has no poi location: " + name);
                        strNoPoiLocation = name;
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;

    }

    /**
     * A no-op, so nothing is parsed until excute calls parsePoiParam.
     */
    @Override
    protected void parseParam() {
        //由于nlp数据格式与poi不同，所以使用上面的 parsePoiParam 解析参数,所以父类的parseParam方法暂时不使用
        return;

    }

    @Override
    protected void cancel() {
    }

    /**
     * Parses, then leaves through exactly one of four exits: parse failure, unset home or company,
     * an address with no location, or success. Each reply branch hands this command to
     * CommandManager before calling onFinish with state 2.
     */
    @Override
    public void excute() {

        GalderaLogUtil.d(TAG, "---excute："+"-----0" + "0: " + isNeedInterrupt);
        parsePoiParam();
        if (mParseFailed) {
            mUIListener.onFinish(null);
            return;
        }
        if (mRawResultData != null) {
            GalderaLogUtil.d(TAG, "####### mRawResultData: " + mRawResultData.toString() );
        }

        GalderaLogUtil.d(TAG, "####### excute GetResult: " + getResult() );
        //进行公司家的判断
        if (isNeedInterrupt) {
            GalderaLogUtil.d(TAG, "####### excute must set common address !" );
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            if (mAddressState == 1) {
                model.content = String.format(mContext.getString(R.string.set_home_and_company_addree), "家");
            } else {
                model.content = String.format(mContext.getString(R.string.set_home_and_company_addree), "公司");
            }

            CommandManager.getInstance().handlePlatformCommand(this);
            model.state = 2;
            mUIListener.onFinish(model);
            return;
        }

        //判断是否有没poi地址
        if (!TextUtils.isEmpty(strNoPoiLocation)) {
            GalderaLogUtil.d(TAG, "####### excute no poi location !" );
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.content = String.format(mContext.getString(R.string.multi_route_poi_no_location), strNoPoiLocation);
            CommandManager.getInstance().handlePlatformCommand(this);
            model.state = 2;
            mUIListener.onFinish(model);
            return;

        }

        CLCoDriverUtil.statOnEvent(mContext, "10005");
        GalderaLogUtil.d(TAG, "---excute："+"-----0" + "1");
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        model.content = mContext.getString(com.baidu.che.codriver.R.string.common_command_ok);
        CommandManager.getInstance().handlePlatformCommand(this);
        model.state = 2;
        // The multi-route start task is dispatched only from the TTS-finished callback, so
        // navigation starts after the confirmation is spoken, and it gets the original params
        // string.
        mUIListener.onFinish(model, null, new GalderaUICallBack.IOnTTSFinishListener() {
            @Override
            public void afterTTSFinished() {
                CommandManager.getInstance().handleRouteMultiCommand(
                        "fun_navi_multi_route_start_task", getParams());
            }
        });
    }

    //获取end poi
    public Place.Result getEndReult() {
        // Builds a Place.Result from the first end candidate, copying name, coordinates, address,
        // detail and uid; returns null when no end was parsed or the list is empty.
        Place.Result result;

        if (mListEnd == null) {
            return null;
        }

        if (mListEnd.isEmpty()) {
            return null;
        }

        //此时只处理一个终点情况
        PassAddressData pa = mListEnd.get(0);

        result = new Place.Result();
        result.name = pa.name;
        result.location.lat = pa.location.lat;
        result.location.lng = pa.location.lng;
        result.address = pa.address;
        result.detail = pa.detail;
        result.uid = pa.uid;

        return result;
    }

    /**
     * Returns false at once when both home and company addresses are set. Otherwise it returns
     * true at the first item named NAVI_HOME or NAVI_COMPANY whose address is unset, recording 1
     * or 2 in mAddressState if it is still 0. Example: home set, company unset, list [NAVI_HOME,
     * NAVI_COMPANY] skips home, then returns true with state 2.
     */
    public boolean isHasCommonAddress(PassAddressData[] list) {
        //判断是否已经设置好了这两项目地址
        if (NaviCmdController.getInstance().isSetHomeAddress() &&
                NaviCmdController.getInstance().isSetCompanyAddress()) {
            return false;
        }

        if (list == null) {
            return false;
        }

        //判断数组中有没家或者公司地址，没设置时候弹出提示
        for (PassAddressData item : list) {
            if (NAVI_HOME.equals(item.name)) {
                if (!NaviCmdController.getInstance().isSetHomeAddress()) {
                    if (mAddressState == 0) {
                        mAddressState = 1;
                    }
                    return true;
                }
            }

            if (NAVI_COMPANY.equals(item.name)) {
                if (!NaviCmdController.getInstance().isSetCompanyAddress()) {
                    if (mAddressState == 0) {
                        mAddressState = 2;
                    }
                    return true;
                }
            }
        }

        return false;
    }
    @Override
    public void merge(final BaseVoiceCommand command) {
        // Accepts only a follow-up whose domain is "codriver" and intent is "select"; anything
        // else ends the dialog with a null model.
        CLCoDriverUtil.statOnEvent(mContext, "10021", "进入多轮");
        if (command == null || !"codriver".equals(command.getDomain())
                || !"select".equals(command.getIntent())) {
            GalderaLogUtil.d(TAG, "merge error");
            mUIListener.onFinish(null);
            return;
        }

        try {
            JSONObject resultJson = new JSONObject(command.getParams());
            String selectStr = resultJson.optString("option");
            // The option text and the list size (0 when there is no data) go to convert; its
            // result is range-checked next.
            int selectIndex = convert(selectStr, mData == null ? 0 : mData.size());
            GalderaLogUtil.d(TAG, "selectIndex:" + selectIndex);
            // A missing list or an index outside 0 to size-1 re-asks for a correct number with
            // state 1, leaving the dialog open for another try.
            if (mData == null || selectIndex >= mData.size() || selectIndex < 0) {
                // 回复：请输入正确的数字
                GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                model.state = 1;
                model.content = mContext.getString(com.baidu.che.codriver.R.string.phone_command_say_right_index);
                model.recordContent = "tts_record_say_right_index";
                mUIListener.onFinish(model);
            } else {
                CLCoDriverUtil.statOnEvent(mContext, "10021", "澄清成功");
                if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_SET_HOME) {
                } else if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_SET_COMPANY) {
                }
            }
        } catch (JSONException e) {
            // An unparsable follow-up is answered with error code 5 instead of a retry prompt.
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
            model.error = 5;
            mUIListener.onFinish(model);
        }
    }

    @Override
    public void onError(HttpError error) {
        // 回复：没有找到结果
        setErrorFinish();
    }

    @Override
    public void onResult(Place result) {
        // A null Place, a null results list or an empty one is answered as no result; only a
        // non-empty list replaces mData.
        if ((result == null) || (result.results == null) || (result.results.size() == 0)) {
            setErrorFinish();
            return;
        }

        mData = result.results;
    }

    /**
     * The first failure asks again with state 1 and the "once" wording; later failures use the
     * "more" wording with the model's default state. The count is set to 1 after every call.
     */
    private void setErrorFinish() {
        GalderaLogUtil.d(TAG, "---定位结果为空---" + mErrorCount);
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        if (mErrorCount == 0) {
            model.state = 1;
            model.content = mContext.getResources().getString(R.string.route_command_no_poi_once);
            model.recordContent = "nearby_command_no_poi_once";
        } else {
            model.content = mContext.getResources().getString(R.string.route_command_no_poi_more);
            model.recordContent = "nearby_command_no_poi_more";
        }

        model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
        mUIListener.onFinish(model);
        mErrorCount = 1;
    }

    @Override
    protected int getListLen() {
        // Depends on onResult having stored a list first.
        return mData.size();
    }

    @Override
    protected JSONObject createParamJson() {
        JSONObject item = new JSONObject();
        try {
            // Coordinates are scaled by 1e5 and printed with BigDecimal(double), which writes the
            // exact value of the double; 0.5 becomes "50000", while a product with a fractional
            // part prints its full binary expansion.
            item.putOpt("lat", new BigDecimal(mResult.location.lat * 1e5).toString());
            item.putOpt("lng", new BigDecimal(mResult.location.lng * 1e5).toString());
            item.putOpt("poiName", mResult.name);
            item.putOpt("poiRegion", mResult.address);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GalderaLogUtil.d(TAG, "createParamJson result = " + item.toString());
        return item;
    }

    /**
     * Like createParamJson but with name and address keys, plus a "type" of "office" or "home"
     * chosen by the interact state; in any other state no type key is written. putOpt skips null
     * values.
     */
    protected JSONObject createParamJsonForSetAddress() {
        JSONObject item = new JSONObject();
        try {
            item.putOpt("name", mResult.name);
            item.putOpt("address", mResult.address);
            item.putOpt("lat", new BigDecimal(mResult.location.lat * 1e5).toString());
            item.putOpt("lng", new BigDecimal(mResult.location.lng * 1e5).toString());
            if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_SET_COMPANY) {
                item.putOpt("type", "office");
            } else if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_SET_HOME) {
                item.putOpt("type", "home");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GalderaLogUtil.d(TAG, "createParamJsonForSetAddress result = " + item.toString());
        return item;
    }

    /**
     * Replaces the raw result with a navigate_instruction command whose intent is set_work or
     * set_home according to the interact state, carrying the address JSON as "data"; in other
     * states the intent key is left out.
     */
    private void updateJsonResultForSetAddress() {
        JSONObject json = new JSONObject();
        try {
            json.put("domain", "navigate_instruction");
            if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_SET_COMPANY) {
                json.put("intent", "set_work");
            } else if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_SET_HOME) {
                json.put("intent", "set_home");
            }
            json.putOpt("data", createParamJsonForSetAddress());
        } catch (JSONException e) {
            GalderaLogUtil.e(TAG, "updateJsonResultForSetAddress error");
            e.printStackTrace();
        }
        mRawResultData.setResult(json.toString());
        GalderaLogUtil.d(TAG, "updateJsonResultForSetAddress result = " + json.toString());
    }

    @Override
    public void onItemClick(Place.Result info) {

        if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_SET_HOME) {
        } else if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_SET_COMPANY) {
        }
        // Stops voice recognition and speech whatever the interact state is.
        mUIListener.cancelVrAndStopTTS();
        GalderaLogUtil.d(TAG, "onItemClick");
    }

    public void getStartAddressArray(String json) {

    }
}
