/*
 * Lets the user choose between two gender options and submits the choice through the presenter.
 * The option list is preselected from the gender cached in LoginManager. A click makes the tapped
 * row the only selected one, and the finish button asks the presenter to update the gender with a
 * code derived from that selection. onGenderSelected stores the new code in the cached user info,
 * returns it to ProfileFragment under ProfileFragment.KEY_SEX, saves it and pops this fragment.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.SelectInfo;
import com.pelrevel.nim.mvp.mine.presenter.SelectSexPresenter;
import com.pelrevel.nim.mvp.mine.view.SelectSexView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.adapter.SelectSexAdapter;
import com.pelrevel.library.widget.LayoutHelper;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class SelectSexFragment extends BaseMvpFragment2<SelectSexPresenter> implements SelectSexView {

    /**
     * Argument key for the label passed to newInstance; initView reads it into currentName.
     */
    private static final String KEY_NAME = "NAME_KEY";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    /**
     * Holds two items: index 0 is male with code "1" and index 1 is female with code "2". The
     * finish handler depends on this order.
     */
    List<SelectInfo> options;
    private String currentName = "";


    public static SelectSexFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, name);
        SelectSexFragment fragment = new SelectSexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_sex;
    }

    @Override
    protected SelectSexPresenter createPresenter() {
        return new SelectSexPresenter(this, this);
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("性别");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Finish only calls the presenter; storing and returning the result happen in
        // onGenderSelected.
        mTopBar.addRightTextButton(R.string.finish, R.id.topbar_item_right_text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gender comes only from option 0's flag: "1" if it is selected, otherwise
                // "2". If neither option is selected, it is therefore "2".
                mPresenter.updateGender(options.get(0).isSelect()?"1":"2");
            }
        });
        mTopBar.setTextButtonTextColor(getResources().getColor(R.color.app_color));
        if (getArguments() != null) {
            // The label ProfileFragment passed in is kept in currentName.
            currentName = getArguments().getString(KEY_NAME);
        }
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        LayoutHelper.setUp(mList, 0);
        options = new ArrayList<>();
        options.add(new SelectInfo("男","1",false));
        options.add(new SelectInfo("女","2",false));
        // Preselection: "0" and "1" both select male, "2" selects female, and missing user info or
        // an empty gender also selects male. Any other code leaves both options unselected.
        if (LoginManager.getInstance().getUserInfo() != null) {
            if (!TextUtils.isEmpty(LoginManager.getInstance().getUserInfo().getGender())){
                String gender = LoginManager.getInstance().getUserInfo().getGender();
                switch (gender) {
                    case "0":
                        options.get(0).setSelect(true);
                        break;
                    case "1":
                        options.get(0).setSelect(true);
                        break;
                    case "2":
                        options.get(1).setSelect(true);
                        break;
                    default:
                        break;
                }
            }else {
                options.get(0).setSelect(true);
            }
        }else {
            options.get(0).setSelect(true);
        }
        BaseQuickAdapter<SelectInfo, BaseViewHolder> adapter = new SelectSexAdapter(options);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps exactly one option selected;
                // notifyDataSetChanged then redraws both rows.
                int size = options.size();
                for (int i = 0; i < size; i++) {
                    options.get(i).setSelect(false);
                }
                SelectInfo selectInfo = options.get(position);
                selectInfo.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onGenderSelected(String gender) {
        // Updates the cached info, hands the code to ProfileFragment's onFragmentResult through
        // the result bundle, saves the info, then pops.
        LoginManager.getInstance().getUserInfo().setGender(gender);
        Bundle data=new Bundle();
        data.putString(ProfileFragment.KEY_SEX,gender);
        setFragmentResult(Activity.RESULT_OK,data);
        LoginManager.getInstance().saveUserInfo(LoginManager.getInstance().getUserInfo());
        pop();
    }
}
