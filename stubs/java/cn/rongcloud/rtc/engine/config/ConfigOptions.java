// Stand-in for the RongCloud RTC SDK (not rebuilt): the engine's configuration options; the stand-in sets none of them.
package cn.rongcloud.rtc.engine.config;

import cn.rongcloud.rtc.api.RCRTCConfig;

public class ConfigOptions extends RCRTCConfig {
    private static final Option<Object> UNSET = new Option<>();

    public Option<Object> getOption1() {
        return UNSET;
    }

    public Option<Object> getOption2() {
        return UNSET;
    }

    public Option<Object> getOption3() {
        return UNSET;
    }

    public Option<Object> getOption4() {
        return UNSET;
    }

    public Option<Object> getOption5() {
        return UNSET;
    }

    public Option<Object> getOption6() {
        return UNSET;
    }

    public Option<Object> getOption7() {
        return UNSET;
    }

    public Option<Object> getOption8() {
        return UNSET;
    }

    public Option<Object> getOption9() {
        return UNSET;
    }

    public Option<Mode> getOption10() {
        return new Option<>();
    }

    public Option<Object> getOption11() {
        return UNSET;
    }

    public Option<Object> getOption12() {
        return UNSET;
    }

    public Option<Object> getOption13() {
        return UNSET;
    }

    public Option<Object> getOption14() {
        return UNSET;
    }

    public Option<Object> getOption15() {
        return UNSET;
    }

    public Option<Object> getOption16() {
        return UNSET;
    }

    public Option<Object> getOption17() {
        return UNSET;
    }

    public Option<Object> getOption18() {
        return UNSET;
    }

    public interface Mode {
        int getValue();
    }

    public static class Option<T> {
        public boolean isSet() {
            return false;
        }

        public T getValue() {
            return null;
        }
    }
}
