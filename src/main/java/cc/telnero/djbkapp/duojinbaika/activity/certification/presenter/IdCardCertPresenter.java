/*
 * Submits the two parts of identity certification and reports each outcome to IdCardCertView: a
 * real name with an ID number, and the image URLs held by a FaceModel. Both methods post a JSON
 * envelope with client "android", the token and a "dynamic" parameter object built with
 * JSONObject. They send it through the service from RetrofitHelper via addTask.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.certification.view.IdCardCertView;
import cc.telnero.djbkapp.duojinbaika.bean.FaceModel;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardCertPresenter extends BasePresenter<IdCardCertView> {

    /**
     * The name and number are sent as truename and cardno. Success is read from
     * ResponseMsg.isSuccess(), and the server message goes to the view on both paths.
     */
    public void certTrueName(String token, String trueName,String idCardNum) {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            obj.put("truename", trueName);
            obj.put("cardno", idCardNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":"
            + obj.toString()
            + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().trueNameCert(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {
                   getView().onTrueNameCertSucceed(responseMsg.getMessage());
                }else {
                    getView().onTrueNameCertFailed(responseMsg.getMessage());
                }
            }
        });
    }


    /**
     * Sends three URLs taken from the FaceModel: the front card image as cardzmurl, the back card
     * image as cardfmurl and the live photo as cardurl. The raw reply is parsed with org.json,
     * where getInt requires a result field and only 1 counts as success.
     */
    public void idCardCert(String token, FaceModel faceModel) {
        JSONObject params = new JSONObject();
        try {
            params.put("cardzmurl", faceModel.getUrl_frontcard());
            params.put("cardfmurl", faceModel.getUrl_backcard());
            params.put("cardurl", faceModel.getUrl_photoliving());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":"
            + params.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().idCartCert(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                int code = result.getInt("result");
                if (code == 1) {
                    getView().onIdCardCertSucceed(result.optString("message"));
                }else {
                    getView().onIdCardCertFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
