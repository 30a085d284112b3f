/*
 * Checks the name field on the edit-name screen and sends it to the presenter. The fragment's type
 * key chooses which of updateName's two arguments gets the text: nickname and registration keys
 * fill the first, and the real-name key fills the second after an invalid-character check.
 */
package com.pelrevel.nim.module.mine.ui;

import android.text.TextUtils;
import android.view.View;

import com.pelrevel.nim.jdwl2.R;

class EditNameClickListener implements View.OnClickListener {
  final EditNameFragment fragment;

  EditNameClickListener(EditNameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Any exception while reading or sending is swallowed, so such a failure shows nothing to the
    // user.
    try {
      String content = fragment.mEdtName.getText().toString();
      // An empty field shows a hint matched to the key and stops there.
      if (TextUtils.isEmpty(content)) {
        if ("NICK_NAME_KEY".equals(fragment.type) || "REGISTER_KEY".equals(fragment.type)) {
          fragment.showToast(R.string.hint_enter_nick_name);
        } else {
          fragment.showToast(R.string.hint_enter_real_name);
        }
        return;
      }
      if ("NICK_NAME_KEY".equals(fragment.type) || "REGISTER_KEY".equals(fragment.type)) {
        fragment.presenter.updateName(content, "");
      } else if ("REAL_NAME_KEY".equals(fragment.type)) {
        // Only real names go through hasInvalidChars; the toast says spaces are not allowed.
        if (fragment.hasInvalidChars(content)) {
          fragment.showToast("输入的内容不能包含空格");
          return;
        }
        fragment.presenter.updateName("", content);
      }
    } catch (Exception ignored) {
    }
  }
}
