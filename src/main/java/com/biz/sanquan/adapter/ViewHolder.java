/*
 * A row holder with a title, two extra texts, an image and a red count badge. The constructor
 * binds the views, applies theming and then hides the green text and red badge. setTxtRed shows
 * the badge again for positive counts.
 */
package com.biz.sanquan.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

class ViewHolder extends BaseViewHolder {

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.txtGeen)
    TextView txtGeen;
    @InjectView(R.id.txtRight)
    TextView txtRight;
    @InjectView(R.id.txtRed)
    TextView txtRed;
    @InjectView(R.id.img)
    ImageView img;

    public ViewHolder(View view) {
        super(view);
        // Binding runs first because hide works on the bound txtGeen and txtRed fields.
        ButterKnife.inject(this, view);
        initThemeItemView();
        hide();
    }

    /**
     * Positive counts show the badge: 150 shows "99+" at 10sp, 12 shows "12" at 10sp, and 7 shows
     * "7" at 13sp. Zero or less hides the badge. Sizes are converted to pixels with Utils.sp2px
     * and set in pixel units.
     */
    public void setTxtRed(final int red) {
        if (red > 0) {
            txtRed.setVisibility(View.VISIBLE);
            if (red > 99) {
                txtRed.setText("99+");
            } else {
                txtRed.setText(red + "");
            }
            if (red >= 10) {
                txtRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(txtRed.getResources(), 10));
            } else {
                txtRed.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(txtRed.getResources(), 13));
            }
        } else {
            txtRed.setVisibility(View.GONE);
        }
    }

    /**
     * Only the green text and the red badge are hidden; title, right text and image keep their
     * visibility.
     */
    public void hide() {
        txtGeen.setVisibility(View.GONE);
        txtRed.setVisibility(View.GONE);
    }
}
