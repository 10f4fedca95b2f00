/*
 * Loads the option lists and the product list used to choose a phone, and hands each to a
 * ChoosePhoneView. The five option loaders differ only in the propertyid they post to getTermInfo
 * (7 through 11) and in the bean type the returned list is parsed into; each sends type 0.
 * getProductList posts an empty dynamic object to getLoanProductList instead. Within this class,
 * getProductList is the only method that shows loading. hideLoading is reached only from
 * getProductBuyChannelList's reply.
 */
package cc.telnero.djbkapp.duojinbaika.activity.loan.presenter;

import cc.telnero.djbkapp.duojinbaika.activity.loan.view.ChoosePhoneView;
import cc.telnero.djbkapp.duojinbaika.bean.ProductModel;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductBuyChannel;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductColor;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductCondition;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductMemoryCapacity;
import cc.telnero.djbkapp.duojinbaika.bean.product.ProductNetworkType;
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

public class ChoosePhonePresenter extends BasePresenter<ChoosePhoneView> {

    /**
     * 获取系统通用设置成色
     */
    public void getProductConditionList() {
        // This request shape is shared with the four loaders below; only propertyid and the parsed
        // type change.
        JSONObject object = new JSONObject();
        try {
            // type 0 and propertyid 7 become the dynamic object {"type":0,"propertyid":7}. A
            // failing put is only printed, and the request is still sent.
            object.put("type", 0);
            object.put("propertyid", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                // getInt, unlike optInt, throws JSONException when result is missing or not
                // numeric, which ends accept before any view call.
                int mResult = object.getInt("result");
                // Any numeric result other than 1 is dropped: the view gets no callback and no
                // message.
                if (mResult == 1) {
                    // optString returns the list array as JSON text, which Gson then parses.
                    String listStr = object.optString("list");
                    // The TypeToken subclass keeps the generic element type at run time, so Gson
                    // builds ProductCondition objects rather than untyped maps.
                    List<ProductCondition> productConditionList = new Gson().fromJson(listStr, new TypeToken<List<ProductCondition>>() {
                    }.getType());
                    getView().onGetProductConditionListSucceed(productConditionList);
                }
            }
        });
    }

    /**
     * 获取系统通用设置颜色
     */
    public void getProductColorList() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            // propertyid 8 is the only difference from getProductConditionList's request.
            object.put("propertyid", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.getInt("result");
                if (mResult == 1) {
                    String listStr = object.optString("list");
                    List<ProductColor> productColorList = new Gson().fromJson(listStr, new TypeToken<List<ProductColor>>() {
                    }.getType());
                    getView().onGetProductColorListSucceed(productColorList);
                }
            }
        });
    }

    /**
     * 获取系统通用设置容量
     */
    public void getProductMemoryCapacityList() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("propertyid", 9);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.getInt("result");
                if (mResult == 1) {
                    String listStr = object.optString("list");
                    List<ProductMemoryCapacity> productMemoryCapacityList = new Gson().fromJson(listStr, new TypeToken<List<ProductMemoryCapacity>>() {
                    }.getType());
                    getView().onGetProductMemoryCapacityListSucceed(productMemoryCapacityList);
                }
            }
        });
    }

    /**
     * 获取系统通用设置网络制式
     */
    public void getProductNetworkTypeList() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("propertyid", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.getInt("result");
                if (mResult == 1) {
                    String listStr = object.optString("list");
                    List<ProductNetworkType> productNetworkTypeList = new Gson().fromJson(listStr, new TypeToken<List<ProductNetworkType>>() {
                    }.getType());
                    getView().onGetProductNetworkTypeListSucceed(productNetworkTypeList);
                }
            }
        });
    }

    /**
     * 获取系统通用设置渠道
     */
    public void getProductBuyChannelList() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            // The request is the same apart from propertyid 11; the reply list is parsed into
            // ProductBuyChannel.
            object.put("propertyid", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String input = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                int mResult = object.getInt("result");
                if (mResult == 1) {
                    String listStr = object.optString("list");
                    List<ProductBuyChannel> productBuyChannelList = new Gson().fromJson(listStr, new TypeToken<List<ProductBuyChannel>>() {
                    }.getType());
                    getView().onGetProductBuyChannelListSucceed(productBuyChannelList);
                }
                // This is reached after the success branch and after any other numeric result.
                // When getInt throws, hideLoading is skipped.
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取产品列表
     */
    public void getProductList() {
        // dynamic is empty and no token is sent, so the product list request carries no filters or
        // user.
        String input = "{\"client\":\"android\",\"dynamic\":{} }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), input);
        // This reply makes no hideLoading call of its own.
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getLoanProductList(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                // A result of 1 passes the parsed list on; other values produce no callback.
                int resultCode = object.getInt("result");
                if (resultCode == 1) {
                    String productStr = object.optString("list");
                    List<ProductModel> productModelList = new Gson().fromJson(productStr, new TypeToken<List<ProductModel>>() {
                    }.getType());
                    getView().onGetProductListSucceed(productModelList);
                }
            }
        });
    }
}
