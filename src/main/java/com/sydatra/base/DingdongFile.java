/*
 * Static helpers for the app's local image, thumbnail and download directories. They build paths,
 * creating the directory on demand first, and check whether files exist and how big they are.
 * Type, name, suffix and status queries are passed on to the file-manager utilities. Other helpers
 * compare "W*H" size strings, decode thumbnails and move files. The directory constants are joined
 * to names by plain concatenation, so each must end with a path separator.
 */
package com.sydatra.base;

import android.graphics.Bitmap;

import com.dataline.util.file.MediaStoreUtil;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;
import com.tencent.mobileqq.filemanager.util.FileUtil;
import com.tencent.mobileqq.mqsafeedit.MD5;
import com.tencent.mobileqq.utils.FileSizeFormat;

import java.io.File;

public class DingdongFile
{
    
    public static final int SIZE_NONE = 0;
    public static final String EMPTY_SIZE = "";
    public static final String SIZE_64 = "64*64";
    public static final String SIZE_128 = "128*128";
    public static final String SIZE_320 = "320*320";
    public static final String SIZE_640 = "640*640";
    public static final int THUMB_WIDTH = 150;
    public static final int THUMB_HEIGHT = 150;
    public static final String IMAGE_DIR = AppConstants.DINGDONG_IMAGE_DIR;
    public static final String THUMB_DIR = AppConstants.DINGDONG_THUMB_DIR;
    public static final String FILE_DIR = AppConstants.DINGDONG_FILE_DIR;
    
    /**
     * True when src is no larger than des. A null src fits anything. A non-null src never fits a
     * null des, and an empty src never fits. An empty des accepts any non-empty src. Otherwise
     * both must be "W*H" strings with a number before the '*'. For example, "128*128" against
     * "64*64" compares 128 > 64 and gives false, while "64*64" against "320*320" gives true.
     */
    public static boolean isSizeFit(String src, String des)
    {
        boolean fit = true;
        if (src != null)
        {
            if (des == null)
            {
                fit = false;
            }
            else if (EMPTY_SIZE.equals(src))
            {
                fit = false;
            }
            else if (!EMPTY_SIZE.equals(des))
            {
                // The width is the text before the first '*'.
                int srcWidth = Integer.valueOf(src.substring(0, src.indexOf("*")));
                int desWidth = Integer.valueOf(des.substring(0, des.indexOf("*")));
                if (srcWidth > desWidth)
                { // 判断宽度，因为宽高一样
                    fit = false;
                }
            }
        }
        return fit;
    }
    
    public static boolean fileExists(String path)
    {
        if (path != null)
        {
            File f = new File(path);
            return f.exists();
        }
        else
        {
            return false;
        }
    }
    
    /**
     * A zero-length file counts as absent, so loadThumbnail never decodes an empty file.
     */
    public static boolean isFileNonEmpty(String path)
    {
        if (path != null)
        {
            File f = new File(path);
            return f.exists() && f.length() > 0;
        }
        return false;
    }
    
    public static boolean isFileReady(String imagePath)
    {
        // Ready means a non-null path whose status from the file-manager utility is 0.
        return imagePath != null && getFileStatus(imagePath) == 0;
    }
    
    public static int getFileStatus(String localPath)
    {
        return FileManagerUtil.getFileStatus(localPath);
    }
    
    public static String formatFileSize(long size)
    {
        return FileSizeFormat.format(size);
    }
    
    public static int getFileType(String localPath)
    {
        return FileManagerUtil.getFileType(localPath);
    }
    
    public static String getFileDisplayName(String localPath)
    {
        return FileManagerUtil.getFileDisplayName(localPath);
    }
    
    public static String getFileSuffix(String localPath)
    {
        return FileUtil.getFileSuffix(localPath);
    }
    
    public static long getFileLength(String localPath)
    {
        // File.length gives 0 for a missing file. A null path throws, because File rejects null.
        return new File(localPath).length();
    }
    
    public static String getImagePath(String filename)
    {
        File dir = new File(IMAGE_DIR);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return IMAGE_DIR + filename;
    }
    
    public static String getThumbPath(String localPath)
    {
        File dir = new File(THUMB_DIR);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        // The name depends only on localPath, so the same source path always maps to the same
        // thumbnail file. The path's MD5 string is turned to bytes and hex-encoded by
        // DingdongMessageDigest.
        String filename = null;
        byte[] bytes = null;
        String md5 = MD5.toMD5(localPath);
        bytes = md5.getBytes();
        filename = DingdongMessageDigest.toHexString(bytes);
        return THUMB_DIR + filename;
    }
    
    public static String getFileDir()
    {
        File dir = new File(FILE_DIR);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return FILE_DIR;
    }
    
    /**
     * Where a download of the file with this id is written while it runs.
     */
    public static String getTempFilePath(String fileId)
    {
        // For example, the id "abc" gives FILE_DIR + "abc.tmp".
        return getFileDir() + fileId + ".tmp";
    }
    
    /**
     * Where a downloaded file named fileName is kept.
     */
    public static String getSaveFilePath(String fileName)
    {
        // Only the last name segment is kept, so "a/b/c.jpg" becomes FILE_DIR + "c.jpg".
        return getFileDir() + new File(fileName).getName();
    }
    
    /**
     * The icon shown for a file of this name: a picture or any other file.
     */
    public static int getFileIconRes(String fileName)
    {
        return FileManagerUtil.FILE_TYPE_PICTURE == getFileType(fileName) ? android.R.drawable.ic_menu_gallery : android.R.drawable.ic_menu_save;
    }
    
    public static String getThumbDir()
    {
        File dir = new File(THUMB_DIR);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return THUMB_DIR;
    }
    
    public static Bitmap loadThumbnail(String localPath, int width, int height)
    {
        // A missing or empty file returns null without any decoding.
        if (isFileNonEmpty(localPath))
        {
            return MediaStoreUtil.decodeThumbnail(localPath, width, height);
        }
        else
        {
            return null;
        }
    }
    
    public static boolean moveFile(String src, String des, boolean isforce)
    {
        return moveFileTo(new File(src), des, isforce);
    }
    
    /**
     * Returns false when src does not exist, or when des exists and isforce is false. Otherwise it
     * returns renameTo's own success flag.
     */
    public static boolean moveFileTo(File src, String des, boolean isforce)
    {
        boolean result = false;
        if (src.exists())
        {
            File fdec = new File(des);
            if (isforce || !fdec.exists())
            {
                result = src.renameTo(new File(des));
            }
        }
        return result;
    }
}
