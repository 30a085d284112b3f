// Stand-in for the IM UIKit (com.netease.nim.uikit): the page a P2P session opened through NimUIKit shows: a title over the session.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.P2PMessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.jdwl2.R;

public class P2PMessageActivity extends FragmentActivity {
    private static final String EXTRA_ACCOUNT = "account";

    private MessageFragment fragment;

    /**
     * Unlike the UIKit's start, no customization or anchor is passed, so the fragment shows no
     * more-panel actions and opens at the latest messages.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        // The title is set once here, while the UIKit's activity also refreshes it when user info
        // changes.
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        ((TextView) findViewById(R.id.nim_message_title))
                .setText(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        findViewById(R.id.nim_message_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        fragment = (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.nim_message_fragment_container);
        if (fragment == null) {
            Bundle arguments = new Bundle();
            arguments.putString("account", account);
            arguments.putSerializable("type", SessionTypeEnum.P2P);
            fragment = new P2PMessageFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.nim_message_fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
