/*
 * Lets the user enter content and an optional URL and publish them for the chat account passed in
 * through `newInstance`. `initView` sets up the title, the back button and the publish button, and
 * reads the account from the arguments. `submitContent` checks the content and then hands the URL,
 * account and content to `ChatSendPresenter`. The view callbacks `showError` and `close` show a
 * toast or pop the screen.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.chat.presenter.ChatSendPresenter;
import com.pelrevel.nim.mvp.chat.view.ChatSendView;

import com.pelrevel.library.base.BaseMvpFragment2;

public class ChatTopScreenFragment extends BaseMvpFragment2<ChatSendPresenter> implements ChatSendView {



    private static final String ACCOUNT_KEY_NAME = "KEY_ACCOUNT";
    private static final String TYPE_KEY_NAME = "TYPE_KEY";
    private static final String SESSION_TYPE_KEY_NAME = "TYPE_SESSION_KEY";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_top_content)
    EditText etContent;
    @BindView(R.id.et_top_url)
    EditText etUrl;

    /**
     * Keeps the empty default when the fragment has no arguments bundle.
     */
    String account = "";//会话ID

    @Override
    protected void initView() {
        mTopBar.setTitle("发布聊天上屏");
        mTopBar.addLeftBackButton().setOnClickListener(new TopBarBackListener(ChatTopScreenFragment.this));
        mTopBar.addRightTextButton("发布",R.id.topbar_item_right_text1).setOnClickListener(new PublishClickListener(ChatTopScreenFragment.this));
        // Arguments exist only when the fragment was built through `newInstance`.
        if (getArguments()!=null){
            account = getArguments().getString(ACCOUNT_KEY_NAME);
        }
    }

    @Override
    protected void initData() {

    }

    final void submitContent(){
        // Content is trimmed before the check, so input made only of whitespace counts as empty
        // and nothing is sent. The URL is not checked and may be empty.
        if(TextUtils.isEmpty(etContent.getText().toString().trim())){
            showToast("请填写需要发布的内容");
            return;
        }
        // The publish call is skipped when no presenter exists. Both fields are trimmed again, so
        // the presenter gets the same text that passed the check.
        if (mPresenter!=null)mPresenter.publish(etUrl.getText().toString().trim(),account,etContent.getText().toString().trim());
    }

    @Override
    protected ChatSendPresenter createPresenter() {
        return new ChatSendPresenter(ChatTopScreenFragment.this,this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_top_screen;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void close() {
        // Pops this fragment off the stack to leave the screen.
        pop();
    }

    /**
     * Builds the fragment with its arguments bundle. `initView` reads the account back from it
     * under `ACCOUNT_KEY_NAME`.
     */
    public static ChatTopScreenFragment newInstance(int type,String account,int sessionType) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY_NAME, type);
        args.putString(ACCOUNT_KEY_NAME,account);
        args.putInt(SESSION_TYPE_KEY_NAME,sessionType);
        ChatTopScreenFragment fragment = new ChatTopScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
