/*
 * Result passed to SearchCallback, where resultType says which payload field is set;
 * ComRouteSearchApiImpl fills messageLights for ProtobufList and errorMessage and errorCode for
 * Error.
 */
package com.baidu.navi.route;

import com.google.protobuf.micro.MessageMicro;

import java.util.List;

/**
 * 返回类型
 */
public class RouteSearchResponse {
    public ResultType resultType;
    public String json;//返回的json字符串
    public MessageMicro messageLight;//返回的protobuf
    public List<MessageMicro> messageLights;//返回的protobuf[]
    public Object entity;//返回的Object
    public String errorMessage;//错误message
    public int errorCode;//错误code
    public int requestId;//请求Id
    public int searchType;

    /**
     * Any type but Error counts as success, including a null resultType.
     */
    public boolean isSuccess() {
        return resultType != ResultType.Error;
    }

    public enum ResultType {
        Error(-1),//错误
        Entity(1),//Object
        Protobuf(2),//pb
        ProtobufList(3),//pbList
        JSON(4),//json格式字符窜
        JSONAndEntity(5),//json格式字符窜，Entity格式object
        CustomSearchResult(6)//自定义查询返回的数据
        ;

        private int value;

        ResultType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /**
         * Inverse of value(), overloading the built-in valueOf(String); unknown numbers such as 0
         * or 7 map to Error.
         */
        public static ResultType valueOf(int value) {
            switch (value) {
                case -1:
                    return ResultType.Error;
                case 1:
                    return ResultType.Entity;
                case 2:
                    return ResultType.Protobuf;
                case 3:
                    return ResultType.ProtobufList;
                case 4:
                    return ResultType.JSON;
                case 5:
                    return ResultType.JSONAndEntity;
                case 6:
                    return ResultType.CustomSearchResult;
                default:
                    return ResultType.Error;
            }
        }
    }
}
