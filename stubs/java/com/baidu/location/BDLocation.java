/*
 * Stand-in for the Baidu location SDK's BDLocation: a plain replacement written from the app's
 * calls. LocationClient fills it from a setting (see there).
 */
package com.baidu.location;

public class BDLocation {
    /** 定位条件不足 (无网络, 无卫星) */
    public static final int TYPE_CRITERIA_EXCEPTION = 62;
    /** 网络异常 */
    public static final int TYPE_NET_WORK_EXCEPTION = 63;
    /** 网络定位成功 */
    public static final int TYPE_NETWORK_LOCATION = 161;
    /** 服务端定位失败 */
    public static final int TYPE_SERVER_ERROR = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The city name, or null unless the option asked for the address (setIsNeedAddress(true)).
     */
    public String getCity() {
        return city;
    }
}
