/*
 * Callback through which ScheduleLoadTask returns its loaded schedule list.
 */
package unnamed;

import java.util.List;

public interface ListResultListener {

    void onListResult(List result);
}
