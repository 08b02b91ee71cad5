/*
 * Image view that shows a thumbnail of a file at a requested width and height, with a default
 * resource shown while no thumbnail is available. setThumbInfo stores the request and asks the
 * bitmap manager (manager 12) for a cached thumbnail; on a miss it shows the default image and
 * registers FileThumbObserver, and onDetachedFromWindow removes that observer again. The static
 * getters read the stored path and size of a given view.
 */
package com.sydatra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.base.DingdongObserver;
import com.sydatra.manager.DingdongBitmapManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.mobileqq.utils.ImageUtil;

import unnamed.FileThumbObserver;

public class DingdongFileThumbImageView extends ImageView
{
    private String filePath;
    private int thumbWidth;
    private int thumbHeight;
    private int defaultResId;
    
    /**
     * Created once per view with this view passed in, and the same instance is used for every add
     * and remove, so removeObserver can match the one added earlier.
     */
    private DingdongObserver bitmapObserver = new FileThumbObserver(this);

    public static int getThumbWidth(DingdongFileThumbImageView view)
    {
        return view.thumbWidth;
    }

    public static String getFilePath(DingdongFileThumbImageView view)
    {
        return view.filePath;
    }

    public static int getThumbHeight(DingdongFileThumbImageView view)
    {
        return view.thumbHeight;
    }
    
    public DingdongFileThumbImageView(Context context)
    {
        super(context);
    }

    public DingdongFileThumbImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DingdongFileThumbImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() 
    {
        super.onDetachedFromWindow();
        DingdongBitmapManager bitmapManager = (DingdongBitmapManager)((DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime()).getManager(12);
        bitmapManager.removeObserver(bitmapObserver);
    }

    @SuppressWarnings("deprecation")
    public void setThumbInfo(String filePath, int width, int height, int defaultResId)
    {
        // The call is skipped only if all four values match; the path comparison counts two nulls
        // as equal and null against non-null as different, so repeating the same request does no
        // lookup or decoding.
        boolean unchanged = this.thumbWidth == width && 
                this.thumbHeight == height && 
                defaultResId == this.defaultResId && 
                ((this.filePath == null && filePath == null) || 
                 (this.filePath != null && this.filePath.equals(filePath)));
        if(unchanged) return;
        
        this.filePath = filePath;
        this.thumbHeight = height;
        this.thumbWidth = width;
        this.defaultResId = defaultResId;

        DingdongBitmapManager bitmapManager = (DingdongBitmapManager)((DingdongAppInterface)BaseApplicationImpl.getApplication().getRuntime()).getManager(12);
        Bitmap bmp = bitmapManager.getFileThumb(this.filePath, thumbWidth, thumbHeight);
        if(bmp == null)
        {
            // Thumbnail not loaded yet: show the default image and wait for the bitmap manager
            Bitmap defaultBmp = null;
            try
            {
                // Decoding the default resource can run out of memory; the error is caught and
                // only logged, which leaves defaultBmp null so the plain resource is set instead.
                Bitmap decodedBmp = BitmapFactory.decodeResource(getResources(), this.defaultResId);
                if(decodedBmp != null)
                    defaultBmp = ImageUtil.b(decodedBmp, DeviceInfoUtil.a() * 5, 
                            this.thumbWidth, this.thumbHeight);
            }
            catch(OutOfMemoryError ex)
            {
                ex.printStackTrace();
            }

            if(defaultBmp != null)
                this.setImageBitmap(defaultBmp);
            else
                this.setImageResource(this.defaultResId);

            // The observer is added only on a cache miss; on a hit the bitmap is set directly and
            // nothing is registered.
            bitmapManager.addObserver(bitmapObserver);
        }
        else
        {
            // The cached bitmap goes through the same ImageUtil.b call as the default image, with
            // DeviceInfoUtil.a() * 5 and the thumbnail size; if that returns null, the unprocessed
            // bitmap is shown.
            Bitmap roundedBmp = ImageUtil.b(bmp, DeviceInfoUtil.a() * 5, 
                    thumbWidth, thumbHeight);
            
            if(roundedBmp != null)
                setImageBitmap(roundedBmp);
            else
                setImageBitmap(bmp);
        }
    }
}
