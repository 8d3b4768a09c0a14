package com.zendarel.media.picker.model;

/**
 * What the picker lists: images by default, video() or audio() otherwise, in spanCount columns.
 */
public class MediaPickerParameter {
    private int spanCount = 4;
    private int type = MediaModel.TYPE_IMAGE;

    public MediaPickerParameter spanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        return this;
    }

    public MediaPickerParameter video() {
        type = MediaModel.TYPE_VIDEO;
        return this;
    }

    public MediaPickerParameter audio() {
        type = MediaModel.TYPE_AUDIO;
        return this;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getType() {
        return type;
    }
}
