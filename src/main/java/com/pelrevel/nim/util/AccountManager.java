package com.pelrevel.nim.util;

import android.content.Context;
import android.os.SystemClock;

import com.pelrevel.nim.App;
import com.pelrevel.nim.module.main.ui.LoginManager;

/**
 * The logged-in account as the pages ask for it (from LoginManager), and the guard against repeated taps.
 */
public class AccountManager {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static final AccountManager INSTANCE = new AccountManager();

    private long lastClickTime;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The IM account of the logged-in user ("" when nobody is logged in). */
    public static String getAccount() {
        return LoginManager.getInstance().getAccount();
    }

    /** The IM account; the contact picker gets it as its extra info. */
    public static String getAccountInfo() {
        return getAccount();
    }

    /** The IM account, sent with a request to join a team. */
    public static String getAccountId() {
        return getAccount();
    }

    /** The server's user id of the logged-in user ("" when nobody is logged in). */
    public static String getUserId() {
        return LoginManager.getInstance().getUserId();
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static Context getContext() {
        return App.getContext();
    }

    /** Logs out of the IM service and forgets the saved login. */
    public static void clearDataOnLogout() {
        LoginManager.getInstance().logout();
    }

    /**
     * True for a tap that follows the last accepted one within MIN_CLICK_INTERVAL ms; the caller then ignores
     * it. The clock is SystemClock.elapsedRealtime().
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The same tap guard as isFastClick (the search results, the red-packet summary, the bullfight send). */
    public boolean isRestricted() {
        return isFastClick();
    }

    /** The same tap guard as isFastClick (the find menu, the game bets, the mine-clearance send). */
    public boolean isBlocked() {
        return isFastClick();
    }

    /** The same tap guard as isFastClick (the favorites retry). */
    public boolean isBusy() {
        return isFastClick();
    }
}
