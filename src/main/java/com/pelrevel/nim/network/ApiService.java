package com.pelrevel.nim.network;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.BannerInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Endpoints of the app's server, relative to {@link ServerUrls#PRIMARY_URL} + {@link ServerUrls#APP_PATH}.
 */
public interface ApiService {

    @GET("splash")
    Observable<ResponseInfo<BannerInfo>> getSplashInfo();
}
