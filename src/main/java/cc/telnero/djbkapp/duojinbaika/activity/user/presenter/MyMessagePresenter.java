/*
 * Fetches the logged-in user's messages in one request for page 1 with up to 200 rows, parses them
 * into MyMessage objects and hands the list to MyMessageView.
 */
package cc.telnero.djbkapp.duojinbaika.activity.user.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.user.view.MyMessageView;
import cc.telnero.djbkapp.duojinbaika.bean.MyMessage;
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

public class MyMessagePresenter extends BasePresenter<MyMessageView> {

    public void getMyMessage(String token){

        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            // Page size and page number are sent as strings, and only the first page is ever
            // requested.
            obj.put("rows", "200");
            obj.put("page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + obj.toString() + "}";

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        addTask(RetrofitHelper.getInstance().getService().getMyMessage(body),
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject result = new JSONObject(s);
                        // Only result 1 produces a callback; any other result just hides the
                        // spinner.
                        if (result.optInt("result") == 1){
                            JSONObject dynamic = result.getJSONObject("dynamic");
                            String rows = dynamic.optString("rows");
                            Gson gson = new Gson();
                            // Gson builds the list from the rows array text and returns null when
                            // rows is missing, because optString then gives an empty string.
                            List<MyMessage> messageList = gson.fromJson(rows, new TypeToken<List<MyMessage>>(){}.getType());
                            getView().onGetMyMessageSucceed(messageList);
                        }
                        getView().hideLoading();
                    }
                });
    }
}
