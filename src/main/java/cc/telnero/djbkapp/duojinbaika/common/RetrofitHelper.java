package cc.telnero.djbkapp.duojinbaika.common;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求单例；服务器地址可由系统属性 djbk.baseUrl 或 setBaseUrl 设置
 */
public class RetrofitHelper {

    public static final String DEFAULT_BASE_URL = "http://api.sample-lender.example/";

    private static String sBaseUrl = System.getProperty("djbk.baseUrl", DEFAULT_BASE_URL);
    private static RetrofitHelper sInstance;

    private final ApiService mService;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        mService = new Retrofit.Builder()
                .baseUrl(sBaseUrl)
                .client(client)
                // 字符串回复不经过 Gson，其余类型由 Gson 解析
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitHelper();
        }
        return sInstance;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static synchronized void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        sInstance = null;
    }

    public ApiService getService() {
        return mService;
    }
}
