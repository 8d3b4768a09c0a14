/*
 * Binds a one-cell layout: a FrameLayout root that holds a single text view, exposed as tvItem.
 * Inflating goes through bind, which checks that the text view exists before building the
 * immutable binding. getRoot returns the FrameLayout for attaching to a list or container.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class ItemVideoFormatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvItem;

    private ItemVideoFormatBinding(@NonNull FrameLayout rootView, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoFormatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the row the right layout params
        // while the flag below decides whether it is added.
        View root = inflater.inflate(R.layout.item_video_format, parent, false);
        // Calls addView on the parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoFormatBinding bind(@NonNull View rootView) {
        int id = R.id.tv_item;
        // A missing tv_item stops binding at once; there is only one child, so no labelled block
        // is needed.
        TextView tvItem = rootView.findViewById(id);
        if (tvItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs the inflated root to be a FrameLayout.
        return new ItemVideoFormatBinding((FrameLayout) rootView, tvItem);
    }
}
