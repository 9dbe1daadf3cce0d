/*
 * Requests one page of products for a big class and type through the inherited post path, then
 * handles the reply event on the main thread. MessageEvent turns the error type into a success
 * flag and branches on the identifying string. Failed replies reach the attached MallItemView
 * through onError.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.ui.impl.MallItemView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallItemAction extends BaseAction<MallItemView> {
    public MallItemAction(RxAppCompatActivity mActivity, MallItemView views) {
        super(mActivity);
        attachView(views);
    }

    /**
     * Arguments go into the request map as key/value pairs in this order. pagestatic is sent as
     * the "page" value, and "limit" is fixed at "4" items per request.
     */
    public void findProductByType(String big_class, String type, String pagestatic) {
        post("shop/findProductByType", false, p -> manager.runHttp(p.PostData_1(CollectionsUtils.changeMapToNet("type", type, "big_class", big_class, "page", pagestatic, "limit", "4"), "shop/findProductByType")));
    }

    /**
     * 响应式。网络请求返回后会回调本方法
     *
     * @param action
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // The error text is taken before the stream so the failure branch can use it.
        String errorMsg = action.getMsg(action);
        //如下这段代码请参照RxJava 进行理解
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {//filter
                    @Override
                    public boolean test(Integer errorType) throws Exception {
                        // The single error type decides the flag: 200 gives true and anything else
                        // gives false.
                        return errorType == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        L.e("xx", "输出返回结果 " + aBoolean);
                        String identifying = action.getIdentifying();
                        switch (identifying) {
                            // The case key must equal the path passed to post in
                            // findProductByType.
                            case "shop/findProductByType":
                                if (aBoolean) {
                                    //返回的数据是正确的
                                    L.e("xx", "输出返回结果 " + action.getUserData().toString());
                                    Gson gson = new Gson();
                                } else {
                                    // This branch runs when the error type is not 200; the view
                                    // gets the action's message and its error type.
                                    view.onError(errorMsg, action.getErrorType());
                                }
                                break;

                        }
                    }
                });

    }

}
