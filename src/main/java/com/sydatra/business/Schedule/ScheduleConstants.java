/*
 * Holds the integer codes and string keys shared by schedule code: action codes, groups of index
 * and key pairs for the fields of a schedule's detail and of the list and status results, and a
 * few state values. Index numbers restart in each group, so an index means something only together
 * with its group and key.
 */
package com.sydatra.business.Schedule;

public interface ScheduleConstants {
    public static final int OPTION_TWO = 2;

    /**
     * Action codes are consecutive from 1001 to 1008 and are all distinct.
     */
    public static final int ACTION_CREATE = 1001;
    public static final int ACTION_UPDATE = 1002;
    public static final int ACTION_DELETE = 1003;
    public static final int ACTION_CANCEL = 1004;
    public static final int ACTION_QUERY = 1005;
    public static final int ACTION_SYNC = 1006;
    public static final int ACTION_SHARE = 1007;
    public static final int ACTION_REMIND = 1008;

    //活动详情
    public static final int FEED_ID_INDEX = 0;
    /**
     * The detail group pairs indexes 0 through 11 with keys, from the feed id to the
     * change-concern flag, and each index appears once within the group.
     */
    public static final String FEED_ID_KEY = "schedule_feed_id";
    public static final int TITLE_INDEX = 1;
    public static final String TITLE_KEY = "schedule_title";
    public static final int PLACE_INDEX = 2;
    public static final String PLACE_KEY = "schedule_place";
    public static final int BEGIN_TIME_INDEX = 3;
    public static final String BEGIN_TIME_KEY = "schedule_begin_time";
    public static final int END_TIME_INDEX = 4;
    public static final String END_TIME_KEY = "schedule_end_time";
    public static final int REMIND_TYPE_INDEX = 5;
    public static final String REMIND_TYPE_KEY = "schedule_remind_type";
    public static final int REPEAT_TYPE_INDEX = 6;
    public static final String REPEAT_TYPE_KEY = "schedule_repeat_type";
    public static final int MARK_INDEX = 7;
    public static final String MARK_KEY = "schedule_mark";
    public static final int BE_ALL_DAY_INDEX = 8;
    public static final String BE_ALL_DAY_KEY = "schedule_be_all_day";
    public static final int CONCERN_UIN_LIST_INDEX = 9;
    public static final String CONCERN_UIN_LIST_KEY = "schedule_concern_uin_list_string";
    public static final int FROM_UIN_INDEX = 10;
    public static final String FROM_UIN_KEY = "schedule_from_uin";
    public static final int CHANGE_CONCERN_INDEX = 11;
    public static final String CHANGE_CONCERN_KEY = "schedule_change_concern_bool";

    //活动详情列表页
    public static final int ACTIVITY_TYPE_INDEX = 1;
    /**
     * These result indexes start at 1, not 0, and reuse the numbers 1 to 5 from the detail group
     * above.
     */
    public static final String ACTIVITY_TYPE_KEY = "schedule_activity_type";
    public static final int REMIND_TYPE_RESULT_INDEX = 2;
    public static final String REMIND_TYPE_RESULT_KEY = "schedule_remind_type_result";
    public static final int REPEAT_TYPE_RESULT_INDEX = 3;
    public static final String REPEAT_TYPE_RESULT_KEY = "schedule_repeat_type_result";
    public static final int MARK_CONTENT_RESULT_INDEX = 4;
    public static final String MARK_CONTENT_RESULT_KEY = "schedule_mark_content_result";
    public static final int ADD_STATUS_RESULT_INDEX = 5;
    public static final String ADD_STATUS_RESULT_KEY = "schedule_add_status_result";

    //详情页请求数据返回码
    public static final int DEL_STATUS_RESULT_INDEX = 0;
    /**
     * Delete and cancel results take indexes 0 and 1, the same numbers used by the feed id and
     * title fields.
     */
    public static final String DEL_STATUS_RESULT_KEY = "schedule_del_status_result";
    public static final int CANCEL_STATUS_RESULT_INDEX = 1;
    public static final String CANCEL_STATUS_RESULT_KEY = "schedule_cancel_status_result";

    //修改页请求数据返回码
    public static final int MODIFY_STATUS_RESULT_INDEX = 0;
    /**
     * The modify result also takes index 0, so it collides with the delete result's index if the
     * two groups are mixed.
     */
    public static final String MODIFY_STATUS_RESULT_KEY = "schedule_modify_status_result";
    public static final int CLICK_REPORT_SAMPLE_RATE = 30;

    /**
     * ScheduleHelper.reportClick passes this as the name under which schedule click events are
     * reported.
     */
    public static final String CLICK_REPORT_NAME = "ScheduleClickReport";


    /**
     * States run from 0 to 3. STATE_ONE_ALT below holds the same value as STATE_ONE, so the two
     * cannot be told apart at runtime.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_ZERO = 0;

    public static final int STATE_ONE_ALT = 1;
}
