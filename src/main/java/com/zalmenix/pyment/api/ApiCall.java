/*
 * Runs each enqueued GET on its own new thread and posts the outcome to the main looper. A 200
 * body is read whole and then kept as text when T is String, or parsed by Gson. Any other code
 * gives a response with a null body. Exceptions go to onFailure, and cancel stops only the
 * delivery, not the request.
 */
package com.zalmenix.pyment.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** A GET off the main thread; a 200 body is parsed into T and answered on the main thread. */
public final class ApiCall<T> {
    private final String url;
    private final Class<T> type;
    private volatile boolean cancelled;

    public ApiCall(String url, Class<T> type) {
        this.url = url;
        this.type = type;
    }

    public void enqueue(final ApiCallback<T> callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                T body = null;
                if (code == 200) {
                    // The \A delimiter matches only at the start of the input, so next() returns
                    // the whole body as one token. An empty body makes it throw
                    // NoSuchElementException, which ends in onFailure.
                    String text = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    // Malformed JSON throws Gson's JsonSyntaxException, a RuntimeException, so it
                    // also reaches onFailure rather than onResponse.
                    body = type == String.class ? type.cast(text) : new Gson().fromJson(text, type);
                }
                connection.disconnect();
                ApiResponse<T> response = new ApiResponse<>(code, body);
                deliver(() -> callback.onResponse(this, response));
            } catch (IOException | RuntimeException e) {
                deliver(() -> callback.onFailure(this, e));
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                answer.run();
            }
        });
    }
}
