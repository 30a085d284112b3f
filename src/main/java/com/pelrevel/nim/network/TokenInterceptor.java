/*
 * Runs in the OkHttp chain for every request, asking LoginManager for the token anew on each call.
 */
package com.pelrevel.nim.network;

import com.pelrevel.nim.module.main.ui.LoginManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's session token to each request (header "token").
 */
class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = LoginManager.getInstance().getToken();
        Request request = chain.request();
        // A null or empty token sends the request unchanged instead of with a blank header.
        if (token != null && !token.isEmpty()) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
