/*
 * Receives a database lookup of an attachment's local file path. When a file exists there, it
 * stores that path on the matching item in the detail screen's adapter and redraws the list. The
 * item is found by attachId through indexOfFile; retCode, feedId, attachType and fileName are not
 * read.
 */
package unnamed;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.base.DingdongFile;
import com.sydatra.business.base.activity.DingdongDetailActivity;
import com.sydatra.manager.DingdongDataProxyManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class FeedAttachPathUpdater
  implements DingdongDataProxyManager.QueryFeedAttachPathInDBCallBack
{
  final DingdongDetailActivity activity;

  public FeedAttachPathUpdater(DingdongDetailActivity detailActivity)
  {
    this.activity = detailActivity;
  }

  @Override
  public void onQueryFeedAttachPath(int retCode, String localPath, String feedId, int attachType, String fileName, String attachId)
  {
    PreciseLogCat_raven.getInstance().log(this, "4f4e+v0VCGv3+7tFzb0uwjPebrCeTPLSzSNFA6Zzt9hX1Frzl9RE+wVQtRpyKOhu/A7Ion1cgGy5Mv5tByTaAQV4lTsfCJqDa0npbPyC/pvW9KO/7O0GMsXS2kWLCR1KVU0mom6GdlsXHh6yU7Ic+bxvBI20ekdoyTlnswa1AHlPt0jWQcKiPxseQoaT2ZH3s0ZcQO5+cBs=");
    // If no file exists at the path, the item keeps its current localPath.
    if (DingdongFile.fileExists(localPath))
    {
      int position = DingdongDetailActivity.getAttachmentAdapter(this.activity).indexOfFile(attachId);
      // indexOfFile returns -1 when no item has this attachId; nothing is written then.
      if (-1 != position)
      {
        ((DingdongAttachmentViewAdapter.Item)DingdongDetailActivity.getAttachmentAdapter(this.activity).getItem(position)).localPath = localPath;
        // The path is written straight into the item, so the adapter must be told to redraw.
        DingdongDetailActivity.getAttachmentAdapter(this.activity).notifyDataSetChanged();
      }
    }
  }
}
