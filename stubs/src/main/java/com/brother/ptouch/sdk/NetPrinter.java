// Stand-in for the Brother SDK's NetPrinter: a printer found on the network.
package com.brother.ptouch.sdk;

public class NetPrinter {
    public String modelName;
    public String ipAddress;
    public String macAddress;
}
