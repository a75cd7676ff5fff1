/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device with HMS Core installed whose system-integrity check finds nothing. Written from this
 * project's callers, with only the members they use.
 */
package com.huawei.hms.support.api.safetydetect;

import android.app.Activity;

public class SafetyDetect {
    public static SafetyDetectClient getClient(Activity activity) {
        return new SafetyDetectClient(activity);
    }
}
