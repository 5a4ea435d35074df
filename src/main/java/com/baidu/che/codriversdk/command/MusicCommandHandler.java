/*
 * Dispatches music voice commands to a MusicTool, choosing the action by param alone without
 * checking cmdType. A search is answered by a separate "music.tool"/"search" request carrying
 * "success" or "fail", and the method then returns "-1". Every other recognized action returns "1"
 * or "0" from the tool's boolean, and an unknown param returns "0". Until setMusicTool is called,
 * every command returns "0".
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdMusicManager;
import com.google.gson.Gson;

public class MusicCommandHandler implements RequestManager.CommandHandler {
    private static final String PLAY = "play";
    private static final String PAUSE = "pause";
    private static final String PREV = "prev";
    private static final String NEXT = "next";
    private static final String EXIT = "exit";
    private static final String SWITCH_MODE = "switch.mode";
    private static final String CHANGE = "change";
    private static final String SEARCH = "search";

    private CdMusicManager.MusicTool musicTool;

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d("MusicCommandHandler", "onReceiveCommand-cmdType:"+cmdType+";param:"+param+";data"+data);
        // This check runs before any dispatch, so a search sends no reply request while no tool is
        // set.
        if(musicTool==null){
            return "0";
        }
        boolean result = false;//默认不处理
        if (TextUtils.equals(SEARCH, param)) {
            // data is JSON that Gson maps onto MusicModel. Malformed JSON makes fromJson throw out
            // of onCommand before any reply is sent.
            boolean searchResult = musicTool.searchMusic(new Gson().fromJson(data, CdMusicManager.MusicModel.class));
            LogUtil.d("MusicCommandHandler", "onCommand() searchResult = " + searchResult);
            if (searchResult) {
                RequestManager.getInstance().sendRequest("music.tool", "search", "success"); // 回调处理结果
            } else {
                RequestManager.getInstance().sendRequest("music.tool", "search", "fail"); // 回调处理结果
            }
            return "-1";
        }

        if (PLAY.equals(param)) {
            result = musicTool.play();
        } else if (PAUSE.equals(param)) {
            result = musicTool.pause();
        } else if (PREV.equals(param)) {
            result = musicTool.prev();
        } else if (NEXT.equals(param)) {
            result = musicTool.next();
        } else if (EXIT.equals(param)) {
            result = musicTool.exit();
        } else if (SWITCH_MODE.equals(param)) {
            // data must be a decimal integer string: "2" passes 2 to switchMode. A non-numeric
            // value makes parseInt throw NumberFormatException rather than return "0".
            result = musicTool.switchMode(Integer.parseInt(data));
        } else if (CHANGE.equals(param)) {
            result = musicTool.change();
        }
        return result ? "1" : "0";
    }

    public void setMusicTool(CdMusicManager.MusicTool tool) {
        this.musicTool = tool;
    }
}
