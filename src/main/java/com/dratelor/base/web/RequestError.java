package com.dratelor.base.web;

import com.android.volley.VolleyError;

/**
 * The error every VolleyUtil request hands to its error listener: the Volley error it wraps (kept
 * as the cause, with its network response), an error code and a message.
 */
public class RequestError extends VolleyError {

    private final int mErrorCode;
    private final String mErrorMessage;

    public RequestError(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
        // The HTTP status when the server answered, else -1 (no connection, timeout, bad answer).
        mErrorCode = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        mErrorMessage = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
