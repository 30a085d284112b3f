package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.BannerInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoints of the start-up and main shell (splash, start-up advert, scan, version).
 */
public interface MainApi {

    @GET("splash")
    Observable<ResponseInfo<BannerInfo>> getSplashInfo();

    /** The adverts of one place, e.g. "startup_page". */
    @GET("main/banners")
    Observable<ResponseInfo<List<BannerInfo>>> getBannersByType(@Query("type") String type);
}
