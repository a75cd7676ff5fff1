/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device with HMS Core installed whose system-integrity check finds nothing. Written from this
 * project's callers, with only the members they use.
 */
package com.huawei.hmf.tasks;

/** A finished task: it holds a result or, if it failed, the failure, and runs the matching listener at once. */
public class Task<TResult> {
    private final TResult result;
    private final Exception failure;

    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }
}
