/*
 * Runs a one-question-per-page quiz from the QuestionInfo list passed in the launching Intent,
 * then grades and uploads the answers. initView fills the list and shows page 0. Each press of the
 * next button stores the current page's chosen option positions in chooseAnswerList at nowIndex,
 * then either advances or, on the last page, calls submitAnswer. submitAnswer builds one save
 * record per question and serialises them to JSON. saveQuestionData posts that JSON and, on
 * success, records completion in preferences and moves to MainActivity.
 */
package com.biz.sanquan.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.QuestionInfo;
import com.biz.sanquan.bean.QuestionInfoSaveParams;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.utils.PreferenceHelper;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.viewholder.QuestionViewHolder;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class QuestionActivity extends BaseTitleActivity {

    private TextView tvNumber;
    private TextView tvPage;
    private LinearLayout llContent;
    private Button btnNext;

    /**
     * Position of the page on screen. It only moves forward, so answer set i is stored for
     * question i.
     */
    private int nowIndex = 0;
    private List<QuestionInfo> questionInfoList = new ArrayList<>();
    /**
     * Holds one set of chosen option positions per answered question, in question order.
     * submitAnswer needs it to be exactly as long as questionInfoList.
     */
    private List<Set<Integer>> chooseAnswerList = new ArrayList<>();

    private QuestionViewHolder nowQuestionViewHolder;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_question);
        setToolbarTitle("问题答卷");
        // Removing the navigation icon leaves the toolbar with no back arrow on this screen.
        toolbar.setNavigationIcon(null);//去掉箭头

        tvNumber = (TextView) findViewById(R.id.tv_question_number);
        tvPage = (TextView) findViewById(R.id.tv_question_page);
        llContent = (LinearLayout) findViewById(R.id.ll_question_content);
        btnNext = (Button) findViewById(R.id.btn_question_next);

        btnNext.setOnClickListener(
                v -> {
                    // This stays null until showPageQuestionView has built a page, for example
                    // when the list was empty, so the button does nothing then.
                    if (nowQuestionViewHolder == null) {
                        return;
                    }
                    Set<Integer> checkListResult = nowQuestionViewHolder.getCheckListResult();
                    // An empty selection is refused, which keeps every stored answer set
                    // non-empty.
                    if (checkListResult.isEmpty()) {
                        showToast("请选中当前题目再点下一题");
                        return;
                    }
                    //重复提交时覆盖当前题目的答案
                    if (chooseAnswerList.size() > nowIndex) {
                        // The list is longer than nowIndex only when the last page is pressed
                        // again. For example, with 5 questions a failed upload leaves size 5 and
                        // nowIndex 4, so slot 4 is replaced instead of a sixth set being added,
                        // which would make submitAnswer return early.
                        chooseAnswerList.set(nowIndex, checkListResult);
                    } else {
                        chooseAnswerList.add(checkListResult);
                    }

                    //进入下一题
                    if (nowIndex == questionInfoList.size() - 1) {
                        // The last page submits instead of advancing; with a single question,
                        // index 0 is both first and last.
                        submitAnswer();
                    } else {
                        nowIndex++;
                        showPageQuestionView(nowIndex);
                    }
                });

        // The question list arrives as a Parcelable ArrayList extra under KEY_DATA and is copied
        // into the field, which this local variable shadows.
        List<QuestionInfo> questionInfoList = getIntent().getParcelableArrayListExtra("KEY_DATA");

        this.questionInfoList.addAll(questionInfoList);
        showPageQuestionView(0);
    }

    private void showPageQuestionView(int index) {
        if (questionInfoList == null || questionInfoList.isEmpty()) {
            ToastUtil.showToast(getActivity(), "当前用户无问卷答题数据");
            return;
        }

        // The button label shows whether pressing it will advance or submit.
        if (index == questionInfoList.size() - 1) {
            btnNext.setText("提交");
        } else {
            btnNext.setText("下一题");
        }
        // Labels are one-based: index 2 of 5 questions shows 问题3: and 3 / 5.
        tvNumber.setText("问题" + (index + 1) + ":");
        tvPage.setText((index + 1) + " / " + questionInfoList.size());
        QuestionInfo questionInfo = questionInfoList.get(index);

        // Clears the previous question's views before the holder for the new question is built
        // against the same container.
        llContent.removeAllViews();
        nowQuestionViewHolder = QuestionViewHolder.createViewHolder(llContent, questionInfo);
    }

    private void submitAnswer() {
        // Returns without any message when an answer set is missing for some question.
        if (chooseAnswerList.size() != questionInfoList.size()) {
            return;
        }

        List<QuestionInfoSaveParams> saveParamsList = new ArrayList<>();
        for (int i = 0; i < questionInfoList.size(); i++) {
            QuestionInfo questionInfo = questionInfoList.get(i);
            Set<Integer> qa = chooseAnswerList.get(i);//选采的答案集合
            QuestionInfoSaveParams saveParams = new QuestionInfoSaveParams();
            saveParams.setQuestionCode(questionInfo.getQuestionCode());
            saveParams.setQuestionName(questionInfo.getQuestionDescription());
            saveParams.setModelType(questionInfo.getModule());
            saveParams.setAnswerType(questionInfo.getAnswerFormat());
            StringBuilder sbAnswer = new StringBuilder();
            // A question counts as right only if every option marked 1 is chosen and no option
            // marked 0 is chosen; options with any other mark do not affect grading. For marks
            // 1,0,1 the choice {0,2} is right, while {0} or {0,1,2} is wrong.
            boolean isRight = true;
            for (int j = 0, count = questionInfo.getAnswerBankEntityList().size(); j < count; j++) {
                QuestionInfo.AnswerBankEntityListBean bean = questionInfo.getAnswerBankEntityList().get(j);
                if (isRight && "1".equals(bean.getTrueAnswer())) {
                    if (!qa.contains(j)) {
                        isRight = false;
                    }
                }

                if (isRight && "0".equals(bean.getTrueAnswer())) {
                    if (qa.contains(j)) {
                        isRight = false;
                    }
                }

                // Chosen options are recorded by their bean id, not their position, whether or not
                // the question was graded right.
                if (qa.contains(j)) {
                    sbAnswer.append(bean.getId());
                    sbAnswer.append(",");
                }
            }
            saveParams.setIsRight(isRight ? "1" : "0");
            String answer = sbAnswer.toString();
            // Drops the separator after the last id, so 11,14, becomes 11,14.
            if (answer.endsWith(",")) {
                answer = answer.substring(0, answer.length() - 1);
            }
            saveParams.setAnswer(answer);
            saveParamsList.add(saveParams);
        }

        LogUtil.print("保存参数为 = " + saveParamsList);
        String dataJson = GsonUtil.toJson(saveParamsList);
        LogUtil.print("保存参数为 = " + dataJson);

        // The progress view stays up until the request's success, error or completion callback
        // dismisses it.
        showProgressView();
        saveQuestionData(dataJson);
    }

    private void saveQuestionData(String dataJson) {
        // Posts the user name and the JSON array of answer records to submitAnswerInfo. The
        // response is parsed as a GsonResponseBean with no typed payload.
        Request.<GsonResponseBean<Object>>builder()
                .method("dmsQuestionApiController:submitAnswerInfo")
                .addBody("userName", getUser_2().getUserName())
                .addBody("dataJson", dataJson)
                .actionType(ActionType.Default)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(
                        result -> {
                            dissmissProgressView();
                            if (result.isEffective()) {
                                ToastUtil.showToast(getActivity(), "答题完成");
                                // Stores today's date from TimeUtil.getYMD joined with the user
                                // name under SAVE_QUESTION_DATE in the biz_user preferences, then
                                // replaces this screen with MainActivity.
                                PreferenceHelper.write(getActivity(), "biz_user", "SAVE_QUESTION_DATE", TimeUtil.getYMD() + Global.getUser().getUserName());
                                startActivity(MainActivity.class);
                                finish();
                            } else {
                                // On a rejected result the screen stays and keeps the stored
                                // answers, so the submit button can be pressed again.
                                showToast(result.getMsg());
                            }
                        }, e -> {
                            dissmissProgressView();
                            showToast(e);
                        }, () -> dissmissProgressView()
                );
    }
}
