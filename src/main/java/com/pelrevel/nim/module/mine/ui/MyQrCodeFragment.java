/*
 * Shows a QR business card and generates its bitmap locally. The card shows either the logged-in
 * user or a group, depending on the type argument. newInstance stores name, avatar URL, QR content
 * and type in the arguments, and setupQrCode reads them back when initViews runs. In both cases
 * the QR payload is the Gson JSON of a QrCodeInfo holding a type and an id. The top bar offers
 * back and save actions, and requestStoragePermission asks for storage access, with the result
 * going to QrPermissionCallback.
 */
package com.pelrevel.nim.module.mine.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.QrCodeUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.QrCodeInfo;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.mvp.mine.presenter.MyQrPresenter;
import com.pelrevel.nim.mvp.mine.view.MyQrView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 我的二维码
 */
public class MyQrCodeFragment extends BaseMvpFragment2<MyQrPresenter> implements MyQrView {
  @BindView(R.id.top_bar) TopBar mTopBar;
  @BindView(R.id.iv_portrait) RoundedImageView mIvPortrait;
  @BindView(R.id.tv_name) TextView mTvName;
  @BindView(R.id.tv_id) TextView mTvId;
  @BindView(R.id.tv_tip) TextView mTvTip;
  @BindView(R.id.iv_qr_code) ImageView mIvQrCode;
  /**
   * Reassigned each time setupQrCode runs; it is a 200×200 bitmap.
   */
  Bitmap qrBitmap;
  /**
   * A value of 1 selects the user's own card, and any other value selects the group card.
   */
  int type;

  private static final String NAME_KEY = "NAME_KEY";
  private static final String AVATAR_URL_KEY = "AVATAR_URL_KEY";
  private static final String QR_CONTENT_KEY = "QR_CONTENT_KEY";
  private static final String TYPE_KEY = "TYPE_KEY";

  /**
   * The bundle is empty, so setupQrCode's getInt falls back to 1 and shows the logged-in user's
   * own card.
   */
  public static MyQrCodeFragment newInstance() {
    MyQrCodeFragment fragment = new MyQrCodeFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Use with a type other than 1 for a group card: QRContent is shown as the ID line and encoded
   * as the id.
   */
  public static MyQrCodeFragment newInstance(String name, String avatarUrl, String QRContent, int type) {
    MyQrCodeFragment fragment = new MyQrCodeFragment();
    Bundle args = new Bundle();
    args.putString(NAME_KEY, name);
    args.putString(AVATAR_URL_KEY, avatarUrl);
    args.putString(QR_CONTENT_KEY, QRContent);
    args.putInt(TYPE_KEY, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_qrcode;
  }

  @Override
  protected MyQrPresenter createPresenter() {
    return new MyQrPresenter(this, this);
  }

  @Override
  protected void initViews() {
    mTopBar.setTitle("二维码名片");
    mTopBar.addLeftBackImageButton().setOnClickListener(new QrTopBarClickListener(this));
    // Adds a right-hand save text button and colours the top bar's text buttons with the app
    // colour.
    mTopBar.addRightTextButton(R.string.save,R.id.topbar_item_right_text1).setOnClickListener(new QrSaveClickListener(this));
    mTopBar.setTextButtonTextColor(getResources().getColor(R.color.app_color));
    setupQrCode();
  }

  @Override
  protected void initListeners() {

  }

  @SuppressLint("SetTextI18n")
  private void setupQrCode() {
    mTopBar.setTitle("二维码名片");
    if (getArguments() != null) {
      // The type defaults to 1 when the key is absent.
      type = getArguments().getInt(TYPE_KEY, 1);
    }
    if (type == 1) {
      // init runs before getUserInfo so that getUserInfo reads the logged-in user.
      LoginManager.init();
      UserInfo userInfo = LoginManager.getUserInfo();
      Glide.with(this)
          .load(userInfo.getUserPic())   //加载图片的链接
          .apply(new RequestOptions()
              .centerCrop()
              .placeholder(R.mipmap.ic_default_portrait)
              .error(R.mipmap.ic_default_portrait))
          .into(mIvPortrait);
      mTvName.setText(userInfo.getUserName());
      // Appending "" turns the account id into text whatever its type.
      mTvId.setText(userInfo.getThirdAccId() + "");
      QrCodeInfo qrCodeInfo = new QrCodeInfo();
      qrCodeInfo.setType(1);
      qrCodeInfo.setId(userInfo.getThirdAccId());
      // Encodes JSON such as a QrCodeInfo with type 1 and the user's account id, with no logo
      // passed.
      qrBitmap = QrCodeUtil.createQrCode(new Gson().toJson(qrCodeInfo), 200, 200, null);
      mIvQrCode.setImageBitmap(qrBitmap);
    } else {
      mTvTip.setText("扫一扫加群");
      Glide.with(this).load(getArguments().getString(AVATAR_URL_KEY)).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_group).error(R.mipmap.ic_default_group))
          .into(mIvPortrait);
      mTvName.setText(getArguments().getString(NAME_KEY));
      mTvId.setText(getArguments().getString(QR_CONTENT_KEY) + "");
      QrCodeInfo qrCodeInfo = new QrCodeInfo();
      qrCodeInfo.setType(2);
      // The group card encodes type 2 with the group's QR content string as its id.
      qrCodeInfo.setId(getArguments().getString(QR_CONTENT_KEY));
      qrBitmap = QrCodeUtil.createQrCode(new Gson().toJson(qrCodeInfo), 200, 200, null);
      mIvQrCode.setImageBitmap(qrBitmap);
    }
    // Long-press handling applies to the ID text in both branches.
    mTvId.setOnLongClickListener(new QrLongClickListener(this));
  }

  /**
   * Asks for write and read external storage together and delivers the outcome to
   * QrPermissionCallback.
   */
  final void requestStoragePermission() {
    new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(new QrPermissionCallback(this));
  }
}
