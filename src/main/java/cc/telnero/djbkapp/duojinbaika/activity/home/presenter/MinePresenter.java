/*
 * Loads the member profile for a MineView. getUserInfo shows loading and posts the token inside a
 * client/token/dynamic JSON body through the shared Retrofit service. The ResponseMsg consumer
 * then either parses data into UserInfo with Gson or passes the server message on as a failure.
 */
package cc.telnero.djbkapp.duojinbaika.activity.home.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.home.view.MineView;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter<MineView> {

    public void getUserInfo(String token) {
        getView().showLoading();

        String params = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        addTask(
                RetrofitHelper.getInstance().getService().getMemberInfo(body),
                new Consumer<ResponseMsg>() {
                    @Override
                    public void accept(ResponseMsg responseMsg) throws Exception {
                        // Exactly one of the success or failure callbacks fires for each response
                        // that arrives.
                        if (responseMsg.isSuccess()) {
                            getView().onGetUserInfoSucceed(new Gson().fromJson(responseMsg.getData(), UserInfo.class));
                        } else {
                            getView().onGetUserInfoFailed(responseMsg.getMessage());
                        }
                        // Loading is hidden on both branches, after the view has already received
                        // the result.
                        getView().hideLoading();
                    }
                }
        );
    }

}
