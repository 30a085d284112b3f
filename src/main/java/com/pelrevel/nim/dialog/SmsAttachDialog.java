/*
 * Asks the user to type the code shown in a server-generated image. The refresh button, through
 * RefreshClickListener, writes host, code and url and reloads the image. Confirm requires
 * non-empty input and passes it with the current code to the callback, while cancel passes two
 * empty strings. Both buttons dismiss afterwards.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.network.ServerUrls;
import com.pelrevel.nim.jdwl2.R;

public class SmsAttachDialog extends BaseDialog {
    TextView sureView;
    TextView cancelView;
    TextView refreshView;
    ImageView attachView;
    EditText codeInput;
    SmsAttachCallback callback;
    String url;
    /**
     * showAttachImage overwrites this, so the value sent on confirm belongs to the last image
     * requested.
     */
    String code = "";
    /**
     * Time of the last real host change; starting at 0 lets the first switch through.
     */
    private long lastSwitchTime = 0;
    String host = ServerUrls.PRIMARY_URL;

    public interface SmsAttachCallback {
        void onAttach(String url,String code);
    }

    public SmsAttachDialog(Context context) {
        super(context);
    }

    public void setCallback(SmsAttachCallback callback) {
        this.callback = callback;
    }
    // Rotates to the next server host, at most once every 5 seconds
    public void switchHost(){
        long current = System.currentTimeMillis();
        if (current - lastSwitchTime < 5000) {
            return;
        }
        lastSwitchTime = current;
        // The cycle runs primary, backup, second backup, third backup, then back to primary. Calls
        // at t=0 and t=6 s go primary to backup to second backup, while a call at t=3 s returns
        // unchanged. A host outside these four is left as is, though the timestamp still updates.
        if (host.equals(ServerUrls.PRIMARY_URL)){
            host = ServerUrls.BACKUP_URL;
        } else if (host.equals(ServerUrls.BACKUP_URL)){
            host = ServerUrls.SECOND_BACKUP_URL;
        } else if (host.equals(ServerUrls.SECOND_BACKUP_URL)){
            host = ServerUrls.THIRD_BACKUP_URL;
        }else if (host.equals(ServerUrls.THIRD_BACKUP_URL)){
            host = ServerUrls.PRIMARY_URL;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sms_attach;
    }

    @Override
    public void initView(View contentView) {
        sureView = contentView.findViewById(R.id.tv_sure);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        refreshView = contentView.findViewById(R.id.tv_refresh);

        codeInput = contentView.findViewById(R.id.et_attachcode);
        attachView = contentView.findViewById(R.id.iv_attach);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still notifies the callback, with two empty strings; confirm can't send
                // empty input because it returns at the empty check.
                if (callback != null){
                    callback.onAttach("","");
                }
                SmsAttachDialog.this.dismiss();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String text = codeInput.getText().toString();
                if (text.isEmpty()){
                    Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (callback != null){
                    callback.onAttach(text,code);
                }
                SmsAttachDialog.this.dismiss();
            }
        });

        refreshView.setOnClickListener(new RefreshClickListener(SmsAttachDialog.this));
    }

    public void showAttachImage(String url,String code){
        this.code = code;
        // code is stored even when url is null, and in that case the image is not reloaded.
        if (url != null){
            Glide.with(mContext).load(url).apply(new RequestOptions().fitCenter()).into(attachView);
        }
    }
}
