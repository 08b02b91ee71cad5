/*
 * Holds one whitelist entry and decides whether it applies. Type 0 entries compare their uin with
 * the current runtime's account uin, and type 1 entries return allowed once checked is set.
 */
package com.sydatra.business.officecenter.manager;

import com.sydatra.app.DingdongAppInterface;
import com.tencent.common.app.BaseApplicationImpl;

public class OfficeAppStrategyDataProxy$WhiteListItem
{
  public boolean allowed;
  public boolean checked;
  public String strategy;
  public long uin;
  /**
   * Defaults to -1, so an entry whose type is never set never matches.
   */
  public int uinType = -1;
  
  public boolean isMatched()
  {
    boolean bool;
    // Account entries match the logged-in uin; other entries use the stored check result
    if (uinType == 0) {
      bool = uin == ((DingdongAppInterface)(Object)BaseApplicationImpl.getApplication().getAppRuntime()).getLongAccountUin();
    } else {
      bool = (uinType == 1) && (checked) ? allowed : false;
    }
    return bool;
  }
}
