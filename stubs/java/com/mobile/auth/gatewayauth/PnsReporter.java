// Stand-in for the Aliyun number-auth SDK (not rebuilt): the SDK's logging switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean loggerEnable) {
        this.loggerEnable = loggerEnable;
    }

    boolean isLoggerEnable() {
        return loggerEnable;
    }
}
