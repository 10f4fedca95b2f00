/*
 * Fetches customer service information for a logged-in token and hands it to the ServiceView as a
 * ServiceBean, which Gson decodes from the reply's "data" field.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.common.utils.LogUtil;
import cc.telnero.djbkapp.duojinbaika.activity.user.view.ServiceView;
import cc.telnero.djbkapp.duojinbaika.bean.ServiceBean;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ServicePresenter extends BasePresenter<ServiceView> {

    public void getServiceInfo(final String token) {

        getView().showLoading();
        // The token sits in the outer envelope beside "client", and "dynamic" is sent as an empty
        // object.
        String json = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        addTask(
                RetrofitHelper.getInstance().getService().getServiceInfo(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        // Any reply other than result 1, including one with no "result", skips the
                        // success callback; the raw reply is still logged and loading is hidden.
                        if (result.optInt("result") == 1) {
                            String data = result.optString("data");
                            Gson gson = new Gson();
                            // Gson maps the "data" text straight to ServiceBean; if "data" is not
                            // valid JSON, Gson throws here, and the log line and hideLoading after
                            // it do not run.
                            ServiceBean serviceBean = gson.fromJson(data, ServiceBean.class);
                            getView().onGetServiceInfoSucceed(serviceBean);
                        }
                        LogUtil.i("获取服务(客服)信息:" + s);
                        getView().hideLoading();
                    }
                });
    }
}
