/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device with HMS Core installed whose system-integrity check finds nothing. Written from this
 * project's callers, with only the members they use.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;
    private final String statusMessage;

    public ApiException(int statusCode, String statusMessage) {
        super(statusCode + ": " + statusMessage);
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
