/*
 * Long identifiers for default apps, plus two reserved values for an invalid id and for no id.
 */
package com.sydatra.business.officecenter.util;

/**
 * Defined ids of default apps.
 */
public interface OfficeCenterConstants$DefaultAppId {
        public static final long INVALID_ID = -1;
        public static final long NONE_ID = 0;

        /**
         * Default ids run consecutively from 1800000001 through 1800000005, well apart from the
         * reserved -1 and 0.
         */
        public static final long DEFAULT_APP_ID_1 = 1800000001;
        public static final long DEFAULT_APP_ID_2 = 1800000002;
        public static final long DEFAULT_APP_ID_3 = 1800000003;
        public static final long DEFAULT_APP_ID_4 = 1800000004;
        public static final long DEFAULT_APP_ID_5 = 1800000005;
    }
