package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's AMapLocation (vendor location SDK not served): a fix with its address parts
 * and an error code (0 when it worked).
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /**
     * In this stub the value is 4, while in AMap's SDK ERROR_CODE_FAILURE_LOCATION is 6 and 4 is
     * the connection-failure code.
     */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String province;
    private String city;
    private String district;
    private String street;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
