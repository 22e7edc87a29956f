/*
 * Carries one parsed reply: status code, message, cookie, optional encrypted bytes and typed data.
 * Only code 1 counts as success; fail and networkError build code-0 failures, with a default
 * message when none is given.
 */
package com.kk.drama.http;

/**
 * @param <T> data result type
 */
public class ApiResult<T> {

    public int code;
    public String message;
    public String cookie = "";
    public byte[] encryptData = null;
    public T data = null;

    public boolean isSuccess() {
        return code == 1;
    }

    public static ApiResult fail(int code, String message) {
        ApiResult result = new ApiResult();
        result.code = code;
        result.message = message == null ? "网络错误" : message;
        return result;
    }
    
    public static ApiResult networkError () {
        return ApiResult.fail(0, "网络错误");
    }
}
