/*
 * Dispatches commands from other packages by their param string, either to account, authorization
 * and payment actions in AccountManager or to vehicle-data reads in CarinfoManager. A "set" param
 * registers the caller's package and command type with CustomManager. Queries reply with their
 * answer as a string, and actions and unknown params reply null. The class keeps no state of its
 * own, so each call stands alone.
 */
package com.baidu.che.codriver.sdk.handler;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.middleware.account.AccountManager;
import com.baidu.che.codriver.middleware.carinfo.CarinfoManager;
import com.baidu.che.codriver.sdk.manager.CustomManager;

import org.json.JSONObject;

public class CommonHandler implements CustomManager.CommandHandler {

    /**
     * These public keys are not matched by onReceiveCommand; only the private FUNC_ keys below
     * are.
     */
    public static final String RECEIVE_ACCOUNT_LOGIN = "on_account_login";
    public static final String RECEIVE_ACCOUNT_LOGOUT = "on_account_logout";
    public static final String RECEIVE_ACCOUNT_DATA = "on_account_data";
    public static final String RECEIVE_AUTH_DATA = "on_auth_data";
    public static final String RECEIVE_PAY_DATA = "on_payment_data";
    public static final String RECEIVE_ORDER_DETAIL_DATA = "on_order_detail_data";
    public static final String RECEIVE_ORDER_LIST_DATA = "on_order_list_data";

    private final static String TAG = "CommonHandler";

    /**
     * Each FUNC_ value is a param string matched exactly, case included, by the switch in
     * onReceiveCommand.
     */
    private static final String FUNC_LOGIN = "login";
    private static final String FUNC_LOGOUT = "logout";
    private static final String FUNC_IS_LOGIN = "is_login";
    private static final String FUNC_GET_ACCOUNT_INFO = "get_account_info";
    private static final String FUNC_UPDATE_ACCOUNT_DATA = "update_account_info";
    private static final String FUNC_CHECK_NEED_LOGIN = "check_need_login";
    private static final String FUNC_OPEN_LOGIN_DIALOG = "open_login_dialog";
    private static final String FUNC_GET_AUTH_DATA = "get_auth_info";
    private static final String FUNC_UPDATE_AUTH_DATA = "update_auth_info";
    private static final String FUNC_IS_AUTHORIZED = "is_authorized";
    private static final String FUNC_GET_AUTH_CODE = "get_auth_code";
    private static final String FUNC_OPEN_AUTH_DIALOG = "open_auth_dialog";
    private static final String FUNC_OPEN_ALONE_AUTH_DIALOG = "open_alone_auth_dialog";

    // 支付相关
    private static final String FUNC_OPEN_PAY_ACTIVITY = "open_pay_activity";
    private static final String FUNC_OPEN_ORDER_DETAIL_ACTIVITY = "open_order_detail_activity";
    /**
     * The capital A is part of the key, so callers must send "open_order_list_Activity" with that
     * casing to reach the order list case.
     */
    private static final String FUNC_OPEN_ORDER_LIST_ACTIVITY = "open_order_list_Activity";

    //get车辆信息
    private static final String FUNC_GET_CAR_SPEED = "get_car_speed";
    private static final String FUNC_GET_CAR_GEAR = "get_car_gear";
    private static final String FUNC_GET_ENGINE_STATE = "get_engine_state";
    private static final String FUNC_GET_FULE_IN_DISTANCE = "get_fule_in_distance";
    private static final String FUNC_GET_ODO_METER = "get_odo_meter";
    private static final String FUNC_GET_FULE_IN_PERCENT = "get_fule_in_percent";
    private static final String FUNC_GET_VIN = "get_vin";
    private static final String FUNC_GET_CAR_PLATE_NUMBER = "get_car_plate_number";
    private static final String FUNC_GET_CAR_ENGINE_CODE = "get_car_engine_code";
    private static final String FUNC_GET_CAR_PLATE_COLOR = "get_car_plate_color";

    /**
     * Returns the reply for query params and null for actions, parse failures and params not
     * listed. param must not be null, because a switch on a null String throws
     * NullPointerException. pkgName and cmdType are used only by "set" and the log line, and data
     * only by some authorization cases and the payment cases.
     */
    @Override
    public String onReceiveCommand(String pkgName, String cmdType, String param, String data) {

        LogUtil2.d(TAG, "onReceiveCommand() pkg = " + pkgName + ", cmdType = " + cmdType
                + ", param = " + param + ", data = " + data);

        switch (param) {
            // "set" is the registration step: it records pkgName with cmdType in CustomManager and
            // replies null.
            case "set": {
                CustomManager.getInstance().addCustomCmdType(pkgName, cmdType);
                break;
            }
            case FUNC_LOGIN: {
                AccountManager.getInstance().login();
                break;
            }
            case FUNC_LOGOUT: {
                AccountManager.getInstance().logout();
                break;
            }
            case FUNC_IS_LOGIN: {
                // String.valueOf turns the result into text, so a boolean reaches the caller as
                // "true" or "false".
                return String.valueOf(AccountManager.getInstance().isLogin());
            }
            case FUNC_GET_ACCOUNT_INFO: {
                return AccountManager.getInstance().getAllAccountInfo();
            }
            case FUNC_UPDATE_ACCOUNT_DATA: {
                AccountManager.getInstance().updateAccountData();
                break;
            }
            case FUNC_GET_AUTH_DATA: {
                AccountManager.getInstance().getAllAuthInfo();
                break;
            }
            case FUNC_UPDATE_AUTH_DATA: {
                AccountManager.getInstance().updateAuthData();
                break;
            }
            case FUNC_CHECK_NEED_LOGIN: {
                return String.valueOf(AccountManager.getInstance().checkSysNeedLogin());
            }
            case FUNC_OPEN_LOGIN_DIALOG: {
                AccountManager.getInstance().openLoginDialog();
                break;
            }
            case FUNC_IS_AUTHORIZED: {
                // data is passed through as raw text, with no parsing here, to the authorization
                // check.
                return String.valueOf(AccountManager.getInstance().isAuthorized(data));
            }
            case FUNC_GET_AUTH_CODE: {
                return String.valueOf(AccountManager.getInstance().getAuthCode(data));
            }
            case FUNC_OPEN_AUTH_DIALOG: {
                AccountManager.getInstance().openAuthDialog(data);
                break;
            }
            case FUNC_OPEN_ALONE_AUTH_DIALOG: {
                AccountManager.getInstance().openAloneAuthDialog();
                break;
            }
            case FUNC_OPEN_PAY_ACTIVITY: {
                // data must be JSON object text. A missing order_id or title becomes an empty
                // string and a missing order_type becomes 0, as optString and optInt do. For
                // example, {"order_id":"A1","order_type":2} opens the pay page for A1, type 2,
                // with title "". Text that fails to parse is logged, nothing is opened and the
                // command replies null.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String order_id = jsonObject.optString("order_id");
                    int order_type = jsonObject.optInt("order_type");
                    String title = jsonObject.optString("title");
                    AccountManager.getInstance().openPayActivity(order_id, order_type, title);
                } catch (Exception e) {
                    LogUtil2.e(TAG, "Exception :" + e.toString());
                }
                break;
            }
            case FUNC_OPEN_ORDER_DETAIL_ACTIVITY: {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String order_id = jsonObject.optString("order_id");
                    int order_type = jsonObject.optInt("order_type");
                    AccountManager.getInstance().openOrderDetailActivity(order_id, order_type);
                } catch (Exception e) {
                    LogUtil2.e(TAG, "Exception :" + e.toString());
                }
                break;
            }
            case FUNC_OPEN_ORDER_LIST_ACTIVITY: {
                // The whole parsed object is handed over, so which keys matter is decided by
                // openOrderListActivity.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    AccountManager.getInstance().openOrderListActivity(jsonObject);
                } catch (Exception e) {
                    LogUtil2.e(TAG, "Exception :" + e.toString());
                }
                break;
            }
            // Vehicle reads return the string CarinfoManager gives unchanged; only the engine
            // state goes through String.valueOf first.
            case FUNC_GET_CAR_SPEED:
                return CarinfoManager.getInstance().getCarSpeedData();

            case FUNC_GET_CAR_GEAR:
                return CarinfoManager.getInstance().getCarGearData();

            case FUNC_GET_ENGINE_STATE: {
                return String.valueOf(CarinfoManager.getInstance().getEngineState());
            }
            case FUNC_GET_FULE_IN_DISTANCE: {
                return CarinfoManager.getInstance().getFuleInDistance();
            }
            case FUNC_GET_FULE_IN_PERCENT: {
                return CarinfoManager.getInstance().getFuleInPercent();
            }
            case FUNC_GET_ODO_METER: {
                return CarinfoManager.getInstance().getOdoMeter();
            }
            case FUNC_GET_VIN: {
                return CarinfoManager.getInstance().getVin();
            }
            case FUNC_GET_CAR_PLATE_NUMBER: {
                return CarinfoManager.getInstance().getCarPlateNumber();
            }
            case FUNC_GET_CAR_ENGINE_CODE: {
                return CarinfoManager.getInstance().getCarEngineCode();
            }
            case FUNC_GET_CAR_PLATE_COLOR: {
                return CarinfoManager.getInstance().getCarPlateColor();
            }
            default:
                break;
        }
        // Reached by every action case, by failed parses and by unknown params, so null tells the
        // caller there is no reply value.
        return null;
    }
}
