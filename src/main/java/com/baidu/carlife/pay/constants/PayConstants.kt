/*
 * String constants for the pay package; each value except WX_APP_ID's is its constant's name in
 * camelCase, so these read as parameter keys rather than values.
 */
package com.baidu.carlife.pay.constants

/**
 * The class has no instance members; callers use only the companion's const vals, which are
 * inlined where they are read.
 */
class PayConstants {

    companion object {
        const val NATIVE_APP_ID = "nativeAppId"
        const val DEAL_TITLE = "dealTitle"
        const val DEAL_SUB_TITLE = "dealSubTitle"
        const val DEAL_THUMB_VIEW = "dealThumbView"
        const val SPLIT_MONEY = "splitMoney"
        const val BDUSS = "bduss"
        const val IS_SPLIT = "isSplit"
        const val BANNED_CHANNELS = "bannedChannels"
        const val UI_HIDE = "uiHide"
        const val NOTIFY_URL = "notifyUrl"
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val APP_KEY = "appKey"
        const val TP_ORDER_ID = "tpOrderId"
        const val DEAL_ID = "dealId"
        const val RSA_SIGN = "rsaSign"
        const val SIGN_FIELDS_RANGE = "signFieldsRange"
        const val TOTAL_AMOUNT = "totalAmount"
        const val PAY_RESULT_URL = "payResultUrl"
        const val RETURN_DATA = "returnData"
        const val DISPLAY_DATA = "displayData"
    }
}
