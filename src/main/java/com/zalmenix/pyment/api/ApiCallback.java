/*
 * Receives an ApiCall's outcome on the main thread: a response with any status code, or the
 * exception.
 */
package com.zalmenix.pyment.api;

public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
