package com.example.doctorclient.net.network;

/**
 * 网络状态监听的回调接口
 */
public interface NetStateChangeObserver {
    /**
     * 网络断开连接时调用
     */
    void onNetDisconnected();

    /**
     * 网络连接时调用
     *
     * @param networkType 连接后网络的类型
     */
    void onNetConnected(NetworkType networkType);
}
