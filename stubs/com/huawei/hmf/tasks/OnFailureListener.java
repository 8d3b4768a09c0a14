// Stand-in for the Huawei HMS task API (com.huawei.hmf.tasks): called with the exception of a failed task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
