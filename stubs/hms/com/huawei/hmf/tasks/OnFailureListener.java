/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device with HMS Core installed whose system-integrity check finds nothing. Written from this
 * project's callers, with only the members they use.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
