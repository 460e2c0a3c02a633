/*
 * Binds a CollectionDirectoryActivity's header row, its icon and its RecyclerView to layout views
 * by id. reset clears the same three fields.
 */
package com.biz.sanquan.activity.promotermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.biz.sanquan.R;

public class CollectionDirectoryActivity$$ViewInjector<T extends com.biz.sanquan.activity.promotermanage.CollectionDirectoryActivity> implements ButterKnife.Injector<T> { 
  
  /**
   * findRequiredView and castView fail immediately with the field description if a view is missing
   * or of the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) { 

    target.llItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_item, "field 'llItem'"), R.id.ll_item, "field 'llItem'"); 

    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'"); 

    target.list = finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'"); 
  }

  @Override public void reset(T target) { 

    target.llItem = null; 

    target.ivIcon = null; 

    target.list = null; 

  }
}
