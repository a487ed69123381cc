package com.dorbenex.rescue.entity;

/**
 * Data of user/info-back: the saved vehicle info. service_type is the comma-separated list of
 * service-type ids that PerfectActivity selects.
 */
public class InfoBackEntity {

    private String name;
    private String license;
    private String service_type;

    public String getName() {
        return name;
    }

    public String getLicense() {
        return license;
    }

    public String getService_type() {
        return service_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
}
