/*
 * A RecyclerView holder whose helpers look up a view in the row by id on each call, then set its
 * text, colour, visibility or image URL (through ImageUtils). Colours, drawables and the touch
 * background are resolved through the row's own context, so they follow its theme.
 */
package com.biz.sanquan.widget.recycler;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.sanquan.utils.ImageUtils;

/**
 * A row of a list, with helpers to fill its views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * The lookup runs again on every call, with no caching. An id that is not in the row gives
     * null, and the setters that use it then throw NullPointerException.
     */
    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setTextView(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * colorRes is a colour resource id, not a colour value; getColors resolves it.
     */
    public void setTextColor(int id, int colorRes) {
        ((TextView) getView(id)).setTextColor(getColors(colorRes));
    }

    public void setViewVisible(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setIconView(int id, String url) {
        ImageUtils.getInstance().loadHttp((ImageView) getView(id), url);
    }

    public int getColors(int colorRes) {
        return ContextCompat.getColor(itemView.getContext(), colorRes);
    }

    /**
     * A drawable with its bounds set, ready for a text view's compound drawables.
     */
    public Drawable getDrawable(int res) {
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), res);
        // A compound drawable with no bounds is drawn at zero size, so the drawable's intrinsic
        // size is used.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Gives the row the theme's touch feedback.
     */
    public void initThemeItemView() {
        TypedValue value = new TypedValue();
        itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        // resolveAttribute resolves references, so value.resourceId points at the theme's
        // drawable. setClickable lets the pressed state show even when no click listener is set.
        itemView.setBackgroundResource(value.resourceId);
        itemView.setClickable(true);
    }
}
