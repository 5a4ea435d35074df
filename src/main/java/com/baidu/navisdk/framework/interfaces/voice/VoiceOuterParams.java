/*
 * Groups the string and int constants callers use to steer the voice pages: entry source names,
 * page type ids, download status codes and the keys for extras. The values are plain constants
 * with no checking, so the side that stores a value and the side that reads it must use the same
 * constant.
 */
package com.baidu.navisdk.framework.interfaces.voice;

public class VoiceOuterParams {

    public interface VoiceEntry{
        String NAVI = "navi";
        String MY = "mine";//进入语音广场，列表默认展示我的语音列表
        String OPENAPI = "openapi";
    }

    public interface PageType{
        //启动页
        int START_VOICE = 1;
        //语音广场
        int VOICE_SQUARE = 2;
        //语音下载
        int VOICE_DOWNLOAD = 3;
        //语音视频
        int VOICE_VIDEO = 4;
        //语音分享
        int VOICE_SHARED = 5;
    }

    /**
     * The codes skip 6 and 7, and 0 stands for every idle state alike, whether stopped, finished
     * or failed.
     */
    public interface DownloadStatus{
        //停止 or 完成 or 异常 等空闲状态
        int VOICE_DOWN_EVENT_IDLE = 0;
        //开始下载
        int VOICE_DOWN_EVENT_DOWNING = 1;
        //暂停下载
        int VOICE_DOWN_EVENT_PAUSE = 2;
        //下载失败
        int VOICE_DOWN_EVENT_ERROR = 3;
        //下载完成
        int VOICE_DOWN_EVENT_FINISH = 4;
        //开始下载任务
        int VOICE_DOWN_EVENT_START = 5;
        //排队等待
        int VOICE_DOWN_EVENT_WAITING = 8;
        //请求语音信息错误
        int VOICE_DOWN_EVENT_REQUEST_VOICE_INFO_FAIL = 9;
    }

    /**
     * Key names for the page type, entry source and task id values, each stored under its own
     * constant.
     */
    public interface ExtraKey{
        String PAGE_TYPE = "PAGE_TYPE";
        String VOICE_ENTER = "VOICE_ENTER";
        String VOICE_TASK_ID = "VOICE_TASK_ID";//启动语音按钮埋点
    }
}
