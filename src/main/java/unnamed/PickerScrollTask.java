/*
 * Eases the picker's move offset over repeated timer runs, moving a tenth of the remaining
 * distance each tick and posting 1000 to redraw; at zero it cancels the picker's timer and posts
 * 3000.
 */
package unnamed;

import android.os.Handler;

import com.sydatra.widget.DingdongPickerView;

import java.util.TimerTask;

public class PickerScrollTask extends TimerTask {
    final DingdongPickerView picker;
   
    public PickerScrollTask(DingdongPickerView picker,Handler handler, int position){
        super();
        this.picker = picker;
        this.handler = handler;
        this.position = position;
        this.remain = Integer.MAX_VALUE;
        this.step = 0;
    }
    
    Handler handler;
    int position;
    int remain;
    int step;

    
    @Override
    public void run() {
        // Integer.MAX_VALUE marks the first run, when the distance is computed once and then
        // counted down.
        if(remain == Integer.MAX_VALUE){
            float realTotalHeight = DingdongPickerView.getItemCount(picker)*DingdongPickerView.getItemHeight(picker);
            position = (int) ((position + realTotalHeight) % realTotalHeight);
            // With 5 items of height 20 the total is 100: position 70 gives remain 30, position 20
            // gives remain -20.
            if(position > realTotalHeight/2.0f){
                remain = (int) (realTotalHeight - position);
            }else{
                remain = -position;
            }
        }
        
        step = (int)((float)remain*0.1F);
        // Rounding makes step zero below ten units, so a one-unit step keeps the countdown ending.
        if(step == 0){
            if(remain < 0){
                step = -1;
            }else{
                step = 1;
            }
        }
        
        if(Math.abs(remain) <= 0){
            DingdongPickerView.getTimer(picker).cancel();
            handler.sendEmptyMessage(3000);
        }else{
            DingdongPickerView.setPosition(picker, DingdongPickerView.getMoveOffset(picker) + step);
            handler.sendEmptyMessage(1000);
            remain -= step;
        }
    }

}
