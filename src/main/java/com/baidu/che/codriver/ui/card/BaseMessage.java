/*
 * Common base for the chat card messages: subclass constructors call super() and then overwrite
 * type and often displayMode, so these field defaults hold only for cards that leave them alone.
 */
package com.baidu.che.codriver.ui.card;

public class BaseMessage {
    /**
     * Selects which card a message is shown as; most subclasses set one value in their
     * constructor.
     */
    public enum MessageType {
        TYPE_IMAGE_SEARCH,
        TYPE_NORMAL_ASK,
        TYPE_NORMAL_REQ, // 普通Text
        TYPE_ERROR_REQ, // 错误文本
        TYPE_NEARBY, // 我的附近
        TYPE_ROUTE, // 导航
        TYPE_PHONE, // 打电话
        TYPE_NLP_MULTIMOVIE, //查找电影
        TYPE_NLP_WEATHER, //天气
        TYPE_NLP_STOCK, //股票
        TYPE_CARD_MOVIE, //查找影院（电影级&影院级）
        TYPE_MUSIC,
        TYPE_MUSIC_LIST,
        TYPE_GUIDE_TASK, //任务型
        TYPE_GUIDE, //导引型
        TYPE_BAIKE, //百科
        TYPE_NLP_INSTRUCTION, // 立即执行协议类型
        TYPE_TRAIN_LIST_SEARCH,
        TYPE_TRAIN,
        TYPE_PLANE_TICKET_LIST_SEARCH, //机票查询
        TYPE_PLAEN_TICKET, //查询机票
        TYPE_FLIGHT_SEARCH,  //查询机票
        TYPE_LOGIN, //登录
        TYPE_LOGIN_SUC, //登录成功
        TYPE_WIKI, // wiki
        TYPE_CAR_INQUIRY_SEARCH, // 车型问询
        TYPE_NULL
    }

    /**
     * displayMode values; the field default 0 equals KIND_0, so cards that set no mode show as
     * text.
     */
    public static final int KIND_0 = 0; //文本
    public static final int KIND_1 = 1; //列表类型
    public static final int KIND_2 = 2; //详情类型
    public static final int KIND_3 = 3; //链接类型
    public static final int KIND_4 = 4; //回复类型
    public static final int KIND_21 = 21;

    public String text;

    public String subText;

    public int contentType;

    /**
     * Kept by cards whose constructor sets no type, such as StatusMessage.
     */
    public MessageType type = MessageType.TYPE_NORMAL_REQ;

    public int displayMode = 0;

    public boolean isLoading = false;
}
