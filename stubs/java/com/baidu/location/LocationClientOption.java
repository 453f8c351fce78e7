/*
 * Stand-in for the Baidu location SDK's LocationClientOption: a plain replacement written for the
 * app's LocationService. Only the scan span and the address flag change what LocationClient does;
 * mode, coordinate type and GPS have nothing to choose from here, so those setters keep nothing.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private int scanSpan;
    private boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    /**
     * 0 (default) or below 1000 ms: one fix per start(); otherwise a fix every scanSpan ms.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /**
     * true: fixes carry the city name (BDLocation.getCity()).
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }
}
