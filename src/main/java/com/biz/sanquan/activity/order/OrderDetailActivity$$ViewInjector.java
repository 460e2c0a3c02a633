/*
 * Binds the order detail screen's views to fields of an OrderDetailActivity and routes taps on the
 * delivery date and save button to its onViewClicked. The inject method looks up each view by id
 * in the source and casts it to the field's type. The quoted description strings name the field or
 * method in the library's error if a view is absent. The reset method releases all nine references
 * that inject set.
 */
package com.biz.sanquan.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.biz.sanquan.R;

public class OrderDetailActivity$$ViewInjector<T extends com.biz.sanquan.activity.order.OrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvKaNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_kaNumber, "field 'tvKaNumber'"), R.id.tv_kaNumber, "field 'tvKaNumber'");
    target.tvKaFee = finder.castView((View) finder.findRequiredView(source, R.id.tv_kaFee, "field 'tvKaFee'"), R.id.tv_kaFee, "field 'tvKaFee'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.tvSelf = finder.castView((View) finder.findRequiredView(source, R.id.tv_self, "field 'tvSelf'"), R.id.tv_self, "field 'tvSelf'");
    target.tvPresent = finder.castView((View) finder.findRequiredView(source, R.id.tv_present, "field 'tvPresent'"), R.id.tv_present, "field 'tvPresent'");
    target.tvTotalNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvKaDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_kaDate, "field 'tvKaDate'"), R.id.tv_kaDate, "field 'tvKaDate'");
    // One local is reused for the two views that need both a field and a click listener, so the
    // listener is attached to the same view that was assigned to the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_deliveryDate, "field 'tvDeliveryDate' and method 'onViewClicked'");
    target.tvDeliveryDate = finder.castView(view, R.id.tv_deliveryDate, "field 'tvDeliveryDate'");
    // The debouncing listener drops further taps that arrive before the current one is handled, so
    // a double tap on save sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the same nine fields that inject assigns, so the activity holds no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.tvKaNumber = null;
    target.tvKaFee = null;
    target.recyclerView = null;
    target.tvSelf = null;
    target.tvPresent = null;
    target.tvTotalNum = null;
    target.tvKaDate = null;
    target.tvDeliveryDate = null;
    target.btnSave = null;
  }
}
