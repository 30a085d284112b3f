/*
 * Shows the signed-in user's profile as a list under a header (avatar, nickname, id, rank image)
 * and lets the user change the avatar, nickname, gender and real name. Starting values come from
 * LoginManager's cached user info in initView. Tapping a row opens a child fragment with
 * startForResult, and onFragmentResult writes the returned value into that row and the cached user
 * info, then saves it. An avatar change runs from a permission request to a PhotoSelector pick or
 * camera shot with crop, then onActivityResult, an upload through the NIM NOS service, the
 * presenter's updateAvatar and finally onPicUploaded. The pending upload is kept in uploadTask so
 * onDestroy can abort it.
 */
package com.pelrevel.nim.module.mine.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.photoselector.PhotoSelector;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.nos.NosService;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.ProfileItemInfo;
import com.pelrevel.nim.mvp.mine.presenter.ProfilePresenter;
import com.pelrevel.nim.mvp.mine.view.ProfileView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.adapter.ProfileAdapter;
import com.pelrevel.library.widget.LayoutHelper;
import io.reactivex.functions.Consumer;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.FileUtil2;
import com.pelrevel.library.image.ImageLoader;
import com.pelrevel.library.image.request.ImageRequestOptions;
import com.pelrevel.library.utils.PermissionRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseMvpFragment2<ProfilePresenter> implements ProfileView {

    /**
     * Request codes passed to startForResult and matched in onFragmentResult. The three values
     * must differ so that each result reaches its own row.
     */
    private static final int REQUEST_NICK = 666;
    private static final int REQUEST_SEX = 777;
    private static final int REQUEST_REAL_NAME = 888;
    /**
     * Request code for PhotoSelector. Its result arrives through onActivityResult rather than
     * onFragmentResult, and only this code leads to an avatar upload.
     */
    private static final int REQUEST_PHOTO = 1638;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * Bundle keys the child fragments use for their result values; onFragmentResult reads one key
     * per request code, and SelectSexFragment writes KEY_SEX.
     */
    public static final String KEY_NICK = "NICK_KEY";
    public static final String KEY_SEX = "SEX_KEY";
    public static final String KEY_REAL_NAME = "REAL_KEY";
    /**
     * Upload in flight, kept so onDestroy can abort it. A new upload replaces it, and it is not
     * cleared when the upload finishes.
     */
    AbortableFuture<String> uploadTask;
    /**
     * Rows shared with the adapter in a fixed order (QR card, nickname, gender, real name); the
     * click handler relies on that index order.
     */
    List<ProfileItemInfo> items;
    private ProfileAdapter adapter;
    /**
     * References to the same objects the adapter shows, so onFragmentResult can edit them in place
     * and then refresh the list.
     */
    private ProfileItemInfo nickItem;
    private ProfileItemInfo sexItem;
    private ProfileItemInfo realNameItem;
    /**
     * Display texts computed once in initView from LoginManager's data.
     */
    String nickName;
    String genderText;
    String realName;
    private View headerView;
    private RoundedImageView avatarView;
    private TextView userNameView;

    public static ProfileFragment newInstance() {
        // The arguments bundle stays empty, because the fragment reads everything it needs from
        // LoginManager.
        Bundle bundle = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter(this, this);
    }

    /**
     * 上传图片到服务器
     */
    private void uploadAvatar(String filepath) {
        // A null or empty path returns here silently: no loading dialog is shown and nothing is
        // uploaded.
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        File file = new File(filepath);
        // The dialog is shown before the upload starts and is hidden in each of the three
        // callbacks, so every outcome closes it.
        showLoadingDialog();
        // Uploads the file with a fixed image/jpeg content type; the returned future is stored so
        // it can be aborted.
        uploadTask = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadTask.setCallback(new RequestCallback<String>() {
            @Override
            public void onSuccess(String url) {
                hideLoadingDialog();
                // Only hands the NOS URL to the presenter; the header image and the cached user
                // info are updated later in onPicUploaded, not here.
                mPresenter.updateAvatar(url);
            }

            @Override
            public void onFailed(int code) {
                hideLoadingDialog();
                // A failure code and an exception both end in the same short toast, and neither is
                // logged.
                Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                hideLoadingDialog();
                Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("个人信息");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        LayoutHelper.setUp(mList, 0);
        // A missing nickname shows as an empty row value.
        if (StringUtil.isEmpty(LoginManager.getInstance().getNickName())) {
            nickName = "";
        } else {
            nickName = LoginManager.getInstance().getNickName();
        }
        // Gender is kept as a code string: "0" maps to the private label, "1" to male and "2" to
        // female, while an empty value is displayed as male.
        if (StringUtil.isEmpty(LoginManager.getInstance().getUserInfo().getGender())) {
            genderText = "男";
        } else {
            String gender = LoginManager.getInstance().getUserInfo().getGender();
            switch (gender) {
                case "0":
                    genderText = "保密";
                    break;
                case "1":
                    genderText = "男";
                    break;
                case "2":
                    genderText = "女";
                    break;
                default:
                    break;
            }
        }

        // An empty real name shows the prompt text instead of a value.
        if (StringUtil.isEmpty(LoginManager.getInstance().getUserInfo().getRealName())) {
            realName = "去设置";
        } else {
            realName = LoginManager.getInstance().getUserInfo().getRealName();
        }
        items = new ArrayList<>();
        // The second constructor argument runs from 0 to 3 in list order. The QR row carries empty
        // content.
        items.add(new ProfileItemInfo("二维码名片", 0, ""));
        nickItem = new ProfileItemInfo("昵称", 1, nickName);
        items.add(nickItem);
        sexItem = new ProfileItemInfo("性别", 2, genderText);
        items.add(sexItem);
        realNameItem = new ProfileItemInfo("真实姓名", 3, realName);
        items.add(realNameItem);
        adapter = new ProfileAdapter(items);
        // The header is attached before setAdapter; createHeaderView builds it only once and
        // caches it in headerView.
        adapter.addHeaderView(createHeaderView());
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position serves both as the index into items and as the switch key, so the
                // list order built above decides which screen each click opens.
                ProfileItemInfo curItem = items.get(position);
                switch (position) {
                    case 0:
                        start(MyQrCodeFragment.newInstance());
                        break;
                    case 1:
                        // Passes the current row text as the editor's starting value. The
                        // EditNameFragment argument constant picks nickname or real name, and the
                        // request code routes the result back.
                        startForResult(EditNameFragment.newInstance(EditNameFragment.NICK_NAME_ARG, curItem.getItemContent()), REQUEST_NICK);
                        break;
                    case 2:
                        // The gender row passes its display label, not the stored code.
                        startForResult(SelectSexFragment.newInstance(curItem.getItemContent()), REQUEST_SEX);
                        break;
                    case 3:
                        startForResult(EditNameFragment.newInstance(EditNameFragment.REAL_NAME_ARG, curItem.getItemContent()), REQUEST_REAL_NAME);
                        break;
                }
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private View createHeaderView() {
        // Built only on the first call and returned from the cache afterwards, so the listeners
        // below are attached once.
        if (headerView == null) {
            // Inflated with a null parent because the adapter adds it as a header.
            headerView = getLayoutInflater().inflate(R.layout.layout_profile_header, null);
            ImageView rankView = headerView.findViewById(R.id.iv_rank);
            final TextView idView = headerView.findViewById(R.id.tv_id);
            avatarView = headerView.findViewById(R.id.iv_avatar);
            userNameView = headerView.findViewById(R.id.tv_userName);
            userNameView.setText(LoginManager.getInstance().getNickName());
            // Prefixing "" turns the third-party account id into text whatever its type.
            idView.setText("" + LoginManager.getInstance().getUserInfo().getThirdAccId());
            // centerCrop, with the default portrait as both placeholder and error image, so an
            // empty or failing URL still shows a picture.
            ImageLoader.with(this).load(LoginManager.getInstance().getAvatar()).apply(new ImageRequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(avatarView);
            ImageLoader.with(this).load(LoginManager.getInstance().getUserInfo().getLevelImg()).apply(new ImageRequestOptions().fitCenter()).into(rankView);
            // Tapping the header layout opens a dialog with gallery, camera and cancel; cancel has
            // no listener and only dismisses the dialog.
            headerView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("选择图片")
                            .setPositiveButton("从相册选择", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The gallery path requests both camera permission and storage
                                    // read permission.
                                    requestCameraAndStoragePermission();
                                }
                            }).setNegativeButton("拍照", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCameraPermission();
                        }
                    }).setNeutralButton(R.string.cancel, null)
                            .show();
                }
            });
            idView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies exactly the text the id view shows, trimmed.
                    String trim = idView.getText().toString().trim();
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(trim);
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
        return headerView;
    }

    /**
     * 权限请求：相机和读取存储
     */
    final void requestCameraAndStoragePermission() {
        new PermissionRequester(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // 可以使用相机
                            pickPhotoFromGallery();
                        } else {
                            Toast.makeText(getContext(), "权限已被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * 权限请求：拍照
     */
    final void requestCameraPermission() {
        new PermissionRequester(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // 可以使用相机
                            takePhotoWithCamera();
                        } else {
                            Toast.makeText(getContext(), "权限已被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 从相册选择图片裁剪
     */
    final void pickPhotoFromGallery() {
        // Single selection with cropping and no camera tile; the cropped result comes back to
        // onActivityResult under REQUEST_PHOTO.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setSingle(true)
                .setGridColumnCount(3)
                .setMaterialDesign(false)
                .setCrop(true)
                .setCropMode(3)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(this, REQUEST_PHOTO);
    }

    /**
     * 拍照裁剪
     */
    final void takePhotoWithCamera() {
        // Same options as the gallery picker except setStartCamera(true), which opens the camera
        // directly.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setStartCamera(true)
                .setSingle(true)
                .setGridColumnCount(3)
                .setMaterialDesign(false)
                .setCrop(true)
                .setCropMode(3)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(this, REQUEST_PHOTO);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        if (uploadTask != null) {
            // Aborting stops a running upload so its callbacks do not run after the fragment is
            // gone; the reference is then dropped.
            uploadTask.abort();
            uploadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data do nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
        } else {
            if (requestCode == REQUEST_PHOTO) {
                // The crop output URI is turned into a file path by FileUtil2 before uploading.
                final Uri uri = PhotoSelector.getCropImageUri(data);
                String realPath = FileUtil2.getPath(mContext, uri);
                uploadAvatar(realPath);
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Each case reads its own key, updates its row and the cached user info, refreshes the
        // adapter and then saves the whole user info.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String targetItem;
            switch (requestCode) {
                case REQUEST_NICK:
                    targetItem = data.getString(KEY_NICK);
                    // A cleared nickname shows the prompt in the row, falls back to the login
                    // account in the header, and stores "" as the user name.
                    if (StringUtil.isEmpty(targetItem)) {
                        nickItem.setItemContent("去设置");
                        userNameView.setText(LoginManager.getInstance().getAccount());
                        LoginManager.getInstance().getUserInfo().setUserName("");
                    } else {
                        nickItem.setItemContent(targetItem);
                        userNameView.setText(targetItem);
                        LoginManager.getInstance().getUserInfo().setUserName(targetItem);
                    }
                    // Needed because setItemContent only changes the shared item object and does
                    // not redraw the row.
                    adapter.notifyDataSetChanged();
                    LoginManager.getInstance().saveUserInfo(LoginManager.getInstance().getUserInfo());
                    break;
                case REQUEST_SEX:
                    targetItem = data.getString(KEY_SEX);
                    // An empty value shows male and stores "". Otherwise the code is stored as
                    // given, and "0", "1" or "2" picks the label; any other code keeps the
                    // previous label.
                    if (StringUtil.isEmpty(targetItem)) {
                        sexItem.setItemContent("男");
                        LoginManager.getInstance().getUserInfo().setGender("");
                    } else {
                        LoginManager.getInstance().getUserInfo().setGender(targetItem);
                        switch (targetItem) {
                            case "0":
                                sexItem.setItemContent("保密");
                                break;
                            case "1":
                                sexItem.setItemContent("男");
                                break;
                            case "2":
                                sexItem.setItemContent("女");
                                break;
                            default:
                                break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    LoginManager.getInstance().saveUserInfo(LoginManager.getInstance().getUserInfo());
                    break;
                case REQUEST_REAL_NAME:
                    targetItem = data.getString(KEY_REAL_NAME);
                    // An empty real name shows the prompt and stores ""; otherwise the row and the
                    // cached info both take the new name.
                    if (StringUtil.isEmpty(targetItem)) {
                        realNameItem.setItemContent("去设置");
                        LoginManager.getInstance().getUserInfo().setRealName("");
                    } else {
                        realNameItem.setItemContent(targetItem);
                        LoginManager.getInstance().getUserInfo().setRealName(targetItem);
                    }
                    adapter.notifyDataSetChanged();
                    LoginManager.getInstance().saveUserInfo(LoginManager.getInstance().getUserInfo());
                    break;
            }
        }
    }

    @Override
    public void onPicUploaded(String url) {
        // Stores the new URL, reloads the header avatar with the same options as the first load,
        // then saves the user info.
        LoginManager.getInstance().getUserInfo().setUserPic(url);
        ImageLoader.with(this).load(url).apply(new ImageRequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(avatarView);
        LoginManager.getInstance().saveUserInfo(LoginManager.getInstance().getUserInfo());
    }
}
