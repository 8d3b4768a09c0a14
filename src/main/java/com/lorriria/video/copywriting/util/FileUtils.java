/*
 * Provides static helpers on java.io files: naming, copying, measuring, deleting, reading and
 * writing. Failures come back as return values (false, 0, null or a status string), and
 * IOExceptions are logged rather than thrown. copyFile and createFile first create any missing
 * parent folders.
 */
package com.lorriria.video.copywriting.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 文件工具类
 */
public class FileUtils {

    private static final Random RANDOM = new Random();

    /**
     * 随机文件名（不含扩展名）：时间到毫秒 + 4 位随机数
     */
    public static String getRandomFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        // nextInt(9000) gives 0 to 8999, so the suffix is 1000 to 9999, always four digits. After
        // the 17-digit time that makes 21 characters, and names made in the same millisecond
        // differ only in the random part.
        return time + (RANDOM.nextInt(9000) + 1000);
    }

    /**
     * 复制文件，目标所在文件夹不存在时会创建
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result isn't checked; if it fails, opening the output throws and the
            // method returns false.
            parent.mkdirs();
        }
        // An existing destination is overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(String path) {
        return getFileSize(new File(path));
    }

    public static long getFileSize(File file) {
        // Directories also give 0, since only regular files count.
        if (file == null || !file.isFile()) {
            return 0;
        }
        return file.length();
    }

    /**
     * 字节数转为 B / KB / MB / GB 文本
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit is 1024 of the one below: 1023 gives "1023B", 1536 gives "1.50KB" and 1048576
        // gives "1.00MB". The decimal separator follows the default locale.
        if (size >= gb) {
            return df.format((double) size / gb) + "GB";
        } else if (size >= mb) {
            return df.format((double) size / mb) + "MB";
        } else if (size >= kb) {
            return df.format((double) size / kb) + "KB";
        } else {
            return size + "B";
        }
    }

    public static String getFileSizeToS(File file) {
        return convertFileSize(getFileSize(file));
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // Only regular files are deleted; a directory path returns false.
        return file.isFile() && file.delete();
    }

    /**
     * 删除文件夹及其中的全部内容
     */
    public static boolean deleteFolder(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because a directory must be empty before delete succeeds.
                // Their results are ignored, so a leftover child shows only as false from the
                // parent's delete.
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * 从路径取文件名（含扩展名）
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // With no slash, lastIndexOf gives -1 and the whole string comes back. "a/b/c.mp4" gives
        // "c.mp4", and a trailing slash gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 创建文件夹，返回结果说明（供日志使用）
     */
    public static String createFolder(String path) {
        File folder = new File(path);
        if (folder.isDirectory()) {
            return " exists";
        }
        // A regular file already at the path makes mkdirs fail, giving " create failed".
        return folder.mkdirs() ? " created" : " create failed";
    }

    /**
     * 读取整个文件，失败时为 null
     */
    public static byte[] readFileByBytes(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized from length() up front, and an empty file gives an empty array,
            // not null.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int len;
            // Loops because read can return fewer bytes than asked; if the stream ends early, the
            // rest of the array stays zero.
            while (offset < bytes.length && (len = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += len;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 以 UTF-8 写入文本（覆盖已有文件），所在文件夹不存在时会创建
     */
    public static boolean createFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates any existing file before writing.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
