package com.pelrevel.nim.mvp.contact.view;

/**
 * A user's profile: the account shown, and the page that writes a friend request.
 */
public interface UserProfileView {
    String getAccount();

    void openEditProfile();

    void showToast(String msg);
}
