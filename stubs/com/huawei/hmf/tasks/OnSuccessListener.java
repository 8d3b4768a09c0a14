// Stand-in for the Huawei HMS task API (com.huawei.hmf.tasks): called with the result of a successful task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
