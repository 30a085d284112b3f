/*
 * Collects device facts through setters only, each as a String; with no getters, the values leave
 * the object only by reading the fields directly or reflectively, and any field that is never set
 * stays null.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * The device description sent with feedback, complaints and login questions (as JSON).
 */
public class DeviceInfoEntity {
    private String device_brand;
    private String device_model;
    /**
     * Width and height are text, so the caller picks the unit and the format; nothing here
     * converts numbers.
     */
    private String device_witdth;
    private String device_height;
    private String device_system;
    private String device_net;
    private String app_version;
    /**
     * Coordinates are stored exactly as given, with no checks, so any text passes through
     * unchanged.
     */
    private String longitude;
    private String latitude;
    /**
     * Accepts any value, including null, and keeps the last one set.
     */
    private String device_uuid;

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_witdth(String device_witdth) {
        this.device_witdth = device_witdth;
    }

    public void setDevice_height(String device_height) {
        this.device_height = device_height;
    }

    public void setDevice_system(String device_system) {
        this.device_system = device_system;
    }

    public void setDevice_net(String device_net) {
        this.device_net = device_net;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }
}
