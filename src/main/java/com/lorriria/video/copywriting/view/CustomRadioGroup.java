/*
 * Keeps one RadioButton checked among buttons at any depth of its layout. After inflation it walks
 * the tree once and installs a shared listener on each button. When a button is checked, the
 * listener unchecks the previous one, found by id, records the new id and tells the group's
 * listener.
 */
package com.lorriria.video.copywriting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：与 RadioGroup 相同，但也管理嵌套在子布局中的 RadioButton
 */
public class CustomRadioGroup extends LinearLayout {
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Only checks are reported. Unchecks return early, and so does anything fired while the old
     * button is being unchecked.
     */
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = (buttonView, isChecked) -> {
        if (mProtectFromCheckedChange || !isChecked) {
            return;
        }
        int id = buttonView.getId();
        if (mCheckedId != View.NO_ID && mCheckedId != id) {
            mProtectFromCheckedChange = true;
            // findViewById searches the whole subtree, so a previous button nested in child
            // layouts is still found.
            View old = findViewById(mCheckedId);
            if (old instanceof RadioButton) {
                ((RadioButton) old).setChecked(false);
            }
            mProtectFromCheckedChange = false;
        }
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachRadioButtons(this);
    }

    private void attachRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.getId() == View.NO_ID) {
                    // Unique ids matter because the group tracks the selection by id; buttons
                    // without one would all share NO_ID.
                    button.setId(View.generateViewId());
                }
                if (button.isChecked()) {
                    // If several buttons start checked, the last one in traversal order becomes
                    // the recorded selection.
                    mCheckedId = button.getId();
                }
                button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            } else if (child instanceof ViewGroup) {
                attachRadioButtons((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }
}
