/*
 * Stand-in for the Baidu location SDK's BDLocationListener: a plain replacement written from the
 * app's calls (the app implements only onReceiveLocation).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
