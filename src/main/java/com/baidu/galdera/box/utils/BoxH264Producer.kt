/*
 * Encodes one still PNG into a short H.264 byte sequence with an Android MediaCodec encoder that
 * takes its input from a surface. produce starts a coroutine that builds a producer. Its init
 * configures and starts the encoder and gives the encoder's input surface to a FrameFeeder.
 * drainFrame then runs two tasks at once: a draw loop that keeps passing the scaled bitmap to
 * FrameFeeder.drawFrame, and a collector that dequeues encoded buffers and sorts them by NAL unit
 * type. The shared stopped flag is set by the collector once it has what it needs, which ends the
 * draw loop; resources are released and the collector's list becomes the result.
 */
package com.baidu.galdera.box.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.box.BoxH264Manager
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.screen.video.VideoConfig
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * index is a 0-based position into pngNames, so it must lie in 0..7.
 */
class BoxH264Producer(val width: Int, val height: Int, val index: Int, val h264Type: Int, val rsBean: RsInfo?) {

    companion object {
        const val TAG = "BoxH264Producer"

        /**
         * TYPE_PRIMARY selects produceFrames; any other h264Type value selects produceGOPH264.
         */
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2

        /**
         * index arrives 1-based and is shifted down, so index 1 loads "1.png" and index 8 loads
         * "8.png". onSuc receives code 200 with whatever list drainFrame returns.
         */
        fun produce(width: Int, height: Int, index: Int, h264Type: Int, rsBean: RsInfo?, onSuc: (code: Int, data: List<ByteArray>) -> Unit) {
            GlobalScope.launch {
                val codec = BoxH264Producer(width, height, index - 1, h264Type, rsBean)
                val list = codec.drainFrame()
                onSuc(200, list)
            }
        }
    }

    private val mediaCodec by lazy { MediaCodec.createEncoderByType("video/avc") }

    private var frameFeeder = FrameFeeder(width, height)
    /**
     * Shared between the draw loop and the collector, which run as separate coroutines. Either
     * side may set it, and both poll it to know when to finish.
     */
    private val stopped = AtomicBoolean(false)
    private val pngNames = listOf("1", "2", "3", "4", "5", "6", "7", "8")

    /**
     * MediaCodec needs this order: createInputSurface only works after configure and before start.
     * The lazy mediaCodec is therefore created here, when the object is built.
     */
    init {
        mediaCodec.configure(VideoConfig.getInstance().createVideoFormat(width, height), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        val inputSurface = mediaCodec.createInputSurface()
        mediaCodec.start()
        frameFeeder.attachSurface(inputSurface)
    }

    private fun createEncoderFormat(
        width: Int, height: Int, bitrate: Int, frameRate: Int, iFrameInterval: Int = 1,
        colorFormat: Int = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
    ): MediaFormat {
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat)
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline)
        format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 100000)
        format.setLong(MediaFormat.KEY_DURATION, 1_00_000L)
        format.setInteger(MediaFormat.KEY_BITRATE_MODE,MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel3)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval)
        return format
    }

    /**
     * Maps the target size to an asset folder name, and the first matching branch wins. For
     * example, 1280x720 hits the first branch and gives "1920x1080", while 1024x720 gives
     * "1920x720". Likewise 1280x480 gives "1920x720" and 800x480 gives "832x480". Sizes that match
     * no branch fall back to "1920x1080".
     */
    private fun pickResolution(): String {
        return when {
            setOf(432, 576, 1080).contains(height) || (height == 720 && width == 1280) || width == 848 -> "1920x1080"
            height == 720 || (height == 480 && width == 1280) || height == 384 -> "1920x720"
            height == 1140 || height == 608 -> "1920x1140"
            height == 448 -> "768x448"
            height == 480 -> "832x480"
            height == 768 -> "1280x768"
            else -> "1920x1080"
        }
    }

    private fun drawText(base: Bitmap, text: String, textSize: Int, color: Int): Bitmap {
        val src = base.copy(base.config ?: Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val canvas = Canvas(src)
        paint.color = color
        paint.textSize = textSize.toFloat()
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        canvas.drawText(
            text,
            ((src.width - bounds.width()) / 2).toFloat(),
            ((src.height + bounds.height()) / 2).toFloat(),
            paint
        )
        return src
    }



    /**
     * The collector runs alongside the draw loop below; it sets stopped, which ends the loop, and
     * an error in the loop sets it as well.
     */
    suspend fun drainFrame() = coroutineScope {
        // Both branches start the collector before any frame is drawn, so encoder output is read
        // while the loop below is still feeding input.
        val job = if (h264Type == TYPE_PRIMARY) async {
            produceFrames()
        } else async {
            produceGOPH264()
        }

        LogUtil2.logAlways(TAG, "mCloudBoxRs=" + rsBean + " , mBoxVsCode=" + BoxH264Manager.versionCode)
        try {
            // The image comes from the app's bundled assets when there is no rsBean or
            // BoxH264Manager.versionCode is below 10. Otherwise it is read from disk under the
            // folder in rsBean.rsExtra, using the same resolution/name subpath.
            val inputStream = if (rsBean == null || BoxH264Manager.versionCode < 10) {
                BaiduNaviApplication.getInstance().assets.open("png/${pickResolution()}/${pngNames[index]}.png")
            } else {
                val pngFolder = rsBean.rsExtra
                LogUtil2.logAlways(TAG, "png path = " + pngFolder + "/" + pickResolution() + "/" + pngNames[index] + ".png")
                FileInputStream("$pngFolder/${pickResolution()}/${pngNames[index]}.png")
            }

            // use closes the stream as soon as decoding finishes.
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            // Scaled to exactly the encoder's width and height, so each frame fills the input
            // surface.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.toInt(), height.toInt(), true)
            var pts = 0

            // This loop has no delay, so frames are fed as fast as drawFrame returns until the
            // collector sets stopped.
            while (!stopped.get()) {
                val draw = scaledBitmap
                // The timestamp grows by 1,000,000 / 20 * 1000 = 50,000,000 per frame: frame 0
                // gets 0, frame 1 gets 50,000,000 and frame 2 gets 100,000,000. The arithmetic is
                // done in Long, because 1000_000L forces it.
                frameFeeder.drawFrame(draw, pts * 1000_000L / 20 * 1000)
                pts++
            }

            scaledBitmap.recycle()
            mediaCodec.release()
            frameFeeder.release()
            // The collector's list is the last expression, so it becomes the value of drainFrame.
            job.await()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil2.logAlways(TAG,"drainFrame error=" + e)
            stopped.set(true)
            val result = job.await()
            mediaCodec.release()
            frameFeeder.release()
            result
        }
    }

    /**
     * Expects an Annex B start code at the start of the buffer. If the third byte is 0x01 the code
     * is 00 00 01 and the header is at offset 3; otherwise it is at offset 4. The low five bits
     * give the type, e.g. 0x67 gives 7 (SPS) and 0x65 gives 5 (IDR). Only the first NAL unit in a
     * buffer is checked.
     */
    private fun nalUnitType(bytes: ByteArray): Int {
        val sliceOffset = if (bytes[2].toInt() == 0x01) 3 else 4
        val typeValue = (bytes[sliceOffset].toInt() and 0x1F).toByte()
        val frameType = when (typeValue.toInt()) {
            5 -> "IDR"
            7 -> "SPS"
            8 -> "PPS"
            else -> "非IDR"
        }
        LogUtil2.logAlways(TAG,">>>>>>>>>>>>>>>> frame type : $frameType, typeValue : $typeValue")
        return typeValue.toInt()
    }

    //只收集SPS、PPS和第一个IDR帧，拼接为一段数据
    private suspend fun produceFrames(): List<ByteArray> {
        var frameData: ByteArray? = null

        val frames = mutableListOf<ByteArray>()
        val bufferInfo = MediaCodec.BufferInfo()
        while (!stopped.get()) {
            LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> dequeueOutputBuffer 1")
            // Waits up to 500,000 microseconds for output. The flag is checked again right after,
            // so the loop ends promptly if the other side stopped during the wait.
            val outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 500_000)
            LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> dequeueOutputBuffer 2")
            if (stopped.get()) break

            when (outputBufferIndex) {
                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    // No output came within the timeout; yield lets the draw coroutine keep
                    // running before the next try.
                    yield()

                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> 文件读取超时")
                    continue
                }
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    yield()

                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> format change ", mediaCodec.outputFormat)
                    continue
                }
                in 0..Int.MAX_VALUE -> {
                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> dequeueOutputBuffer 3")
                    val buffer = mediaCodec.getOutputBuffer(outputBufferIndex)
                    val data = ByteArray(bufferInfo.size)
                    buffer?.get(data)
                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> data size:" + bufferInfo.size)
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false)

                    val tp = nalUnitType(data)

                    // Buffers of any other type are dropped.
                    if (tp == 7 || tp == 8 || tp == 5) {

                        if(tp == 5){
                            // The IDR is still appended below. The result is then a single array
                            // of parameter sets followed by the IDR, or an empty list if stopping
                            // came before any of them arrived.
                            stopped.set(true)
                        }
                        if(frameData == null){
                            frameData = data
                        }else{
                            frameData = frameData!! + data
                        }

                    }
                }
                else -> {
                    yield()

                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> 文件读取异常：" + outputBufferIndex)
                    continue
                }
            }
        }
        frameData?.let { frames.add(it) }
        return frames
    }

    /**
     * Returns at most two entries. The first is the SPS/PPS bytes joined with the first IDR, and
     * the second is the first later buffer that is not SPS, PPS or IDR.
     */
    private suspend fun produceGOPH264(): List<ByteArray> {
        var frameData: ByteArray? = null
        // 0 means the loop is still gathering parameter sets and the first IDR; 1 means that IDR
        // has been stored.
        var IDRfound = 0//1 found idr

        val frames = mutableListOf<ByteArray>()
        val bufferInfo = MediaCodec.BufferInfo()
        while (!stopped.get()) {
            val outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 500_000)
            if (stopped.get()) break

            when (outputBufferIndex) {
                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    yield()

                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> 文件读取超时")
                    continue
                }
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    yield()

                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> format change ", mediaCodec.outputFormat)
                    continue
                }
                in 0..Int.MAX_VALUE -> {

                    val buffer = mediaCodec.getOutputBuffer(outputBufferIndex)
                    val data = ByteArray(bufferInfo.size)
                    buffer?.get(data)
                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> data size:" + bufferInfo.size)
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false)

                    val tp = nalUnitType(data)


                    if(0 == IDRfound){
                    //寻找SPS PPS IDR
                        if(tp == 7 || tp == 8){
                            //sps pps
                            if(frameData == null){
                                frameData = data
                            }else{
                                frameData = frameData!! + data
                            }
                        }else if(tp == 5) {
                            //IDR
                            if (frameData == null) {
                                // An IDR that arrives before any SPS or PPS ends collection with
                                // an empty list.
                                stopped.set(true)
                                break
                            }else{
                                frameData = frameData!! + data
                                frames.add(frameData)
                            }
                            IDRfound = 1
                        }

                    }else if(1 == IDRfound){
                        //添加其它帧
                        if(tp == 7 || tp == 8 || tp == 5) {
                            //丢掉sps pps
                        } else {
                            //P帧等
                            frames.add(data)
                            // One following frame is enough, so both loops end here and the list
                            // holds exactly two entries.
                            stopped.set(true)
                        }

                    }

                }
                else -> {
                    yield()

                    LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> 文件读取异常：" + outputBufferIndex)
                    continue
                }
            }
        }
        // The size is 0 or 2 on normal exits, or 1 if stopping happened between the IDR and the
        // next frame.
        LogUtil2.debug(TAG,">>>>>>>>>>>>>>>> produceGOPH264 list size="+frames.size)
        return frames
    }

}
