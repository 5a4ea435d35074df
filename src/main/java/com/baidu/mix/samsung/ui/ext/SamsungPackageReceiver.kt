/*
 * Listens for package install, replace and removal broadcasts and mirrors each change into the
 * cached recommend and experience app lists held by SamsungSpHelper. register must run before
 * events can arrive, and it takes effect only once until unregister. Each broadcast is handled on
 * Dispatchers.IO, where the stored JSON is read, matching entries are flagged, and the list is
 * written back. The stored listener then runs on ThreadManager's executor, after both lists are
 * updated.
 */
package com.baidu.mix.samsung.ui.ext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.thread.ThreadManager
import com.baidu.mix.samsung.common.AppInfoUtil
import com.baidu.mix.samsung.common.SamsungLogger
import com.baidu.mix.samsung.ui.data.ServiceGroup
import com.baidu.mix.samsung.ui.data.ServiceSlot
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * app安装，更新，删除广播接收者
 */
class SamsungPackageReceiver : BroadcastReceiver() {

    private val context: Context = GaldeRaContext.getInstance().baseContext
    private var hasRegistered = false

    private var listener: ((packageName: String) -> Unit)? = null

    fun register(listener: (packageName: String) -> Unit) {
        // A second register call is ignored along with its new listener, so the first listener
        // stays until unregister.
        if (hasRegistered) return
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addDataScheme(PACKAGE_SCHEME)
        context.registerReceiver(this, filter)
        hasRegistered = true;
        this.listener = listener;

    }

    fun unregister() {
        if (!hasRegistered) return
        // The flag is cleared first, so a repeated unregister returns before unregisterReceiver,
        // which throws for a receiver that is not registered.
        hasRegistered = false
        context.unregisterReceiver(this)
        this.listener = null;

    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
        val dataString = intent.dataString
        // Data such as "package:com.example.app" gives "com.example.app". With no colon, indexOf
        // is -1 and the whole string is kept, and null data yields an empty name.
        val packageName = dataString?.substring(dataString.indexOf(":") + 1) ?: ""
        if (Intent.ACTION_PACKAGE_REMOVED == action && replacing) {
            // do nothing when PACKAGE_REMOVED is occurred from app replacing itself.
            LogUtil2.d(TAG, "onReceive, packageName=$packageName, pendingReplace=true")
        } else {
            LogUtil2.d(TAG, "onReceive, action=$action, package=$packageName")
            GlobalScope.launch(Dispatchers.IO) {
                val e: Throwable? = runCatching {
                    // A null action throws here and, like any other failure, is only logged.
                    onPackageChanged(packageName, action!!)
                }.exceptionOrNull()
                if (e != null) {
                    SamsungLogger.error(TAG, "onReceive, exception=${e.message}")
                }
            }
        }
    }

    /**
     * 系统app安装, 卸载监听
     */
    private fun onPackageChanged(packageName: String, actionName: String) {
        var isAdded = false
        // Every action other than removal, including ACTION_PACKAGE_REPLACED, marks the package
        // installed.
        if (Intent.ACTION_PACKAGE_REMOVED != actionName) {
            isAdded = true
        }
        updateInstalledState(packageName, SamsungSpHelper.getRecommendKey(), isAdded)
        updateInstalledState(packageName, SamsungSpHelper.getExperienceKey(), isAdded)

        ThreadManager.getInstance().executor.execute {
            listener?.invoke(packageName)
        }

    }

    /**
     * 更新数据库已安装状态
     */
    private fun updateInstalledState(packageName: String, key: String, added: Boolean) {
        var serviceGroup: ServiceGroup?
        val dataStr = SamsungSpHelper.sp
            .getString(key, null)
        serviceGroup = if (dataStr != null) {
            Gson().fromJson(dataStr, ServiceGroup::class.java)
        } else {
            null
        }
        var hasChange = false
        serviceGroup?.let {
            // A group with a null item list ends the whole method, leaving storage untouched.
            val itemList = serviceGroup.itemList ?: return
            val contains = ArrayList<ServiceSlot>()
            for (item in itemList) {
                // Matching ignores case and may hit several slots, all of which are updated.
                if (packageName.equals(item.itemDetail.packageName, ignoreCase = true)) {
                    contains.add(item)
                }
            }

            if (contains.isNotEmpty()) {
                for (item in contains) {
                    item.itemDetail.setInstalled(added)
                    if (added) {
                        // The name is re-read through AppInfoUtil from the installed package, so
                        // the cached entry reflects the new install.
                        item.itemDetail.appName = AppInfoUtil.getAppName(item.itemDetail.packageName)
                        SamsungLogger.d(
                            TAG,
                            "updateInstalled, nameCN=${item.itemDetail.appName}, packageName=$packageName, key=$key, added=" + added
                        )
                    } else {
                        // A removed app is also marked as not added.
                        item.itemDetail.setAdded(false)
                    }
                    hasChange = true
                }

                if (hasChange) {
                    // The group is written back under the key it was read from, and a package that
                    // matches no slot causes no write.
                    SamsungSpHelper.putValue(serviceGroup, key)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SamsungPackageReceiver"
        private const val PACKAGE_SCHEME = "package"
    }
}
