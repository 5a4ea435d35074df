package com.baidu.swan.apps.inlinewidget.rtcroom.controller;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcRoomUser;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcStatus;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcStream;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcUserInfo;

import java.util.ArrayList;

/**
 * RtcController
 *
 */
public interface RtcController extends RtcSurfaceControl {
    /**
     * Room event listener
     */
    interface RoomListener extends RemoteEventListener {
        /**
         * notify that the connection is established.
         *
         */
        void onConnected();

        /**
         * notify that the connection is lost.
         *
         */
        void onDisconnected();

        /**
         * notify other user join room.
         *
         * @param uid uid
         */
        void onUserJoined(long uid);
    }

    /**
     * RemoteEventListener
     */
    interface RemoteEventListener {
        /**
         * rtc room event.
         *
         * @param uid uid
         * @param stream_id stream_id
         * @param type type
         */
        void onRemoteEvent(long uid, int stream_id, int type);
    }

    /**
     * StatusCallback
     */
    interface StatusCallback {
        /**
         * Success callback
         *
         * @param status status
         */
        void onSuccess(RtcStatus status);

        /**
         * Failure callback
         *
         * @param status status
         */
        void onFailure(RtcStatus status);

        /**
         * Error callback
         *
         * @param status status
         * @param uid uid
         * @param stream_id stream_id
         */
        void onError(RtcStatus status, long uid, String stream_id);
    }

    /**
     * set Status callback
     *
     * @param callback callback
     */
    void setStatusCallback(@NonNull StatusCallback callback);

    /**
     * set room id
     *
     * @param id id
     */
    void setRoomId(String id);

    /**
     * set user name
     *
     * @param name name
     */
    void setUserName(String name);

    /**
     * set user info
     *
     * @param info user info
     */
    void setUserInfo(RtcUserInfo info);

    /**
     * set rtc viewport
     *
     * @param x startX
     * @param y startY
     * @param xEnd endX
     * @param yEnd endY
     */
    void setViewport(int x, int y, int xEnd, int yEnd);

    /**
     * join room
     *
     * @param token token
     * @param listener listener
     */
    void joinRoom(String token, RoomListener listener);

    /**
     * set local uid
     *
     * @param localUid localUid
     */
    void setLocalUid(long localUid);

    /**
     * remove remote user
     *
     * @param uid uid
     */
    void removeRemoteUser(long uid);

    /**
     * start preview
     *
     */
    void startPreview();

    /**
     * get stream info
     *
     * @return ArrayList<RtcStream>
     */
    ArrayList<RtcStream> getStreams();

    /**
     * get room members
     *
     * @return ArrayList<RtcRoomUser>
     */
    ArrayList<RtcRoomUser> getMembers();

    /**
     * update stream info
     *
     * @param leftId LeftId
     * @param rightId RightId
     * @param centerId centerId
     * @param healthyMode healthyMode
     */
    void updateStream(long leftId, int rightId, int centerId, boolean healthyMode);

    /**
     * start publish
     *
     */
    void startPublish();

    /**
     * stop publish
     *
     */
    void stopPublish();

    /**
     * start play
     *
     */
    void startPlay();

    /**
     * stop play
     *
     */
    void stopPlay();

    /**
     * release rtc controller
     *
     */
    void release();

    /**
     * Subscribe a stream
     *
     * @param streamId streamId
     * @param cbIgnore callback identify
     * @return err no
     */
    int subscribeStream(long streamId, boolean cbIgnore);

    /**
     * Unsubscribe a stream
     *
     * @param streamId streamId
     * @param cbIgnore callback identify
     * @return err no
     */
    int unsubscribeStream(long streamId, boolean cbIgnore);

    /**
     * setRemoteAudio
     *
     * @param streamId streamId
     * @param isMute isMute
     */
    void setRemoteAudio(long streamId, boolean isMute);

    /**
     * setRemoteVideo
     *
     * @param streamId streamId
     * @param isMute isMute
     */
    void setRemoteVideo(long streamId, boolean isMute);

    /**
     * setBeautyEnabled
     *
     * @param enable enable
     */
    void setBeautyEnabled(boolean enable);

    /**
     * setCameraMirror
     *
     * @param enable enable
     */
    void setMirror(boolean enable);

    /**
     * setFlashOn
     *
     * @param on on
     */
    void setFlashEnabled(boolean on);

    /**
     * enableSystemNoiseSuppression
     *
     * @param on on
     */
    void setNoiseSuppression(boolean on);

    /**
     * enableSystemEchoCancellation
     *
     * @param on on
     */
    void setEchoCancel(boolean on);

    /**
     * setMic
     *
     * @param on on
     */
    void setMicEnabled(boolean on);

    /**
     * setVideo
     *
     * @param on on
     */
    void setCameraEnabled(boolean on);

    /**
     * setSpeaker
     *
     * @param enable enable
     */
    void setSpeakerOn(boolean enable);

    /**
     * enableZoom
     *
     * @param enable enable
     */
    void enableZoom(boolean enable);

    /**
     * setBitrate
     *
     * @param bitrate bitrate
     */
    void setBitrate(int bitrate);

    /**
     * set Max Bitrate
     *
     * @param maxBitrate nBitrate
     */
    void setMaxBitrate(int maxBitrate);

    /**
     * set Min Bitrate
     *
     * @param minBitrate minBitrate
     */
    void setMinBitrate(int minBitrate);

    /**
     * set setFrameRate
     *
     * @param nFrameRate FrameRate
     */
    void setFrameRate(int nFrameRate);

    /**
     * set videoWidth
     *
     * @param width videoWidth
     */
    void setVideoWidth(int width);

    /**
     * set videoHeight
     *
     * @param height videoHeight
     */
    void setVideoHeight(int height);

    /**
     * set setZoomLevel
     *
     * @param level ZoomLevel
     */
    void setZoomLevel(int level);

    /**
     * set BeautyLevel
     *
     * @param level BeautyLevel
     */
    void setBeautyLevel(int level);

    /**
     * switchCamera
     *
     */
    void switchCamera();
}
