/*
 * Maps a numeric id to a new manager bound to the given runtime. Nothing is cached here, so each
 * call returns a fresh instance, and keeping one manager per id is left to the caller.
 */
package com.sydatra.util;

import com.sydatra.app.DingdongAppInterface;
import com.sydatra.business.Schedule.data.ScheduleDataManager;
import com.sydatra.business.Schedule.proto.ScheduleProtoManager;
import com.sydatra.business.approval.core.datacenter.ApprovalDataProxyManager;
import com.sydatra.business.officecenter.manager.OfficeCenterManager;
import com.sydatra.business.officecenter.manager.OfficeCenterProtoManager;
import com.sydatra.manager.DingdongAccountManager;
import com.sydatra.manager.DingdongAttachmentTaskManager;
import com.sydatra.manager.DingdongAttachmentThumbManager;
import com.sydatra.manager.DingdongBaseManager;
import com.sydatra.manager.DingdongBitmapManager;
import com.sydatra.manager.DingdongBroadcastManager;
import com.sydatra.manager.DingdongDataProxyManager;
import com.sydatra.manager.DingdongExchangeDataManager;
import com.sydatra.manager.DingdongHeadManager;
import com.sydatra.manager.DingdongIpcManager;
import com.sydatra.manager.DingdongLifeManager;
import com.sydatra.manager.DingdongProtoManager;

/**
 * Creates the runtime's managers by id. The ids are those the callers of
 * DingdongAppInterface.getManager cast to; 5 and unknown ids give null.
 */
public class DingdongComponentFactory {

    /**
     * type picks the manager class, and app goes to its constructor unchanged. Ids 1-4 and 6-12
     * give the general plug-in managers, and 13-17 give those of the approval, office-centre and
     * schedule businesses. The result is typed as the common base, so callers cast it to the class
     * of the id they asked for, for example 14 to OfficeCenterProtoManager.
     */
    public static DingdongBaseManager createManager(DingdongAppInterface app, int type) {
        switch (type) {
            case 1:
                return new DingdongLifeManager(app);
            case 2:
                return new DingdongIpcManager(app);
            case 3:
                return new DingdongAccountManager(app);
            case 4:
                return new DingdongHeadManager(app);
            case 6:
                return new DingdongProtoManager(app);
            case 7:
                return new DingdongExchangeDataManager(app);
            case 8:
                return new DingdongAttachmentTaskManager(app);
            case 9:
                return new DingdongAttachmentThumbManager(app);
            case 10:
                return new DingdongDataProxyManager(app);
            case 11:
                return new DingdongBroadcastManager(app);
            case 12:
                return new DingdongBitmapManager(app);
            case 13:
                return new ApprovalDataProxyManager(app);
            case 14:
                return new OfficeCenterProtoManager(app);
            case 15:
                return new ScheduleDataManager(app);
            case 16:
                return new ScheduleProtoManager(app);
            case 17:
                return new OfficeCenterManager(app);
            // Any id without a case ends here, including 0 and negatives, so callers must handle
            // the null.
            default:
                return null;
        }
    }
}
