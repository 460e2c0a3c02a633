/*
 * Binds six views of the sell-and-save look screen to the activity's package-visible fields, and
 * clears them again. inject looks each id up in source through the ButterKnife finder, casts the
 * view to the field's type and assigns it. The quoted field name is the label the finder uses when
 * a required view is absent or has the wrong type. reset sets the same six fields back to null.
 */
package com.biz.sanquan.activity.sellandsave;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class SellAndSavesLookActivity$$ViewInjector<T extends com.biz.sanquan.activity.sellandsave.SellAndSavesLookActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines finds one required view and then casts it, so every id must exist in
        // the layout set before injection or inject fails at that pair.
        view = finder.findRequiredView(source, R.id.edit_search, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.edit_start, "field 'etStart'");
        target.etStart = (EditText) finder.castView(view, R.id.edit_start, "field 'etStart'");
        view = finder.findRequiredView(source, R.id.edit_end, "field 'etEnd'");
        target.etEnd = (EditText) finder.castView(view, R.id.edit_end, "field 'etEnd'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'ivSearch'");
        target.ivSearch = (AppCompatImageView) finder.castView(view, R.id.btn_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.submit, "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.submit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'viewPager'");
    }

    @Override public void reset(T target) {
        target.etSearch = null;
        target.etStart = null;
        target.etEnd = null;
        target.ivSearch = null;
        target.btnSubmit = null;
        target.viewPager = null;
    }
}
