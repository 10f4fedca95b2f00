/*
 * Lazily builds a single Retrofit-backed ApiService for the current base URL. Changing the URL
 * drops the instance, so the next getInstance call builds one against the new address.
 */
package cc.telnero.djbkapp.duojinbaika.common;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求单例；服务器地址由 setBaseUrl 设置
 */
public class RetrofitHelper {

    public static final String DEFAULT_BASE_URL = "http://api.sample-lender.example/";

    /**
     * Read only when an instance is built, so changing it affects only instances built later.
     */
    private static String sBaseUrl = DEFAULT_BASE_URL;
    private static RetrofitHelper sInstance;

    private final ApiService mService;

    private RetrofitHelper() {
        mService = new Retrofit.Builder()
                .baseUrl(sBaseUrl)
                // 字符串回复不经过 Gson，其余类型由 Gson 解析
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so two threads cannot both see a null instance and build two services.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitHelper();
        }
        return sInstance;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * Retrofit requires the base URL to end with a slash. An ApiService obtained earlier keeps its
     * old URL; callers must call getInstance again.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        sInstance = null;
    }

    public ApiService getService() {
        return mService;
    }
}
