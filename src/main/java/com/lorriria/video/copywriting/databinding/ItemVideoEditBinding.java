/*
 * Binds a small layout whose FrameLayout root holds one image, exposed as a typed field. The
 * inflate overloads create the layout and call bind. With only one child, bind checks it directly
 * and throws a NullPointerException with the id's resource name if it is absent.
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

public final class ItemVideoEditBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivEditImg;

    private ItemVideoEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEditImg) {
        this.rootView = rootView;
        this.ivEditImg = ivEditImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; adding to it happens below, and only when asked
        // to.
        View root = inflater.inflate(R.layout.item_video_edit, parent, false);
        // Needs a non-null parent whenever the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoEditBinding bind(@NonNull View rootView) {
        int id = R.id.ivEditImg;
        // findViewById searches the root and its descendants; a null result means the layout has
        // no view with this id.
        ImageView ivEditImg = rootView.findViewById(id);
        if (ivEditImg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ItemVideoEditBinding((FrameLayout) rootView, ivEditImg);
    }
}
