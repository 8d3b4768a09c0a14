/*
 * Reads files bundled in the app's assets through the application context. It can decode an image
 * into a Bitmap, copy an asset to a file, read text line by line, or read text as one string. The
 * copy into the image folder also triggers a media rescan. Every method catches and prints its own
 * exceptions instead of throwing. A failure therefore shows up as a null bitmap, a short or empty
 * list, an empty string, or a missing or incomplete output file.
 */
package com.lorriria.video.copywriting.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zendarel.media.picker.utils.MediaUtils;
import com.lorriria.video.copywriting.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.text.Charsets;

/**
 * assets 资源读取工具类
 */
public class AssetsUtils {

    private static final String TAG = "AssetsUtils" ;

    /**
     * Returns null when the asset cannot be opened or its data cannot be decoded as an image.
     */
    public static Bitmap getImage(String name) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = App.getContext().getResources().getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(is);
            is.close(); //关闭数据流
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // copy assets文件夹中的：图片资源到本地
    public static void saveAssetsImg2Local(String assetsImgName, String imgName) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            AssetManager am = App.getContext().getAssets();//打开assets资源管理器
            is = am.open(assetsImgName);//输入流读取数据
            // The target is the app's image folder plus imgName. An existing file there is deleted
            // first, and the delete result is logged.
            File scanFile = new File(App.getContext().getImgPath() + "/" + imgName);
            if (scanFile.exists()) {
                boolean res = scanFile.delete();
                logD("saveAssetsImg2Local(): exists -> delete " + res);
            }
            fos = new FileOutputStream(scanFile);//输出流写入数据
            // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte asset is
            // written as 1024, 1024 and then 452 bytes.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            // 刷新文件夹, 这样相册就能看到
            MediaUtils.refreshSystemMedia(App.getContext(), scanFile.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The output stream is closed before the input stream. Each close has its own try, so
            // a failure closing one does not stop the other from closing.
            if (fos != null) {
                try {
                    fos.close();//释放输出流资源
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();//释放输入流资源
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * oldPath names an asset, while newPath is a filesystem path. newPath is opened for writing,
     * which replaces any existing content. On any error the trace is printed and the method simply
     * returns.
     */
    public static void copyFile(String oldPath, String newPath) {
        // Both streams are closed also when a step throws.
        try (InputStream inputStream = App.getContext().getAssets().open(oldPath);
             FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // 循环从输入流读取 buffer字节
            while ((byteCount = inputStream.read(buffer)) != -1) {
                // 将读取的输入流写入到输出流
                fileOutputStream.write(buffer, 0, byteCount);
            }
            // 刷新缓冲区
            fileOutputStream.flush();
            inputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns one entry per line, with line terminators stripped. A missing asset gives an empty
     * list, and lines read before an error stay in the list.
     */
    public static ArrayList<String> getArrayText(String name) {

        ArrayList<String> strings = new ArrayList<>();

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line = null;
        try {
            is = App.getContext().getResources().getAssets().open(name);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                strings.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();//同时关闭 isr 和 is
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strings;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, logging the byte count.
     * The bytes are then decoded as UTF-8; for example, a 3-byte asset "ab\n" logs "read 3" and
     * returns "ab\n". Any exception leaves the result as the empty string.
     */
    public static String getText(String name) {

        String result = "";
        InputStream is = null;
        byte[] buffer = null;
        try {
            is = App.getContext().getResources().getAssets().open(name);
            buffer = new byte[is.available()];
            int read = is.read(buffer);
            logD("getText(): read " + read);
            is.close();
            // byte[] -> String
            result = new String(buffer, Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shared debug logger that tags every message with this class's TAG.
     */
    private static void logD(String content) {
        Log.d(TAG, content);
    }

}
