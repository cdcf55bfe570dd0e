/*
 * Works with app files: checks external storage, names temporary JPEG files in the cache
 * directory, reads an asset into one string, writes a Bitmap as JPEG, and creates or deletes files
 * and folder trees. Each deletion here goes through renameAndDelete, which moves the file to a
 * millisecond-timestamp name in the same folder and then deletes it. saveBitmap clears an old file
 * that way and then uses createFile before writing, and CacheUtils relies on deleteFile for the
 * external cache.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 是否有外置存储卡
     */
    public static boolean isExternalStorageMounted() {
        boolean canRead = false;
        try {
            // Any exception from the state lookup is printed and reported as not mounted.
            canRead = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canRead;
    }

    /**
     * 创建路径为缓存路径+当前时间戳名称的文件
     */
    public static File createImageFile(Context context) {
        File file = null;
        if (isExternalStorageMounted()) {
            // The name is the current time in milliseconds, so two calls in the same millisecond
            // give the same file; the file itself is not created here.
            file = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        } else {
            file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        }
        return file;
    }

    /**
     * 从assets 文件夹中获取文件并读取数据
     * @param assetName 文件名
     * @param charSetName 文字类型
     */
    public static String readAssetFile(Context context, String assetName, String charSetName){

        String string = null;
        InputStreamReader inputRead = null;
        BufferedReader reader = null;
        try {
            // Decodes with charSetName. readLine strips line breaks, so the lines
            // are joined with nothing between them.
            inputRead = new InputStreamReader(context.getAssets().open(assetName), charSetName);
            reader = new BufferedReader(inputRead);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            // Returns null on any failure.
            string = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputRead != null) {
                    inputRead.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return string;
    }

    /**
     * 保存bitmap到本地
     * @param bitmap 图片
     * @param path  保存路径
     * @param quility 质量
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, File path, int quility) {
        FileOutputStream fos = null;
        try {
            // An existing file is removed first, so the new JPEG is written into a fresh file.
            if (path.exists()){
                //如果存在 切换路径 删除
                renameAndDelete(path);
            }
            createFile(path);
            fos = new FileOutputStream(path);
            // JPEG is always used, whatever the file name says, and the quality goes straight to
            // Bitmap.compress, which takes 0 to 100. When compress returns false, the method falls
            // through to the final return false, and the stream is still closed in finally.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quility, fos)) {
                fos.flush();
                fos.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 创建文件
     * @param path 路径
     * @return 是否创建成功
     */
    public static boolean createFile(File path) {
        try {
            // Missing parent folders are created first; a file that already exists returns true
            // without being touched.
            if (!path.exists()) {
                if (!path.getParentFile().exists()) {
                    path.getParentFile().mkdirs();
                }
                return path.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 删除文件
     * @param file 文件
     */
    public static void deleteFile(File file) {
        if (file == null) return;
        if (file.isFile()) {
            renameAndDelete(file);
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Folders are emptied depth-first and then removed; an empty folder, or one that
            // cannot be listed, is removed at once.
            if (files == null || files.length == 0) {
                renameAndDelete(file);
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            renameAndDelete(file);
        }
    }


    //切换名字后删除
    private static boolean renameAndDelete(File file) {
        if (file != null) {
            // Renames the file to a timestamp name beside the original and deletes that; if the
            // rename fails, the new path does not exist and delete returns false.
            String newPath = file.getParent() + File.separator + System.currentTimeMillis();
            File newFile = new File(newPath);
            file.renameTo(newFile);
            return newFile.delete();
        } else {
            return false;
        }
    }
}
