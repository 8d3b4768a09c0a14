// Stand-in for QMUI arch (com.qmuiteam:arch, QMUIActivity): an AppCompatActivity whose back press goes through doOnBackPressed().
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * Back handling that subclasses override; the default does the normal back press (finishes the activity).
     * Public because callers outside the activity call it (VipPayCloseClickListener).
     */
    public void doOnBackPressed() {
        super.onBackPressed();
    }
}
