package com.webank.normal.net;

/** Stand-in for the WeBank common library (BaseResponse): a server reply's code, message and result. */
public class BaseResponse<T> {
    public String code;
    public String msg;
    public T result;
}
