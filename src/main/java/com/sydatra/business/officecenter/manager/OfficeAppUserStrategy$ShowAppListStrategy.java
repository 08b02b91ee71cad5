/*
 * Keeps a list of app ids for the show-app-list strategy and answers whether a given id is in it.
 */
package com.sydatra.business.officecenter.manager;

import java.util.List;

public class OfficeAppUserStrategy$ShowAppListStrategy
{
  public static final String KEY_SHOW_APP_LIST = "show_app_list";
  private List appIds;
  
  public OfficeAppUserStrategy$ShowAppListStrategy(List paramList)
  {
    setAppIds(paramList);
  }
  
  public boolean containsAppId(long paramLong)
  {
    // The id is boxed as a Long, so it is found only if the list holds Long values; a null list
    // matches nothing.
    return (appIds != null) && (appIds.contains(Long.valueOf(paramLong)));
  }
  
  public void setAppIds(List paramList)
  {
    if (appIds != null) {
      appIds = null;
    }
    appIds = paramList;
  }
}
