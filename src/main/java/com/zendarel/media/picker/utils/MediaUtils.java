package com.zendarel.media.picker.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.util.Size;

import java.util.Locale;

/**
 * Media helpers shared by the picker and the app.
 */
public class MediaUtils {

    /**
     * Lets the system gallery see a saved file.
     */
    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * ms -> "mm:ss" ("HH:mm:ss" from one hour on).
     */
    public static String transformTime(int time) {
        return transformTime(time, false);
    }

    public static String transformTime(long time) {
        return transformTime(time, false);
    }

    /**
     * ms -> "mm:ss"; with showHour the hours are always shown ("HH:mm:ss").
     */
    public static String transformTime(long time, boolean showHour) {
        long seconds = Math.max(0, time) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long second = seconds % 60;
        if (showHour || hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, second);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, second);
    }

    /**
     * Bytes -> human-readable size, e.g. "12.3MB".
     */
    public static String transformSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /**
     * @return 1 when the file has an audio track, 0 when it is media without audio, -1 when it is
     * not a readable media file.
     */
    public static int hasAudio(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int count = extractor.getTrackCount();
            for (int i = 0; i < count; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return 1;
                }
            }
            if (count > 0) {
                return 0;
            }
        } catch (Exception ignored) {
        } finally {
            extractor.release();
        }
        // The extractor found no track: ask the metadata retriever instead.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                return 1;
            }
            if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))) {
                return 0;
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    /**
     * Pixel size of an image file, read from its header only (0x0 when unreadable).
     */
    public static Size getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Size(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }
}
