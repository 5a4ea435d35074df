/*
 * Builds the service slot list for the container from two groups, recommend and experience, stored
 * as Gson JSON in SamsungSpHelper.sp, and publishes it through serviceData. requestServiceData
 * uses the stored groups when both exist and are fresh; otherwise it runs AppListInfoPostRequest
 * and builds the list from its result. updateServiceData passes each group through
 * refreshItemState, saves it back and sets the LiveData. As a LauncherActionProcessor callback it
 * also reacts to driving-status notifications by killing the Swan processes while a mini app runs.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.custom.LexusManager
import com.baidu.galdera.util.ProcessUtil2
import com.baidu.che.codriver.util.AiAppsUtil
import com.baidu.mix.base.BaseMixViewModel
import com.baidu.mix.samsung.common.AppInfoUtil
import com.baidu.mix.samsung.common.LauncherActionProcessor
import com.baidu.mix.samsung.network.AppListInfoPostRequest
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.data.ServiceGroup
import com.baidu.mix.samsung.ui.data.ServiceSlot
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class ContainerViewModel(activity: Activity) : BaseMixViewModel(activity), LauncherActionProcessor.ActionCallback {

    /**
     * Holds the recommend slots followed by the experience slots, and is replaced as a whole list
     * on every update.
     */
    var serviceData: MutableLiveData<List<ServiceSlot>> = MutableLiveData()

    fun requestServiceData() {
        val recommendStr = SamsungSpHelper.sp.getString(SamsungSpHelper.getRecommendKey(), null)
        var recommendServiceGroup = recommendStr?.let { Gson().fromJson<ServiceGroup>(it, ServiceGroup::class.java) }
        val experienceStr = SamsungSpHelper.sp.getString(SamsungSpHelper.getExperienceKey(), null)
        var experienceGroup = experienceStr?.let { Gson().fromJson<ServiceGroup>(it, ServiceGroup::class.java) }
        val requestTime = SamsungSpHelper.sp.getLong("request_time", 0)
        // Expired when more than TIME_IN_ONE_DAY ms (1,800,000) have passed since request_time;
        // with no stored time the default 0 counts as expired against any real clock.
        val expired = System.currentTimeMillis() - requestTime > TIME_IN_ONE_DAY
        // A missing group or an expired time refetches both groups, and the network result
        // replaces both local values, including a group that was already stored.
        if (recommendServiceGroup == null || experienceGroup == null || expired) {
            val request = AppListInfoPostRequest({
                recommendServiceGroup = it.recommend
                experienceGroup = it.experience
                // expired is passed on so that refreshItemState copies the stored added flags onto
                // the newly fetched items.
                updateServiceData(recommendServiceGroup, experienceGroup, expired)
                LogUtil2.d(TAG, "requestServiceData, onSuccess", ", recommend=${recommendServiceGroup}", ", experience=${experienceGroup}", ", expired=${expired}")
            }) {
            }
            request.execute()
        } else {
            // Fresh-cache path: false skips rereading the old group, since these items were just
            // loaded from that same storage.
            updateServiceData(recommendServiceGroup, experienceGroup, false)
        }
    }

    /**
     * Each non-null group is refreshed, appended in recommend-then-experience order and saved back
     * under its key. A null group adds nothing and is not saved, and when both are null the
     * LiveData gets an empty list.
     */
    private fun updateServiceData(recommendServiceGroup: ServiceGroup?, experienceGroup: ServiceGroup?, expired: Boolean) {
        val serviceList = mutableListOf<ServiceSlot>()
        recommendServiceGroup?.let {
            val data = refreshItemState(expired, it.itemList, SamsungSpHelper.getRecommendKey())
            serviceList.addAll(data)
            // Must stay after refreshItemState, which reads the previously stored group under this
            // same key when expired.
            SamsungSpHelper.putValue(recommendServiceGroup, SamsungSpHelper.getRecommendKey())
        }
        experienceGroup?.let {
            val data = refreshItemState(expired, it.itemList, "app_experience")
            serviceList.addAll(data)
            SamsungSpHelper.putValue(experienceGroup, "app_experience")
        }
        // LiveData's value setter requires the main thread, so every path that reaches here,
        // including the request callback, has to run there.
        serviceData.value = serviceList
    }

    /**
     * Reloads both groups from storage, refreshes and republishes them, and returns the new list
     * synchronously without any network request; nothing stored gives an empty list.
     */
    fun getCurrentData() : List<ServiceSlot>? {
        val recommendStr = SamsungSpHelper.sp.getString(SamsungSpHelper.getRecommendKey(), null)
        val recommendServiceGroup = recommendStr?.let { Gson().fromJson<ServiceGroup>(it, ServiceGroup::class.java) }
        val experienceStr = SamsungSpHelper.sp.getString(SamsungSpHelper.getExperienceKey(), null)
        val experienceGroup = experienceStr?.let { Gson().fromJson<ServiceGroup>(it, ServiceGroup::class.java) }
        updateServiceData(recommendServiceGroup, experienceGroup, false)
        return serviceData.value
    }

    /**
     * Mutates and returns the same list. When expired, an item equal to one in the previously
     * stored group takes that item's added flag, so a slot the user had added stays added after a
     * refetch. Every item then gets its installed flag, and an installed package's real app name
     * replaces the stored name.
     */
    private fun refreshItemState(expired: Boolean, list: List<ServiceSlot>, key: String): List<ServiceSlot> {
        var oldItemList: MutableList<ServiceSlot>? = null
        if (expired) {
            val oldStr = SamsungSpHelper.sp.getString(key, null)
            val oldGroup = oldStr?.let { Gson().fromJson<ServiceGroup>(it, ServiceGroup::class.java) }
            oldGroup?.let { oldItemList = it.itemList } }
        list.forEach {
            // indexOf uses ServiceSlot equality and finds the first match; with no old list the
            // position is -1 and nothing is copied.
            val position = oldItemList?.indexOf(it) ?: -1
            if (position != -1) {
                it.itemDetail.setAdded(oldItemList?.get(position)?.itemDetail?.isAdded() ?: false)
            }
            val pkgName = it.itemDetail.packageName
            val isInstall = AppInfoUtil.isAppInstalled(pkgName)
            if (isInstall) {
                it.itemDetail.appName = AppInfoUtil.getAppName(pkgName)
            }
            it.itemDetail.setInstalled(isInstall)
        }
        return list
    }

    /**
     * Only the driving-status action is handled, and every other action is ignored.
     */
    override fun callback(action: String?, value: String?, data: Intent?) {
        if ("galdera_other_notify_driving_status" == action) {
            val param = parseStringParams(data)
            // Acts only when the params JSON holds driving_status true; a missing, malformed or
            // false value does nothing.
            if (param?.optBoolean("driving_status") == true && AiAppsUtil.isMiniAppRunning()) {
                ProcessUtil2.killSwanProcesses()
                LexusManager.getInstance().showDrivingToast()
            }
        }
    }

    /**
     * 根据intent获取参数json数据
     * @param intent 唤醒的intent
     *
     * @return json参数数据
     */
    protected fun parseStringParams(intent: Intent?) : JSONObject? {
        // 是否存在intent
        if(intent == null) {
            return null
        }

        // action是否非空
        val action = intent.action
        if (TextUtils.isEmpty(action)) {
            return null
        }

        // 获取参数
        val bundle = intent.extras
        // With no extras or an empty params string, an empty object is returned rather than null,
        // so callers see absent keys instead of a failure.
        var paramsJson = JSONObject()
        if (bundle != null) {
            val strParams = bundle.getString("params")
            if (!TextUtils.isEmpty(strParams)) {
                try {
                    paramsJson = JSONObject(strParams)
                } catch (e: JSONException) {
                    LogUtil2.e(TAG, e)
                    // Malformed JSON returns null, the same as a missing intent or action.
                    return null
                }
            }
        }
        return paramsJson
    }

    companion object {
        const val TAG = "ContainerViewModel"
        const val TIME_IN_ONE_DAY = 30 * 60 * 1000
    }
}
