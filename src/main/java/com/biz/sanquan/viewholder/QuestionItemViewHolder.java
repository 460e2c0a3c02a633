/*
 * One answer option of a question, shown either as text or as a picture, with a check icon beside
 * it. The caller chooses the display through setTypeAndData and keeps the checked state itself,
 * redrawing the icon with setCheckedImage when its own click listener fires.
 */
package com.biz.sanquan.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.QuestionInfo;
import com.biz.sanquan.utils.ImageUtils;
import com.biz.sanquan.widget.image.GalleryUrlActivity;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 问题 选项 item Holder
 */
public class QuestionItemViewHolder extends BaseViewHolder {

    private ImageView ivCheck;
    private TextView tvText;
    private ImageView ivImage;

    public QuestionItemViewHolder(View itemView) {
        super(itemView);
        ivCheck = (ImageView) itemView.findViewById(R.id.iv_question_item_check);
        tvText = (TextView) itemView.findViewById(R.id.tv_question_item_text);
        ivImage = (ImageView) itemView.findViewById(R.id.iv_question_item_image);
    }

    public static QuestionItemViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_question_item, viewGroup, false);
        viewGroup.addView(view);
        return new QuestionItemViewHolder(view);
    }

    public void setTypeAndData(String type, QuestionInfo.AnswerBankEntityListBean answerBankEntityListBean) {
        // Type codes 001 and 002 show the text answer and 003 and 004 the picture; any other code,
        // including null, leaves visibility and content as they were.
        if ("001".equals(type) || "002".equals(type)) {
            tvText.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            tvText.setText(answerBankEntityListBean.getTextAnswer());
        } else if ("003".equals(type) || "004".equals(type)) {
            tvText.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().loadHttp(ivImage, answerBankEntityListBean.getPicAnswer());
            // Opens the full-screen gallery with this single picture URL, starting at index 0.
            ivImage.setOnClickListener(view -> {
                // 图片全屏
                GalleryUrlActivity.startActivity(ivImage, new String[]{answerBankEntityListBean.getPicAnswer()}, 0);
            });
        }
    }

    public void setCheckedListener(View.OnClickListener onClickListener) {
        ivCheck.setOnClickListener(onClickListener);
    }

    /**
     * Only swaps the drawable; nothing here stores whether the option is checked.
     */
    public void setCheckedImage(boolean checked) {
        if (checked) {
            ivCheck.setImageResource(R.drawable.ic_question_checked);
        } else {
            ivCheck.setImageResource(R.drawable.ic_question_nochecked);
        }
    }
}
