/*
 * Shows profit and loss, total expenses and total revenue for four fixed categories over a date
 * range held as "yyyyMMdd" text. initView shows placeholder rows and queries today's range. The
 * date rows set startDate and endDate through onDatePicked, and search checks their order before
 * querying. onProfitLoaded rebuilds the four rows in place from the matching sections of the
 * response and refreshes the adapter.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.ProfitAndLossEntity;
import com.pelrevel.nim.api.result.entity.TotalProfitEntity;
import com.pelrevel.nim.dialog.DatePickDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.TotalProfitSummaryAdapter;
import com.pelrevel.nim.mvp.mine.presenter.TotalProfitSummaryPresenter;
import com.pelrevel.nim.mvp.mine.view.TotalProfitSummaryView;
import com.pelrevel.nim.util.AccountManager;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TotalProfitSummaryFragment extends BaseMvpFragment<TotalProfitSummaryPresenter>
implements TotalProfitSummaryView {
   @BindView(R.id.et_three)
   EditText et_three;
   @BindView(R.id.et_two)
   EditText et_two;
   @BindView(R.id.iv_one)
   ImageView iv_one;
   @BindView(R.id.iv_three)
   ImageView iv_three;
   @BindView(R.id.iv_two)
   ImageView iv_two;
   @BindView(R.id.layout_one)
   RelativeLayout layout_one;
   @BindView(R.id.layout_three)
   RelativeLayout layout_three;
   @BindView(R.id.layout_two)
   RelativeLayout layout_two;
   @BindView(R.id.rv_summary)
   RecyclerView rv_summary;
   @BindView(R.id.tv_one)
   TextView tv_one;
   @BindView(R.id.tv_three)
   TextView tv_three;
   @BindView(R.id.tv_two)
   TextView tv_two;
   /**
    * Backs the adapter; it is cleared and refilled in place rather than replaced, so the
    * notifyDataSetChanged calls cover each change.
    */
   List<TotalProfitEntity> profitItems;
   TotalProfitSummaryAdapter profitAdapter;
   /**
    * "yyyyMMdd" strings, so plain string comparison orders them by date: equal-length digit
    * strings compare like the numbers they spell.
    */
   private String startDate;
   private String endDate;

   public static TotalProfitSummaryFragment newInstance() {
      TotalProfitSummaryFragment fragment = new TotalProfitSummaryFragment();
      fragment.setArguments(new Bundle());
      return fragment;
   }

   public void showToast(String message) {
      TipDialog dialog = new TipDialog(this.context);
      dialog.setTip(message);
      dialog.showDialog();
   }

   /**
    * Fills the four rows with labels, codes 1 to 4 and icons but no figures, so the list has
    * content before the first reply; onProfitLoaded builds them again in the same order.
    */
   private void initProfitItems() {
      if (this.profitItems != null) {
         this.profitItems.clear();
      } else {
         this.profitItems = new ArrayList();
      }

      this.profitItems.add(new TotalProfitEntity("游戏合计", 1, R.mipmap.ic_mine_game_collect));
      this.profitItems.add(new TotalProfitEntity("红包大厅", 2, R.mipmap.ic_mine_game_hall));
      this.profitItems.add(new TotalProfitEntity("群游戏", 3, R.mipmap.ic_mine_game_team));
      this.profitItems.add(new TotalProfitEntity("小游戏", 4, R.mipmap.ic_mine_game_small));
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_total_profit_summary;
   }

   @Override
   protected void initListener() {
   }

   @Override
   protected void initView() {
      this.getArguments();
      // 8 is View.GONE, so only the two date rows are shown.
      this.layout_one.setVisibility(8);
      this.et_two.setHint(DateUtil.getCurrentDate());
      this.et_three.setHint(DateUtil.getCurrentDate());
      this.rv_summary.setLayoutManager(new LinearLayoutManager(this.context));
      this.profitItems = new ArrayList();
      this.initProfitItems();
      this.profitAdapter = new TotalProfitSummaryAdapter(this.profitItems);
      this.rv_summary.setAdapter(this.profitAdapter);
      // Start and end are both today, so the first query covers a single day.
      this.startDate = DateUtil.getCompactDate();
      this.endDate = DateUtil.getCompactDate();
      if (this.presenter != null) {
         this.presenter.getProfitSummary(String.valueOf(this.startDate), String.valueOf(this.endDate));
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.hideSoftInput();
   }

   /**
    * End and start are swapped between the ids and the picker types: layout_three picks the end
    * (type 2) and layout_two the start (type 1).
    */
   @OnClick({2131297749, 2131296951, 2131296946})
   public void onViewClicked(View view) {
      switch(view.getId()) {
      case R.id.layout_three:
         this.showDatePicker(2);
         break;
      case R.id.layout_two:
         this.showDatePicker(1);
         break;
      case R.id.tv_search:
         // isFastClick filters repeated taps so one tap sends one query.
         if (!AccountManager.getInstance().isFastClick()) {
            // Runs before the defaults below: with an empty start and a chosen end, the end
            // compares greater than "" and passes, and the start then becomes today.
            if (!TextUtils.isEmpty(this.endDate) && this.endDate.compareTo(this.startDate) < 0) {
               this.showToast("结束时间不能小于开始时间");
               return;
            }

            if (TextUtils.isEmpty(this.startDate)) {
               this.startDate = DateUtil.getCompactDate();
            }

            if (TextUtils.isEmpty(this.endDate)) {
               this.endDate = DateUtil.getCompactDate();
            }

            this.presenter.getProfitSummary(String.valueOf(this.startDate), String.valueOf(this.endDate));
         }
      }

   }

   // type 1 sets the start date, type 2 the end date
   void onDatePicked(int type, String text, long millis) {
      // Stores the picked day as "yyyyMMdd" text in the default time zone, while the field shows
      // the dialog's own text.
      DateFormat format = new SimpleDateFormat("yyyyMMdd");
      if (type == 1) {
         this.et_two.setText(text);
         this.startDate = "" + format.format(new Date(millis));
      } else if (type == 2) {
         this.et_three.setText(text);
         this.endDate = "" + format.format(new Date(millis));
      }

   }

   private void showDatePicker(int type) {
      DatePickDialog dialog = new DatePickDialog(this.context, type);
      dialog.setListener(new TotalProfitDatePickListener(this, dialog));
      dialog.showDialog();
   }

   @Override
   protected TotalProfitSummaryPresenter createPresenter() {
      return new TotalProfitSummaryPresenter(this, this);
   }

   @Override
   public void showMessage(String message) {
      // Uses the base class's showTip, not the TipDialog shown by showToast.
      this.showTip(message);
   }

   @Override
   public void onProfitLoaded(ProfitAndLossEntity entity) {
      if (this.profitItems != null) {
         this.profitItems.clear();
      } else {
         this.profitItems = new ArrayList();
      }

      TotalProfitEntity totalItem = new TotalProfitEntity("游戏合计", 1, R.mipmap.ic_mine_game_collect);
      totalItem.setProfitAndLoss(entity.getResult().getProfitAndLoss());
      totalItem.setTotalExpenses(entity.getResult().getTotalExpenses());
      totalItem.setTotalRevenue(entity.getResult().getTotalRevenue());
      this.profitItems.add(totalItem);
      TotalProfitEntity hallItem = new TotalProfitEntity("红包大厅", 2, R.mipmap.ic_mine_game_hall);
      hallItem.setProfitAndLoss(entity.getRoomGame().getProfitAndLoss());
      hallItem.setTotalExpenses(entity.getRoomGame().getTotalExpenses());
      hallItem.setTotalRevenue(entity.getRoomGame().getTotalRevenue());
      this.profitItems.add(hallItem);
      TotalProfitEntity teamItem = new TotalProfitEntity("群游戏", 3, R.mipmap.ic_mine_game_team);
      teamItem.setProfitAndLoss(entity.getGroupGame().getProfitAndLoss());
      teamItem.setTotalExpenses(entity.getGroupGame().getTotalExpenses());
      teamItem.setTotalRevenue(entity.getGroupGame().getTotalRevenue());
      this.profitItems.add(teamItem);
      TotalProfitEntity smallGameItem = new TotalProfitEntity("小游戏", 4, R.mipmap.ic_mine_game_small);
      smallGameItem.setProfitAndLoss(entity.getXGame().getProfitAndLoss());
      smallGameItem.setTotalExpenses(entity.getXGame().getTotalExpenses());
      smallGameItem.setTotalRevenue(entity.getXGame().getTotalRevenue());
      this.profitItems.add(smallGameItem);
      this.profitAdapter.notifyDataSetChanged();
   }
}
