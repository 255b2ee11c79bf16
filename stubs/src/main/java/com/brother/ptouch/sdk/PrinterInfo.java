// Stand-in for the Brother SDK's PrinterInfo: print settings, with only the enum constants this app names.
package com.brother.ptouch.sdk;

public class PrinterInfo {

    public enum Model {
        PT_P750W
    }

    public enum Port {
        NET
    }

    public enum PrintQuality {
        HIGH_RESOLUTION
    }

    public enum Orientation {
        LANDSCAPE
    }

    public enum ErrorCode {
        ERROR_NONE
    }

    public Model printerModel;
    public Port port;
    public String ipAddress;
    public PrintQuality printQuality;
    public Orientation orientation;
    public boolean isHalfCut;
    public boolean isAutoCut;
    public int pjSpeed;
    public int numberOfCopies;
    public int labelNameIndex;
}
