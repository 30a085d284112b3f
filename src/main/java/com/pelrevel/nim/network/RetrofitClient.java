package com.pelrevel.nim.network;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server API (JSON over HTTP, RxJava observables) for the current {@link ServerUrls} host.
 * Each request carries the session token (header "token").
 * Retrofit takes one interface with no parents, so each area interface that {@link ApiService} joins is created on
 * its own and calls are handed to the one that declares the method.
 */
public final class RetrofitClient {
    private static ApiService service;

    private RetrofitClient() {
    }

    public static synchronized ApiService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerUrls.PRIMARY_URL + ServerUrls.APP_PATH)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            final Map<Class<?>, Object> areas = new HashMap<>();
            service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                    new Class<?>[]{ApiService.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            Class<?> area = method.getDeclaringClass();
                            if (area == Object.class) {
                                return method.invoke(this, args);
                            }
                            Object api;
                            synchronized (areas) {
                                api = areas.get(area);
                                if (api == null) {
                                    api = retrofit.create(area);
                                    areas.put(area, api);
                                }
                            }
                            return method.invoke(api, args);
                        }
                    });
        }
        return service;
    }

    public static ApiService getApi() {
        return getService();
    }

    static synchronized void reset() {
        service = null;
    }
}
