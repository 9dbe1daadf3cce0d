// Stand-in for the private huanglib library: a server reply as Retrofit returns it, kept whole.
package com.lgh.huanglib.retrofitlib.Api;

public class BaseResultEntity2 {
    private final String json;

    public BaseResultEntity2(String json) {
        this.json = json;
    }

    /** The reply as JSON. */
    @Override
    public String toString() {
        return json;
    }
}
