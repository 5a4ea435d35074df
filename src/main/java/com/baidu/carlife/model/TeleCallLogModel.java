/*
 * Call-log entry: call type, contact name, number, update time, display time text and call count,
 * all public and unset by default.
 */
package com.baidu.carlife.model;

import java.util.Date;

public class TeleCallLogModel {

    /**
     * 电话类型.如拨出,未拨出等
     */
    public int type;
    /**
     * 联系人名字
     */
    public String name;
    /**
     * 电话号码
     */
    public String num;
    /**
     * 电话记录更新日期
     */
    public Date time;

    /**
     * 界面显示时间, 如:今天15:00
     */
    public String uiTime;

    /**
     * 拨打次数
     */
    public int count;
}
