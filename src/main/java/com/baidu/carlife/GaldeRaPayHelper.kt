/*
 * Turns a PayOrderInfo into a parameter Bundle and hands it to the cashier SDK on a new background
 * thread. initPay has to run first: it keeps the context, starts the wallet with the login
 * launcher and builds the cashier, and until then pay finds a null cashier and does nothing. Both
 * pay methods go through the shared instance's cashier. createPayParams adds only non-empty order
 * values that do not start with "-1", then the common fields.
 */
package com.baidu.carlife

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.baidu.carlife.pay.PayOrderInfo
import com.baidu.carlife.pay.login.LoginLauncher
import com.baidu.carlife.pay.login.WalletListener
import com.baidu.poly.Cashier
import com.baidu.poly.wallet.paychannel.ChannelPay
import com.baidu.wallet.api.BaiduWallet

/**
 * 调用百度钱包接口进行支付
 */
open class GaldeRaPayHelper {

    private val TAG = GaldeRaPayHelper::class.java.simpleName
    private var mContext: Context? = null
    private val appId = "YOUR_NATIVE_APP_ID"
    private val walletTemplate = "YOUR_WALLET_TPL"
    private var cashier: Cashier? = null

    /**
     * Read by addCommonParams through toString, so a null value is sent as the text "null".
     */
    open var bduss:String? = null


    companion object {
        const val STATE_NONE = 0
        const val STATE_READY = 1
        const val STATE_PAID = 2
        const val STATE_FAILED = 3
        val instance = GaldeRaPayHelper.SingletonHolder.instance
    }

    private object SingletonHolder{
        val instance = GaldeRaPayHelper()
    }

    fun initPay(login:LoginLauncher, context: Context){
        Log.d(TAG, "GaldeRaPayInit")
        mContext = context
        BaiduWallet.getInstance().initWallet(WalletListener(login, mContext), mContext, walletTemplate)
        cashier = Cashier.Builder()
                .context(context)
                .env(1)
                .debug(true)
                .build()
    }

    open fun pay(c: Context, arguments: PayOrderInfo, listener: Cashier.PayResultListener?) {

        val payThread = object : Thread() {
            override fun run() {
                super.run()
                // Uses instance.cashier rather than this object's, so a pay call on any object
                // still goes through the singleton's cashier.
                instance.cashier?.pay(c, createPayParams(arguments), ChannelPay(), listener)
            }
        }
        payThread.start()
    }

    open fun pay(arguments: PayOrderInfo, listener: Cashier.PayResultListener?) {

        val payThread = object : Thread() {
            override fun run() {
                super.run()
                // Takes the context saved by initPay instead of one from the caller.
                instance.cashier?.pay(mContext, createPayParams(arguments), ChannelPay(), listener)
            }
        }
        payThread.start()
    }

    /**
     * Example: an order whose payStatus prints as -1 gets no totalAmount key, since putIfValid
     * drops values starting with "-1"; the same holds for createTime and splitMoney, while 0 gives
     * "0" and is kept.
     */
    open fun createPayParams(entity: PayOrderInfo): Bundle {
        val paySign = Bundle()
        // 应用appkey
        putIfValid(paySign, "appKey", entity.appKey)
        // 订单号
        putIfValid(paySign, "tpOrderId", entity.tpOrderId)
        // 百度订单号
        putIfValid(paySign, "dealId", entity.dealId)
        // 订单签名串
        putIfValid(paySign, "rsaSign", entity.payChannel)
        // 支付金额
        putIfValid(paySign, "totalAmount", entity.payStatus.toString())
        // 订单标题
        putIfValid(paySign, "dealTitle", entity.productName)
        // 订单子标题
        putIfValid(paySign, "dealSubTitle", entity.productDesc)
        // 订单缩略图
        putIfValid(paySign, "dealThumbView", entity.callbackUrl)
        putIfValid(paySign, "splitMoney", entity.createTime.toString())
        addCommonParams(paySign)

        return paySign
    }

    private fun addCommonParams(paySign: Bundle) {
        paySign.putString("signFieldsRange", "1")
        paySign.putString("bduss", bduss.toString())
        paySign.putString("nativeAppId", appId)
    }



    /**
     * 参数不为空
     */
    private fun putIfValid(bundle: Bundle, paramKey: String, paramValue: String?) {
        // isEmpty is true for null, so the !! below is reached only with a non-null value; null,
        // "" and "-1x" are skipped, "10" is stored.
        if (!TextUtils.isEmpty(paramValue)
                && !paramValue !!.startsWith("-1"))
            bundle.putString(paramKey, paramValue)
    }

}
