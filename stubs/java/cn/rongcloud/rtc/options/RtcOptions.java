// Stand-in for the RongCloud RTC SDK (not rebuilt): the media engine's options; the stand-in engine has nothing to tune, so they are dropped.
package cn.rongcloud.rtc.options;

public class RtcOptions {
    public void setOption1(Object value) {
    }

    public void setOption2(Object value) {
    }

    public void setOption3(Object value) {
    }

    public void setOption4(Object value) {
    }

    public void setOption5(Object value) {
    }

    public void setOption6(Object value) {
    }

    public void setOption7(Object value) {
    }

    public void setOption8(Object value) {
    }

    public void setOption9(Object value) {
    }

    public void setOption11(Object value) {
    }

    public void setOption12(Object value) {
    }

    public void setOption13(Object value) {
    }

    public void setOption14(Object value) {
    }

    public void setOption15(Object value) {
    }

    public void setOption16(Object value) {
    }

    public void setOption17(Object value) {
    }

    public void setOption18(Object value) {
    }

    public void setBitrateMode(int mode) {
    }
}
