/*
 * Binds a two-text row whose root ConstraintLayout is also exposed as clItem, so the same layout
 * is reachable through the public field. The inflate overloads create the row and pass it to bind.
 * Unlike the labelled-block style, bind throws right after each failed lookup, naming that id.
 * Only the two text views are searched for; the root needs no lookup.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class ItemVideoParameterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clItem;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final TextView tvItem2;

    private ItemVideoParameterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItem, @NonNull TextView tvItem1,
            @NonNull TextView tvItem2) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoParameterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoParameterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; attaching is left to the flag.
        View root = inflater.inflate(R.layout.item_video_parameter, parent, false);
        // With the flag true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoParameterBinding bind(@NonNull View rootView) {
        // The root view itself is the clItem layout.
        int id = R.id.tv_item1;
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the text views are checked.
        ConstraintLayout clItem = (ConstraintLayout) rootView;
        TextView tvItem1 = rootView.findViewById(id);
        if (tvItem1 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // id is reused so that the second failure message names tv_item2 rather than tv_item1.
        id = R.id.tv_item2;
        TextView tvItem2 = rootView.findViewById(id);
        if (tvItem2 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and clItem are the same object here, so changes made through either field
        // affect the one layout.
        return new ItemVideoParameterBinding((ConstraintLayout) rootView, clItem, tvItem1, tvItem2);
    }
}
