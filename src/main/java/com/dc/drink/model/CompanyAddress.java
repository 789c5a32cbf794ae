package com.dc.drink.model;

/**
 * The platform's address that goods are sent to, with its contact.
 */
public class CompanyAddress {
    public String province;
    public String city;
    public String area;
    public String address;
    public String contact;
    public String mobile;

    /** Province, city and area in one string. */
    public String getAddressStr() {
        return province + city + area;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }
}
