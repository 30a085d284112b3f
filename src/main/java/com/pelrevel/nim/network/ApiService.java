package com.pelrevel.nim.network;

import com.pelrevel.nim.network.api.ChatApi;
import com.pelrevel.nim.network.api.ContactApi;
import com.pelrevel.nim.network.api.DialogApi;
import com.pelrevel.nim.network.api.FindApi;
import com.pelrevel.nim.network.api.LoginApi;
import com.pelrevel.nim.network.api.MainApi;
import com.pelrevel.nim.network.api.MineApi;

/**
 * All endpoints of the app's server, relative to {@link ServerUrls#PRIMARY_URL} + {@link ServerUrls#APP_PATH}.
 * Each area declares its endpoints in its own interface of com.pelrevel.nim.network.api; this one joins them.
 */
public interface ApiService extends MainApi, MineApi, FindApi, LoginApi, ContactApi, DialogApi, ChatApi {
}
