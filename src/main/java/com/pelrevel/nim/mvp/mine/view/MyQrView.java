package com.pelrevel.nim.mvp.mine.view;

/**
 * The QR card page (it asks the server nothing).
 */
public interface MyQrView {
}
