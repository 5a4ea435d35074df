// Stand-in for the speech SDK's native core (BDS) bridge: a typed message parameter (int or object
// with its Java type name).
package com.baidu.speech.core;

public class BDSParamBase {
    public static BDSIntParam intParam(int value) {
        BDSIntParam param = new BDSIntParam();
        param.iValue = value;
        return param;
    }

    public static BDSObjectParam objectParam(Object value, String type) {
        BDSObjectParam param = new BDSObjectParam();
        param.iValue = value;
        param.iType = type;
        return param;
    }

    public static class BDSIntParam extends BDSParamBase {
        public int iValue;
    }

    public static class BDSObjectParam extends BDSParamBase {
        public Object iValue;
        public String iType;
    }
}
