package com.baidu.che.codriver.util;

import java.io.Serializable;

/**
 * 此接口标记不被混淆的对象
 */
public interface GalderaINoProguard extends Serializable {
}
