/*
 * Declares local Bluetooth phone operations: answering, redialling, dialling a number, showing
 * contacts or missed calls, checking and requesting contact permission, and fuzzy contact lookup.
 */
package com.baidu.che.codriver.module.bluetoothphone;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;

import java.util.List;

/**
 * 蓝牙电话相关的本地操作接口
 */
public interface PhoneOperationInterface {

    void acceptCall();//接受电话接入

    void recall();//回拨电话

    void dial(String phoneNumber);//拨打电话


    void showContact();//查询通讯录

    void showPhone();//查询电话

    void showMissedCall();//查询未接电话

    boolean isContactAuthority();//判断通讯录权限

    void requestContactAuthority();//请求获取通讯录权限

    List<ContactModel> getContactByName(String name);//模糊查询通讯录
}
