package com.baidu.iov.aiapps.common.util;

import java.io.Serializable;

/**
 *  防混淆，当实体要被序列化中，需要添加这个interface防混淆
 */
public interface INoProguard extends Serializable {
}
