/*
 * Generic envelope parsed by Gson; isOk needs both a zero status and non-null data, so a zero
 * status with null data counts as failure.
 */
package com.renvatix.shoppingguide.network;

/**
 * 接口应答 {"status": 0, "data": ...}，status 非 0 为失败
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return status == 0 && data != null;
    }
}
