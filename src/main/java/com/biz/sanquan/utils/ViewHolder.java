/*
 * Caches child views by id in a SparseArray stored as the row view's tag, so repeated get calls on
 * a recycled row skip findViewById. Any other tag object makes the cast throw.
 */
package com.biz.sanquan.utils;

import android.util.SparseArray;
import android.view.View;

@SuppressWarnings("unchecked")
public class ViewHolder {
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }

        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
