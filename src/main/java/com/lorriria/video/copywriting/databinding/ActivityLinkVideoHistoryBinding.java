/*
 * Gives typed, non-null references to the views of the activity_link_video_history layout: a
 * RecyclerView, a QMUITopBarLayout, two QMUIAlphaTextViews and a ConstraintLayout under a
 * QMUIWindowInsetLayout2 root. inflate creates the tree from the layout and forwards it to bind.
 * bind finds all five ids before running the private constructor, so every public field is
 * non-null once an instance exists. The fields are final and captured once, at bind time.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityLinkVideoHistoryBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final RecyclerView rvVideoHistory;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final QMUIAlphaTextView tvDelete;

    @NonNull
    public final QMUIAlphaTextView tvSelectAll;

    @NonNull
    public final ConstraintLayout viewEdit;

    private ActivityLinkVideoHistoryBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull RecyclerView rvVideoHistory, @NonNull QMUITopBarLayout topBar,
            @NonNull QMUIAlphaTextView tvDelete, @NonNull QMUIAlphaTextView tvSelectAll,
            @NonNull ConstraintLayout viewEdit) {
        this.rootView = rootView;
        this.rvVideoHistory = rvVideoHistory;
        this.topBar = topBar;
        this.tvDelete = tvDelete;
        this.tvSelectAll = tvSelectAll;
        this.viewEdit = viewEdit;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLinkVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied as layout params. The
        // returned root is unattached, and the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached whatever attachToParent says, then added by hand. A null parent with
        // attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.activity_link_video_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLinkVideoHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in the order rvVideoHistory, topBar, tvDelete, tvSelectAll, viewEdit.
            // The first null leaves id holding that view's id and jumps past the return to the
            // exception.
            id = R.id.rvVideoHistory;
            RecyclerView rvVideoHistory = (RecyclerView) rootView.findViewById(id);
            if (rvVideoHistory == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = (QMUITopBarLayout) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            QMUIAlphaTextView tvDelete = (QMUIAlphaTextView) rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            QMUIAlphaTextView tvSelectAll = (QMUIAlphaTextView) rootView.findViewById(id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.viewEdit;
            ConstraintLayout viewEdit = (ConstraintLayout) rootView.findViewById(id);
            if (viewEdit == null) {
                break missingId;
            }

            return new ActivityLinkVideoHistoryBinding((QMUIWindowInsetLayout2) rootView,
                    rvVideoHistory, topBar, tvDelete, tvSelectAll, viewEdit);
        }
        // For a tree lacking tvDelete, id is R.id.tvDelete, and the message reads "Missing
        // required view with ID: " followed by the package:id/tvDelete resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
