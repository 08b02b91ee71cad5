/*
 * Base for the managers: holds the app interface and an enabled flag that subclasses set in
 * onEnable and clear in onDisable; the exit hooks return null and do nothing.
 */
package com.sydatra.manager;

import android.os.Bundle;

import com.sydatra.app.DingdongAppInterface;

public abstract class DingdongBaseManager
  implements DingdongAppInterface.OnAppExitListener
{
  public DingdongAppInterface appInterface;
  /**
   * Volatile so a change made on one thread is seen by isEnabled on others.
   */
  public volatile boolean enabled;

  public DingdongBaseManager(DingdongAppInterface appInterface)
  {
    this.appInterface = appInterface;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public abstract void onDisable();

  public abstract void onEnable(Bundle bundle);

  @Override
  public String checkExitAllowed()
  {
    return null;
  }

  @Override
  public void onAppExit()
  {
  }
}
