/*
 * Shows a paged list of red-packet summary rows for one team type, with a header that holds
 * filters for type, room and date range, a search button and a running total. initData builds the
 * header, adapter, and both pickers. lazyLoad then asks the presenter for rooms and the first
 * summary page. The presenter answers through onRoomsLoaded, onSummaryLoaded, onDetailLoaded and
 * onLoadFailed, which fill the lists shared with the adapter and switch between the loading,
 * error, empty and content views. The filter fields (teamType, redType, keyword, startTime,
 * endTime) are shared state that every load call reads.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelrevel.nim.api.result.entity.GameRoomEntity;
import com.pelrevel.nim.mvp.mine.presenter.GameRedSummaryPresenter;
import com.pelrevel.nim.mvp.mine.view.TopBarBackClickListener;
import com.pelrevel.nim.dialog.DatePickDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.GameRedSummaryDetailAdapter;
import com.pelrevel.nim.widget.LoadMoreView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * describe:红包汇总详情
 */
public class GameRedSummaryDetailFragment extends BaseMvpFragment<GameRedSummaryPresenter> implements TopBarBackClickListener {

  /**
   * Bundle key that newInstance writes and initData reads to set teamType.
   */
  private static final String TEAM_TYPE_KEY = "KEY_TEAM_TYPE";

  /**
   * These header views are found in createHeaderView, not bound by annotation, so they stay null
   * until initData has run.
   */
  TextView totalMoneyText;
  View summaryEmpty;
  @BindView(R.id.refreshLayout)
  CommonRefreshLayout commonRefreshLayout;

  TextView secondLabel;
  RelativeLayout secondLayout;
  EditText secondEdit;
  ImageView secondIcon;
  TextView thirdLabel;
  RelativeLayout thirdLayout;
  EditText thirdEdit;
  ImageView thirdIcon;
  TextView searchButton;
  GameRedSummaryDetailAdapter adapter;

  /**
   * Both times are sent to loadSummary as strings; when applyDate sets them they take the form
   * "yyyy-MM-dd HH:mm:ss".
   */
  String startTime;
  String endTime = "";
  /**
   * Index into resultList that onDetailLoaded reads; it must point at an existing row when details
   * arrive, or resultList.get throws.
   */
  int position;

  /**
   * Replaced by the argument in initData; getString yields null if arguments exist without this
   * key.
   */
  String teamType = "";
  List<String> typeNames;
  TextView firstLabel;
  RelativeLayout firstLayout;
  TextView firstText;
  ImageView firstIcon;
  TextView roomLabel;
  RelativeLayout roomLayout;
  TextView roomText;
  ImageView roomIcon;
  /**
   * Kept in step with rooms: roomNames[i] is rooms[i].getGameName(), so a picker index also
   * indexes rooms.
   */
  List<String> roomNames;
  List<GameRoomEntity> rooms;
  OptionsPickerView typePicker;
  OptionsPickerView roomPicker;
  /**
   * The same list instance is handed to the adapter, so changes here show up after
   * notifyDataSetChanged.
   */
  List<GameRedSummaryEntity.ResultListBean> resultList;
  /**
   * Sent as the red type on every summary load; starts as "send".
   */
  String redType = "send";


  @BindView(R.id.rv_send_detail)
  RecyclerView rv_send_detail;
  private View headerView;
  /**
   * Search keyword passed to loadSummary; empty unless changed.
   */
  String keyword = "";

  @BindView(R.id.layout_loading)
  LinearLayout mLayoutLoading;

  @BindView(R.id.layout_error)
  LinearLayout mLayoutError;

  @BindView(R.id.layout_empty)
  LinearLayout mLayoutEmpty;

  /**
   * The fragment is passed in both constructor slots.
   */
  @Override
  protected GameRedSummaryPresenter createPresenter() {
    return new GameRedSummaryPresenter(this,this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_red_summary_detail;
  }


  /**
   * Inflated with a null parent and called once from initData; it must run before initData sets
   * hints on secondEdit and thirdEdit, which it assigns.
   */
  private View createHeaderView(){
    headerView = LayoutInflater.from(context).inflate(R.layout.layout_game_record_time,null);
    firstLabel = headerView.findViewById(R.id.tv_one);
    firstLayout  = headerView.findViewById(R.id.layout_one);
    firstText  = headerView.findViewById(R.id.et_one);
    firstText.setText("发包明细");
    firstIcon  = headerView.findViewById(R.id.iv_one);
    firstLayout.setVisibility(View.VISIBLE);



    roomLabel = headerView.findViewById(R.id.tv_select_room);
    roomLayout  = headerView.findViewById(R.id.layout_select_room);
    roomText  = headerView.findViewById(R.id.et_select_room);
    roomIcon  = headerView.findViewById(R.id.iv_select_room);
    roomLayout.setVisibility(View.VISIBLE);

    secondLabel = headerView.findViewById(R.id.tv_two);
    secondLayout  = headerView.findViewById(R.id.layout_two);
    secondEdit  = headerView.findViewById(R.id.et_two);
    secondIcon  = headerView.findViewById(R.id.iv_two);

    thirdLabel = headerView.findViewById(R.id.tv_three);
    thirdLayout  = headerView.findViewById(R.id.layout_three);
    thirdEdit  = headerView.findViewById(R.id.et_three);
    thirdIcon  = headerView.findViewById(R.id.iv_three);
    searchButton  = headerView.findViewById(R.id.tv_search);
    totalMoneyText = headerView.findViewById(R.id.tv_total_money);
    summaryEmpty = headerView.findViewById(R.id.summary_empty);
    // Each listener is given this fragment rather than an inner-class reference.
    searchButton.setOnClickListener(new SearchClickListener(this));
    secondLayout.setOnClickListener(new LayoutTwoClickListener(this));
    thirdLayout.setOnClickListener(new LayoutThreeClickListener(this));
    firstLayout.setOnClickListener(new LayoutOneClickListener(this));
    roomLayout.setOnClickListener(new RoomLayoutClickListener(this));
    return headerView;
  }

  /**
   * Description: 选择游戏逻辑
   */
  private void showRoomPicker() {
    //条件选择器
    roomPicker = new OptionsPickerBuilder(context, new RoomPickerListener(this))
            .setLineSpacingMultiplier(1.5f)
            .setBgColor(0xFFFFFFFF)
            .setTitleBgColor(0xFFF4F4F4)
            .setSubmitColor(0xFF108FEA)
            .setTitleColor(0xFF108FEA)
            .isDialog(true)
            .setTitleSize(18)
            .setCancelColor(0xFF222222)
            .setSubCalSize(16)
            .setContentTextSize(20)
            .setDividerColor(getResources().getColor(R.color.divider_color))
            .setTextColorCenter(0xFF000000)
            .setTextColorOut(0xFF999999)
            .setTitleText("请选择房间号")
            .build();
    // Styling needs the built picker's dialog, so it comes after build().
    applyPickerStyle(roomPicker);
  }

  /**
   * Description: 显示提示弹出框
   */
  public final void showMessage(String msg) {
    // A new dialog is made on each call; nothing keeps a reference to it.
    TipDialog tipDialog = new TipDialog(context);
    tipDialog.setTip(msg);
    tipDialog.show();
  }

  /**
   * Description: 明细类型选择器
   */
  private void showTypePicker() {
    // Built with no options; initData supplies the two type labels through setPicker afterwards.
    typePicker = new OptionsPickerBuilder(context, new StatusPickerListener(this))
            .setLineSpacingMultiplier(1.5f)
            .setBgColor(0xFFFFFFFF)
            .setTitleBgColor(0xFFF4F4F4)
            .setSubmitColor(0xFF108FEA)
            .setTitleColor(0xFF108FEA)
            .isDialog(true)
            .setTitleSize(18)
            .setCancelColor(0xFF222222)
            .setSubCalSize(16)
            .setContentTextSize(20)
            .setDividerColor(getResources().getColor(R.color.divider_color))
            .setTextColorCenter(0xFF000000)
            .setTextColorOut(0xFF999999)
            .setTitleText("请选择明细类型")
            .build();

    applyPickerStyle(typePicker);
  }

  /**
   * Description: 请求网络数据
   */
  final void requestData() {
    // Pending requests are cancelled before a fresh first-page load is issued. Empty times fall
    // back to the DateUtil defaults, and page 0 makes onSummaryLoaded clear the list.
    presenter.cancelRequests();
    if (TextUtils.isEmpty(startTime)) {
      startTime = DateUtil.getStartTime();
    }

    if (TextUtils.isEmpty(endTime)) {
      endTime = DateUtil.getEndTime();
    }
    if (null != presenter) {
      presenter.loadSummary(teamType, redType, keyword, String.valueOf(startTime), String.valueOf(endTime), 0);
    }
  }



  private void validateDates() {
    if (TextUtils.isEmpty(startTime)) {

    }

    if (TextUtils.isEmpty(endTime)) {

    }
  }

  /**
   * Hides every overlay and the in-header empty view; the total text's visibility is left as set
   * by onSummaryLoaded.
   */
  private void showContent() {
    mLayoutLoading.setVisibility(View.GONE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutError.setVisibility(View.GONE);
    summaryEmpty.setVisibility(View.GONE);
  }

  /**
   * The empty state is shown inside the header (summaryEmpty), not by mLayoutEmpty, so the filters
   * stay usable.
   */
  private void showEmpty() {
    mLayoutLoading.setVisibility(View.GONE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutError.setVisibility(View.GONE);
    summaryEmpty.setVisibility(View.VISIBLE);
    totalMoneyText.setVisibility(View.GONE);
  }

  /**
   * summaryEmpty is left untouched, so an earlier empty state can stay visible under the error
   * layout.
   */
  private void showError() {
    mLayoutLoading.setVisibility(View.GONE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutError.setVisibility(View.VISIBLE);
  }

  public void showLoading() {
    mLayoutLoading.setVisibility(View.VISIBLE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutError.setVisibility(View.GONE);
  }


  /**
   * Stores teamType in the arguments so initData can read it back.
   */
  public static GameRedSummaryDetailFragment newInstance(String teamType) {
    GameRedSummaryDetailFragment fragment = new GameRedSummaryDetailFragment();
    Bundle args = new Bundle();
    args.putString(TEAM_TYPE_KEY, teamType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initData() {
    if (getArguments() != null) {
      teamType = getArguments().getString(TEAM_TYPE_KEY);
    }
    // Sets the default date range up front, so the first lazyLoad already has both times.
    startTime = DateUtil.getStartTime();
    endTime = DateUtil.getEndTime();
    resultList = new ArrayList<>();

    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    rv_send_detail.setLayoutManager(layoutManager);
    // The adapter shares resultList and is given teamType plus the fixed "room" value.
    adapter = new GameRedSummaryDetailAdapter(resultList,teamType,"room");

    adapter.addHeaderView(createHeaderView());

    rv_send_detail.setAdapter(adapter);
    adapter.setLoadMoreView(new LoadMoreView());
    adapter.setEnableLoadMore(true);
    // Load-more is bound to this RecyclerView. Pull-to-refresh and row taps go to listener objects
    // that hold this fragment.
    adapter.setOnLoadMoreListener(new LoadMoreListener(this), rv_send_detail);
    commonRefreshLayout.setPtrHandler(new RefreshListener(this));
    adapter.setOnItemClickListener(new GameRedSummaryItemClickListener(this));
    secondEdit.setHint(DateUtil.getHint());
    thirdEdit.setHint(DateUtil.getHint());
    // Both pickers are built here. The type options are set just below, and the room options
    // arrive later in onRoomsLoaded.
    showTypePicker();
    showRoomPicker();
    typeNames = new ArrayList<>();
    rooms = new ArrayList<>();
    roomNames = new ArrayList<>();
    typeNames.add("发包明细");

    typeNames.add("抢包明细");

    typePicker.setPicker(typeNames);
  }

  @Override
  protected void initEvents() {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Requests are cancelled once the view is destroyed, after the superclass handles view
    // teardown.
    presenter.cancelRequests();
  }

  @OnClick({R.id.btn_retry, R.id.btn_refresh})
  public void onViewClicked(View view) {
    // Retry and refresh both reload page 0 with the current filters; unlike requestData, they do
    // not cancel first or fill empty times.
    switch (view.getId()) {
      case R.id.btn_refresh:
      case R.id.btn_retry:
        if (null != presenter) {
          presenter.loadSummary(teamType, redType, keyword, String.valueOf(startTime), String.valueOf(endTime), 0);
        }
        break;
    }
  }

  @Override
  public void onWarning(String message) {
  }

  @Override
  public void lazyLoad() {
    super.lazyLoad();
    if (null != presenter) {
      // Rooms and the first summary page are requested together; their callbacks can arrive in
      // either order.
      presenter.loadRooms(teamType);
      presenter.loadSummary(teamType, redType, keyword, String.valueOf(startTime), String.valueOf(endTime), 0);
    }
  }

  /**
   * Description: 显示日历控件
   */
  final void showChoiceDialog(int type) {

    // The listener receives both the fragment and the dialog it belongs to.
    DatePickDialog datePickDialog = new DatePickDialog(context, type);
    datePickDialog.setListener(new DatePickerListener(this,datePickDialog));
    datePickDialog.show();
  }


  @Override
  public void onLoadFailed(String msg) {
    // With no rows shown, the full error layout replaces them; otherwise rows stay and the message
    // appears in a dialog. Load-more is marked failed either way.
    if (resultList.size() == 0) {
      showError();
    } else {
      showMessage(msg);
    }
    adapter.loadMoreFail();

  }

  @Override
  public void onTip(String msg) {
  }

  @Override
  public void onRoomsLoaded(List<GameRoomEntity> gameRoomEntities) {
    // A null result leaves the old rooms and picker options as they were; otherwise both lists are
    // rebuilt in the same order and handed to roomPicker.
    if (gameRoomEntities != null){
      if (rooms != null ){
        rooms.clear();
      }else {
        rooms = new ArrayList<>();
      }
      rooms.addAll(gameRoomEntities);

      if (roomNames != null){
        roomNames.clear();
      }else {
        roomNames = new ArrayList<>();
      }
      for (GameRoomEntity roomEntity:rooms){
        roomNames.add(roomEntity.getGameName());
      }
      roomPicker.setPicker(roomNames);
    }
  }


  @Override
  public void stopRefresh() {
    commonRefreshLayout.refreshComplete();
  }


  @Override
  public void onDetailLoaded(List<GameRedSummaryEntity.ResultListBean.GameRedSummaryDetailEntity> gameRedSummaryDetailEntities) {
    // Attaches the detail list to the row at position, marks it visible, and redraws it both
    // through updateItem and a full notifyDataSetChanged.
    if (gameRedSummaryDetailEntities != null && adapter!=null) {
      GameRedSummaryEntity.ResultListBean resultListBean = resultList.get(position);
      if (resultListBean!= null){
        resultListBean.setVisible(true);
        resultListBean.setGameSummaryDetailEntityList(gameRedSummaryDetailEntities);
      }
      adapter.updateItem(resultListBean,position);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onSummaryLoaded(GameRedSummaryEntity gameRedSummaryEntity, int page, int limit, String operateType) {
    // The adapter mode follows the operateType the presenter reports, not the redType field.
    adapter.setMode(operateType);
    // Page 0 means a fresh query, so earlier rows are dropped before new ones are added.
    if (page == 0) {

      resultList.clear();
      adapter.notifyDataSetChanged();

    }
    if (gameRedSummaryEntity != null) {
      totalMoneyText.setVisibility(View.VISIBLE);
      // The total label depends on operateType, with a generic label for any other value.
      if ("send".equals(operateType)) {
        totalMoneyText.setText("累计发包金额" + "\n" + gameRedSummaryEntity.getSumMoney());
      } else if ("receive".equals(operateType)) {
        totalMoneyText.setText("累计抢包金额" + "\n" + gameRedSummaryEntity.getSumMoney());
      } else {
        totalMoneyText.setText("累计金额" + "\n" + gameRedSummaryEntity.getSumMoney());
      }
      List<GameRedSummaryEntity.ResultListBean> newList = gameRedSummaryEntity.getResultList();
      if (newList != null && newList.size() > 0) {
        resultList.addAll(newList);
        adapter.notifyDataSetChanged();
        if (resultList.size() == 0) {
          showEmpty();
        } else {
          showContent();
          // limit is the server's total row count, so paging ends once every row is shown.
          if (resultList.size() >= limit) {
            adapter.loadMoreEnd();
          } else {
            adapter.loadMoreComplete();
          }
        }
      } else if (resultList.size() == 0) {
        showEmpty();
      } else {
        adapter.loadMoreEnd();
      }
    } else {
      // A null entity is treated like a failed load.
      showError();
    }
  }

  /**
   * status 1 sets the start time and status 2 the end time; other values change nothing. An empty
   * label or a dateLong of 0 resets that bound to the DateUtil default and shows the hint.
   * Otherwise, the day in yyyy-MM-dd form gets "00:00:00" for the start or "23:59:59" for the end
   * appended, so the whole day is included.
   */
  void applyDate(int status, String dateLabel, long dateLong) {
    // Formats in the device's default time zone, so the day of dateLong depends on it.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    switch (status) {
      case 1:
        if (TextUtils.isEmpty(dateLabel) || dateLong == 0) {
          secondEdit.setText(DateUtil.getHint());
          startTime = DateUtil.getStartTime();
        } else {
          secondEdit.setText(dateLabel);
          startTime = sdf.format(new Date(dateLong)) + " 00:00:00";
        }
        break;

      case 2:
        if (TextUtils.isEmpty(dateLabel) || dateLong == 0) {
          thirdEdit.setText(DateUtil.getHint());
          endTime = DateUtil.getEndTime();
        } else {
          thirdEdit.setText(dateLabel);
          endTime = sdf.format(new Date(dateLong)) + " 23:59:59";
        }
        break;

      default:
        break;
    }
  }

  private void applyPickerStyle(BasePickerView pvCustomLunar){
    // getDialog is only non-null for pickers built with isDialog(true). The container is then
    // pinned full-width to the bottom, with a slide animation and light dimming.
    Dialog mDialog = pvCustomLunar.getDialog();
    if (null != mDialog) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT,
              Gravity.BOTTOM);

      params.leftMargin = 0;
      params.rightMargin = 0;
      pvCustomLunar.getDialogContainerLayout().setLayoutParams(params);
      Window dialogWindow = mDialog.getWindow();
      if (null != dialogWindow) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//动画效果
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setDimAmount(0.1f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
      }
    }
  }



}
