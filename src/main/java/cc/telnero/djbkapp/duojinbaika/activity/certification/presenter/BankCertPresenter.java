/*
 * Gathers what a bank card certification screen needs and submits it: the member's profile, the
 * province list, the list of banks, the card already on file, and finally the filled-in
 * BankCertModel. Each method posts a JSON envelope with client "android" and a "dynamic" parameter
 * object through the service from RetrofitHelper via addTask. The user's token is added only for
 * the calls that take one. Responses are read either as ResponseMsg or as raw text through
 * org.json and Gson, and results go back through BankCertView callbacks.
 */
package cc.telnero.djbkapp.duojinbaika.activity.certification.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.certification.view.BankCertView;
import cc.telnero.djbkapp.duojinbaika.bean.BankCardInfo;
import cc.telnero.djbkapp.duojinbaika.bean.BankCertModel;
import cc.telnero.djbkapp.duojinbaika.bean.BankInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProvinceInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.bean.UserInfo;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCertPresenter extends BasePresenter<BankCertView> {

    /**
     * Only a successful response is acted on: its data string is parsed by Gson into a UserInfo. A
     * failed response produces no view callback.
     */
    public void getMemberInfo(String token) {
        getView().showLoading();
        String jsonStr =
            "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                if (responseMsg.isSuccess()) {

                    getView().onGetMemberInfoSucceed(
                        new Gson().fromJson(responseMsg.getData(), UserInfo.class));
                }
            }
        });
    }

    /**
     * Sent without a token; the dynamic object carries provinceid, status and name, all as empty
     * strings. On result 1 the province rows sit one level down, under dynamic.rows. Gson parses
     * them into a List of ProvinceInfo, using a TypeToken so the element type is kept despite
     * erasure.
     */
    public void getProvinceArea() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("provinceid", "");
            obj.put("status", "");
            obj.put("name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr =
            "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().getProvinceArea(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    JSONObject dynamic = object.getJSONObject("dynamic");
                    List<ProvinceInfo> provinceInfoList = new Gson()
                        .fromJson(dynamic.getString("rows"),
                            new TypeToken<List<ProvinceInfo>>() {
                            }.getType());
                    getView().onGetProvinceAreaSucceed(provinceInfoList);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Needs no token and no parameters. On result 1 the list field is read as text, where
     * optString gives an empty string if it is absent, and Gson turns it into BankInfo objects.
     * Other codes produce no callback.
     */
    public void getBankInfo() {

        String jsonStr = "{\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        addTask(RetrofitHelper.getInstance().getService().getBankCardList(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int code = object.getInt("result");
                if (code == 1) {
                    String list = object.optString("list");
                    List<BankInfo> bankInfoList = new Gson().fromJson(list,new TypeToken<List<BankInfo>>() {}.getType());
                    getView().onGetBankCardListSucceed(bankInfoList);

                }
            }
        });
    }

    /**
     * Fetches the card already bound to this token. The data field holds a JSON object that Gson
     * maps to BankCardInfo. The loading indicator is hidden whatever the result code is.
     */
    public void getMyBankCardInfo(String token) {
        String jsonStr =
            "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().getMyBankInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                JSONObject result = new JSONObject(s);
                int code = result.optInt("result");
                if (code == 1) {
                    String data = result.optString("data");
                    BankCardInfo cardInfo = new Gson().fromJson(data, BankCardInfo.class);
                    getView().onGetMyBankCardInfoSucceed(cardInfo);
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Copies ten fields of BankCertModel into the dynamic object under the server's lowercase
     * keys, for example getBankID as bankid and getDisID as disid. On result 1 the view receives
     * both the data field and the message; otherwise it receives only the message.
     */
    public void commitBankCert(String token, BankCertModel bankCertModel) {
        getView().showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("name", bankCertModel.getName());
            params.put("cardno", bankCertModel.getCardno());
            params.put("mobile", bankCertModel.getMobile());
            params.put("bankid", bankCertModel.getBankID());
            params.put("provinceid", bankCertModel.getProvinceID());
            params.put("cityid", bankCertModel.getCityID());
            params.put("disid", bankCertModel.getDisID());
            params.put("address", bankCertModel.getAddress());
            params.put("openbankname", bankCertModel.getOpenBankName());
            params.put("bankno", bankCertModel.getBankNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":"
            + params.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        addTask(RetrofitHelper.getInstance().getService().bankCardCert(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject result = new JSONObject(s);
                int code = result.getInt("result");
                if (code == 1) {
                    String data = result.optString("data");
                    getView().onCommitBankCertSucceed(data, result.optString("message"));
                }else {
                    getView().onCommitBankCertFailed(result.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
