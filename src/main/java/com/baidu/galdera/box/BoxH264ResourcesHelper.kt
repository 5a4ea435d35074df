/*
 * Keeps a zip of PNG resources for the box up to date in app storage and reports whether a usable
 * set is present. init starts one background coroutine that fetches the remote JSON description,
 * reads the description saved in preferences, and then compares the two. That comparison keeps the
 * local files, deletes them, or downloads, checks and unzips the remote package. The RsInfo it
 * settles on is kept in cloudRsBean, and isResourceFit reads it later. Until that coroutine
 * finishes, isResourceFit returns null. A description is saved to preferences only after a
 * download has passed every check.
 */
package com.baidu.galdera.box

import android.content.Context
import android.text.TextUtils
import com.baidu.galdera.box.utils.FileDeleter
import com.baidu.galdera.box.utils.RsInfo
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.util.FileZipUtil
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object BoxH264ResourcesHelper {

    /**
     * The remote JSON address; init replaces it before the first fetch, so only the value set
     * there is ever requested.
     */
    private var boxRsJsonUrl = "https://resources.example/dev/file/transferbox/box_resources.json"

    private const val resourceDirName = "/app_boxresource"
    private const val recordsTableName = "GaldeRaBoxPngRecords"
    private var isInit = false
    /**
     * Holds the result of compareBoxRsJson, which may be the locally saved description (type 1)
     * rather than the cloud one; null means no usable resources.
     */
    private var cloudRsBean: RsInfo? = null
    public const val TAG = "BoxH264ResourcesHelper"

    fun init(context: Context) {
        LogUtil2.logAlways(TAG,"init=$isInit")
        // isInit is set right after launch, before the coroutine finishes, so a second call
        // returns at once even while the first check is still running.
        if (!isInit) {
            LogUtil2.debug(TAG,"save filePath=" + context.filesDir)
            GlobalScope.launch {
                LogUtil2.logAlways(TAG,"check box rs json")//打印
                boxRsJsonUrl = "https://resources.example/release/file/transferbox/box_resources.json"
                // These steps run one after another: the cloud fetch finishes before preferences
                // are read, and both finish before any file is deleted or downloaded.
                val cloudRsBean = withContext(Dispatchers.IO) { getCloudBoxRsJson() } //2、先加载远程json返回json数据转对象
                val localRsBean = withContext(Dispatchers.Default) {getLocalBoxRsJson(context)} //3、再加载本地存储的相关信息返回json数据转对象
                val boxResources = withContext(Dispatchers.IO) {compareBoxRsJson(context, cloudRsBean, localRsBean)} //4、比较云端和本地的rscode
                this@BoxH264ResourcesHelper.cloudRsBean = boxResources
            }
            isInit = true
        }
    }

    // 云端加载失败时校验本地资源；云端加载成功时，本地资源够新且完整就继续使用本地，否则清理后下载云端资源
    private suspend fun compareBoxRsJson(context: Context, cloudRsBean: RsInfo?, localRsBean: RsInfo?): RsInfo? {
        LogUtil2.logAlways(TAG, "compareBoxRsJson")
        // With no cloud data, local files are kept only if both the saved description and the
        // files on disk pass isResolutionComplete.
        cloudRsBean ?: run {
            LogUtil2.logAlways(TAG,"云端加载失败")
            if (localRsBean == null) { //删除本地资源文件/app_boxresource
                cleanResourceDir(context)
                return null
            }
            return validateResource(context, localRsBean) //校验本地资源是否解压完整
        }
        LogUtil2.logAlways(TAG,"云端加载成功")
        localRsBean ?: return cleanAndDownload(context, cloudRsBean) //本地不存在资源
        LogUtil2.logAlways(TAG,"匹配版本 localJson.rsCode=${localRsBean.rsCode} , cloudJson.rsCode=${cloudRsBean.rsCode} ")//打印
        // Example: local rsCode 5 and cloud rsCode 4 keep the local set if it validates; local 3
        // against cloud 4 skips validation and goes straight to download. A local set that fails
        // validation also falls through to download.
        if (localRsBean.rsCode >= cloudRsBean.rsCode) { //本地资源够新
            validateResource(context, localRsBean)?.let { return it }
        }
        return cleanAndDownload(context, cloudRsBean)
    }

    // 清理原先的解压文件，再下载、解压新文件
    private suspend fun cleanAndDownload(context: Context, cloudRsBean: RsInfo): RsInfo? {
        LogUtil2.debug(TAG, "clean all and download ... ")
        // The directory is emptied before downloading, so a failed download leaves no resources at
        // all, and the preferences still hold the old description.
        cleanResourceDir(context) //清理所有相关文件
        return coroutineScope {
            val savePath = context.filesDir.toString() + resourceDirName
            LogUtil2.debug(TAG,"url=${cloudRsBean.rsUrl} , savePath=$savePath")
            val isFileComplete = downloadRs(context, savePath, cloudRsBean)
            LogUtil2.debug(TAG,"downloadRs isFileComplete=$isFileComplete" )
            if (isFileComplete) {
                saveJson2Local(context, cloudRsBean)
                cloudRsBean
            } else {
                null
            }
        }
    }

    //使用localRsBean校验解压文件是否齐全
    private fun validateResource(context: Context, localRsBean: RsInfo): RsInfo? {
        // Validation has a side effect: an incomplete set causes the whole resource directory to
        // be deleted.
        var rsBean: RsInfo? = localRsBean //本地资源检查的bean
        val path = context.filesDir.toString() + resourceDirName //相关文件夹
        val resResult = isResolutionComplete(context, localRsBean)
        LogUtil2.logAlways(TAG,"资源是否完整=$resResult")
        if (!resResult) {//资源不完整
            cleanResourceDir(context) //那么清理文件目录，并且重置bean为空
            rsBean = null
        } //如果完整，返回当前存在的bean
        return rsBean
    }

    //资源完整后，保存json对象，供后续使用
    private fun saveJson2Local(context: Context, rsBean: RsInfo) {
        LogUtil2.debug(TAG,"saveJson2Local")
        // The keys written here must match the keys read in getLocalBoxRsJson, or the saved
        // description can no longer be rebuilt.
        val preferenceStore = PreferenceStore(recordsTableName, context) //创建存储表
        preferenceStore.put("rs_id", rsBean.rsId)
        preferenceStore.put("rs_code", rsBean.rsCode)
        preferenceStore.put("rs_name", rsBean.rsName)
        preferenceStore.put("resolution_num", rsBean.rsType)
        preferenceStore.put("png_num", rsBean.rsStatus)
        preferenceStore.put("rs_length", rsBean.rsLevel)
        preferenceStore.put("rs_md5", rsBean.rsDesc)
        preferenceStore.put("rs_url", rsBean.rsUrl)
    }

    //删除所有缓存文件
    private fun cleanResourceDir(context: Context){
        cleanAllResource(context.filesDir.toString() + resourceDirName)
    }

    //完整下载rs资源包
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun downloadRs(context: Context, path: String, json: RsInfo) = suspendCoroutine<Boolean> { continuation ->
        LogUtil2.debug(TAG,"downloadRs")
        val fileZip = "/" + json.rsName + ".zip"
        val saveFilePath = path + fileZip //下载路径
        LogUtil2.debug(TAG,"saveFilePath=$saveFilePath")
        thread {
            val httpClient = createHttpClient()
            val url = json.rsUrl
            httpClient.newCall(buildRequest(url)).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtil2.debug(TAG,"-- error --")
                    val path = context.filesDir.toString() + resourceDirName
                    // Deletes the whole resource directory, not just the partial zip.
                    cleanAllResource(path)//下载失败需清空资源文件
                    continuation.resume(false) // 调用resume告知协程已经完成，并且将下载的结果传入
                }

                override fun onResponse(call: Call, response: Response) {
                    var isComplete = false //默认false，再判断一次文件长度和MD5，完整再解压
                    var outputStream: FileOutputStream? = null
                    try {
                        val inputStream = response.body()?.byteStream()
                        val zipDir = File(context.filesDir.toString() + resourceDirName)
                        val fileZip = File("$zipDir/${json.rsName}.zip")
                        if (!zipDir.exists()) {
                            zipDir.mkdir() //创建资源目录
                        }
                        outputStream = FileOutputStream("$zipDir/${json.rsName}.zip")
                        val bytes = ByteArray(1024)
                        var len = 0
                        // The zip is written in 1 KB chunks until the stream ends, and only then
                        // is its length checked against rsLevel.
                        while (inputStream!!.read(bytes).also { len = it } != -1) {
                            outputStream.write(bytes, 0, len)
                        }
                        LogUtil2.debug(TAG, "-- completed -- ,${fileZip.length()} == ${json.rsLevel.toLong()}")
                        // The size must equal rsLevel exactly, and the MD5 hex must equal rsDesc
                        // ignoring case; only then is the zip extracted into a folder named rsName
                        // next to it.
                        if (fileZip.length() == json.rsLevel.toLong() && md5Hex(fileZip).equals(json.rsDesc, ignoreCase = true)) {
                            val unzipPath = path + "/" + json.rsName
                            LogUtil2.debug(TAG,"unzipPath=$unzipPath")
                            FileZipUtil.unzip(saveFilePath, unzipPath) //解压资源包
                            isComplete = isResolutionComplete(context, json)
                        }
                    } catch (e: Exception) {
                        LogUtil2.debug(TAG, "downloadRs error=$e")
                        isComplete = false
                    } finally {
                        // Resuming inside finally means an exception during writing or unzipping
                        // still ends the wait, with false.
                        continuation.resume(isComplete) // 调用resume告知协程已经完成，并且将下载的结果传入
                        response.close()
                        outputStream?.close()
                    }
                }
            })
        }
    }

    /**
     * Reads the file in 8 KB blocks and returns the digest as lowercase hex, two characters per
     * byte, so 16 bytes give 32 characters; for example the byte 0x0A becomes "0a".
     */
    private fun md5Hex(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    //验证资源完整性：zip长度与json一致，并且解压出的png数量与json一致
    private fun isResolutionComplete(context: Context, rsBean: RsInfo): Boolean {
        LogUtil2.debug(TAG,"isResolutionComplete")
        val fileZipPath = context.filesDir.toString() + resourceDirName + "/${rsBean.rsName}.zip"
        LogUtil2.debug(TAG,"fileZipPath=$fileZipPath")
        val fileZip = File(fileZipPath)
        LogUtil2.debug(TAG,"fileZip.exists()=${fileZip.exists()} , fileZip length=${fileZip.length()} , json.rsLength=${rsBean.rsLevel.toLong()}")
        // The zip is kept after extraction, and this check needs it, so deleting the zip makes the
        // set count as incomplete.
        if (!fileZip.exists() || fileZip.length() != rsBean.rsLevel.toLong())
            return false //zip存在并且和校验长度一致才继续
        val filePath = context.filesDir.toString() + resourceDirName + "/" + rsBean.rsName
        LogUtil2.debug(TAG,"filePath=$filePath")
        val file = File(filePath)
        LogUtil2.debug(TAG,"file.exists()=${file.exists()}")
        if (!file.exists()) //文件夹不存在，返回false
            return false
        LogUtil2.debug(TAG,"resolutionNum=${file.list()!!.size} , json.resolutionNum=${rsBean.rsType}")
        var realPngNum = 0
        // Only files one level below the rsName folder are counted: one subfolder per resolution,
        // each holding PNGs.
        file.listFiles()!!.forEach { rsBaseFile -> //rsBaseFile分辨率基准文件夹
            LogUtil2.debug(TAG,"rsBaseFile=${rsBaseFile.name}" )//分辨率名字
            rsBaseFile.listFiles()!!.forEach { png ->
                LogUtil2.debug(TAG,"png=${png.name}")
                png.name.let { pngName ->
                    if (pngName.contains(".png"))
                        realPngNum++
                }
            }
        }
        LogUtil2.logAlways(TAG,"realPngNum=$realPngNum , jsonTotal=${rsBean.rsStatus.times(rsBean.rsType)}")
        // Example: rsType 3 and rsStatus 20 require exactly 60 names containing ".png". Having 59
        // or 61 fails.
        return realPngNum == rsBean.rsStatus.times(rsBean.rsType) //数量完全对上了
    }

    //清空rs资源
    private fun cleanAllResource(path: String): Boolean {
        LogUtil2.debug(TAG,"cleanAllResource path=${path}")
        // The result is only logged by callers; none of them act on a failed delete.
        val isDeleteFile = FileDeleter.getInstance().deleteFile(path)
        LogUtil2.debug(TAG,"cleanAllResource isDeleteFile=${isDeleteFile}")
        return isDeleteFile
    }

    //本地信息不全返回null，否则返回本地存储的rsBean
    private fun getLocalBoxRsJson(context: Context): RsInfo? {
        LogUtil2.debug(TAG,"-- getLocalBoxRsJson --")
        val preferenceStore = PreferenceStore(recordsTableName, context) //加载本地存储
        // A default of 0 or "" marks a key that was never saved; any of them being absent rejects
        // the whole description.
        val rsCode = preferenceStore.get("rs_code", 0) as Int
        val rsLength = preferenceStore.get("rs_length", 0) as Int
        val resolutionNum = preferenceStore.get("resolution_num", 0) as Int
        val pngNum = preferenceStore.get("png_num", 0) as Int
        val rsName = preferenceStore.get("rs_name", "") as String
        val rsUrl = preferenceStore.get("rs_url", "") as String
        val rsId = preferenceStore.get("rs_id", 0) as Int
        val rsMd5 = preferenceStore.get("rs_md5", "") as String
        LogUtil2.logAlways(TAG, "local param , rsName=$rsName , rsId=$rsId , rsCode=$rsCode , rsUrl=$rsUrl , rsLength=$rsLength , resolutionNum=$resolutionNum , pngNum=$pngNum , rsLength=$rsLength")
        // rsName and rsMd5 are not checked here, so an empty name still passes, and
        // isResolutionComplete then looks for a zip named ".zip".
        return if (rsCode != 0 && rsLength != 0 && resolutionNum != 0 && pngNum != 0 && !TextUtils.isEmpty(rsUrl) && rsId != 0) {
            RsInfo(rsId, rsCode, rsName, resolutionNum, pngNum, rsLength, rsMd5, rsUrl).apply {
                setRsExtra(context.filesDir.toString() + "/app_boxresource/" + rsName) //资源路径
                type = 1 //1）本地加载的
            }
        } else {
            null
        }
    }

    //从远程获取box渲染所需资源json文件
    //云端加载成功返回解析后的bean，失败返回null
    private suspend fun getCloudBoxRsJson() = suspendCoroutine<RsInfo?> { continuation ->
        LogUtil2.debug(TAG,"-- getCloudBoxRsJson --")
        thread { //获取远程box资源json
            createHttpClient().newCall(buildRequest(boxRsJsonUrl)).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtil2.debug(TAG,"getCloudBoxRsJson onError=${e.message}")
                    continuation.resume(null) // 调用resume告知协程已经完成
                }

                override fun onResponse(call: Call, response: Response) {
                    // Every response body is passed on to the parser, whatever the status code;
                    // text that is not the expected JSON gives null.
                    LogUtil2.debug(TAG,"getCloudBoxRsJson onSuccess response=${response.body()}" )
                    val jsoninfo = try {
                        response.body()?.string()
                    } catch (e: IOException) {
                        LogUtil2.debug(TAG,"getCloudBoxRsJson read error=${e.message}")
                        null
                    }
                    // A null or empty body resumes with null, the same result as a network
                    // failure, so compareBoxRsJson handles both as the cloud being unavailable.
                    val rsBean = if (jsoninfo != null && jsoninfo != "") {
                        parseCloudBoxRsJson(jsoninfo)
                    } else {
                        null
                    }
                    continuation.resume(rsBean) // 调用resume告知协程已经完成，并且将解析的结果传入
                }
            })
        }
    }

    //确认当前资源情况，匹配时返回资源bean，不匹配就返回null
    fun isResourceFit(rsId: Int, rsCode: Int): RsInfo? {
        LogUtil2.logAlways(TAG, "isResourceFit rsId=$rsId , rsCode=$rsCode , mBoxRsBean=$cloudRsBean")
        // The files are checked again on every call, so resources removed since init give null,
        // and an incomplete set is deleted at that point.
        return cloudRsBean?.let { rsBean ->
            validateResource(GaldeRaContext.getInstance(), rsBean)?.let { rsBean -> //cloudRsBean在json加载后初始化
                LogUtil2.logAlways(TAG,"json_rsid=${rsBean.rsId} , json_rscode=${rsBean.rsCode}")
                //判断当前资源是否与其匹配
                if (rsId != 0) { //当前有需求资源类型时
                    if (rsId == rsBean.rsId) { //匹配上资源
                        if (rsCode <= rsBean.rsCode) {//资源够新
                            rsBean
                        } else { //资源旧了
                            null
                        }
                    } else {
                        null
                    }
                } else { //当前无需求资源类型时直接返回
                    rsBean
                }
            }
        }
    }

    //解析加载的远程json文件
    private fun parseCloudBoxRsJson(jsonInfo: String): RsInfo? {
        try {
            val jsonObject = JSONObject(jsonInfo)
            val jsonArray = jsonObject.getJSONArray("resources")
            // Only the first package listed is used. An empty array or a missing key throws
            // JSONException, and the method returns null.
            val newBean = jsonArray.getJSONObject(0) //取第一个资源包
            val rsId = newBean.getInt("rs_id")
            val rsCode = newBean.getInt("rs_code")
            val rsName = newBean.getString("rs_name")
            val resolutionNum = newBean.getInt("resolution_num")
            val pngNum = newBean.getInt("png_num")
            val rsLength = newBean.getInt("rs_length")
            val rsMd5 = newBean.getString("rs_md5")
            val rsUrl = newBean.getString("rs_url")
            LogUtil2.logAlways(
                TAG,
                "jsonResolve param , rsName=$rsName , rsId=$rsId , rsCode=$rsCode , rsUrl=$rsUrl , rsLength=$rsLength , resolutionNum=$resolutionNum , pngNum=$pngNum , rsLength=$rsLength"
            )
            // The constructor arguments are given in the same order as in getLocalBoxRsJson, so
            // the saved and parsed descriptions have their fields in the same places.
            return RsInfo(rsId, rsCode, rsName, resolutionNum, pngNum, rsLength, rsMd5, rsUrl).apply {
                setRsExtra(GaldeRaContext.getInstance().filesDir.toString() + "/app_boxresource/" + rsName) //资源路径
                type = 2 //2）、云端加载的
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            LogUtil2.debug(TAG, "jsonResolve error=$e")
            return null
        }
    }

    //创建一个OkHttpClient对象的方法
    private fun createHttpClient(): OkHttpClient {
        // A new client is built for each request, with a 60-second limit on connecting, writing
        // and reading.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Builds a plain GET request with no headers or body.
     */
    private fun buildRequest(url: String): Request {
        return Request.Builder().get().url(url).build()
    }
}
