/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device with HMS Core installed whose system-integrity check finds nothing. Written from this
 * project's callers, with only the members they use.
 */
package com.huawei.hms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SUCCESS:
                return "SUCCESS";
            case SERVICE_MISSING:
                return "SERVICE_MISSING";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
