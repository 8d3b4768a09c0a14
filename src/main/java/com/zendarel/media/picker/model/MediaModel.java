/*
 * Carries one media file's path, name, size, duration, dimensions, modification time and type
 * between screens as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR builds instances and arrays from parcels. The getters and
 * setters only read and write the fields.
 */
package com.zendarel.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked media file. type: 1 image, 2 video, 3 audio. Times are in ms, sizes in bytes.
 */
public class MediaModel implements Parcelable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /**
     * Text fields start empty, so a model built with the no-argument constructor returns empty
     * text rather than null until a setter is called.
     */
    private String path = "";
    private String name = "";
    private long size;
    private String sizeTransform = "";
    private long duration;
    private String durationTransform = "";
    private int width;
    private int height;
    private long lastModifed;
    private int type;

    public MediaModel() {
    }

    /**
     * Order and types must match writeToParcel one for one. A field added to only one side shifts
     * every later read.
     */
    protected MediaModel(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
        sizeTransform = in.readString();
        duration = in.readLong();
        durationTransform = in.readString();
        width = in.readInt();
        height = in.readInt();
        lastModifed = in.readLong();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(sizeTransform);
        dest.writeLong(duration);
        dest.writeString(durationTransform);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(lastModifed);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild models and arrays of them from a
     * Parcel.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSizeTransform() {
        return sizeTransform;
    }

    public void setSizeTransform(String sizeTransform) {
        this.sizeTransform = sizeTransform;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDurationTransform() {
        return durationTransform;
    }

    public void setDurationTransform(String durationTransform) {
        this.durationTransform = durationTransform;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getLastModifed() {
        return lastModifed;
    }

    public void setLastModifed(long lastModifed) {
        this.lastModifed = lastModifed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
