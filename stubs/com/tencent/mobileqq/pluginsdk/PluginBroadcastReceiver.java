// Plain stand-in for the host messenger's class of this name: the base of a plug-in's receivers
// of host broadcasts.
package com.tencent.mobileqq.pluginsdk;

import android.content.BroadcastReceiver;

public abstract class PluginBroadcastReceiver extends BroadcastReceiver {
    public PluginBroadcastReceiver() {
    }
}
