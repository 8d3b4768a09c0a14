/*
 * Binds a single-image layout inside a FrameLayout root and exposes the image as ivItem. The
 * inflate overloads build the view and defer to bind, which looks up the image by id and either
 * returns the binding or throws with the id's resource name.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class ItemVideoFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivItem;

    private ItemVideoFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItem) {
        this.rootView = rootView;
        this.ivItem = ivItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; the row is attached below, if at all.
        View root = inflater.inflate(R.layout.item_video_frame, parent, false);
        // A true attach flag requires the parent to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoFrameBinding bind(@NonNull View rootView) {
        int id = R.id.iv_item;
        // Assigning the generic lookup result to ImageView means a view with this id but of
        // another class throws ClassCastException instead of returning null.
        ImageView ivItem = rootView.findViewById(id);
        if (ivItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when iv_item exists; the root must be a FrameLayout.
        return new ItemVideoFrameBinding((FrameLayout) rootView, ivItem);
    }
}
