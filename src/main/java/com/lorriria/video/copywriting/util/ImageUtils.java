/*
 * Bitmap helpers: compress decodes, scales and rewrites an image file; getViewBitmap renders a
 * View; combineBitmap stacks two bitmaps; saveBitmapPNG writes one under a random name. Only
 * compress recycles the bitmaps it makes. The others return new bitmaps and leave their inputs
 * alone.
 */
package com.lorriria.video.copywriting.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 按比例缩放后以给定格式和质量写入 outPath，返回 outPath；读不出图片或写入失败时返回原路径
     */
    public static String compress(String srcPath, float scale, Bitmap.CompressFormat format, int quality, String outPath) {
        Bitmap src = BitmapFactory.decodeFile(srcPath);
        if (src == null) {
            return srcPath;
        }
        // Scale applies to both sides and is rounded, so 1080x1920 at 0.5 gives 540x960; the floor
        // of 1 avoids a zero size for a tiny scale.
        int width = Math.max(1, Math.round(src.getWidth() * scale));
        int height = Math.max(1, Math.round(src.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        try (OutputStream out = new FileOutputStream(outPath)) {
            scaled.compress(format, quality, out);
            return outPath;
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            // createScaledBitmap can return src itself when the size is unchanged, so scaled is
            // recycled only when it is a distinct bitmap. Both are freed once the file is written
            // or the write fails.
            if (scaled != src) {
                scaled.recycle();
            }
            src.recycle();
        }
    }

    /**
     * 随机 jpg 文件名
     */
    public static String getJpgName() {
        return "IMG_" + FileUtils.getRandomFileName() + ".jpg";
    }

    /**
     * 把 View 当前的内容画成同尺寸的图片
     */
    public static Bitmap getViewBitmap(View view) {
        // A view not yet laid out reports 0 by 0, and the floor of 1 still gives a valid 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 把 top 画在 base 之上（按 base 的尺寸），返回新图片
     */
    public static Bitmap combineBitmap(Bitmap base, Bitmap top) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        // A null source rectangle takes all of top and stretches it over the whole base, so a
        // 500x500 overlay on a 1000x2000 base is drawn at 1000x2000.
        canvas.drawBitmap(top, null, new Rect(0, 0, base.getWidth(), base.getHeight()), null);
        return result;
    }

    /**
     * 保存为 PNG 到 dir 文件夹，返回文件路径；失败时返回 ""
     */
    public static String saveBitmapPNG(Context context, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, FileUtils.getRandomFileName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
