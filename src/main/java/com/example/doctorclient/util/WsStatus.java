/*
 * Integer codes for a socket connection's connecting, connected and failed states.
 */
package com.example.doctorclient.util;

public class WsStatus {
    //连接中
    public static int CONNECTING =1;
    //连接成功
    public static int CONNECT_SUCCESS=2;
    //连接失败
    public static int CONNECT_FAIL=3;
}
