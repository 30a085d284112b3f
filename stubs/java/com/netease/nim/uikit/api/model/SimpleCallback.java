// Stand-in for the IM UIKit (com.netease.nim.uikit): what a request answers: success, the result and the response code.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
