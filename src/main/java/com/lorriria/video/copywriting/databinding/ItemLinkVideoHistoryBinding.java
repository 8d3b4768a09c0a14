/*
 * Wraps one history row layout and exposes its check mark, rounded video thumbnail and video name
 * as typed fields. The inflate overloads build the row from its layout resource and hand the
 * result to bind. bind resolves the three children in a fixed order and only then creates the
 * binding, so a finished instance always holds all three. The root is kept privately and returned
 * by getRoot for adding to a list or container.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.lorriria.video.copywriting.R;

public final class ItemLinkVideoHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final QMUIRadiusImageView2 ivVideoImg;
    @NonNull
    public final TextView tvVideoName;

    private ItemLinkVideoHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCheck, @NonNull QMUIRadiusImageView2 ivVideoImg,
            @NonNull TextView tvVideoName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivVideoImg = ivVideoImg;
        this.tvVideoName = tvVideoName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLinkVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLinkVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching is done separately below, so the
        // row is never added twice.
        View root = inflater.inflate(R.layout.item_link_video_history, parent, false);
        // When this flag is true, the parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLinkVideoHistoryBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error message.
        int id;
        missingId: {
            // Lookups run ivCheck, then ivVideoImg, then tvVideoName; if several are absent, the
            // error names ivCheck, because it is checked first.
            id = R.id.ivCheck;
            ImageView ivCheck = rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivVideoImg;
            // The generic findViewById result is cast on assignment, so a view with this id but of
            // a different class throws ClassCastException rather than returning null.
            QMUIRadiusImageView2 ivVideoImg = rootView.findViewById(id);
            if (ivVideoImg == null) {
                break missingId;
            }

            id = R.id.tvVideoName;
            TextView tvVideoName = rootView.findViewById(id);
            if (tvVideoName == null) {
                break missingId;
            }

            return new ItemLinkVideoHistoryBinding((ConstraintLayout) rootView, ivCheck, ivVideoImg,
                    tvVideoName);
        }
        // For example, if only ivVideoImg is absent, id still holds R.id.ivVideoImg here, and
        // getResourceName turns it into the full package:type/entry name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
