/*
 * Retrofit interface whose four calls all use the same GET api endpoint. They differ only in how
 * Gson parses the body, so the route in the query map, built by ApiParams.route, selects the
 * server action.
 */
package com.renvatix.shoppingguide.network;

import com.google.gson.JsonObject;
import com.renvatix.shoppingguide.model.GoodsBean;
import com.renvatix.shoppingguide.model.RushBuyRoundBean;
import com.renvatix.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口：每个请求的路由在参数的空键下
 */
public interface ApiService {

    @GET("api")
    Observable<ApiResponse<List<GoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<JsonObject>> getObject(@QueryMap Map<String, String> params);
}
