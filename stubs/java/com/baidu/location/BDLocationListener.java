// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had: hears fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
