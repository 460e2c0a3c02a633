/*
 * Builds one survey question inside a plain container: the factory inflates the layout, appends it
 * to the parent and passes the question to the constructor. The constructor sets the title and
 * creates one item row per answer. Clicking a row toggles its check image and updates a shared set
 * of zero-based answer positions, which callers read through getCheckListResult. In single-choice
 * mode the click handler keeps at most one position in the set; otherwise each position toggles on
 * its own.
 */
package com.biz.sanquan.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.QuestionInfo;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionViewHolder extends BaseViewHolder {


    private TextView tvHolderTitle;
    private LinearLayout llHolderContent;
    private List<QuestionItemViewHolder> itemViewHolderList = new ArrayList<>();
    /**
     * Zero-based indexes of the checked answers, in answer-list order; getCheckListResult returns
     * this same live set.
     */
    private Set<Integer> checkListResult = new HashSet<>();
    /**
     * True when the answer format equals either of two fixed codes; it picks both the title suffix
     * and the click rules.
     */
    private boolean isOneChoose;


    public QuestionViewHolder(View itemView, QuestionInfo questionInfo) {
        super(itemView);
        llHolderContent = (LinearLayout) itemView.findViewById(R.id.ll_holder_question_content);
        tvHolderTitle = (TextView) itemView.findViewById(R.id.tv_holder_question_title);

        // With no question, the title keeps the layout's text and no rows or listeners exist, so
        // the result set stays empty.
        if(questionInfo == null ) return;

        isOneChoose = "001".equals(questionInfo.getAnswerFormat()) || "003".equals(questionInfo.getAnswerFormat());
        tvHolderTitle.setText(questionInfo.getQuestionDescription() + (isOneChoose ? " （单选）" : " (多选) "));

        List<QuestionInfo.AnswerBankEntityListBean> answerBankEntityListBeanList = questionInfo.getAnswerBankEntityList();
        // A question without answers still shows its title but has no selectable rows.
        if(answerBankEntityListBeanList == null) return;


        for (QuestionInfo.AnswerBankEntityListBean answerBankEntityListBean : answerBankEntityListBeanList) {
            QuestionItemViewHolder viewHolder = QuestionItemViewHolder.createViewHolder(llHolderContent);
            viewHolder.setTypeAndData(questionInfo.getAnswerFormat(), answerBankEntityListBean);

            itemViewHolderList.add(viewHolder);

        }
        // Runs after the loop so that each row's list index matches the position its listener
        // records.
        setItemClickListener();
    }

    public static QuestionViewHolder createViewHolder(ViewGroup parent, QuestionInfo questionInfo) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_question, parent, false);
        parent.addView(itemView);
        return new QuestionViewHolder(itemView, questionInfo);
    }

    public Set<Integer> getCheckListResult() {
        return checkListResult;
    }

    private void setItemClickListener() {

        for (int i = 0; i < itemViewHolderList.size(); i++) {

            QuestionItemViewHolder viewHolder = itemViewHolderList.get(i);
            final int position = i;
            viewHolder.setCheckedListener(v -> {
                if (isOneChoose) {
                    if (checkListResult.isEmpty()) {
                        checkListResult.add(position);
                        viewHolder.setCheckedImage(true);
                    } else if (checkListResult.contains(position)) {
                        checkListResult.remove(position);
                        viewHolder.setCheckedImage(false);
                    } else {
                        // Reached only when the set holds exactly one other position, so a
                        // one-slot array receives it; e.g. set {2}, tap row 0: row 2 is unchecked,
                        // 2 is removed and 0 is added.
                        Integer[] array = new Integer[1];
                        checkListResult.toArray(array);
                        int index = array[0];

                        itemViewHolderList.get(index).setCheckedImage(false);
                        checkListResult.remove(index);

                        checkListResult.add(position);
                        viewHolder.setCheckedImage(true);
                    }

                } else {

                    if (checkListResult.contains(position)) {
                        checkListResult.remove(position);
                        viewHolder.setCheckedImage(false);

                    } else {
                        checkListResult.add(position);
                        viewHolder.setCheckedImage(true);
                    }
                }


            });

        }


    }


}
