/*
 * Backs a phone pricing screen: it fetches a tips popup, submits a money request for a chosen
 * product, reads certification state and certification items, and loads a protocol page. Each
 * result is passed to a MobilePriceView. Requests share the client/token/dynamic JSON envelope and
 * go through addTask. getCertStatus and getCertInfo receive an already parsed ResponseMsg, while
 * the other methods parse raw JSON strings with org.json. getTipsInfo shows loading without hiding
 * it, and getPhoneProtocol hides it without showing it.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.loan.view.MobilePriceView;
import cc.telnero.djbkapp.duojinbaika.bean.CertBean;
import cc.telnero.djbkapp.duojinbaika.bean.CertState;
import cc.telnero.djbkapp.duojinbaika.bean.ProductModel;
import cc.telnero.djbkapp.duojinbaika.bean.ResponseMsg;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePricePresenter extends BasePresenter<MobilePriceView> {
    /**
     * 获取跳出框
     */
    public void getTipsInfo() {
        getView().showLoading();
        String input = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.optInt("result");
                // A result other than 1, or a missing one, produces no callback.
                if (mResult == 1) {
                    String mData = object.optString("data");
                    TipsBean mTipsBean = new Gson().fromJson(mData, TipsBean.class);
                    getView().onGetTipsInfoSucceed(mTipsBean);
                }
            }
        });
    }

    public void getMoneyNow(String mToken, ProductModel mProductModel) {
        // If mProductModel is null, getID throws NullPointerException. The JSONException catch
        // does not handle that, so nothing is shown or sent.
        JSONObject object = new JSONObject();
        try {
            // The product id is sent twice, as pid and as param6. param7 to param11 carry the five
            // chosen option ids, and isbx carries the getIsBaoXiu value.
            object.put("pid", mProductModel.getID());
            object.put("param6", mProductModel.getID());
            object.put("param7", mProductModel.getChengSeId());
            object.put("param8", mProductModel.getYanSeId());
            object.put("param9", mProductModel.getRongLiangId());
            object.put("param10", mProductModel.getWangLuoId());
            object.put("param11", mProductModel.getQuDaoId());
            object.put("isbx", mProductModel.getIsBaoXiu());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"token\":\"" + mToken + "\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getMoneyNow(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.optInt("result");
                // Two success codes share one callback and are told apart by the flag: result 1
                // passes false and 2 passes true. Any other value, for example 0 or a missing
                // result, goes to onGetMoneyFailed with the server message.
                if (mResult == 1) {
                    getView().onGetMoneySucceed(object.optString("message"), false);
                } else if (mResult == 2) {
                    getView().onGetMoneySucceed(object.optString("message"), true);
                } else {
                    getView().onGetMoneyFailed(object.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    public void getCertStatus(String mToken) {
        String input = "{\"token\":\"" + mToken + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getCertState(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // Here the reply is already a ResponseMsg; its data is handed to Gson to build a
                // CertState.
                if (responseMsg.getResult() == 1) {
                    CertState mCertState = new Gson().fromJson(responseMsg.getData(), CertState.class);
                    getView().onGetCertStateSucceed(mCertState);
                } else {
                    getView().onGetCertStateFailed(responseMsg.getMessage());
                }
            }
        });
    }

    public void getCertInfo(String mToken) {
        String input = "{\"token\":\"" + mToken + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(body), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // When isSuccess is false, the view is not told anything.
                if (responseMsg.isSuccess()) {
                    List<CertBean> list = responseMsg.getList();
                    List<CertBean> keXuanList = new ArrayList<>();
                    List<CertBean> biBeiList = new ArrayList<>();
                    // For example, items (isShow 0, isCert 1), (0, 0) and (1, 1) put one item in
                    // biBeiList and one in keXuanList. The third is dropped, because only items
                    // with isShow 0 are kept.
                    for (CertBean model : list) {
                        if (model.getIsShow() == 0) {
                            if (model.getIsCert() == 1) {
                                biBeiList.add(model);
                            } else {
                                keXuanList.add(model);
                            }
                        }
                    }
                    // biBeiList is passed first and keXuanList second; either may be empty.
                    getView().onGetCertListSucceed(biBeiList, keXuanList);
                }
            }
        });
    }

    public void getPhoneProtocol() {
        JSONObject object = new JSONObject();
        try {
            // pageid "15" is posted as a string to getSinglePage, the same call BuyVipPresenter
            // makes with "6".
            object.put("pageid", "15");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int result = object.optInt("result");
                if (result == 1) {
                    String mData = object.optString("data");
                    // data is a JSON object in string form. content is extracted from it, and a
                    // malformed data string throws before hideLoading runs.
                    String mContent = new JSONObject(mData).optString("content");
                    getView().onGetPhoneProtocolSucceed(mContent);
                }
                getView().hideLoading();
            }
        });
    }
}
