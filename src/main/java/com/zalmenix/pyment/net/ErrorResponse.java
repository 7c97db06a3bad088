package com.zalmenix.pyment.net;

/** A failed request: a non-200 answer or an I/O error. */
public final class ErrorResponse {
}
