// Plain stand-in for the host messenger's interface of this name: told when the network changes
// between none, mobile and Wi-Fi (the String is the new network's name).
package com.tencent.mobileqq.msf.sdk.handler;

public interface INetInfoHandler {
    void onNetMobile2None();

    void onNetMobile2Wifi(String ssid);

    void onNetNone2Mobile(String apn);

    void onNetNone2Wifi(String ssid);

    void onNetWifi2Mobile(String apn);

    void onNetWifi2None();
}
