package com.dc.drink;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Makes InetAddresses.isNumericAddress answer as on a device: true only for an IP literal.
 * Robolectric's version looks the name up, so "localhost" counted as numeric and the OSS SDK
 * took its IP-endpoint branch (which a device takes only for an IP). Set in robolectric.properties.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        // an IPv4 literal is four dotted numbers, an IPv6 one has colons: Java looks neither up
        if (address == null || !(address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":"))) return false;
        try {
            InetAddress.getByName(address);
            return true;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
