/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device without HMS Core does. Written from this project's callers, with only the members they use.
 */
package com.huawei.hmf.tasks;

/** A finished task. Without HMS Core every task here has failed, so only failure listeners run, at once. */
public class Task<TResult> {
    private final Exception failure;

    public Task(Exception failure) {
        this.failure = failure;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        listener.onFailure(failure);
        return this;
    }
}
