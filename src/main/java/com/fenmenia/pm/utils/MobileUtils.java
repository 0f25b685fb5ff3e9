/*
 * Holds file and memory helpers: recursive deletion of files older than a cutoff, directory
 * creation, and JVM heap figures in KB.
 */
package com.fenmenia.pm.utils;

import java.io.File;

public class MobileUtils {

    /**
     * 清除缓存目录：删除 dir 下最后修改时间早于 curTime 的文件（递归子目录）
     *
     * @return 删除的数量
     */
    public static int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error or when the directory cannot be read, so nothing
        // is deleted then.
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The returned count includes files removed deep in the subtree; the subdirectory
                // itself adds one only if its own delete then succeeds.
                deletedFiles += clearCacheFolder(child, curTime);
            }
            // 目录清空后也会被删除
            if (child.lastModified() < curTime && child.delete()) {
                deletedFiles++;
            }
        }
        return deletedFiles;
    }

    /**
     * 目录不存在时创建
     */
    public static void creatSDCardPath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 虚拟机可用的最大内存，单位 KB
     */
    public static long getMaxMemory() {
        // Integer division truncates, so 268435456 bytes gives 262144 and anything under 1024
        // bytes gives 0.
        return Runtime.getRuntime().maxMemory() / 1024;
    }

    /**
     * 当前已分配内存中的空闲部分，单位 KB
     */
    public static long getFreeMemory() {
        return Runtime.getRuntime().freeMemory() / 1024;
    }

    /**
     * 当前已分配的内存，单位 KB
     */
    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory() / 1024;
    }
}
