/*
 * Requests the video consultation index from the server and turns the matching response event into
 * a call on the attached view. getVideoIndex starts the request under the path
 * "api/v1/Videomeet/videoIndexThis". MessageEvent receives Action events once toRegister has
 * subscribed this object, checks the error type and dispatches on that same path string.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.VieoConsultaDto;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.SelectVieoConsultaActionView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectVideoConsultaAction extends BaseAction<SelectVieoConsultaActionView> {

    public SelectVideoConsultaAction(RxAppCompatActivity rxAppCompatActivity, SelectVieoConsultaActionView view){
        super(rxAppCompatActivity);
        attachView(view);
    }

    public void getVideoIndex() {


        // The path given here is also the case label in MessageEvent, so both must change together
        // or the response is not handled.
        post("api/v1/Videomeet/videoIndexThis", false, new onHttpService() {
            @Override
            public void run(HttpPostService service) {
                manager.runHttp(service.PostData_1("api/v1/Videomeet/videoIndexThis"));
            }
        });
    }


    /**
     * Sticky subscription on the main thread: on registration the most recently posted sticky
     * Action is delivered as well, and the view callbacks run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        // Wraps the single error type in a one-item stream; all() then emits true only when it
        // equals 200, so 200 gives true and 500 gives false.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return (integer == 200);
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                // An Action with any other identifier falls through the switch and has no effect.
                switch (action.getIdentifying()) {
                    case "api/v1/Videomeet/videoIndexThis":
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());

                            Gson g = new Gson();
                            // A body that does not parse is reported to the view as an error.
                            try {
                                VieoConsultaDto d = g.fromJson(action.getUserData().toString(), new TypeToken<VieoConsultaDto>() {}.getType());
                                view.getVieoConsultaActionSuccessful(d);
                            } catch (JsonSyntaxException e1) {
                                view.onError(msg, action.getErrorType());
                            }

                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }



    @Override
    public void toRegister() {
        register(this);
    }

    @Override
    public void toUnregister() {
        unregister(this);
    }
}
