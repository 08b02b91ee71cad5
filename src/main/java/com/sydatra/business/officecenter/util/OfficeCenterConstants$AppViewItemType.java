/*
 * Int view-type codes for app items, with unknown as -1, apart from the non-negative codes.
 */
package com.sydatra.business.officecenter.util;

/**
 * View types of app items.
 */
public interface OfficeCenterConstants$AppViewItemType {
        public static final int TYPE_UNKNOWN = -1;
        public static final int TYPE_APP = 0;
        public static final int TYPE_ADD = 1;
    }
