// Stand-in for the private huanglib library: receives the mapped result of a BaseApi request.
package com.lgh.huanglib.retrofitlib.listener;

public interface HttpOnNextListener<T> {

    void onNext(T t);
}
