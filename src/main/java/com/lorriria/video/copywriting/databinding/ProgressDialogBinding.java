/*
 * Binds a progress layout with a RelativeLayout root that holds a progress bar and a tip text
 * view, exposed as typed fields. The inflate overloads create the layout and pass it to bind,
 * which checks pb_loading and then tvTipsContent before building the binding. getRoot returns the
 * RelativeLayout for use as the content of a dialog or container.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class ProgressDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvTipsContent;

    private ProgressDialogBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoading,
            @NonNull TextView tvTipsContent) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.tvTipsContent = tvTipsContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; adding happens below when asked for.
        View root = inflater.inflate(R.layout.progress_dialog, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.pb_loading;
            // If both views are absent, the error names pb_loading, because it is checked first.
            ProgressBar pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tvTipsContent;
            TextView tvTipsContent = rootView.findViewById(id);
            if (tvTipsContent == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ProgressDialogBinding((RelativeLayout) rootView, pbLoading, tvTipsContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
