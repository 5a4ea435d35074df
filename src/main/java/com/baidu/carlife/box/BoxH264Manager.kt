/*
 * Runs the H.264 exchange with the box over the connection. Incoming messages reach
 * BoxH264Handler, added to TouchMessageDispatcher by init, which parses them and passes them to
 * the registered H264Callback producer; outgoing messages are built as ConnectMessage objects and
 * sent through GaldeRaSdk. A status value gates input: init sets it to inited, confirmH264Init to
 * confirmed and a disconnect back to uninit. Messages are dropped until a producer is registered
 * and the status allows them, so init and registerProducer have to come before any traffic is
 * handled.
 */
package com.baidu.carlife.box

import android.content.Context
import android.os.Looper
import android.os.Message
import com.baidu.galdera.box.BoxH264Producer
import com.baidu.galdera.box.BoxH264ResourcesHelper
import com.baidu.galdera.box.h264.H264Callback
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.CommonParams
import com.baidu.galdera.core.MessageHandler
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.carlife.core.connect.ConnectMessage
import com.baidu.carlife.core.connect.HexUtil
import com.baidu.galdera.protobuf.GalderaBoxH264InitProto
import com.baidu.galdera.protobuf.GalderaBoxH264ListProto
import com.baidu.galdera.protobuf.GalderaBoxH264SendProto
import com.baidu.galdera.sdk.GaldeRaSdk
import com.google.protobuf.InvalidProtocolBufferException

object BoxH264Manager {

    const val TAG = "BoxH264Manager"

    /**
     * Ordered values so checkStatus can compare with > and >=; uninit is the lowest and confirmed
     * the highest.
     */
    private const val STATUS_UNINIT = -1
    private const val STATUS_INITED = 1
    private const val STATUS_CONFIRMED = 2

    const val TYPE_H264_IDR = 0x01
    const val TYPE_H264_SLICE = 0x02

    const val MAX_RETRY_COUNT = 10

    /**
     * Overwritten with the version field of each list message that parses.
     */
    var versionCode: Int = 0

    private var h264Session: BoxH264Producer? = null
    /**
     * Set once and never cleared, so only the first init adds a handler and creates the session.
     */
    private var isInit = false
    private var h264Status = STATUS_UNINIT
    private var producer: H264Callback? = null

    fun init(context: Context) {
        LogUtil2.logAlways(TAG, "BoxH264Manager init isInit=$isInit")
        if (!isInit) {
            TouchMessageDispatcher.addListener(BoxH264Handler(context.mainLooper))
            h264Session = BoxH264Producer()
            isInit = true
        }
        // Runs on every init, so calling it again after confirmH264Init lowers the status back to
        // inited and message 102407 is dropped again until the next confirmation.
        setStatus(STATUS_INITED)
    }

    fun registerProducer(producer: H264Callback) {
        LogUtil2.logAlways(TAG, "registerProducer producer=$producer")
        this.producer = producer
    }

    private fun setStatus(status: Int) {
        LogUtil2.logAlways(TAG, "set boxH264Status value=$status")
        h264Status = status
    }

    /**
     * Example: at inited (1), id 102407 gives 1 > -1 true but 1 >= 2 false, so it is rejected,
     * while any other id passes; at uninit (-1) every id is rejected.
     */
    private fun checkStatus(msgId: Int): Boolean {
        LogUtil2.logAlways(TAG, "checkStatus boxH264Status=$h264Status")
        return h264Status > STATUS_UNINIT &&
                (msgId != 102407 || h264Status >= STATUS_CONFIRMED)
    }

    class BoxH264Handler(mainLooper: Looper) : MessageHandler() {
        /**
         * Lists the five message ids this handler is to receive from the dispatcher.
         */
        override fun careAbout() {
            addMsg(CommonParams.MSG_CMD_BOX_H264_LIST)
            addMsg(CommonParams.MSG_CMD_BOX_H264LIST_REQUEST)
            addMsg(CommonParams.MSG_CMD_BOX_SEND_H264_REQUEST)
            addMsg(CommonParams.MSG_CMD_BOX_H264_DONE)
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val msgId = msg.what
            LogUtil2.logAlways(TAG, "msg=$msgId , 0x${HexUtil.toHexString(msgId, 8)}")
            // The disconnect message passes through this check too, so it is ignored when no
            // producer is registered or the status is already uninit.
            if (producer == null || !checkStatus(msgId)) {
                return
            }
            when (msgId) {
                CommonParams.MSG_CMD_BOX_H264_LIST -> BoxH264Manager.handleResolution(msg)
                CommonParams.MSG_CMD_BOX_SEND_H264_REQUEST -> BoxH264Manager.handleSendRequest(msg)
                // A list request makes the producer stop its stream, and a done message starts it
                // again.
                CommonParams.MSG_CMD_BOX_H264LIST_REQUEST -> producer?.stopStream()
                CommonParams.MSG_CMD_BOX_H264_DONE -> producer?.startStream()
                CommonParams.MSG_CONNECT_STATUS_DISCONNECTED -> BoxH264Manager.onVehicleDisconnect()
            }
        }
    }

    private fun handleResolution(msg: Message) {
        LogUtil2.logAlways(TAG, "checkResolution obj=${msg.obj}}")
        val connectMessage = msg.obj as ConnectMessage
        // A payload that fails to parse is logged and yields null; then nothing is forwarded and
        // versionCode stays as it was.
        val listInfo: GalderaBoxH264ListProto.GalderaBoxH264List? = try {
            GalderaBoxH264ListProto.GalderaBoxH264List.parseFrom(connectMessage.data)
        } catch (e: InvalidProtocolBufferException) {
            LogUtil2.e(TAG, "Get GalderaBoxH264List Info Error")
            e.printStackTrace()
            null
        }
        if (listInfo != null) {
            LogUtil2.logAlways(TAG, "cnt=${listInfo.cnt} , box_vs_code = ${listInfo.versionCode} , " +
                    "rs_id=${listInfo.rsId} , rs_code=${listInfo.rsCode} , real size=${listInfo.h264InfoCount}")
            versionCode = listInfo.versionCode
            // The producer also gets whether the resource id and code fit, as judged by
            // BoxH264ResourcesHelper.
            producer?.handleH264List(listInfo, BoxH264ResourcesHelper.isResourceFit(listInfo.rsId, listInfo.rsCode))
        }
    }

    private fun handleSendRequest(msg: Message) {
        LogUtil2.logAlways(TAG, "handleSendH264Request obj=${msg.obj}}")
        val connectMessage = msg.obj as ConnectMessage
        val sendInfo: GalderaBoxH264SendProto.GalderaBoxH264SendInfo? = try {
            GalderaBoxH264SendProto.GalderaBoxH264SendInfo.parseFrom(connectMessage.data)
        } catch (e: InvalidProtocolBufferException) {
            LogUtil2.e(TAG, "Get GalderaBoxH264SendInfo Info Error")
            e.printStackTrace()
            null
        }
        if (sendInfo != null) {
            LogUtil2.logAlways(TAG, "width=${sendInfo.width} , height=${sendInfo.height} , " +
                    "type=${sendInfo.type} , length=${sendInfo.length} , needPFrames=${sendInfo.needPFrames}")
            producer?.handleH264Send(sendInfo)
        }
    }

    /**
     * Sends the given list back to the box as its proto under service type 102404; like the other
     * senders, the length is the serialized size and the message uses the service type as what and
     * 1001 as arg1.
     */
    fun confirmResolution(listInfo: GalderaBoxH264ListProto.GalderaBoxH264List) {
        LogUtil2.logAlways(TAG, "confirmResolution listInfo real size=${listInfo.h264InfoCount}")
        val connectMessage = ConnectMessage(true)
        connectMessage.serviceType = 102404
        connectMessage.setProtoMessage(listInfo)
        connectMessage.length = listInfo.serializedSize
        val msg = Message.obtain(null, connectMessage.serviceType, 1001, 0, connectMessage)
        GaldeRaSdk.getInstance().sendMessage(msg)
    }

    fun confirmH264Init() {
        val ts = System.currentTimeMillis()
        // The timestamp is sent in whole seconds, e.g. 12345678 ms gives 12345.
        val tsNew = (ts / 1000).toInt()
        LogUtil2.logAlways(TAG, "confirmH264Init ts=$ts , tsNew=$tsNew")
        val infoBuilder = GalderaBoxH264InitProto.GalderaBoxH264Init.newBuilder()
        infoBuilder.setTimeStamp(tsNew.toLong())
        infoBuilder.setVerifyValue("hellobox")
        infoBuilder.supportPFrames = true
        val info = infoBuilder.build()
        val connectMessage = ConnectMessage(true)
        connectMessage.serviceType = 102406
        connectMessage.setProtoMessage(info)
        connectMessage.length = info.serializedSize
        val msg = Message.obtain(null, connectMessage.serviceType, 1001, 0, connectMessage)
        GaldeRaSdk.getInstance().sendMessage(msg)
        // Confirmed is set right after sending, without waiting for a reply, which is what lets
        // message 102407 through checkStatus.
        setStatus(STATUS_CONFIRMED)
    }

    /**
     * Start and end messages carry the same fields and differ only in service type, 102408 here
     * and 102410 in sendH264End.
     */
    fun sendH264Start(width: Int, height: Int, type: Int, length: Int, framesType: Int) {
        LogUtil2.logAlways(TAG, "sendH264Start width=$width , height=$height , " +
                "type=$type , length=$length , framesType=$framesType")
        val infoBuilder = GalderaBoxH264SendProto.GalderaBoxH264SendInfo.newBuilder()
        infoBuilder.width = width
        infoBuilder.height = height
        infoBuilder.type = type
        infoBuilder.length = length
        infoBuilder.frameType = framesType
        val info = infoBuilder.build()
        val connectMessage = ConnectMessage(true)
        connectMessage.serviceType = 102408
        connectMessage.setProtoMessage(info)
        connectMessage.length = info.serializedSize
        val msg = Message.obtain(null, connectMessage.serviceType, 1001, 0, connectMessage)
        GaldeRaSdk.getInstance().sendMessage(msg)
    }

    fun sendH264Data(data: ByteArray) {
        LogUtil2.logAlways(TAG, "sendH264Data data=${data.size}")
        val connectMessage = ConnectMessage(true)
        connectMessage.serviceType = 102409
        // Raw bytes are sent as the payload, not a proto, and the length is the array size.
        connectMessage.data = data
        connectMessage.length = data.size
        val msg = Message.obtain(null, connectMessage.serviceType, 1001, 0, connectMessage)
        GaldeRaSdk.getInstance().sendMessage(msg)
    }

    fun sendH264End(width: Int, height: Int, type: Int, length: Int, framesType: Int) {
        LogUtil2.logAlways(TAG, "sendH264End width=$width , height=$height , " +
                "type=$type , length=$length , framesType=$framesType")
        val infoBuilder = GalderaBoxH264SendProto.GalderaBoxH264SendInfo.newBuilder()
        infoBuilder.width = width
        infoBuilder.height = height
        infoBuilder.type = type
        infoBuilder.length = length
        infoBuilder.frameType = framesType
        val info = infoBuilder.build()
        val connectMessage = ConnectMessage(true)
        connectMessage.serviceType = 102410
        connectMessage.setProtoMessage(info)
        connectMessage.length = info.serializedSize
        val msg = Message.obtain(null, connectMessage.serviceType, 1001, 0, connectMessage)
        GaldeRaSdk.getInstance().sendMessage(msg)
    }

    private fun onVehicleDisconnect() {
        LogUtil2.logAlways(TAG, "onVehicleDisconnect")
        // After this, checkStatus rejects every message until init runs again.
        setStatus(STATUS_UNINIT)
    }
}
