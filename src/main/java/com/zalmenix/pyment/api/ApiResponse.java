/*
 * Pairs an HTTP status code with the body, which ApiCall leaves null unless the code was 200.
 */
package com.zalmenix.pyment.api;

public final class ApiResponse<T> {
    private final int code;
    private final T body;

    ApiResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
