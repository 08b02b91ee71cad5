// Plain stand-in for the host messenger's class of this name: a server's address and port.
package com.tencent.mobileqq.transfile;

public class ServerAddr {
    public String ip;
    public int port;

    public ServerAddr() {
    }
}
