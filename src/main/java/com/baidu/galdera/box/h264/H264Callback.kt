/*
 * Receives H.264 stream events: start, stop, a protobuf list message with optional RsInfo, and a
 * protobuf send message.
 */
package com.baidu.galdera.box.h264

import com.baidu.galdera.protobuf.GalderaBoxH264ListProto
import com.baidu.galdera.protobuf.GalderaBoxH264SendProto
import com.baidu.galdera.box.utils.RsInfo

interface H264Callback {
    fun startStream()
    fun stopStream()
    fun handleH264List(data: GalderaBoxH264ListProto.GalderaBoxH264List, info: RsInfo?)
    fun handleH264Send(data: GalderaBoxH264SendProto.GalderaBoxH264SendInfo)
}
