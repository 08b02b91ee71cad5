/*
 * Caches the views of one app item for reuse; the public constructor takes an observer but does
 * not use it, and it leaves every view field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AppItemViewHolder {
    public TextView countView;
    public ImageView arrowView;
    public ImageView iconView;
    public TextView nameView;
    public View rootView;
    public ImageView redDotView;

    private AppItemViewHolder() {
    }

    public AppItemViewHolder(AppsListChangeObserver observer) {
        this();
    }
}
