package com.pelrevel.nim.network.api;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.BannerInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Endpoints of the start-up and main shell (splash, start-up advert, scan, version).
 */
public interface MainApi {

    @GET("splash")
    Observable<ResponseInfo<BannerInfo>> getSplashInfo();
}
