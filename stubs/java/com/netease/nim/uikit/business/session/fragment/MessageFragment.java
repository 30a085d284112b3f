// Stand-in for the IM UIKit (com.netease.nim.uikit): a chat session: its message list and an input panel that sends text and runs the session's actions.
package com.netease.nim.uikit.business.session.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.MsgLongClickListener;
import com.netease.nim.uikit.business.session.module.MsgReeditClickListener;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ForwardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Arguments: "account" (the session id), "type" (its SessionTypeEnum), "customization" (a SessionCustomization whose
 * actions fill the more-panel) and "anchor" (an IMMessage to open the list at). The setters may be called before the
 * view exists; they take effect when it does.
 */
public class MessageFragment extends TFragment implements ModuleProxy {
    private static final int MUTE_NONE = 0;
    private static final int MUTE_ALL = 1;
    private static final int MUTE_SELF = 2;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected Container container;
    protected MessageListPanelEx messageListPanel;

    private View rootView;
    private ImageView backgroundView;
    /**
     * The panel here is an edit box with send and more buttons, while the UIKit's input panel also
     * records audio and picks emoji.
     */
    private View inputPanel;
    private EditText messageEdit;
    private TextView muteText;
    private View moreButton;
    private View sendButton;
    private View actionsPanel;
    private LinearLayout actionsContainer;
    /** The chat page's request code for a forward of several messages. */
    private static final int FORWARD_MORE_REQUEST = 37017;
    private View selectBar;

    private List<BaseAction> actions;
    private MsgClickListener msgClickListener;
    private MsgLongClickListener msgLongClickListener;
    private MsgReeditClickListener msgReeditListener;
    private long clearTime;
    private boolean backgroundSet;
    private String backgroundUrl;
    private int backgroundRes;
    private int muteState = MUTE_NONE;
    private String pendingEdit;
    private final ArrayList<String> aitAccounts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_message_fragment, parent, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        container = new Container(getActivity(), this, sessionId, sessionType, this);
        findViews();
        if (actions == null) {
            actions = sessionActions();
        }
        bindActions();
        messageListPanel = new MessageListPanelEx(container, rootView, false, false, 0);
        IMMessage anchor = getArguments() == null ? null : (IMMessage) getArguments().getSerializable("anchor");
        if (anchor != null) {
            messageListPanel.loadAround(anchor);
        }
        messageListPanel.setClearTime(clearTime);
        messageListPanel.setMsgClickListener(msgClickListener);
        messageListPanel.getAdapter().setMsgLongClickListener(msgLongClickListener);
        messageListPanel.getAdapter().setMsgReeditListener(msgReeditListener);
        applyBackground();
        applyMute();
        if (pendingEdit != null) {
            setEditContent(pendingEdit);
            pendingEdit = null;
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (sessionId == null && arguments != null) {
            sessionId = arguments.getString("account");
            sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        }
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P;
        }
    }

    private void findViews() {
        backgroundView = rootView.findViewById(R.id.nim_message_bg);
        inputPanel = rootView.findViewById(R.id.nim_input_panel);
        messageEdit = rootView.findViewById(R.id.nim_edit_message);
        muteText = rootView.findViewById(R.id.nim_mute_text);
        moreButton = rootView.findViewById(R.id.nim_button_more);
        sendButton = rootView.findViewById(R.id.nim_button_send);
        actionsPanel = rootView.findViewById(R.id.nim_actions_panel);
        actionsContainer = rootView.findViewById(R.id.nim_actions_container);
        selectBar = rootView.findViewById(R.id.nim_select_bar);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = actionsPanel.getVisibility() != View.VISIBLE;
                actionsPanel.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    hideKeyboard();
                }
            }
        });
        rootView.findViewById(R.id.nim_select_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardMoreMessage();
            }
        });
        rootView.findViewById(R.id.nim_select_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMoreMessage();
            }
        });
        rootView.findViewById(R.id.nim_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListPanel.exitSelectMode();
                showSelectBar(false);
            }
        });
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@') {
                    // onAtTyped does nothing in this stub, while the UIKit's fragment opens a
                    // picker of team members when "@" is typed in a team session.
                    onAtTyped();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** The user typed "@". */
    protected void onAtTyped() {
    }

    private void sendText() {
        String text = messageEdit.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        if (!aitAccounts.isEmpty()) {
            Map<String, Object> extension = new HashMap<>();
            extension.put(TeamMemberAitHelper.KEY_AIT, new ArrayList<>(aitAccounts));
            message.setRemoteExtension(extension);
        }
        sendMessage(message);
        messageEdit.setText("");
        aitAccounts.clear();
    }

    private void bindActions() {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
        if (actionsContainer == null) {
            return;
        }
        actionsContainer.removeAllViews();
        Context context = actionsContainer.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final BaseAction action : actions) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setText(action.getTitleId());
            item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsContainer.addView(item);
        }
        applyMute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sessionId != null) {
            NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stub passes null for both arguments, while the UIKit's fragment passes
        // MsgService.MSG_CHATTING_ACCOUNT_NONE and SessionTypeEnum.None.
        NIMClient.getService(MsgService.class).setChattingAccount(null, null);
    }

    @Override
    public void onDestroyView() {
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
            messageListPanel = null;
        }
        super.onDestroyView();
    }

    /** Results of requests the actions started (see BaseAction.makeRequestCode) go back to them. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageListPanel != null) {
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
        BaseAction action = actionOf(requestCode);
        if (action != null) {
            action.onActivityResult(BaseAction.codeOf(requestCode), resultCode, data);
        }
    }

    /** Results of pages the actions started for a result go back to them. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        BaseAction action = actionOf(requestCode);
        if (action != null) {
            action.onFragmentResult(BaseAction.codeOf(requestCode), resultCode, data);
        }
    }

    private BaseAction actionOf(int requestCode) {
        int index = BaseAction.actionIndexOf(requestCode);
        return actions != null && index >= 0 && index < actions.size() ? actions.get(index) : null;
    }

    /** True when the list or the more-panel took the back press. */
    public boolean onBackPressed() {
        if (messageListPanel != null && messageListPanel.onBackPressed()) {
            showSelectBar(false);
            return true;
        }
        if (actionsPanel != null && actionsPanel.getVisibility() == View.VISIBLE) {
            actionsPanel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void setMsgClickListener(MsgClickListener listener) {
        msgClickListener = listener;
        if (messageListPanel != null) {
            messageListPanel.setMsgClickListener(listener);
        }
    }

    public void setMsgLongClickListener(MsgLongClickListener listener) {
        msgLongClickListener = listener;
        if (messageListPanel != null) {
            messageListPanel.getAdapter().setMsgLongClickListener(listener);
        }
    }

    public void setMsgReeditListener(MsgReeditClickListener listener) {
        msgReeditListener = listener;
        if (messageListPanel != null) {
            messageListPanel.getAdapter().setMsgReeditListener(listener);
        }
    }

    /** Messages at or before time are not shown (the history was cleared up to it). */
    public void setTime(long time) {
        clearTime = time;
        if (messageListPanel != null) {
            messageListPanel.setClearTime(time);
        }
    }

    public void setBgUrl(String url) {
        setBgUrl(url, 0);
    }

    /** The picture behind the list: url, or the resource while it loads or when there is no url (0: none). */
    public void setBgUrl(String url, int defaultRes) {
        backgroundSet = true;
        backgroundUrl = url;
        backgroundRes = defaultRes;
        applyBackground();
    }

    private void applyBackground() {
        if (backgroundView == null || !backgroundSet) {
            return;
        }
        if (!TextUtils.isEmpty(backgroundUrl)) {
            RequestOptions options = new RequestOptions().centerCrop();
            if (backgroundRes != 0) {
                options = options.placeholder(backgroundRes).error(backgroundRes);
            }
            Glide.with(this).load(backgroundUrl).apply(options).into(backgroundView);
        } else if (backgroundRes != 0) {
            backgroundView.setImageResource(backgroundRes);
        } else {
            backgroundView.setImageDrawable(null);
        }
    }

    /** Switches to another session of the same type. */
    public void reload(String account) {
        sessionId = account;
        aitAccounts.clear();
        if (messageListPanel == null) {
            return;
        }
        container = new Container(getActivity(), this, sessionId, sessionType, this);
        bindActions();
        showSelectBar(false);
        messageListPanel.reload(container);
        if (isResumed()) {
            NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        }
    }

    /** The session's own actions: those of the customization in the arguments. */
    private List<BaseAction> sessionActions() {
        SessionCustomization customization = getArguments() == null ? null
                : (SessionCustomization) getArguments().getSerializable("customization");
        return customization != null && customization.actions != null
                ? customization.actions : new ArrayList<BaseAction>();
    }

    /** The more-panel now offers these actions (null: the session's own), opened if expand. */
    public void showChatView(boolean expand, List<BaseAction> actions) {
        this.actions = actions == null ? sessionActions() : actions;
        if (container != null) {
            bindActions();
        }
        if (actionsPanel != null) {
            actionsPanel.setVisibility(expand && !this.actions.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Gives the actions a fresh session context and closes the more-panel. */
    public void resetContainer() {
        if (container == null) {
            return;
        }
        container = new Container(getActivity(), this, sessionId, sessionType, this);
        bindActions();
        actionsPanel.setVisibility(View.GONE);
    }

    /** Selection mode on the list with message selected; the selection can then be deleted. */
    public void showCooseMore(IMMessage message) {
        if (messageListPanel == null) {
            return;
        }
        messageListPanel.enterSelectMode(message);
        showSelectBar(true);
    }

    private void showSelectBar(boolean show) {
        if (selectBar == null) {
            return;
        }
        selectBar.setVisibility(show ? View.VISIBLE : View.GONE);
        inputPanel.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            actionsPanel.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /** Puts "@name " at the cursor (only "name " when the "@" is typed already); the message will mention account. */
    public void insertAitMember(String account, String name, boolean atTyped) {
        if (messageEdit == null) {
            return;
        }
        aitAccounts.add(account);
        String text = (atTyped ? "" : "@") + name + " ";
        int at = messageEdit.getSelectionStart() < 0 ? messageEdit.length() : messageEdit.getSelectionStart();
        messageEdit.getText().insert(at, text);
    }

    public void setEditContent(String content) {
        if (messageEdit == null) {
            pendingEdit = content;
            return;
        }
        messageEdit.setText(content);
        messageEdit.setSelection(messageEdit.length());
    }

    /** Everyone is muted: the input panel is closed. */
    public void showMuteUI() {
        muteState = MUTE_ALL;
        applyMute();
    }

    /** The user is muted: the input panel is closed. */
    public void showSelfMuteUI() {
        muteState = MUTE_SELF;
        applyMute();
    }

    public void hideMuteUI() {
        muteState = MUTE_NONE;
        applyMute();
    }

    private void applyMute() {
        if (messageEdit == null || actions == null) {
            return;
        }
        boolean muted = muteState != MUTE_NONE;
        messageEdit.setVisibility(muted ? View.GONE : View.VISIBLE);
        sendButton.setVisibility(muted ? View.GONE : View.VISIBLE);
        moreButton.setVisibility(muted || actions.isEmpty() ? View.GONE : View.VISIBLE);
        muteText.setVisibility(muted ? View.VISIBLE : View.GONE);
        muteText.setText(muteState == MUTE_ALL ? "全员禁言中" : "你已被禁言");
        if (muted || actions.isEmpty()) {
            actionsPanel.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) rootView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        }
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        return sendMessage(message, null);
    }

    /** Sends message and shows it in the list when it is of this session. */
    @Override
    public boolean sendMessage(IMMessage message, RequestCallback<Void> callback) {
        // Every message is sent as given, while the UIKit's fragment first asks whether the
        // message may be sent and, if not, stores a local tip in its place.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(callback);
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(message);
        }
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        if (messageEdit == null || messageEdit.getVisibility() != View.VISIBLE) {
            return;
        }
        messageEdit.requestFocus();
        InputMethodManager manager = (InputMethodManager) rootView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(messageEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void shouldCollapseInputPanel() {
        if (actionsPanel != null) {
            actionsPanel.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        // This stub always returns true, while the UIKit's fragment returns false while its input
        // panel is recording audio.
        return true;
    }

    /** Rows have no footer here. */
    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    /**
     * Selection mode ends, and the selected messages go to the app's forward page, started from the chat page that
     * holds this fragment (under the chat page's request code for a forward of several).
     */
    @Override
    public void forwardMoreMessage() {
        if (messageListPanel != null) {
            ArrayList<String> uuids = new ArrayList<>();
            for (IMMessage message : messageListPanel.getAdapter().getSelectedMessages()) {
                uuids.add(message.getUuid());
            }
            messageListPanel.exitSelectMode();
            showSelectBar(false);
            if (!uuids.isEmpty() && getParentFragment() instanceof BaseMvpFragment) {
                ForwardFragment.forwardMessages((BaseMvpFragment) getParentFragment(), uuids, FORWARD_MORE_REQUEST, "");
            }
        }
    }

    @Override
    public void deleteMoreMessage() {
        if (messageListPanel != null) {
            messageListPanel.deleteSelected();
            showSelectBar(false);
        }
    }

    @Override
    public void onUrlLinkClick(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app opens the link.
        }
    }
}
