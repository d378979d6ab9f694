/*
 * Builds and caches one Retrofit ApiService per effective base URL, using RxJava call adapting and
 * Gson parsing. A helper subscribes a request on the io scheduler and delivers its results on the
 * Android main thread.
 */
package com.renvatix.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接口服务：系统属性 api.base.url 设置时取代代码给出的地址
 */
public class ApiClient {

    /** 接口地址 */
    public static final String BASE_URL = "http://mapi.shopping.example/";

    /**
     * Keyed by the URL after the system property override, so callers passing different URLs share
     * one service whenever the property is set; guarded by getService's class lock because HashMap
     * is not thread-safe.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getService(String baseUrl) {
        String url = System.getProperty("api.base.url", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    /** 在 io 线程请求，在主线程应答 */
    public static <T> Observable<T> onMainThread(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
