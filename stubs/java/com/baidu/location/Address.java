package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served): the address parts of a fix. */
public class Address {
    public String province;
    public String city;
    public String address;
}
