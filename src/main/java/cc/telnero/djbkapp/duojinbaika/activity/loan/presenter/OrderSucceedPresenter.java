/*
 * Fetches the current loan application status for a token and reports it to an OrderSucceedView.
 * Loading is shown before the request and hidden after either outcome.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.loan.view.OrderSucceedView;
import cc.telnero.djbkapp.duojinbaika.bean.ApplyLoanStatus;
import cc.telnero.djbkapp.duojinbaika.common.BasePresenter;
import cc.telnero.djbkapp.duojinbaika.common.RetrofitHelper;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderSucceedPresenter extends BasePresenter<OrderSucceedView> {
    public void getApplyLoanStatus(String mToken) {
        getView().showLoading();
        String input = "{\"client\":\"android\",\"token\":\""+mToken+"\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getApplyLoanStatus(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                // getInt throws when result is missing or not numeric, which ends accept before
                // either callback or hideLoading. Any number other than 1, for example 0, goes to
                // the failure branch.
                int mResult = object.getInt("result");
                if (mResult == 1) {
                    String dataStr = object.optString("data");
                    ApplyLoanStatus mApplyLoanStatus = new Gson().fromJson(dataStr, ApplyLoanStatus.class);
                    // The success callback receives both the server message and the parsed status.
                    getView().onGetApplyLoanStatusSucceed(object.optString("message"),mApplyLoanStatus);
                }else{
                    getView().onGetApplyLoanStatusFailed(object.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
