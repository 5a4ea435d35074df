/*
 * Contract a page host implements to perform jumps and report whether each one was handled.
 */
package com.baidu.navisdk.module.page;

import android.os.Bundle;

public interface IBNPageCallback extends BNPageConst{

    boolean jumpTo(int pageType, Bundle pageParams);
    boolean jumpTo(int pageType, Bundle pageParams, Object... args);
}
