// Stand-in for the Baidu location SDK's listener interface, which can't be had. Some implementers
// override onConnectHotSpotMessage and some don't, so it has an empty default.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    default void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
