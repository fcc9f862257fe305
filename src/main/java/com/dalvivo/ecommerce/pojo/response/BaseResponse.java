package com.dalvivo.ecommerce.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * The commerce server's envelope: {"success", "message", "data"}, and "code" when a call fails.
 * The no-argument form (success false, no data) stands for a call that was not made.
 *
 * Declared in Java so that Kotlin reads data as a platform type: the services declare the payload
 * both as nullable and as non-null, and the callers map it either way.
 */
public class BaseResponse<T> {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private Integer code;

    @SerializedName("data")
    private T data;

    public BaseResponse() {
    }

    public BaseResponse(boolean success, String message, Integer code, T data) {
        this.success = success;
        this.message = message;
        this.code = code;
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The HTTP status of a failed call; null on success.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Null when the server sent no data.
     */
    public T getData() {
        return data;
    }
}
