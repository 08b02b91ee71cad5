/*
 * Caches bitmaps for file thumbnails and contact heads in an LRU cache that onEnable creates, so
 * onEnable has to run before either getter. Each getter builds a key object, uses its toString()
 * as the cache key and looks it up. On a miss it stores an entry with a null bitmap and posts a
 * loader runnable to DingdongThreadService, so later calls for the same key find that entry and
 * post no second load.
 */
package com.sydatra.manager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.MQLruCache;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongThreadService;
import com.tencent.mobileqq.app.MemoryManager;
import com.tencent.mobileqq.utils.ImageUtil;

import java.io.File;

import unnamed.BitmapCacheEntry;
import unnamed.BitmapLruCache;
import unnamed.ContactHeadLoadRunnable;
import unnamed.FileThumbLoadRunnable;

/**
 * 提供图像缓存管理的工作，如文件缩略图和联系人头像
 */
public class DingdongBitmapManager extends DingdongObservableManager {

  private static final String SEPARATOR = "/"; // 内部缓存时使用的分隔符
  /**
   * Equals 8,388,608; onEnable never sizes the cache above it.
   */
  private static final int MAX_CACHE_SIZE = 8 * 1024 * 1024;// 缓存容量的上限
  private MQLruCache bitmapCache;
  private boolean initialized;

  // 供unnamed包中的辅助类访问内部成员
  public static MQLruCache getBitmapCache(DingdongBitmapManager manager) {
    return manager.bitmapCache;
  }

  /**
   * 构造函数
   * @param paramAppInterface 该管理器以app为单位
   */
  public DingdongBitmapManager(DingdongAppInterface paramAppInterface){
    super(paramAppInterface);
  }

  // 实现创建销毁方法
  @Override
  public void onEnable(Bundle paramBundle){
    if (!initialized) {
      // The size is one eighth of MemoryManager.a(), cut to the cap: if a() returned 100,000,000,
      // i would be 12,500,000 and then become 8,388,608. The division is done on the long before
      // the int cast.
      int i = (int) (MemoryManager.a() / 8L);
      if (i > MAX_CACHE_SIZE)
        i = MAX_CACHE_SIZE;
      bitmapCache = new BitmapLruCache(this, i);
      initialized = true;
    }
  }

  @Override
  public void onDisable(){
    // Only the flag is cleared and the cache is kept; the next onEnable then builds a new
    // BitmapLruCache, dropping every cached entry.
    if (initialized)
      initialized = false;
  }

  /**
   * 根据文件名获取相应的缩略图
   * @param paramString 文件路径名
   * @return 返回指定的缩略图，如果需要等待异步加载缩略图，将返回null
   */
  public Bitmap getFileThumb(String paramString, int paramInt1, int paramInt2){
    Bitmap ret = null;

    if (paramString != null) {
      File localFile = new File(paramString);
      // A null path or a missing file returns null and caches nothing.
      if (localFile.exists()) {
        // Modification time and length go into the key, so a rewritten file misses the cache and
        // is loaded again instead of showing the old thumbnail.
        FileThumbBitmapKeyObject keyObject = new FileThumbBitmapKeyObject(
          paramString, paramInt1, paramInt2, localFile.lastModified(), localFile.length());
        String key = keyObject.toString();

        BitmapCacheEntry cacheEntry = (BitmapCacheEntry) bitmapCache.get(key);

        // A hit on the placeholder entry while its load is pending also lands here and returns
        // that entry's null bitmap.
        if (cacheEntry != null) {
          // 从缓存中找到了，返回之
          ret = cacheEntry.bitmap;
        } else{
          bitmapCache.put(key, new BitmapCacheEntry(this, null));
          // 尚未创建缩略图，进入异步等待创建
          DingdongThreadService.post(new FileThumbLoadRunnable(this, paramString, paramInt1, paramInt2, key, keyObject), 2, null, true);
        }
      }
    }

    return ret;
  }

  /**
   * 获取联系人的头像<br />
   * 如果本地图像缓存中没有指定的项目，则首先返回一个系统的默认头像，同时启动异步加载头像
   * @param uin 需要获取头像的账号
   * @param troopCode 需要获取头像的群code
   * @return 传入的用户或群对应的头像，尚未加载成功时返回默认头像
   */
  public Bitmap getContactHead(String uin, String troopCode){
    // Null arguments get the ImageUtil.a() bitmap, with no cache entry and no load.
    if (uin == null || troopCode == null)
      return ImageUtil.a();

    ContactHeadBitmapKeyObject localContactHeadBitmapKeyObject = new ContactHeadBitmapKeyObject(uin, troopCode);
    String key = localContactHeadBitmapKeyObject.toString();
    BitmapCacheEntry cacheEntry = (BitmapCacheEntry)bitmapCache.get(key);
    Bitmap head;

    if (cacheEntry == null) {
      bitmapCache.put(key, new BitmapCacheEntry(this, null));
      DingdongThreadService.post(new ContactHeadLoadRunnable(this, troopCode, key, localContactHeadBitmapKeyObject), 2, null, true);

      // 返回默认头像给上层等待回复
      head = ImageUtil.a();
    } else if (cacheEntry.bitmap != null) {
      head = cacheEntry.bitmap;
    } else {
      // An entry whose bitmap is still null, as the placeholder put on a miss is, falls back to
      // ImageUtil.a() instead of returning null as getFileThumb does.
      head = ImageUtil.a();
    }

    return head;
  }

  /**
   * Cache key and observer filter of a file thumbnail: the file, the size asked for and the
   * file's state, so a changed file gets a new key.
   */
  public class FileThumbBitmapKeyObject {
    public final String filePath;
    public final int width;
    public final int height;
    public final long lastModified;
    public final long length;

    public FileThumbBitmapKeyObject(String filePath, int width, int height, long lastModified, long length) {
      this.filePath = filePath;
      this.width = width;
      this.height = height;
      this.lastModified = lastModified;
      this.length = length;
    }

    @Override
    public String toString() {
      // For path /d/a.jpg at 100 by 80 this gives file//d/a.jpg/100/80 followed by the
      // modification time and the length.
      return "file" + SEPARATOR + filePath + SEPARATOR + width + SEPARATOR + height + SEPARATOR + lastModified + SEPARATOR + length;
    }
  }

  /**
   * Cache key and observer filter of a contact head: the uin and where its image is kept.
   */
  public class ContactHeadBitmapKeyObject {
    public final String uin;
    public final String troopCode;

    public ContactHeadBitmapKeyObject(String uin, String troopCode) {
      this.uin = uin;
      this.troopCode = troopCode;
    }

    @Override
    public String toString() {
      // For uin 123 and troopCode 456 this gives head/123/456.
      return "head" + SEPARATOR + uin + SEPARATOR + troopCode;
    }
  }
}
