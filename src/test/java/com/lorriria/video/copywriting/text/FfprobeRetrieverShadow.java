/*
 * Lets MediaMetadataRetriever report real values for files in host tests. setDataSource runs
 * ffprobe on the path and keeps its JSON output. extractMetadata then answers the duration,
 * has-audio, has-video, width and height keys from that JSON and returns null for any other key.
 * The probe is held per instance, so setDataSource has to be called first; before that, stream
 * lookups return null.
 */
package com.lorriria.video.copywriting.text;

import android.media.MediaMetadataRetriever;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Host part: Robolectric's MediaMetadataRetriever knows no file. This one reads the file with Debian's ffprobe. */
@Implements(MediaMetadataRetriever.class)
public class FfprobeRetrieverShadow extends ShadowMediaMetadataRetriever {
    /**
     * Parsed ffprobe output holding a format object and a streams array. It stays null until
     * setDataSource succeeds.
     */
    private JSONObject probe;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-print_format", "json", "-show_format",
                    "-show_streams", path).start();
            // The output is read in full before waiting for the exit code.
            String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
            // A non-zero exit means ffprobe could not read the file. The platform retriever also
            // reports a bad source with IllegalArgumentException.
            if (p.waitFor() != 0) {
                throw new IllegalArgumentException("not media: " + path);
            }
            probe = new JSONObject(out);
        } catch (IllegalArgumentException e) {
            // Rethrown as is so the general catch below does not wrap it a second time. IO and
            // JSON failures are wrapped into the same exception type.
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Implementation
    @Override
    protected String extractMetadata(int key) {
        JSONObject video = stream("video");
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                // ffprobe gives the duration in seconds, while this key wants whole milliseconds,
                // so 2.0417 s becomes "2042".
                return String.valueOf(Math.round(probe.optJSONObject("format").optDouble("duration") * 1000));
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
                // The has-audio and has-video keys answer only "yes" or null.
                return stream("audio") != null ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
                return video != null ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return video == null ? null : video.optString("width");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return video == null ? null : video.optString("height");
            default:
                return null;
        }
    }

    private JSONObject stream(String type) {
        JSONArray streams = probe == null ? null : probe.optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length(); i++) {
            // The first stream whose codec_type matches wins, so a file with two video streams
            // reports the first one's size.
            if (type.equals(streams.optJSONObject(i).optString("codec_type"))) {
                return streams.optJSONObject(i);
            }
        }
        return null;
    }
}
