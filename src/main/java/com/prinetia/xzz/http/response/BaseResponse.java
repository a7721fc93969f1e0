package com.prinetia.xzz.http.response;

/**
 * api返回数据格式实体基类。
 * <p>
 * 使用方法。定义bean：
 * class Data{
 * int code;
 * String data;
 * }
 * 那么，定义一个xzzReturn对象：
 * xzzReturn<Data> returnData = new xzzReturn...
 * <p>
 * 若泛型指定为String：
 * xzzReturn<String> returnString = ...
 * <p>
 * 不同的返回数据格式，写不同的xzzReturn
 * <p>
 * 例:
 * <p>
 * class xzzReturn1 extend xzzReturn{
 * int errcode;
 * String message;
 * class data<T>{
 * }
 * }
 */
public class BaseResponse<T> {
}
