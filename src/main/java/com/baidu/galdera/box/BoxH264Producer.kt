/*
 * Registers itself with BoxH264Manager when created and answers box requests through the
 * H264Callback methods. When the box reports its resolution list, it flattens the children of the
 * locally known resolutions. It then uses the box's version code and resolution id/code to choose
 * between sending only resolutions the box lacks or all of them, stamps the reply in seconds and
 * confirms it through the manager. When the box asks for frames, it produces I-frame data and, if
 * requested, P-frame data, and sends each as a start, 10240-byte chunks and an end call. The rs
 * info kept from the list exchange is reused when producing frames.
 */
package com.baidu.galdera.box

import com.baidu.galdera.box.h264.H264Callback
import com.baidu.carlife.box.BoxH264Manager
import com.baidu.galdera.box.utils.BoxH264Producer as H264Creator
import com.baidu.galdera.box.utils.RsInfo
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.screen.video.Resolution
import com.baidu.galdera.protobuf.GalderaBoxH264InfoProto.GalderaBoxH264Info
import com.baidu.galdera.protobuf.GalderaBoxH264ListProto.GalderaBoxH264List
import com.baidu.galdera.protobuf.GalderaBoxH264SendProto.GalderaBoxH264SendInfo
import com.baidu.galdera.util.VideoResolutionUtil

class BoxH264Producer : H264Callback {

    companion object {
        const val TAG = "BoxH264Producer"
    }

    /**
     * Rs info from the last handleH264List call. It stays null until then, or if null was passed.
     * It is compared against the box's id/code and handed to the frame producer.
     */
    private var boxRsBean: RsInfo? = null

    init {
        LogUtil2.logAlways(TAG, "BoxH264Producer init")
        // Registration in init means an instance starts receiving callbacks as soon as it is
        // constructed.
        BoxH264Manager.registerProducer(this)
    }

    override fun startStream() {
        LogUtil2.logAlways(TAG, "onH264AllDone")
    }

    override fun stopStream() {
        LogUtil2.logAlways(TAG, "onH264InitRequest")
        // Answers by confirming H264 init through the manager; nothing in this class is reset
        // here.
        BoxH264Manager.confirmH264Init()
    }

    override fun handleH264List(listInfo: GalderaBoxH264List, rsInfo: RsInfo?) {
        LogUtil2.logAlways(TAG, "verifyResolutionList mBoxRsBean=$rsInfo")
        // Stored before the null check, so it is kept even when no local resolutions are
        // available.
        boxRsBean = rsInfo
        val resolutionList: ArrayList<Resolution> = ArrayList()
        val totalResolutions: MutableList<Resolution>? = VideoResolutionUtil.getResolutions()
        // With no local resolutions, nothing is built or confirmed, so the box gets no reply from
        // this call.
        if (totalResolutions != null) {
            LogUtil2.logAlways(TAG, "totalList size=${totalResolutions.size}")
            for (i in 0 until totalResolutions.size) {
                val resolution = totalResolutions[i]
                // Only children are collected. A top-level entry is never added itself, and one
                // with null children contributes nothing.
                val children = resolution.children
                if (children != null) {
                    for (j in 0 until children.size) {
                        LogUtil2.logAlways(TAG, "child data=${children[j]}")
                        resolutionList.add(children[j])
                    }
                }
            }
            for (item in listInfo.h264InfoList) {
                LogUtil2.logAlways(TAG, "-- boxResolution width=${item.width} , height=${item.height} --")
            }
            for (item in resolutionList) {
                LogUtil2.logAlways(TAG, "-- resolution width=${item.width} , height=${item.height} --")
            }
            val listBuilder = GalderaBoxH264List.newBuilder()
            val ts = System.currentTimeMillis()
            // Milliseconds are cut to whole seconds, for example 5999 ms gives 5.
            val tsNew = (ts / 1000).toInt()
            LogUtil2.logAlways(TAG, "ts=${ts} , tsNew=${tsNew}")
            listBuilder.timeStamp = tsNew
            handleBoxRsList(listInfo, resolutionList, listBuilder)
        }
    }

    private fun handleBoxRsList(listInfo: GalderaBoxH264List, resolutionList: ArrayList<Resolution>, listBuilder: GalderaBoxH264List.Builder) {
        LogUtil2.logAlways(TAG, "handleBoxRsList")
        val boxRsId = listInfo.rsId
        val boxRsCode = listInfo.rsCode
        val boxVsCode = listInfo.versionCode
        LogUtil2.logAlways(TAG, "boxVsCode=${boxVsCode} , boxRsId=${boxRsId} , boxRsCode=${boxRsCode}")
        // Boxes below version 10 always get only the missing resolutions. Otherwise, with cloud
        // info, a matching id and code gives missing only and anything else gives all. Without
        // cloud info, id 1 and code 1 gives missing only, else all.
        if (boxVsCode < 10) {
            //需要升级的分辨率
            handleUpgradeRsList(resolutionList, listInfo, listBuilder)
        } else {
            if (boxRsBean != null) {
                LogUtil2.logAlways(TAG, "CloudRsId=${boxRsBean!!.rsId} , CloudRsCode=${boxRsBean!!.rsCode}")
                if (boxRsId == boxRsBean!!.rsId) {
                    if (boxRsCode == boxRsBean!!.rsCode) {
                        //需要升级的分辨率
                        handleUpgradeRsList(resolutionList, listInfo, listBuilder)
                    } else {
                        //所有分辨率
                        handleAllRsList(resolutionList, listBuilder)
                    }
                } else {
                    //所有分辨率
                    handleAllRsList(resolutionList, listBuilder)
                }
                // The reply's id and code are set only for version 10 and above; for older boxes
                // the builder leaves them unset.
                listBuilder.rsId = boxRsBean!!.rsId
                listBuilder.rsCode = boxRsBean!!.rsCode
            } else {
                LogUtil2.logAlways(TAG, "CLRsId=1 , CLRsCode=1")
                if (boxRsId == 1 && boxRsCode == 1) {
                    //需要升级的分辨率
                    handleUpgradeRsList(resolutionList, listInfo, listBuilder)
                } else {
                    //所有分辨率
                    handleAllRsList(resolutionList, listBuilder)
                }
                listBuilder.rsId = 1
                listBuilder.rsCode = 1
            }
        }
        // Built after exactly one fill method has run and the id/code are settled, so cnt and the
        // entries agree.
        val upgradeListInfo = listBuilder.build()
        BoxH264Manager.confirmResolution(upgradeListInfo)
    }

    private fun handleAllRsList(resolutionList: ArrayList<Resolution>, listBuilder: GalderaBoxH264List.Builder) {
        LogUtil2.logAlways(TAG, "handleAllRsList")
        //所有分辨率
        for (item in resolutionList) {
            val width = item.width
            val height = item.height
            val childBuilder = GalderaBoxH264Info.newBuilder()
            childBuilder.width = width
            childBuilder.height = height
            listBuilder.addH264Info(childBuilder)
        }
        // cnt equals the number of entries added; duplicate local resolutions are all added and
        // counted, so three children give cnt 3.
        listBuilder.cnt = listBuilder.h264InfoCount
    }

    private fun handleUpgradeRsList(resolutionList: ArrayList<Resolution>, listInfo: GalderaBoxH264List, listBuilder: GalderaBoxH264List.Builder) {
        LogUtil2.logAlways(TAG, "handleUpgradeRsList")
        for (item in resolutionList) {
            val width = item.width
            val height = item.height
            // A match needs both width and height. If the box has 1280x720 and the local list has
            // 1280x720 and 1920x1080, only 1920x1080 is added and cnt becomes 1; if the box has
            // every one, cnt is 0.
            val isResolutionExists = listInfo.h264InfoList.any { it.width == width && it.height == height }
            if (!isResolutionExists) {
                val childBuilder = GalderaBoxH264Info.newBuilder()
                childBuilder.width = width
                childBuilder.height = height
                listBuilder.addH264Info(childBuilder)
                LogUtil2.logAlways(TAG, "-- box lack of resolution width=${width} , height=${height} --")
            }
        }
        listBuilder.cnt = listBuilder.h264InfoCount
    }

    override fun handleH264Send(info: GalderaBoxH264SendInfo) {
        LogUtil2.logAlways(TAG, "onH264ResolutionRequest width=${info.width} , height=${info.height} , type=${info.type} , " +
                "length=${info.length} , verifyValue=${info.verifyValue} , " +
                "cloudRsPath=${boxRsBean?.rsExtra ?: ""} , needPFrames=${info.needPFrames}")

        var dataSize = 1
        if (info.needPFrames) {
            dataSize = 2
        }
        H264Creator.produce(info.width, info.height, info.type, dataSize, boxRsBean) { _, data ->
            LogUtil2.logAlways(TAG, "createH264 done data size=${data.size}")
            //发送I帧
            val mIFramesData = data.getOrNull(0)
            LogUtil2.debug(TAG, "mIFramesData=${mIFramesData}")
            if (mIFramesData != null && mIFramesData.isNotEmpty()) {
                // The last argument is 1 for the I-frame sequence and 2 for the P-frame sequence,
                // in both start and end calls.
                BoxH264Manager.sendH264Start(info.width, info.height, info.type, mIFramesData.size, 1)
                val chunkSize = 10240
                // Chunks start every 10240 bytes and the last one is cut at the size: 25000 bytes
                // go out as 10240, 10240 and 4520.
                for (i in mIFramesData.indices step chunkSize) {
                    val end = minOf(i + chunkSize, mIFramesData.size)
                    BoxH264Manager.sendH264Data(mIFramesData.copyOfRange(i, end))
                }
                BoxH264Manager.sendH264End(info.width, info.height, info.type, mIFramesData.size, 1)
            }
            // P frames go out only after the I-frame sequence, and only when requested and the
            // producer returned at least two blocks.
            if (info.needPFrames && data.size > 1) {
                //发送P帧
                val mPFramesData = data[1]
                LogUtil2.debug(TAG, "mPFramesData=${mPFramesData}")
                if (mPFramesData != null && mPFramesData.isNotEmpty()) {
                    BoxH264Manager.sendH264Start(info.width, info.height, info.type, mPFramesData.size, 2)
                    val chunkSize = 10240
                    for (i in mPFramesData.indices step chunkSize) {
                        val end = minOf(i + chunkSize, mPFramesData.size)
                        BoxH264Manager.sendH264Data(mPFramesData.copyOfRange(i, end))
                    }
                    BoxH264Manager.sendH264End(info.width, info.height, info.type, mPFramesData.size, 2)
                }
            }
        }
    }
}
