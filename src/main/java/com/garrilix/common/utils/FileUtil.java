/*
 * Reads a stream or a file path into a String and deletes a file or a whole directory tree. Each
 * delete writes its outcome into one shared static flag and returns it. readFile only opens the
 * stream and hands it to inputStreamToString, which reads it and closes it. closeIO closes any
 * number of streams, skipping nulls and logging failures.
 */
package com.garrilix.common.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.Logger;

public class FileUtil {
    /**
     * Shared by every deleteFile call, including the recursive ones, so it holds the outcome of
     * whichever delete ran last.
     */
    public static boolean deleteSucceeded = false;

    public static String inputStreamToString(InputStream is) {
        if (null == is) {
            return null;
        }
        BufferedReader in = null;
        StringBuilder buffer = null;
        try {
            in = new BufferedReader(new InputStreamReader(is));
            buffer = new StringBuilder();
            String line = "";
            while ((line = in.readLine()) != null) {
                // readLine strips line endings and nothing is put back, so "a\nb" comes out as
                // "ab".
                buffer.append(line);
            }
        } catch (Exception e) {
            Logger.e("FileUtil", "AppFileMgr-->>inputStream2String 读取文件失败");
            e.printStackTrace();
        } finally {
            // The caller's stream is closed here whether reading succeeded or not, so it cannot be
            // reused afterwards.
            closeIO(is);
        }
        // A failure partway through still returns the text read up to that point.
        return null == buffer ? "" : buffer.toString();
    }

    public static String readFile(String file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (Exception e) {
            Logger.e("FileUtil", "AppFileMgr-->>readFile 读取文件失败");
            e.printStackTrace();
        }
        // If opening failed, is stays null and the result is null, not an empty string.
        return inputStreamToString(is);
    }

    //递归删除目录中的子目录下
    public static boolean deleteFile(File dir) {
        // The result is the shared static flag: whether the file, or the directory once its
        // children are gone, was deleted; false on an exception.
        try {
            if (dir.isFile()) {
                deleteSucceeded = dir.delete();
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // Each child's result is ignored here; each child overwrites the flag, and the
                    // directory's own delete then replaces it.
                    deleteFile(files[i]);
                }
                // Runs after the loop because a directory is only removed once its children are
                // gone, so it fails when any of them was left.
                deleteSucceeded = dir.delete();
            }
        } catch (Exception e) {
            deleteSucceeded = false;
            e.printStackTrace();
            Logger.e("FileUtil", "AppFileMgr-->>deleteFile 文件删除出现异常！" + e.getMessage());
        }
        // A path that is neither file nor directory, such as a missing one, leaves the flag
        // untouched, so the previous call's result comes back.
        return deleteSucceeded;
    }

    /**
     * 判断本地文件是否存在
     */
    public static boolean fileExists(String filePath) {
        // Null or empty paths return false without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 安全关闭IO
     *
     * @param closeables IO流
     */
    public static void closeIO(Closeable... closeables) {
        if (null == closeables || closeables.length <= 0) {
            return;
        }
        for (Closeable cb : closeables) {
            // Each item gets its own try, so one failing close doesn't stop the rest from being
            // closed.
            try {
                if (null == cb) {
                    continue;
                }
                cb.close();
            } catch (Exception ex) {
                Logger.e("FileUtil", "AppFileMgr-->>closeIO close IO ERROR...");
            }
        }
    }
}
