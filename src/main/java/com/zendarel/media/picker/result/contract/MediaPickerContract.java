/*
 * Turns a MediaPickerParameter into an explicit intent for MediaPickerActivity that carries the
 * media type and column count. It turns that activity's result back into a MediaPickerResult.
 */
package com.zendarel.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.zendarel.media.picker.model.MediaModel;
import com.zendarel.media.picker.model.MediaPickerParameter;
import com.zendarel.media.picker.result.MediaPickerResult;
import com.zendarel.media.picker.ui.MediaPickerActivity;

/**
 * Opens the picker screen for the asked kind of media and returns the pick.
 */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        return new Intent(context, MediaPickerActivity.class)
                .putExtra(MediaPickerActivity.EXTRA_TYPE, input.getType())
                .putExtra(MediaPickerActivity.EXTRA_SPAN_COUNT, input.getSpanCount());
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        MediaModel media = null;
        // Any result other than RESULT_OK, or no data, gives a result with no media, which
        // isPicker reports as false. A missing extra gives the same result.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            media = intent.getParcelableExtra(MediaPickerActivity.EXTRA_MEDIA);
        }
        return new MediaPickerResult(media);
    }
}
