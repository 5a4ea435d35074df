package com.baidu.che.codriver.module.thirdpartyskill.util;

import java.util.Collection;

public class EmptyChecker {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
