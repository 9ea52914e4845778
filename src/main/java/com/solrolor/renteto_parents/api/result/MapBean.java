package com.solrolor.renteto_parents.api.result;

import java.io.Serializable;

/**
 * 机构的位置：经纬度以及机构的id和名称；旧版地图页还用地址，并作为 Intent 的 Serializable 附加数据
 */
public class MapBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String address;
    private String lat;
    private String lng;
    private String merchantId;
    private String merchantName;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
