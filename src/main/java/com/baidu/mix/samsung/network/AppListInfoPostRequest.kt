/*
 * Loads the service catalog, made of a recommended group and an experience group, and reports
 * results through successFunc or errorFunc. execute first uses both groups cached as JSON in
 * SamsungSpHelper's preferences. If either is missing, it parses the bundled assets config on the
 * main dispatcher. In both cases it then sends the signed POST when the network is connected, and
 * onSuccess or onError route the reply through invokeSuccess or invokeError, so one execute can
 * deliver more than one callback.
 */
package com.baidu.mix.samsung.network

import androidx.core.content.edit
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.im.frame.utils.AssetUtil
import com.baidu.carlife.radio.api.ApiUrls
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil
import com.baidu.platform.comapi.util.NetworkUtil
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner
import com.baidu.mix.samsung.common.SamsungLogger
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.data.ServiceCatalog
import com.baidu.mix.samsung.ui.data.ServiceGroup
import com.baidu.mix.samsung.ui.data.ServiceListResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 请求应用列表信息
 */
class AppListInfoPostRequest(
    private val successFunc: (ServiceCatalog) -> Unit,
    private val errorFunc: (String?) -> Unit,
) : AbsHttpPostRequest() {

    companion object {
        private const val TAG = "AppListInfoPostRequest"
        private const val GROUP_INDEX_PATH = "/cms/group_index"

        /**
         * Companion vars are shared by every instance; execute overwrites both outside Samsung mix
         * mode, and getParams and invokeSuccess read them.
         */
        var groupIdFirst = "104265780891238435" //精选应用 group_sn
        var groupIdSecond = "104265780891242544" //体验服务 group_sn
    }

    private val context = GaldeRaContext.getInstance().applicationContext


    override fun execute() {
       // The switch happens before the ids are used for request parameters or group matching, and
       // it persists for later instances.
       if (!MixModeChecker.getInstance().isMix4Samsung)
       {
           groupIdFirst = "group202206280001"
           groupIdSecond = "group202206280002"
       }

        val recommendListKey = SamsungSpHelper.getRecommendKey()
        val recommendListValue = SamsungSpHelper.sp.getString(recommendListKey, null)
        // A missing key yields null and leads to the assets path; a stored value that is not valid
        // JSON makes Gson throw out of execute.
        val recommendGroup = recommendListValue?.let {
            Gson().fromJson(it, ServiceGroup::class.java)
        }
        val experienceListKey = SamsungSpHelper.getExperienceKey()
        val experienceListValue = SamsungSpHelper.sp.getString(experienceListKey, null)
        val experienceGroup = experienceListValue?.let {
            Gson().fromJson(it, ServiceGroup::class.java)

        }
        //1、在sp公共存储空间内如果有缓存数据，则优先取缓存数据
        if (recommendGroup != null && experienceGroup != null) {
            successFunc(ServiceCatalog(recommendGroup, experienceGroup))
        } else {
            // Asset parsing runs in a launched coroutine, so execute goes on to the network
            // request without waiting for it.
            GlobalScope.launch(Dispatchers.Main) {
                runCatching {
                    //2、缓存分组信息没有，则从本地assets服务列表读取
                    LogUtil2.debug(TAG, "execute, geFileFromAssets")
                        val jsonStr = AssetUtil.readAssetString(context, SamsungSpHelper.getConfigFileName())
                        // The non-null assertion turns a null parse, such as empty asset text,
                        // into an exception that onFailure reports through errorFunc.
                        Gson().fromJson(jsonStr, ServiceListResponse::class.java)!!
                }.onSuccess {
                    invokeSuccess(it)
                }.onFailure {
                    invokeError(it.message)
                }
            }
        }
        // Reached after either branch, so the network refresh runs even when the cache was used.
        executeIfNetworkConnected()
    }

    /**3 网络请求
     * 网络已连接则请求应用列表
     */
    private fun executeIfNetworkConnected() {
        if (NetworkUtil.isNetworkConnected(context)) {
            LogUtil2.debug(TAG, "execute, isNetworkConnected")
            super.execute()
        }
    }

    override fun getUrl(): String = "https://vehicle.example/operationbackend/api" + GROUP_INDEX_PATH

    /**
     * The fields are signed by RequestParamSigner.signToMd5 with ApiUrls' prefix and postfix, and
     * sign is added afterwards, so it is not part of its own input; req_time in seconds makes each
     * signature differ.
     */
    override fun getParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["req_time"] = DriveStatsUtil.getCurrentTimeSeconds().toString()
        params["ak"] = "cl"
        params["av"] = "1"
        params["app_enum"] = "1"
        params["module"] = "5"
        // Both group ids, comma-separated, first then second.
        params["group_sns"] = "$groupIdFirst,$groupIdSecond"
        params["source"] = "2"
        params["type"] = "1"
        val sign = RequestParamSigner.signToMd5(
            params, ApiUrls.getKeySignPrefix(),
            ApiUrls.getKeySignPostfix()
        )
        params["sign"] = sign
        return params
    }

    override fun onError(url: String?, error: String?) {
        LogUtil2.error(TAG, "onError, url=$url, error=$error")
        invokeError(error)
    }

    override fun onSuccess(url: String?, statusCode: Int, responseStr: String?) {
        LogUtil2.debug(TAG, "onSuccess, url=$url response=$responseStr")
         // request_time is stored only when the body parses to a non-null ServiceListResponse; any
         // parse failure goes to errorFunc instead.
         runCatching {
             Gson().fromJson(responseStr, ServiceListResponse::class.java)!!
        }.onSuccess {
            // 记录请求时间
            SamsungSpHelper.sp.edit { putLong("request_time", System.currentTimeMillis()) }
            invokeSuccess(it)
        }.onFailure {
            invokeError(it.message)
        }
    }

    /**
     * Each group whose group sn equals groupIdFirst becomes recommend and every other group
     * becomes experience, so among several non-matching groups the last one wins; a null or empty
     * group list calls neither callback.
     */
    private fun invokeSuccess(bean: ServiceListResponse) {
        LogUtil2.debug(TAG, "successInvoke, bean=$bean")
        val catalog = ServiceCatalog()
        bean.getGroupList()?.takeIf { it.isNotEmpty() }?.let { groups ->
            groups.forEach {
                // A when on groupIdFirst with the group's sn as the branch value is an equality
                // test between the two.
                when (groupIdFirst) {
                    it.getGroupSn() -> catalog.recommend = it
                    else -> catalog.experience = it
                }
            }
            successFunc(catalog)
        }
    }

    private fun invokeError(error: String?) {
        SamsungLogger.debug(TAG, "errorInvoke, error=$error")
        errorFunc(error)
    }
}
