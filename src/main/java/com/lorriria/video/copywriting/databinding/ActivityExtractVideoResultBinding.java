/*
 * Gives typed, non-null references to nine views of the activity_extract_video_result layout,
 * including a VideoView, a SeekBar, a TextView and a QMUITopBarLayout, held under a
 * QMUIWindowInsetLayout2 root. An instance comes either from inflate, which builds the view tree
 * and passes it to bind, or from bind called on a tree inflated elsewhere. The private constructor
 * is reached only through bind. bind checks every required id before constructing, so a returned
 * object never holds a null field, and getRoot hands back the outer view.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityExtractVideoResultBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final FrameLayout bannerView;

    @NonNull
    public final ConstraintLayout clPlay;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final QMUIFrameLayout qflVideo;

    @NonNull
    public final QMUIAlphaImageButton qibSave;

    @NonNull
    public final SeekBar sbProgress;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final VideoView videoView;

    private ActivityExtractVideoResultBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clPlay,
            @NonNull ImageView ivPlay, @NonNull QMUIFrameLayout qflVideo,
            @NonNull QMUIAlphaImageButton qibSave, @NonNull SeekBar sbProgress,
            @NonNull QMUITopBarLayout topBar, @NonNull TextView tvTime,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.clPlay = clPlay;
        this.ivPlay = ivPlay;
        this.qflVideo = qflVideo;
        this.qibSave = qibSave;
        this.sbProgress = sbProgress;
        this.topBar = topBar;
        this.tvTime = tvTime;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExtractVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from the XML are not turned
        // into layout params, and the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExtractVideoResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, while false
        // keeps the root detached. Attaching then happens below, and only when asked. With
        // attachToParent true the parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_extract_video_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExtractVideoResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, so a break out of this block leaves id naming
        // the first view not found, and no later ids are tried. findViewById searches rootView and
        // its descendants. The cast runs before the null check, so a view of the wrong type fails
        // with ClassCastException rather than with the message below.
        missingId: {
            id = R.id.bannerView;
            FrameLayout bannerView = (FrameLayout) rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.cl_play;
            ConstraintLayout clPlay = (ConstraintLayout) rootView.findViewById(id);
            if (clPlay == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.qfl_video;
            QMUIFrameLayout qflVideo = (QMUIFrameLayout) rootView.findViewById(id);
            if (qflVideo == null) {
                break missingId;
            }

            id = R.id.qib_save;
            QMUIAlphaImageButton qibSave = (QMUIAlphaImageButton) rootView.findViewById(id);
            if (qibSave == null) {
                break missingId;
            }

            id = R.id.sb_progress;
            SeekBar sbProgress = (SeekBar) rootView.findViewById(id);
            if (sbProgress == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = (QMUITopBarLayout) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = (VideoView) rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. The cast throws
            // ClassCastException if the layout's root is not a QMUIWindowInsetLayout2.
            return new ActivityExtractVideoResultBinding((QMUIWindowInsetLayout2) rootView,
                    bannerView, clPlay, ivPlay, qflVideo, qibSave, sbProgress, topBar, tvTime,
                    videoView);
        }
        // getResourceName turns the int id into a package:type/entry name. Example: a tree with
        // bannerView but no cl_play breaks at the second check with id equal to R.id.cl_play, so
        // the message ends in "id/cl_play". The local variable can share the label's name because
        // Java keeps labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
