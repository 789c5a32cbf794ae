/*
 * Holds a delivery address and makes it Serializable. getAddressStr joins the region parts into
 * one display string, and the detail line (address) is kept apart from it.
 */
package com.dc.drink.model;

import java.io.Serializable;

/**
 * A delivery address. is_default is 1 for the default address; delete marks one that was deleted.
 */
public class AddressEntity implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String street;
    public String address;
    /**
     * is_default is an int flag, not a boolean, so compare it with 1.
     */
    public int is_default;
    /**
     * delete is a plain flag on the object. Nothing in this class clears it.
     */
    public boolean delete;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** Province, city, area and street joined, the parts that are missing left out. */
    public String getAddressStr() {
        StringBuilder sb = new StringBuilder();
        // The parts are appended in the order province, city, area, street with no separator, and
        // null parts are skipped. For example, "A", null, "C", "D" gives "ACD". address is not
        // part of the result, and street has a setter but no getter.
        for (String part : new String[]{province, city, area, street}) {
            if (part != null) sb.append(part);
        }
        return sb.toString();
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
