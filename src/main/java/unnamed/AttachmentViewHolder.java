/*
 * Groups the views of one attachment row (thumbnail, progress bar, name, subtitle and size text)
 * with the adapter that owns the row. The view fields are public and stay null until the caller
 * assigns them. The observer passed to the public constructor is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydatra.adapter.DingdongAttachmentViewAdapter;
import com.sydatra.widget.DingdongFileThumbImageView;
import com.tencent.widget.SingleLineTextView;

public class AttachmentViewHolder {

    final DingdongAttachmentViewAdapter adapter;

    public View itemView;
    public DingdongFileThumbImageView thumbImage;
    public ProgressBar progressBar;
    public SingleLineTextView nameView;
    public SingleLineTextView subtitleView;
    public TextView sizeText;

    private AttachmentViewHolder(DingdongAttachmentViewAdapter adapter) {
        this.adapter = adapter;
    }

    public AttachmentViewHolder(DingdongAttachmentViewAdapter adapter, AttachmentObserver o) {
        this( adapter );
    }

}
