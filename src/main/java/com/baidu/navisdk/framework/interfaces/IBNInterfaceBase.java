package com.baidu.navisdk.framework.interfaces;

/**
 * 定义所有像大图这种以业务为分组的 的通用 接口 都继承于它 仅做抽象定义
 */
public interface IBNInterfaceBase {

    // 这里仅有抽象的定义没有方法
}
