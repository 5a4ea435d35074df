package com.baidu.navisdk.comapi.base;

/** Base of the navigation SDK's logic controllers (sensor survey, ...). */
public class BNLogicController {

}
