/*
 * Reports and clears the app's cache, covering the internal cache directory and, only while
 * external storage is mounted, the external one as well. getCacheSize adds up the file lengths of
 * each tree recursively and turns the total into whole megabytes, while clearCache deletes each
 * tree depth first.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtil {

    /**
     * 获取文件夹大小
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // When the listing is null, as it is for a plain file or a null external cache dir,
            // the loop throws, the catch absorbs it and the size found so far (0 here) is
            // returned.
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                size = size + (child.isDirectory() ? getFolderSize(child) : child.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取缓存大小
     */
    public static int getCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External cache is counted only when mounted, so the figure can change when storage
            // is removed.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return bytesToMb(size);
    }


    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除
     */
    private static boolean deleteDir(File dir) {
        // Children go first because a directory can only be deleted once empty; the first child
        // that fails stops the walk and makes the result false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children)
                if (!deleteDir(new File(dir, child)))
                    return false;
        }
        return dir != null && dir.delete();
    }

    /**
     * 转换字节为M
     */
    public static int bytesToMb(long bytes) {
        // Each division truncates, so 3,145,727 bytes (one byte short of 3 MB) gives 3071 and then
        // 2.
        return (int) (bytes / 1024 / 1024);
    }


}
