/*
 * Loads the user's loan record list and the tips content for the record screen and hands each
 * parsed result to the view. Both requests go through addTask on the shared Retrofit service with
 * a JSON envelope built by string concatenation, and a reply result of 1 counts as success.
 * getLoanRecords opens the loading indicator and only the getTipsInfo reply closes it, so the
 * screen relies on both requests being issued.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.loan.view.RecycleRecordView;
import cc.telnero.djbkapp.duojinbaika.bean.LoanRecord;
import cc.telnero.djbkapp.duojinbaika.bean.TipsBean;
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

public class RecycleRecordPresenter extends BasePresenter<RecycleRecordView> {

    public void getLoanRecords(String token) {
        getView().showLoading();
        JSONObject tempObj = new JSONObject();
        try {
            // All four query values are fixed, so every call sends the same dynamic object and
            // only the token varies.
            tempObj.put("rows", 100);
            tempObj.put("page", 1);
            tempObj.put("status", -1);
            tempObj.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // {"token":"需要先通过登录获取token填入","client":"android","dynamic":{` `}}
        String jsonString = "{\"client\":\"android\",\"token\":\"" + token +
                "\",\"dynamic\":" + tempObj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().getLoanRecords(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    // The list is read from dynamic.rows rather than from data; getJSONObject
                    // throws if dynamic is missing, so a successful reply without it reaches
                    // neither callback.
                    String datas = jsonObject.getJSONObject("dynamic").optString("rows");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the LoanRecord element type, which
                    // Gson needs to build LoanRecord objects instead of generic maps; an empty
                    // rows string makes Gson return null, which is passed on unchecked.
                    List<LoanRecord> loanRecordList = gson.fromJson(datas, new TypeToken<List<LoanRecord>>() {
                    }.getType());

                    getView().onGetLoanRecordsSucceed(loanRecordList);
                } else {
                    getView().onGetLoanRecordsFailed(jsonObject.optString("message"));
                }
            }
        });
    }

    public void getTipsInfo() {
        getView().showLoading();
        // No token is sent; the body is a fixed literal with an empty dynamic object.
        String jsonString = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addTask(RetrofitHelper.getInstance().getService().getTipsInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("result") == 1) {
                    Gson gson = new Gson();
                    TipsBean tipsBean = gson.fromJson(jsonObject.optString("data"), TipsBean.class);
                    getView().onGetTipsInfoSucceed(tipsBean);
                }
                // A reply whose result is not 1 gives the view nothing, but loading is still
                // closed here.
                getView().hideLoading();
            }
        });
    }
}
