/*
 * Turns ApiCall into a text GET with two single-method listeners, both called on the main thread.
 * A 200 sends the raw body to the response listener. Any other code, or any exception, becomes a
 * new empty ErrorResponse, so the failure listener cannot tell an HTTP error from an I/O error.
 * get returns nothing, so the request cannot be cancelled.
 */
package com.zalmenix.pyment.net;

import com.zalmenix.pyment.api.ApiCall;
import com.zalmenix.pyment.api.ApiCallback;
import com.zalmenix.pyment.api.ApiResponse;

/** A GET whose 200 body reaches the ResponseListener as text, and anything else the FailureListener. */
public final class NetResponse {
    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface FailureListener {
        void onFailure(ErrorResponse error);
    }

    private NetResponse() {
    }

    public static void get(String url, final ResponseListener<String> listener,
                           final FailureListener failureListener) {
        new ApiCall<>(url, String.class).enqueue(new ApiCallback<String>() {
            @Override
            public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                // ApiCall calls onResponse for every code, so this check is what keeps, for
                // example, a 404 reply with a null body away from the response listener.
                if (response.code() == 200) {
                    listener.onResponse(response.body());
                } else {
                    failureListener.onFailure(new ErrorResponse());
                }
            }

            @Override
            public void onFailure(ApiCall<String> call, Throwable t) {
                failureListener.onFailure(new ErrorResponse());
            }
        });
    }
}
