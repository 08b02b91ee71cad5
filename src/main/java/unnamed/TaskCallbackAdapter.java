package unnamed;

import android.util.SparseArray;

import com.sydatra.manager.DingdongAttachmentTaskManager;

import java.util.HashMap;

/** What the download and upload callback adapters share. */
abstract class TaskCallbackAdapter {
    final DingdongAttachmentTaskManager manager;

    TaskCallbackAdapter(DingdongAttachmentTaskManager manager) {
        this.manager = manager;
    }

    /** Frees the task's running slot if it has ended and holds one; true when freed, so the next may start. */
    static boolean freeSlot(boolean ended, SparseArray running, int taskId) {
        if (ended && running.get(taskId) != null) {
            running.delete(taskId);
            return true;
        }
        return false;
    }

    /** The callback the caller gave, kept in the task's extras. */
    @SuppressWarnings("unchecked")
    static <C> C realCallback(HashMap<String, Object> extras) {
        return (C) extras.get("_task_real_callback_");
    }
}
