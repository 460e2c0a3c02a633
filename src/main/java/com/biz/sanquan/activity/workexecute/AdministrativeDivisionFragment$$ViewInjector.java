/*
 * Binds the six views of the fragment's layout to the fragment's fields and releases them again.
 * inject looks up each id in the source through the finder and casts it to the field's type. reset
 * sets the same fields back to null so the fragment stops holding views.
 */
package com.biz.sanquan.activity.workexecute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

public class AdministrativeDivisionFragment$$ViewInjector<T extends AdministrativeDivisionFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes a description of the field, so the finder can name the field when the
        // id is missing or the view has another type.
        target.mBtn1 = (Button) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn1, "field 'mBtn1'"), R.id.btn1,
                "field 'mBtn1'");
        target.mBtn2 = (Button) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn2, "field 'mBtn2'"), R.id.btn2,
                "field 'mBtn2'");
        target.mBtn3 = (Button) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn3, "field 'mBtn3'"), R.id.btn3,
                "field 'mBtn3'");
        // The list id binds to the custom SuperRecyclerView, which the fragment needs for its
        // refresh and load-more listeners.
        target.mRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.list, "field 'mRecyclerView'"), R.id.list, "field 'mRecyclerView'");
        target.mEditSearch = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'"), R.id.edit_search,
                "field 'mEditSearch'");
        target.mBtnSearch = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.btn_search, "field 'mBtnSearch'"), R.id.btn_search,
                "field 'mBtnSearch'");
    }

    @Override
    public void reset(T target) {
        // Every field set in inject is cleared here, so a new field needs a line in both methods.
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
        target.mRecyclerView = null;
        target.mEditSearch = null;
        target.mBtnSearch = null;
    }
}
