/*
 * Loads the user's certification items and hands them to the view split into required and optional
 * groups, fetches the certification state and a mobile certification URL, and submits a task id to
 * two further endpoints. Every method builds the same JSON envelope: a client field fixed to
 * "android", the caller's token and a "dynamic" object of parameters. It wraps that as an
 * application/json body and passes the service call, with a response callback, to addTask from
 * BasePresenter. Results reach AllCertListView only through its succeed or failed callbacks.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.certification.view.AllCertListView;
import cc.telnero.djbkapp.duojinbaika.bean.CertBean;
import cc.telnero.djbkapp.duojinbaika.bean.CertState;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;
import cc.telnero.djbkapp.duojinbaika.config.DataSPUtils;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCertListPresenter extends BasePresenter<AllCertListView> {

    /**
     * Success is judged by ResponseMsg.isSuccess(); on failure only the server message reaches the
     * view, and no lists are built.
     */
    public void getCertInfo(String token) {
        getView().showLoading();
        String jsonStr = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                    String idKey = responseMsg.getData();
                    // The data field holds a key that is saved on every successful response,
                    // before the lists are built.
                    DataSPUtils.saveIdCerKey(idKey);
                    List<CertBean> list = responseMsg.getList();
                    List<CertBean> choiceCertList = new ArrayList<>();
                    List<CertBean> mustCertList = new ArrayList<>();
                    // Only items with isShow equal to 0 are kept. Of those, isCert equal to 1 goes
                    // to the required list and any other value goes to the optional list. For
                    // example, flags (isShow 0, isCert 1), (0, 0) and (1, 1) give one required
                    // item and one optional item, and the third item is dropped. Both lists are
                    // passed to the view even when empty.
                    for (CertBean model : list){
                        if (model.getIsShow() == 0) {
                            if (model.getIsCert() == 1) {
                                mustCertList.add(model);
                            } else {
                                choiceCertList.add(model);
                            }
                        }
                    }
                    getView().onGetCertListSucceed(mustCertList,choiceCertList);
                } else {
                    getView().onGetCertListFailed(responseMsg.getMessage());
                }
            }
        });
    }



    /**
     * Unlike getCertInfo, success here is read from getResult() equal to 1. The data field is a
     * JSON string that Gson turns into a CertState.
     */
    public void getCertStatus(String token){
        String jsonStr = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().getCertState(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
               if (responseMsg.getResult() == 1) {
                   getView().onGetCertStateSucceed(new Gson().fromJson(responseMsg.getData(),CertState.class));
               } else {
                   getView().onGetCertStateFailed(responseMsg.getMessage());
               }
            }
        });
    }

    /**
     * The raw reply is parsed with org.json, where optInt yields 0 when result is missing, so a
     * missing code falls into the non-success path. Only code 1 reaches the view, with the data
     * string as the URL. Every other code just hides the loading indicator, with no failure
     * callback.
     */
    public void getMobileCertUrl(String token) {
        String jsonStr = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().getTDMobileCertUrl(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                int code = result.optInt("result");
                // 1：成功
                if (code == 1) {
                    String url = result.optString("data");
                    getView().onGetMobileCertUrlSucceed(url);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * The task id goes into the dynamic object under taskid; building it with JSONObject gives the
     * value JSON escaping. getInt makes the result field mandatory. On either branch the server
     * message is handed to the view, and optString gives an empty string when message is absent.
     */
    public void addTaoBaoInfo(String token,String taskId) {
        getView().showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("taskid", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":"
            + params.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().addTaoBaoInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                int code = result.getInt("result");
                if (code == 1) {
                    getView().onAddTaoBaoInfoSucceed(result.optString("message"));
                }else {
                    getView().onAddTaoBaoInfoFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }


    /**
     * Same request and response handling as addTaoBaoInfo, sent to the addAliPayInfo endpoint and
     * reported through its own pair of view callbacks.
     */
    public void addAliPayInfo(String token,String taskId) {
        getView().showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("taskid", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":"
            + params.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().addAliPayInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                int code = result.getInt("result");
                if (code == 1) {
                    getView().onAddAliPayInfoSucceed(result.optString("message"));
                }else {
                    getView().onAddAliPayInfoFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
