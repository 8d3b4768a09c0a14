package com.zendarel.media.picker.result;

import com.zendarel.media.picker.model.MediaModel;

/**
 * Result of the picker screen; empty when the user cancelled.
 */
public class MediaPickerResult {
    private final MediaModel first;

    public MediaPickerResult(MediaModel first) {
        this.first = first;
    }

    public boolean isPicker() {
        return first != null;
    }

    public MediaModel getFirst() {
        return first;
    }

    public String getFirstPath() {
        return first == null ? null : first.getPath();
    }
}
