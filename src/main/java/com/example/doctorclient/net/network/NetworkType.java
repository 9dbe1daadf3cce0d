package com.example.doctorclient.net.network;

/**
 * 网络类型: the kind of network a NetStateChangeObserver is told it is connected to.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN
}
