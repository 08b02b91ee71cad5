/*
 * Shared constants for the office center: the default version string, limits and URL key suffixes,
 * plus nested groups naming app tile types and built-in app IDs.
 */
package com.sydatra.business.officecenter.util;

public interface OfficeCenterConstants {
    public static final String DEFAULT_VERSION = "0.0";
    public static final int MAX_APP_COUNT = 99;
    public static final String OFFICE_APP_CENTER_URL_SUFFIX = "_office_app_center_url_";
    public static final int REQUEST_TIMEOUT_MS = 2000;
    public static final String THIRDPARTY_APP_URL_SUFFIX = "_thirdparty_app_url";

    /**
     * Values stored in AppViewItemState.appType.
     */
    public static interface AppViewItemType {
        public static final int NONE = -1;
        public static final int SYSTEM = 0;
        public static final int THIRD_PARTY = 1;
    }

    /**
     * IDs of the built-in apps; AppViewItemState.loadIconUrl maps four of them to bundled icon
     * paths.
     */
    public static interface DefaultAppId {
        public static final long APPROVAL = 1800000001;
        public static final long DINGDONG = 1800000003;
        public static final long NONE = -1;
        public static final long OTHER = 1800000005;
        public static final long PHONE_CONF = 1800000004;
        public static final long SCHEDULE = 1800000002;
        public static final long ZERO = 0;
    }
}
