/*
 * Lists a team's game summary records page by page in a RecyclerView, under a header built in code
 * that holds a type picker, a team id field, start and end date fields, a search button and a
 * total-amount label. Each query goes to the presenter as (teamType, sendType, teamId, startTime,
 * endTime, page). Results come back through onSummaryLoaded, which rebuilds the list on page 0 and
 * appends on later pages, or through onLoadFailed. A row click stores its index in
 * selectedPosition before the detail request, and showDetail later writes the returned details
 * into that row. initView calls createHeaderView before it touches the header fields, so that
 * order must be kept.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.GameRedSummaryEntity;
import com.pelrevel.nim.dialog.DatePickDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.GameRedSummaryDetailAdapter;
import com.pelrevel.nim.mvp.mine.presenter.GameTeamSummaryPresenter;
import com.pelrevel.nim.mvp.mine.view.GameTeamSummaryView;
import com.pelrevel.nim.widget.CommonLoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameTeamSummaryDetailFragment extends BaseMvpFragment<GameTeamSummaryPresenter>
implements GameTeamSummaryView {
   /**
    * Key for the team type argument; newInstance and initView repeat the same literal instead of
    * this constant, so a change to the key must be made in all three places.
    */
   private static final String teamTypeKey = "KEY_TEAM_TYPE";
   @BindView(R.id.refreshLayout)
   CommonRefreshLayout commonRefreshLayout;
   /**
    * Looked up from the header in createHeaderView rather than bound by ButterKnife; showEmpty
    * shows it and showContent hides it.
    */
   View summaryEmpty;
   @BindView(R.id.layout_empty)
   LinearLayout mLayoutEmpty;
   @BindView(R.id.layout_error)
   LinearLayout mLayoutError;
   @BindView(R.id.layout_loading)
   LinearLayout mLayoutLoading;
   @BindView(R.id.rv_send_detail)
   RecyclerView rv_send_detail;
   private View headerView;
   GameRedSummaryDetailAdapter adapter;
   /**
    * Created once in initView and handed to the adapter, then only cleared and appended in place;
    * selectedPosition and the item click listener index into it.
    */
   List<GameRedSummaryEntity.ResultListBean> summaryList;
   String teamId;
   /**
    * Set by the item click listener before a detail request. showDetail writes the response into
    * the row at this index, unless a newly loaded first page has reset it to -1.
    */
   int selectedPosition;
   String teamType;
   /**
    * Starts as "send" in the constructor and is passed unchanged with every summary query made in
    * this class.
    */
   String sendType;
   /**
    * End of the query range as "yyyy-MM-dd HH:mm:ss" text; set to today's end by initView and
    * changed by onDatePicked.
    */
   String endTime;
   com.bigkoo.pickerview.view.OptionsPickerView typePicker;
   List<String> typeNames;
   TextView totalMoneyView;
   RelativeLayout typeLayout;
   TextView typeLabel;
   TextView typeValue;
   ImageView typeArrow;
   RelativeLayout teamIdLayout;
   TextView teamIdLabel;
   EditText teamIdInput;
   RelativeLayout startLayout;
   TextView startLabel;
   EditText startInput;
   ImageView startArrow;
   RelativeLayout endLayout;
   TextView endLabel;
   EditText endInput;
   ImageView endArrow;
   TextView searchButton;
   /**
    * Start of the query range, in the same form as endTime; it has no constructor default, so it
    * stays null until initView sets it to today's start.
    */
   String startTime;

   /**
    * Inflates with a null parent, so the root gets no parent layout params; the view is added as
    * an adapter header and scrolls with the rows. 0 is View.VISIBLE, so the type row and the team
    * id row are shown.
    */
   private View createHeaderView() {
      this.headerView = LayoutInflater.from(this.context).inflate(R.layout.layout_game_record_time, null);
      this.typeLabel = (TextView)this.headerView.findViewById(R.id.tv_one);
      this.typeLayout = (RelativeLayout)this.headerView.findViewById(R.id.layout_one);
      this.typeValue = (TextView)this.headerView.findViewById(R.id.et_one);
      this.typeValue.setText("发包明细");
      this.typeArrow = (ImageView)this.headerView.findViewById(R.id.iv_one);
      this.typeLayout.setVisibility(0);
      this.teamIdLabel = (TextView)this.headerView.findViewById(R.id.tv_team_id);
      this.teamIdLayout = (RelativeLayout)this.headerView.findViewById(R.id.layout_team_id);
      this.teamIdInput = (EditText)this.headerView.findViewById(R.id.et_team_id);
      this.teamIdLayout.setVisibility(0);
      this.startLabel = (TextView)this.headerView.findViewById(R.id.tv_two);
      this.startLayout = (RelativeLayout)this.headerView.findViewById(R.id.layout_two);
      this.startInput = (EditText)this.headerView.findViewById(R.id.et_two);
      this.startArrow = (ImageView)this.headerView.findViewById(R.id.iv_two);
      this.endLabel = (TextView)this.headerView.findViewById(R.id.tv_three);
      this.endLayout = (RelativeLayout)this.headerView.findViewById(R.id.layout_three);
      this.endInput = (EditText)this.headerView.findViewById(R.id.et_three);
      this.endArrow = (ImageView)this.headerView.findViewById(R.id.iv_three);
      this.searchButton = (TextView)this.headerView.findViewById(R.id.tv_search);
      this.totalMoneyView = (TextView)this.headerView.findViewById(R.id.tv_total_money);
      this.summaryEmpty = this.headerView.findViewById(R.id.summary_empty);
      // Each listener keeps the fragment so it can call back into it, for example showDatePicker
      // for the date rows.
      this.searchButton.setOnClickListener(new SearchClickListener(this));
      this.startLayout.setOnClickListener(new LayoutTwoClickListener(this));
      this.endLayout.setOnClickListener(new LayoutThreeClickListener(this));
      this.typeLayout.setOnClickListener(new LayoutOneClickListener(this));
      return this.headerView;
   }

   /**
    * Fragments need a public no-arg constructor for recreation; newInstance passes the type
    * through arguments instead. Non-empty defaults keep the query arguments off null, except
    * startTime.
    */
   public GameTeamSummaryDetailFragment() {
      this.endTime = "";
      this.teamType = "";
      this.sendType = "send";
      this.teamId = "";
   }

   public static GameTeamSummaryDetailFragment newInstance(String type) {
      GameTeamSummaryDetailFragment fragment = new GameTeamSummaryDetailFragment();
      Bundle bundle = new Bundle();
      bundle.putString("KEY_TEAM_TYPE", type);
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Builds the type picker as a dialog so setupPickerDialog can reshape its window; its options
    * are only set later in initView, so this must run before setPicker there.
    */
   private void initTypePicker() {
      this.typePicker = (new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this.context, new DatePickerListener(this))).setLineSpacingMultiplier(1.5F).setBgColor(-1).setTitleBgColor(-723724).setSubmitColor(-15691798).setTitleColor(-15691798).isDialog(true).setTitleSize(18).setCancelColor(-14540254).setSubCalSize(16).setContentTextSize(20).setDividerColor(this.getResources().getColor(R.color.divider_color)).setTextColorCenter(-16777216).setTextColorOut(-6710887).setTitleText("请选择明细类型").build();
      this.setupPickerDialog(this.typePicker);
   }

   public final void showToast(String message) {
      TipDialog dialog = new TipDialog(this.context);
      dialog.setTip(message);
      dialog.showDialog();
   }

   /**
    * Reads the team id field, closes the keyboard, fills an empty start or end with today's
    * bounds, then asks for page 0. Nothing is requested when the presenter is null.
    */
   final void loadSummary() {
      this.teamId = this.teamIdInput.getText().toString();
      this.hideSoftInput();
      if (TextUtils.isEmpty(this.startTime)) {
         this.startTime = DateUtil.getTodayStartTime();
      }

      if (TextUtils.isEmpty(this.endTime)) {
         this.endTime = DateUtil.getTodayEndTime();
      }

      if (this.presenter != null) {
         this.presenter.getSummaryList(this.teamType, this.sendType, this.teamId, this.startTime, this.endTime, 0);
      }

   }

   /**
    * Hides every overlay and the header's empty view; the total label keeps whatever
    * onSummaryLoaded set.
    */
   private void showContent() {
      this.mLayoutLoading.setVisibility(8);
      this.mLayoutEmpty.setVisibility(8);
      this.mLayoutError.setVisibility(8);
      this.summaryEmpty.setVisibility(8);
   }

   /**
    * Besides showing the header's empty view, hides the total label, which onSummaryLoaded has
    * just made visible.
    */
   private void showEmpty() {
      this.mLayoutLoading.setVisibility(8);
      this.mLayoutEmpty.setVisibility(8);
      this.mLayoutError.setVisibility(8);
      this.summaryEmpty.setVisibility(0);
      this.totalMoneyView.setVisibility(8);
   }

   /**
    * Leaves the header's empty view and the total label as they were.
    */
   private void showError() {
      this.mLayoutLoading.setVisibility(8);
      this.mLayoutEmpty.setVisibility(8);
      this.mLayoutError.setVisibility(0);
   }

   public void showLoading() {
      this.mLayoutLoading.setVisibility(0);
      this.mLayoutEmpty.setVisibility(8);
      this.mLayoutError.setVisibility(8);
   }

   /**
    * type 1 picks the start and type 2 the end, as onDatePicked reads it; the listener also gets
    * the dialog.
    */
   final void showDatePicker(int type) {
      DatePickDialog dialog = new DatePickDialog(this.context, type);
      dialog.setListener(new GameTeamDatePickListener(this, dialog));
      dialog.showDialog();
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_red_summary_detail;
   }

   @Override
   protected void initListener() {
   }

   @Override
   protected void initView() {
      // With no arguments, for example when the constructor is used directly, teamType keeps its
      // "" default.
      if (this.getArguments() != null) {
         this.teamType = this.getArguments().getString("KEY_TEAM_TYPE");
      }

      // Today's bounds are set here so the first query has a full-day range even if the user picks
      // no dates.
      this.startTime = DateUtil.getTodayStartTime();
      this.endTime = DateUtil.getTodayEndTime();
      this.summaryList = new ArrayList();
      LinearLayoutManager manager = new LinearLayoutManager(this.context);
      this.rv_send_detail.setLayoutManager(manager);
      // The adapter receives the team type read above, so the arguments must be read first.
      this.adapter = new GameRedSummaryDetailAdapter(this.summaryList, this.teamType, "group");
      this.adapter.addHeaderView(this.createHeaderView());
      this.rv_send_detail.setAdapter(this.adapter);
      this.adapter.setLoadMoreView(new CommonLoadMoreView());
      this.adapter.setEnableLoadMore(true);
      // Load-more is tied to the RecyclerView so the adapter can trigger it when the list is
      // scrolled to its end.
      this.adapter.setOnLoadMoreListener(new LoadMoreListener(this), this.rv_send_detail);
      this.commonRefreshLayout.setPtrHandler(new RefreshListener(this));
      this.adapter.setOnItemClickListener(new GameTeamSummaryItemClickListener(this));
      // Both hints show today, matching the default range set above.
      this.startInput.setHint(DateUtil.getCurrentDate());
      this.endInput.setHint(DateUtil.getCurrentDate());
      this.initTypePicker();
      this.typeNames = new ArrayList();
      this.typeNames.add("发包明细");
      this.typeNames.add("抢包明细");
      // Two fixed labels; the picker's callback gets the chosen index into this list.
      this.typePicker.setPicker(this.typeNames);
   }

   @Override
   public void finishRefresh() {
      this.commonRefreshLayout.finishRefresh();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.hideSoftInput();
   }

   /**
    * Both buttons rerun page 0 with the current team id input; unlike loadSummary they keep
    * startTime and endTime as they are and leave the keyboard open.
    */
   @OnClick({2131296396, 2131296400})
   public void onViewClicked(View view) {
      int id = view.getId();
      if (id == R.id.btn_retry || id == R.id.btn_refresh) {
         if (this.presenter != null) {
            this.teamId = this.teamIdInput.getText().toString();
            this.presenter.getSummaryList(this.teamType, this.sendType, this.teamId, this.startTime, this.endTime, 0);
         }
      }

   }

   @Override
   public void reload() {
      // After the base reload, requests page 0 again with the team id read fresh from the input.
      super.reload();
      this.teamId = this.teamIdInput.getText().toString();
      if (this.presenter != null) {
         this.presenter.getSummaryList(this.teamType, this.sendType, this.teamId, this.startTime, this.endTime, 0);
      }

   }

   @Override
   protected GameTeamSummaryPresenter createPresenter() {
      return new GameTeamSummaryPresenter(this, this);
   }

   /**
    * With no rows yet the error layout takes the screen; with rows already shown, the message goes
    * in a dialog and the list stays. loadMoreFail runs in both cases so the footer can offer
    * another try.
    */
   @Override
   public void onLoadFailed(String message) {
      if (this.summaryList.size() == 0) {
         this.showError();
      } else {
         this.showToast(message);
      }

      this.adapter.loadMoreFail();
   }

   @Override
   public void onSummaryFailed(String message) {
   }

   @Override
   public void showDetail(List<GameRedSummaryEntity.ResultListBean.GameRedSummaryDetailEntity> details) {
      // The bounds check also drops a reply that arrives after a page 0 load has reset
      // selectedPosition to -1.
      if (details != null && this.adapter != null && this.selectedPosition >= 0 && this.selectedPosition < this.summaryList.size()) {
         GameRedSummaryEntity.ResultListBean bean = this.summaryList.get(this.selectedPosition);
         if (bean != null) {
            bean.setVisible(true);
            bean.setGameSummaryDetailEntityList(details);
         }

         this.adapter.updateItem(bean, this.selectedPosition);
         this.adapter.notifyDataSetChanged();
      }
   }

   // type 1 sets the start of the range, type 2 the end; an empty pick falls back to today
   void onDatePicked(int type, String text, long millis) {
      // SimpleDateFormat uses the default time zone. A picked day becomes "yyyy-MM-dd" plus "
      // 00:00:00" for a start or " 23:59:59" for an end, so both chosen days are covered in full.
      DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      if (type == 1) {
         if (!TextUtils.isEmpty(text) && millis != 0L) {
            this.startInput.setText(text);
            this.startTime = format.format(new Date(millis)) + " 00:00:00";
         } else {
            this.startInput.setText(DateUtil.getCurrentDate());
            this.startTime = DateUtil.getTodayStartTime();
         }
      } else if (type == 2) {
         if (!TextUtils.isEmpty(text) && millis != 0L) {
            this.endInput.setText(text);
            this.endTime = format.format(new Date(millis)) + " 23:59:59";
         } else {
            this.endInput.setText(DateUtil.getCurrentDate());
            this.endTime = DateUtil.getTodayEndTime();
         }
      }

   }

   // Shows the picker as a full-width panel at the bottom of the screen
   private void setupPickerDialog(com.bigkoo.pickerview.view.BasePickerView pickerView) {
      // Only a picker built with isDialog(true) has a dialog, so a non-dialog picker is left
      // unchanged.
      Dialog dialog = pickerView.getDialog();
      if (dialog != null) {
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 80);
         params.leftMargin = 0;
         params.rightMargin = 0;
         pickerView.getDialogContainerLayout().setLayoutParams(params);
         Window window = dialog.getWindow();
         if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(80);
            window.setDimAmount(0.1F);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            window.setAttributes(attributes);
         }
      }

   }

   @Override
   public void onSummaryLoaded(GameRedSummaryEntity entity, int page, int total, String mode) {
      // Page 0 clears the rows and the stored selection before anything is added, so a fresh
      // search never mixes with older pages.
      this.adapter.setMode(mode);
      if (page == 0) {
         this.selectedPosition = -1;
         this.summaryList.clear();
         this.adapter.notifyDataSetChanged();
      }

      if (entity != null) {
         this.totalMoneyView.setVisibility(0);
         // The label for the total depends on the mode the server reports, not on sendType.
         if ("send".equals(mode)) {
            this.totalMoneyView.setText("累计发包金额" + "\n" + entity.getSumMoney());
         } else if ("receive".equals(mode)) {
            this.totalMoneyView.setText("累计抢包金额" + "\n" + entity.getSumMoney());
         } else {
            this.totalMoneyView.setText("累计金额" + "\n" + entity.getSumMoney());
         }

         List<GameRedSummaryEntity.ResultListBean> resultList = entity.getResultList();
         if (resultList != null && resultList.size() > 0) {
            this.summaryList.addAll(resultList);
            this.adapter.notifyDataSetChanged();
            if (this.summaryList.size() == 0) {
               this.showEmpty();
            } else {
               this.showContent();
               // Stops loading more once the rows cover the server total: with total 25 and pages
               // of 10, 20 rows still allow more, and the third page of 5 reaches 25 and ends it.
               if (this.summaryList.size() >= total) {
                  this.adapter.loadMoreEnd();
               } else {
                  this.adapter.loadMoreComplete();
               }
            }
         } else if (this.summaryList.size() > 0) {
            this.adapter.loadMoreEnd();
         } else {
            this.showEmpty();
         }
      } else {
         this.showError();
      }

   }
}
