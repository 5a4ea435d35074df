/*
 * Holds a restaurant's listing and queue details and builds instances from JSON. parseNearJson
 * creates a fresh object, while parseDetailJson writes detail fields onto an existing one, so
 * using both on the same instance combines distant from the first with limit and state from the
 * second. getUIState maps those fields to a CAFE_STATE_* display code, and getDistanceString
 * formats a distance in metres.
 */
package com.baidu.galdera.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

public class FoodCafeModel implements Serializable {

    // 不显示
    public static final int CAFE_STATE_UNDISPLAY = 101;
    // 超出取号距离，不能取号
    public static final int CAFE_STATE_TOOFAR = 102;
    // 营业中
    public static final int CAFE_STATE_LIVE = 103;
    // 暂停
    public static final int CAFE_STATE_DISABLE = 104;
    // 有号可取
    public static final int CAFE_STATE_AVAILABLE = 0;
    // 无号码
    public static final int CAFE_STATE_NOQUEUE = 100;
    public static final int CAFE_STATE_CANCEL = 200;

    public String id;
    public String name;
    /**
     * Starts at 0.0, but parseNearJson replaces it with NaN when the key is missing, because
     * optDouble defaults to NaN.
     */
    public Double score = 0.0;
    public String logo;
    public String style;
    public int avg;

    /**
     * Only parseNearJson sets this; getUIState compares it against limit.
     */
    public Integer distant = 0;
    public int total;
    public int limit;

    public String notice;
    public String addr;
    public String tel;
    public String open;
    public String bg;
    public String blogo;
    public int dianping;

    public String discount;
    public String qnotice;

    public List<FoodQueueModel> queues;

    public String mlogo;
    public int state;

    public String disFlag;
    public String remark;

    public int reward;

    public int phoneQueue;

    public static FoodCafeModel parseNearJson(JSONObject j) {
        if (j == null) {
            return null;
        }
        FoodCafeModel cafe = new FoodCafeModel();
        cafe.id = j.optString("id");
        cafe.name = j.optString("name");
        cafe.logo = j.optString("logo");
        cafe.score = j.optDouble("score");
        cafe.avg = j.optInt("avg");
        cafe.style = j.optString("style");
        cafe.distant = j.optInt("distant");
        cafe.total = j.optInt("total");
        cafe.notice = j.optString("notice");
        return cafe;
    }

    public static FoodCafeModel parseDetailJson(FoodCafeModel old, JSONObject j) {
        if (j == null) {
            return old;
        }
        // The passed-in object is changed in place and returned, so fields this method does not
        // read, such as score and distant, keep their earlier values.
        FoodCafeModel cafe = old;
        if (cafe == null) {
            cafe = new FoodCafeModel();
        }
        cafe.id = j.optString("sid");
        cafe.name = j.optString("name");
        cafe.avg = j.optInt("avg");
        cafe.logo = j.optString("logo");
        // A missing state becomes -1, which getUIState maps to CAFE_STATE_UNDISPLAY.
        cafe.state = j.optInt("state", -1);
        cafe.notice = j.optString("notice");
        cafe.qnotice = j.optString("qnotice");
        cafe.limit = j.optInt("limit");

        cafe.discount = j.optString("discount");
        cafe.addr = j.optString("addr");
        cafe.tel = j.optString("tel");
        cafe.open = j.optString("open");

        // 多个电话号码时只保留第一个
        if (!TextUtils.isEmpty(cafe.tel)) {
            // For example "123 456" becomes "123"; a value with no space is kept whole.
            String [] ss = TextUtils.split(cafe.tel, " ");
            if (ss.length > 0) {
                cafe.tel = ss[0];
            }
        }

        cafe.queues = FoodQueueModel.parseDetailQueuesJson(j.optJSONArray("queues"));

        return cafe;
    }

    public static String getDistanceString(int distant) {
        String disFlag;
        // Examples: 500 gives "500m", 1500 gives "1.5km", and 0 or a negative value gives an empty
        // string.
        if (distant > 0 && distant < 1000) {
            // 小于1000米
            disFlag = distant + "m";
        } else if (distant >= 1000) {
            // 大于1km
            DecimalFormat df = new DecimalFormat("0.0");
            disFlag = df.format(distant / 1000.0) + "km";
        } else {
            disFlag = "";
        }
        return disFlag;
    }

    public static int getUIState(FoodCafeModel m) {
        int uiState;
        // The distance check comes before every state check, so limit 500 and distant 800 give
        // CAFE_STATE_TOOFAR even when state is 0; with limit unset at 0, any positive distant
        // counts as too far.
        if (m.limit < m.distant) {
            // 超限
            uiState = FoodCafeModel.CAFE_STATE_TOOFAR;
        } else if (m.state == 2) {
            // 无号可取
            uiState = CAFE_STATE_NOQUEUE;
        } else if (m.state == 0) {
            // 有号可取
            uiState = CAFE_STATE_AVAILABLE;
        } else if (m.state == 3 || m.state == 4) {
            // 营业
            uiState = CAFE_STATE_LIVE;
        } else if (m.state >= 6 && m.state <= 9) {
            // 暂停
            uiState = CAFE_STATE_DISABLE;
        } else {
            // 其他状态先不显示
            uiState = CAFE_STATE_UNDISPLAY;
        }
        return uiState;
    }


}
