// Stand-in for the Brother SDK's LabelInfo: the label sizes this app names.
package com.brother.ptouch.sdk;

public class LabelInfo {

    public enum PT {
        W24
    }
}
