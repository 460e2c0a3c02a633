/*
 * Shows a paged report of return orders in a SmartTable, one row per delivery party. It is
 * filtered by sold-to party, delivery party and a date range. initView sets up the inputs and the
 * seven columns, then loads page 1. Pull-to-refresh, load-more and the search button all call
 * findReturnOrderList with the searchKunag and searchKunwe codes that the two picker dialogs set.
 * mPage and orderInfos are shared across these paths: page 1 replaces the rows, later pages
 * append, and a failed later page rolls mPage back. Tapping a handled or unhandled amount cell
 * opens DisposeMoneyActivity for that row.
 */
package com.biz.sanquan.activity.doreport;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.table.TableData;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.OutReturnOrderInfo;
import com.biz.sanquan.bean.ReturnOrderInfo;
import com.biz.sanquan.bean.SenderInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.DateSearchDialog;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReturnDoreportActivity extends BaseTitleActivity {

	EditText etSold;
	EditText etDelivery;
	EditText editStart;
	EditText editEnd;
	TextView tvTotal;
	AppCompatImageView btnSearch;
	SmartTable<ReturnOrderInfo> table;
	SmartRefreshLayout refreshLayout;

	/**
	 * 1-based page index sent with each list request; every page asks for 15 rows.
	 */
	private int mPage = 1;
	private boolean isLoadCompleted;
	/**
	 * Codes chosen in the picker dialogs. They stay empty strings until a pick and are sent
	 * unchanged with every list request.
	 */
	private String searchKunag = "";
	private String searchKunwe = "";
	TableData<ReturnOrderInfo> tableData;
	/**
	 * Holds every loaded page. Row indexes from table clicks index into this list, so it must stay
	 * the same list the table was given.
	 */
	List<ReturnOrderInfo> orderInfos = new ArrayList<>();
	/**
	 * Built once in initView and reused by each new TableData.
	 */
	Column<String> kunweNameColumn;
	Column<String> totalKaFeeColumn;
	Column<String> totalDealedKaFeeColumn;
	Column<String> totalUndealKaFeeColumn;
	Column<String> totalQuantityColumn;
	Column<String> dealedQuantityColumn;
	Column<String> undealQuantityColumn;
	private AlertDialog dialogKunweList;//送达方列表对话框

	@Override
	protected void initView() {
		setToolbarTitle(getString(R.string.return_poreport));
		setContentView(R.layout.activity_return_doreport);
		ButterKnife.inject(this);
		editStart.setHint(R.string.start_date);
		editEnd.setHint(R.string.end_date);
		// The default range runs from the first day of the current month to today;
		// findReturnOrderList reads both fields back as text.
		editStart.setText(TimeUtil.getFirstdayofThisMonth());
		editEnd.setText(TimeUtil.getYMD());
		// These fields are not typed into, so values arrive only through the pickers and the date
		// dialog. Their clicks still reach onViewClicked.
		Utils.setUnEditable(editStart);
		Utils.setUnEditable(editEnd);
		Utils.setUnEditable(etSold);
		Utils.setUnEditable(etDelivery);
		findReturnOrderList(searchKunag, searchKunwe);
		refreshLayout.setRefreshHeader(new MaterialHeader(this));
		refreshLayout.setEnableAutoLoadMore(true);
		table.getConfig().setShowTableTitle(false);
		table.getConfig().setShowXSequence(false).setShowYSequence(false);
		kunweNameColumn = new Column<>("送达方", "kunweName");
		// A fixed column stays in place while the remaining columns scroll sideways.
		kunweNameColumn.setFixed(true);
		totalKaFeeColumn = new Column<>("累计退单金额", "totalKaFee");
		// The handled and unhandled amount columns are drawn in blue; they are the cells the item
		// listener reacts to, at col 2 and col 3.
		totalDealedKaFeeColumn = new Column<>("已处理金额", "totalDealedKaFee", new TextDrawFormat<String>() {
			@Override
			protected void drawText(Canvas canvas, String value, Rect rect, Paint paint) {
				paint.setColor(ContextCompat.getColor(ReturnDoreportActivity.this, R.color.blue));
				super.drawText(canvas, value, rect, paint);
			}
		});
		totalUndealKaFeeColumn = new Column<>("未处理金额", "totalUndealKaFee", new TextDrawFormat<String>() {
			@Override
			protected void drawText(Canvas canvas, String value, Rect rect, Paint paint) {
				paint.setColor(ContextCompat.getColor(ReturnDoreportActivity.this, R.color.blue));
				super.drawText(canvas, value, rect, paint);
			}
		});
		totalQuantityColumn = new Column<>("累积退单条数", "totalQuantity");
		dealedQuantityColumn = new Column<>("已处理条数", "dealedQuantity");
		undealQuantityColumn = new Column<>("未处理条数", "undealQuantity");

		// Refresh drops the loaded rows and restarts at page 1. setNoMoreData(false) re-enables
		// load-more after an earlier end-of-data.
		refreshLayout.setOnRefreshListener((layout) -> {
			orderInfos.clear();
			mPage = 1;
			findReturnOrderList(searchKunag, searchKunwe);
			refreshLayout.setNoMoreData(false);
			refreshLayout.finishRefresh();
		});
		// Load-more requests the next page. If that request fails, the response handlers step
		// mPage back.
		refreshLayout.setOnLoadMoreListener((layout) -> {
			mPage++;
			findReturnOrderList(searchKunag, searchKunwe);
			refreshLayout.finishLoadMore();
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
	}

	/**
	 * Dispatches by id over the five clickable views bound by the injector; any other id does
	 * nothing.
	 */
	public void onViewClicked(View v) {
		switch (v.getId()){
			case R.id.et_sold:
				//查询售达方
				findKunagList();
				break;
			case R.id.et_delivery:
				//查询送达方
				findKunweList();
				break;
			case R.id.edit_end:
				//结束日期
				showDateDialog("结束日期", editEnd);
				break;
			case R.id.edit_start:
				//开始日期
				showDateDialog("开始日期", editStart);
				break;
			case R.id.btn_search:
				//查询
				mPage = 1;
				refreshLayout.setNoMoreData(false);
				findReturnOrderList(searchKunag, searchKunwe);
				break;
		}
	}

	/**
	 * Shows a bottom-anchored date picker at full screen width and writes the picked date into
	 * editText.
	 */
	protected void showDateDialog(String title, EditText editText) {
		String pattern="yyyy-MM-dd";
		DateSearchDialog dialog = new DateSearchDialog(this, title);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = AppUtils.getScreenWidth(this);
		window.setAttributes(attributes);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialog.show();
		dialog.setOnTimeSelectedListener((year, month, day) -> {
			// The picked parts are joined with dashes, parsed by TimeUtil, then re-formatted with
			// yyyy-MM-dd. Its MM and dd fields always print two digits, e.g. month 3 as 03.
			Date mDate = TimeUtil.stringToDate(year + "-" + month + "-" + day);
			long time = mDate.getTime();
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			editText.setText(format.format(time));
			dialog.cancel();
		});
	}

	/**
	 * 查询退单的分页列表
	 */
	private void findReturnOrderList(String kunag, String kunwe) {
		showProgressView(getString(R.string.loading_data));
		// Empty date fields are sent as null rather than as empty strings.
		Request.<GsonResponseBean<OutReturnOrderInfo>>builder()
				.method("tsTkOrderReportController:findPiReturnOrderList")
				.addBody("userName", getUser_2().getUserName())
				.addBody("posId", getUserInfoEntity().getPosId())
				.addBody("kunag", kunag)
				.addBody("kunwe", kunwe)
				.addBody("beginDate", TextUtils.isEmpty(editStart.getText().toString()) ? null : editStart.getText().toString())
				.addBody("endDate", TextUtils.isEmpty(editEnd.getText().toString()) ? null : editEnd.getText().toString())
				.addBody("page", mPage)
				.addBody("rows", 15)
				.toJsonType(new TypeToken<GsonResponseBean<OutReturnOrderInfo>>() {}
						.getType())
				.priorityType(PriorityType.immediate)
				.requestPI(getActivity())
				.subscribe((bean) -> {
					// An empty result shows a toast. On a later page, it also marks load-more as
					// finished with no more data.
					if (bean.isEffective()) {
						if (Lists.isEmpty(bean.businessObject.getReturnOrder())) {
							showToast(R.string.not_found_datas);
							if (mPage > 1) {
								refreshLayout.finishLoadMoreWithNoMoreData();
							}
						}
						// Page 1 replaces the rows, so a search never keeps rows from an earlier
						// filter; later pages append. For example, pages 1 and 2 of 15 rows each
						// give 30 rows.
						if (mPage > 1) {
							orderInfos.addAll(bean.businessObject.getReturnOrder());
						} else {
							orderInfos.clear();
							orderInfos.addAll(bean.businessObject.getReturnOrder());
						}
						// A new TableData wraps the whole accumulated list on each response, which
						// is why the click listener below is attached again each time.
						tableData = new TableData<>("", orderInfos, kunweNameColumn,
								totalKaFeeColumn, totalDealedKaFeeColumn, totalUndealKaFeeColumn,
								totalQuantityColumn, dealedQuantityColumn, undealQuantityColumn);
						table.setTableData(tableData);
						// The total comes from the server response, formatted to two decimals; it
						// is not a sum of the rows loaded so far.
						tvTotal.setText(Utils.getNumWithTwoDecimal(bean.businessObject.getTotalAmount()));
						tableData.setOnItemClickListener(new TableData.OnItemClickListener() {
							@Override
							public void onClick(Column column, String value, Object o, int col, int row) {
								//已处理金额和未处理金额跳转金额处理页面
								if (col == 2) {
									Bundle bundle = new Bundle();
									bundle.putParcelable("ORDER_INFO", orderInfos.get(row));
									bundle.putInt("activity_key", 1);
									bundle.putString("START_TIME", editStart.getText().toString());
									bundle.putString("END_TIME", editEnd.getText().toString());
									startActivity(DisposeMoneyActivity.class, bundle);
								} else if (col == 3) {
									Bundle bundle = new Bundle();
									bundle.putParcelable("ORDER_INFO", orderInfos.get(row));
									bundle.putInt("activity_key", 2);
									bundle.putString("START_TIME", editStart.getText().toString());
									bundle.putString("END_TIME", editEnd.getText().toString());
									startActivity(DisposeMoneyActivity.class, bundle);
								}
							}
						});
					} else {
						// A rejected later page rolls mPage back so the next load-more asks for
						// the same page again. For example, a failed page 3 leaves mPage at 2, and
						// the next load-more requests 3.
						if (mPage > 1) {
							mPage--;
						}
						showToast(bean.getMsg());
					}
				}, (e) -> {
					if (mPage > 1) {
						mPage--;
					}
					// The error path dismisses the progress view itself; on success, the
					// completion callback does it.
					dissmissProgressView();
					showToast(e);
				}, () -> dissmissProgressView());
	}

	/**
	 * 查询送达方列表
	 */
	private void findKunweList() {
		// The list is fetched only while no dialog exists; after that, the cached dialog is shown
		// again without a new request. An empty server list builds no dialog, so the next tap
		// fetches again.
		if (dialogKunweList == null) {
			showProgressView(getString(R.string.loading_data));
			Request.<GsonResponseBean<List<SenderInfo>>>builder()
					.method("tsTkOrderReportController:findKunweList")
					.addBody("userName", getUser_2().getUserName())
					.addBody("posId", getUserInfoEntity().getPosId())
					.toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {
					}.getType())
					.priorityType(PriorityType.immediate)
					.requestPI(getActivity())
					.subscribe((bean) -> {
						if (bean.isEffective()) {
							showDialogKunweList(bean.businessObject);
						} else {
							showToast(bean.getMsg());
						}
					}, (e) -> {
						dissmissProgressView();
						showToast(e);
					}, () -> dissmissProgressView());
		} else {
			if (!dialogKunweList.isShowing()) {
				dialogKunweList.show();
			}
		}
	}

	/**
	 * 送达方列表对话框
	 */
	private void showDialogKunweList(List<SenderInfo> kunweList) {
		if (Lists.isEmpty(kunweList)) {
			return;
		}
		// Names are kept in list order, so the tapped index maps straight back to the same
		// SenderInfo for its code.
		String[] items = new String[kunweList.size()];
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		for (int i = 0; i < kunweList.size(); i++) {
			items[i] = kunweList.get(i).getKunweName();
		}
		builder.setItems(items, (dialog, which) -> {
			dialog.dismiss();
			// Picking only stores the code; it takes effect on the next search, refresh or
			// load-more.
			searchKunwe = kunweList.get(which).getKunwe();
			etDelivery.setText(items[which]);
		});
		dialogKunweList = builder.create();
		dialogKunweList.show();
	}

	private AlertDialog dialogKunagList;//售达方列表对话框

	//售达方列表
	private void findKunagList() {
		// Works like findKunweList for the sold-to party, caching dialogKunagList in the same way.
		if (dialogKunagList == null) {
			showProgressView(getString(R.string.loading_data));
			Request.<GsonResponseBean<List<SenderInfo>>>builder()
					.method("tsTkOrderReportController:findKunagList")
					.addBody("userName", getUser_2().getUserName())
					.addBody("posId", getUserInfoEntity().getPosId())
					.toJsonType(new TypeToken<GsonResponseBean<List<SenderInfo>>>() {
					}.getType())
					.priorityType(PriorityType.immediate)
					.requestPI(getActivity())
					.subscribe((bean) -> {
						if (bean.isEffective()) {
							showDialogKunagList(bean.businessObject);
						} else {
							showToast(bean.getMsg());
						}
					}, (e) -> {
						dissmissProgressView();
						showToast(e);
					}, () -> dissmissProgressView());
		} else {
			if (!dialogKunagList.isShowing()) {
				dialogKunagList.show();
			}
		}
	}

	/**
	 * 售达方列表对话框
	 */
	private void showDialogKunagList(List<SenderInfo> kunagList) {
		if (Lists.isEmpty(kunagList)) {
			return;
		}
		String[] items = new String[kunagList.size()];
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		for (int i = 0; i < kunagList.size(); i++) {
			items[i] = kunagList.get(i).getKunagName();
		}
		builder.setItems(items, (dialog, which) -> {
			dialog.dismiss();
			// As with the delivery party, choosing does not reload the report.
			searchKunag = kunagList.get(which).getKunag();
			etSold.setText(items[which]);
		});
		dialogKunagList = builder.create();
		dialogKunagList.show();
	}

}
