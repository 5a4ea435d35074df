/*
 * Lists team-related error codes and maps each one to a Chinese message in ERROR_MESSAGES, filled
 * once by the static block at class load. Codes 1 to 4 are general failures: service, user check,
 * parameter check and parameter signature. Codes 2101 to 2118 cover creating, joining and managing
 * a team. A code not registered here yields null from SparseArray.get, so callers need their own
 * fallback text.
 */
package com.baidu.naviauto.retrofit.exception;

import android.util.SparseArray;

/**
 * 预留服务端错误码
 */
public class TeamErrorCode {
    public static final SparseArray<String> ERROR_MESSAGES = new SparseArray<>();

    //基础errorCode
    public static final int SERVICE_EXCEPTION = 1;
    /**
     * Its message asks the user to log in again, unlike the other general codes.
     */
    public static final int USER_VERIFY_FAILED = 2;
    public static final int PARAM_VERIFY_FAILED = 3;
    public static final int PARAM_SIGN_FAILED = 4;

    //队伍errorCode, 21xx
    public static final int CREATE_TEAM_FAILED = 2101;
    public static final int TEAM_FULL = 2102;
    public static final int TEAM_EXPIRED = 2103;
    public static final int BIND_PASSWORD_FAILED = 2104;
    public static final int PASSWORD_EXPIRED = 2105;
    public static final int ALREADY_MEMBER = 2106;
    public static final int NOT_CAPTAIN = 2107;
    /**
     * 2108, 2109 and 2111 to 2115 all share the text 服务异常，请稍后再试, so seven distinct codes show the
     * same message and only the number tells them apart.
     */
    public static final int SERVICE_BUSY_RETRY_LATER = 2108;
    public static final int SERVICE_BUSY_RETRY_LATER_2 = 2109;
    public static final int ALREADY_IN_TEAM = 2110;
    public static final int SERVICE_BUSY_RETRY_LATER_3 = 2111;
    public static final int SERVICE_BUSY_RETRY_LATER_4 = 2112;
    public static final int SERVICE_BUSY_RETRY_LATER_5 = 2113;
    public static final int SERVICE_BUSY_RETRY_LATER_6 = 2114;
    public static final int SERVICE_BUSY_RETRY_LATER_7 = 2115;
    public static final int DEVICE_ALREADY_RUNNING = 2116;
    public static final int TEAM_NAME_SENSITIVE = 2117;
    public static final int NICKNAME_SENSITIVE = 2118;

    static {

        // Each put is keyed by the constant's value; SparseArray keeps keys sorted, so a lookup is
        // a binary search over these 22 entries.
        ERROR_MESSAGES.put(SERVICE_EXCEPTION, "服务异常");
        ERROR_MESSAGES.put(USER_VERIFY_FAILED, "用户校验失败，请重新登录");
        ERROR_MESSAGES.put(PARAM_VERIFY_FAILED, "参数校验失败");
        ERROR_MESSAGES.put(PARAM_SIGN_FAILED, "参数签名校验失败");

        ERROR_MESSAGES.put(CREATE_TEAM_FAILED, "服务异常,创建队伍失败");
        ERROR_MESSAGES.put(TEAM_FULL, "队伍人数已达上限");
        ERROR_MESSAGES.put(TEAM_EXPIRED, "队伍过期或不存在");
        ERROR_MESSAGES.put(BIND_PASSWORD_FAILED, "创建队伍绑定口令失败");
        // Unlike TEAM_EXPIRED, this text refers to a team reached through a 口令, the passphrase
        // that BIND_PASSWORD_FAILED binds when a team is created.
        ERROR_MESSAGES.put(PASSWORD_EXPIRED, "该口令对应的队伍过期或不存在");
        ERROR_MESSAGES.put(ALREADY_MEMBER, "已是队伍成员，请勿重复加入");
        ERROR_MESSAGES.put(NOT_CAPTAIN, "只有队长才能执行此操作");
        ERROR_MESSAGES.put(SERVICE_BUSY_RETRY_LATER, "服务异常，请稍后再试");
        ERROR_MESSAGES.put(SERVICE_BUSY_RETRY_LATER_2, "服务异常，请稍后再试");
        ERROR_MESSAGES.put(ALREADY_IN_TEAM, "已在队伍中");
        ERROR_MESSAGES.put(SERVICE_BUSY_RETRY_LATER_3, "服务异常，请稍后再试");
        ERROR_MESSAGES.put(SERVICE_BUSY_RETRY_LATER_4, "服务异常，请稍后再试");
        ERROR_MESSAGES.put(SERVICE_BUSY_RETRY_LATER_5, "服务异常，请稍后再试");
        ERROR_MESSAGES.put(SERVICE_BUSY_RETRY_LATER_6, "服务异常，请稍后再试");
        ERROR_MESSAGES.put(SERVICE_BUSY_RETRY_LATER_7, "服务异常，请稍后再试");
        ERROR_MESSAGES.put(DEVICE_ALREADY_RUNNING, "已在其它设备运行");
        ERROR_MESSAGES.put(TEAM_NAME_SENSITIVE, "队伍名称含敏感词");
        ERROR_MESSAGES.put(NICKNAME_SENSITIVE, "用户昵称含敏感词");
    }
}
