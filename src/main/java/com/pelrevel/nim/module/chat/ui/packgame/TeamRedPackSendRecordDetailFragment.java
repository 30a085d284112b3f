/*
 * Shows a paged, pull-to-refresh list of red-pack send records for one team, filtered by a keyword
 * and a start and end time taken from a header row above the list. initData reads the arguments,
 * sets default times, builds the adapter with that header and wires load-more, refresh and item
 * taps. Every list load goes through presenter.loadSendRecords, and its results come back in
 * onRecordsLoaded or onRecordsFailed. Tapping a row toggles it open and asks the presenter for its
 * detail, which arrives in onRecordDetailLoaded. Four show methods switch the loading, empty and
 * error layouts, and each leaves at most one of them visible.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.packgame.TeamRedPackRecordDetailAdapter;
import com.pelrevel.nim.mvp.module.presenter.impl.RedPackRecordDetailPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPackRecordDetailView;
import com.pelrevel.nim.dialog.DatePickDialog;
import com.pelrevel.nim.widget.LoadMoreView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送红包记录详情
 */
public class TeamRedPackSendRecordDetailFragment extends
    BaseMvpFragment<RedPackRecordDetailPresenter> implements
    RedPackRecordDetailView {

  /**
   * Argument keys; newInstance writes them and initData reads them back, so both sides must use
   * the same string.
   */
  private static final String TEAM_ID_KEY = "KEY_TEAM_ID";
  private static final String TEAM_TYPE_KEY = "KEY_TEAM_TYPE";
  @BindView(R.id.layout_loading)
  LinearLayout mLayoutLoading;
  @BindView(R.id.layout_error)
  LinearLayout mLayoutError;
  @BindView(R.id.layout_empty)
  LinearLayout mLayoutEmpty;
  @BindView(R.id.rv_send_detail)
  RecyclerView rv_send_detail;
  @BindView(R.id.refreshLayout)
  CommonRefreshLayout commonRefreshLayout;
  /**
   * Header views: they are not bound by annotation but assigned in createHeaderView, so they stay
   * null until initData has called it.
   */
  TextView tvAccount;
  TextView tvTwo,tvThree;
  RelativeLayout layoutOne,layoutTwo,layoutThree;
  EditText etOne,etTwo,etThree;
  ImageView ivOne,ivTwo,ivThree;
  TextView tvSearch,tvTotalMoney;
  TeamRedPackRecordDetailAdapter adapter;
  /**
   * Backing list shared with the adapter; it is assigned only in initData and changed in place
   * afterwards, so the adapter sees every add and clear.
   */
  List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean> records;
  /**
   * Filter bounds in the form DateUtil and the date picker return, sent to the presenter as
   * decimal strings; zero counts as unset and is replaced with the default in search and
   * resetFilter.
   */
  long startTime;
  long endTime = 0;
  private View headerView;
  String teamId = "";
  String keyword = "";
  private String teamType = "";
  /**
   * Row last tapped; onRecordDetailLoaded writes the detail into this row, so a reply goes to
   * whichever row was tapped most recently.
   */
  int itemPosition;


  /**
   * Passes the team id and type as fragment arguments rather than fields, so the framework keeps
   * them when it re-creates the fragment.
   */
  public static TeamRedPackSendRecordDetailFragment newInstance(String teamId,
      String teamType) {
    TeamRedPackSendRecordDetailFragment fragment = new TeamRedPackSendRecordDetailFragment();
    Bundle arguments = new Bundle();
    arguments.putString(TEAM_ID_KEY, teamId);
    arguments.putString(TEAM_TYPE_KEY, teamType);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_team_red_send_record_detail;
  }

  @Override
  protected void initData() {
    // Without arguments the id and type keep their empty-string defaults; with arguments but no
    // entry for a key, getString yields null.
    if (this.getArguments() != null) {
      teamId = this.getArguments().getString(TEAM_ID_KEY);
      teamType = this.getArguments().getString(TEAM_TYPE_KEY);
    }

    startTime = DateUtil.getDefaultStartTime();
    endTime = DateUtil.getDefaultEndTime();
    records = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    rv_send_detail.setLayoutManager(layoutManager);
    adapter = new TeamRedPackRecordDetailAdapter(records,teamType);
    // createHeaderView assigns tvAccount, etTwo, etThree and the other header fields, so it has to
    // run before they are used at the end of this method.
    adapter.addHeaderView(createHeaderView());
    rv_send_detail.setAdapter(adapter);
    adapter.setLoadMoreView(new LoadMoreView());
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Next page: the offset is the number of rows already held, so with 20 rows shown the
        // request passes 20.
        presenter.loadSendRecords(keyword,teamId,String.valueOf(startTime),String.valueOf(endTime),records.size());
      }
    },rv_send_detail);
    commonRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        if (presenter!=null){
          // Pull-to-refresh always asks for offset 0, the same first-page request that search and
          // the retry buttons send.
          presenter.loadSendRecords(keyword,teamId,String.valueOf(startTime),String.valueOf(endTime),0);
        }
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter quickAdapter, final View view, int position) {
        itemPosition = position;
        TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean bean = records.get(position);
        // Each tap flips the row. Opening it requests its detail, and closing it swaps in an empty
        // detail list and redraws the row at once, without a request.
        bean.setVisible(!bean.isVisible());
        if (bean.isVisible()){
          if (presenter!=null){
            presenter.loadRecordDetail(bean.getRedPackId());
          }
        }else {
          bean.setDetailContentEntities(new ArrayList<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity>());
          adapter.updateRecord(bean,position);
          adapter.notifyDataSetChanged();
        }
      }
    });

    tvAccount.setText("发包账号");
    etTwo.setHint(DateUtil.getDateHint());
    etThree.setHint(DateUtil.getDateHint());
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected RedPackRecordDetailPresenter createPresenter() {
    return new RedPackRecordDetailPresenter(this, this);
  }

  /**
   * page 0 means a fresh load, which drops all old rows before anything is added; any other value
   * appends.
   */
  @Override
  public void onRecordsLoaded(TeamRedPackRecordDetailEntity entity, int page) {
    if (page == 0) {
      records.clear();
      adapter.notifyDataSetChanged();
    }

    if (entity != null) {
      // The total line is the game name from getGameName followed by the sum, and it becomes
      // visible on every non-null result, even one with no rows.
      tvTotalMoney.setVisibility(View.VISIBLE);
      tvTotalMoney.setText(getGameName(teamType)+"发包累计金额\n"+entity.getMoneySum());
      List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean> list = entity
          .getGroupGameRedPackSendRecords();

      if (list != null && list.size() > 0) {
        records.addAll(list);
        adapter.notifyDataSetChanged();

        if (records.size() == 0) {
          showEmpty();
        } else {
          showContent();

          // Example: with a total count of 45, 40 held rows plus 5 new ones make 45, which ends
          // load-more; 20 plus 10 make 30, which keeps it open for another page.
          if (records.size() >= entity.getTotalCount()) {
            adapter.loadMoreEnd();
          } else {
            adapter.loadMoreComplete();
          }
        }
      } else if (records.size() > 0) {
        // A later page with no rows keeps the shown rows and ends load-more.
        adapter.loadMoreEnd();
      } else {
        // An empty or missing list with no rows shown shows the empty layout and a dialog.
        showEmpty();
        showToast("所查询的时间段内没有信息哟，请重试~");
      }
    } else {
      // A null entity shows the error layout even when rows are already listed, and it leaves the
      // load-more state unchanged.
      showError();
    }
  }

  @Override
  public void onRecordDetailLoaded(List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity> list) {
    // A null list is ignored, so the row stays marked open with no detail.
    if (list != null){
      // The index check covers a list that has shrunk since the row was tapped, for example after
      // a refresh.
      if (adapter == null || itemPosition >= records.size()){
        return;
      }
      TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean bean = records.get(itemPosition);
      if (bean!=null){
        bean.setVisible(true);
        bean.setDetailContentEntities(list);
      }

      adapter.updateRecord(bean,itemPosition);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onRecordDetailFailed(String msg) {

  }

  @Override
  public void onRefreshFinished() {
    commonRefreshLayout.finishRefresh();
  }

  @Override
  public void onRecordsFailed(String msg) {
    // With no rows, a failure takes over the screen as the error layout; with rows, it only shows
    // a dialog. In both cases load-more is marked failed.
    if (records.size() == 0) {
      showError();
    } else {
      showToast(msg);
    }

    adapter.loadMoreFail();
  }

  @Override
  public void onLoadStart() {
    // The full-screen loading layout is used only for an empty list, so a reload over shown rows
    // keeps them in view.
    if (records.size() == 0) {
      showLoading();
    }
  }

  private void showEmpty() {
    mLayoutLoading.setVisibility(View.GONE);
    mLayoutEmpty.setVisibility(View.VISIBLE);
    mLayoutError.setVisibility(View.GONE);
  }

  private void showError() {
    mLayoutLoading.setVisibility(View.GONE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutError.setVisibility(View.VISIBLE);
  }

  private void showContent() {
    mLayoutLoading.setVisibility(View.GONE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutError.setVisibility(View.GONE);
  }

  public void showLoading() {
    mLayoutLoading.setVisibility(View.VISIBLE);
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutError.setVisibility(View.GONE);
  }

  /**
   * Both buttons reload the first page with the current keyword and times.
   */
  @OnClick({R.id.btn_retry, R.id.btn_refresh})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_retry:
      case R.id.btn_refresh:
        if (presenter!=null){
          presenter.loadSendRecords(keyword,teamId,String.valueOf(startTime),String.valueOf(endTime),0);
        }
        break;
      default:
        break;
    }
  }

  private View createHeaderView(){
    // The header is inflated with no parent; initData then adds it to the adapter.
    headerView = LayoutInflater.from(context).inflate(R.layout.layout_red_pack_record_time,null);
    tvAccount = (TextView)headerView.findViewById(R.id.tv_one);
    layoutOne = (RelativeLayout)headerView.findViewById(R.id.layout_one);
    etOne = (EditText)headerView.findViewById(R.id.et_one);
    ivOne = (ImageView)headerView.findViewById(R.id.iv_one);
    tvTwo = (TextView)headerView.findViewById(R.id.tv_two);
    layoutTwo = (RelativeLayout)headerView.findViewById(R.id.layout_two);
    etTwo = (EditText)headerView.findViewById(R.id.et_two);
    ivTwo = (ImageView)headerView.findViewById(R.id.iv_two);
    tvThree = (TextView)headerView.findViewById(R.id.tv_three);
    layoutThree = (RelativeLayout)headerView.findViewById(R.id.layout_three);
    etThree = (EditText)headerView.findViewById(R.id.et_three);
    ivThree = (ImageView)headerView.findViewById(R.id.iv_three);
    tvSearch = (TextView)headerView.findViewById(R.id.tv_search);
    tvTotalMoney = (TextView)headerView.findViewById(R.id.tv_total_money);

    // The search label runs search, and the second and third rows open the date picker for the
    // start (1) and end (2) bound.
    tvSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        search();
      }
    });

    layoutTwo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPicker(1);
      }
    });

    layoutThree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPicker(2);
      }
    });

    return headerView;
  }

  /**
   * which is passed to the dialog and back to setPickedValue: 1 sets the start time and the second
   * field, 2 sets the end time and the third field. The dialog closes after each pick.
   */
  final void  showPicker(final int which){
    final DatePickDialog pickDialog = new DatePickDialog(context,which);
    pickDialog.setListener(new DatePickCallback() {
      @Override
      public void onPicked(String value, long longDate) {
        setPickedValue(which,value,longDate);
        pickDialog.dismiss();
      }
    });
    pickDialog.showDialog();
  }

  /**
   * Reads the trimmed keyword, hides the keyboard, replaces any zero bound with its default and
   * reloads from offset 0.
   */
  final void search(){
    keyword = etOne.getText().toString().trim();
    hideSoftInput();
    if (startTime == 0){
      startTime = DateUtil.getDefaultStartTime();
    }

    if (endTime == 0){
      endTime = DateUtil.getDefaultEndTime();
    }

    if (presenter!=null){
      presenter.loadSendRecords(keyword,teamId,String.valueOf(startTime),String.valueOf(endTime),0);
    }
  }

  /**
   * Restores zero bounds to their defaults and clears the keyword; times already picked are kept
   * and nothing is reloaded.
   */
  final void resetFilter() {
    if (startTime == 0) {
      startTime = DateUtil.getDefaultStartTime();
    }

    if (endTime == 0) {
      endTime = DateUtil.getDefaultEndTime();
    }

    keyword = "";
  }

  /**
   * Any value other than 1 or 2 changes nothing.
   */
  private void setPickedValue(int which,String value,long longDate){
    switch (which){
      case 1:
        etTwo.setText(value);
        startTime = longDate;
        break;

      case 2:
        etThree.setText(value);
        endTime = longDate;
        break;
      default:
        break;
    }
  }

  /**
   * Creates a new TipDialog for every message.
   */
  public final void showToast(String msg){
    TipDialog tipDialog = new TipDialog(context);
    tipDialog.setTip(msg);
    tipDialog.showDialog();
  }

  /**
   * Maps the four type codes SL, JQ, NN and JL to display names; any other code gives an empty
   * string, so the total line then starts with the label alone. type must not be null, because a
   * switch on a null String throws NullPointerException.
   */
  private String getGameName(String type){
    String name = "";
    switch (type){
      case "SL":
        name = "扫雷";
        break;

      case "JQ":
        name = "禁抢";
        break;

      case "NN":
        name = "牛牛";
        break;

      case "JL":
        name = "接龙";
        break;

      default:
        break;
    }

    return name;
  }

  @Override
  public void onVisible() {
    // Each time the fragment becomes visible it requests the first page again with the current
    // filter.
    super.onVisible();

    if (presenter!=null){
      presenter.loadSendRecords(keyword,teamId,String.valueOf(startTime),String.valueOf(endTime),0);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Hides the keyboard, which the keyword field in the header may have opened.
    hideSoftInput();
  }
}
