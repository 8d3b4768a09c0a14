// Stand-in for QMUI arch (com.qmuiteam:arch, QMUIActivity): an AppCompatActivity whose back press goes through doOnBackPressed() and whose content gets QMUI skin values.
package com.qmuiteam.qmui.arch;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {

    /**
     * Hands the new content to QMUI's skin manager: QMUI views get their skin values from the theme now, before the
     * subclass sets its own on them; views added later get theirs at their parent's next layout.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        QMUISkinManager.defaultInstance(this).register(this);
    }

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
