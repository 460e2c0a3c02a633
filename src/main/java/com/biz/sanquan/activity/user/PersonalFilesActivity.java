/*
 * Shows the signed-in user's name, phone, department and position, and lets the user edit and save
 * the phone number. initView fills the fields, taking the phone from getUser_2 and the other three
 * values from the UserInfoEntity. The change button passes the edited text to a confirmation
 * dialog, and only a yes there sends the change request. A successful reply writes the new number
 * back into getUser_2, so later reads show it. The inner adapter lays out the same four values as
 * a list under a header row.
 */
package com.biz.sanquan.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.UserInfoEntity;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

public class PersonalFilesActivity extends BaseTitleActivity {

    TextView mText1;
    EditText mText2;
    TextView mText3;
    TextView mText4;
    TextView btnChange;

    UserInfoEntity mEntity;

    @Override protected void initView() {
        setToolbarTitle(getString(R.string.personal_file));

        setContentView(R.layout.activity_personal_files);
        // Must follow setContentView, since injection looks the views up in the layout that was
        // just set.
        ButterKnife.inject(this);

        mEntity = getUserInfoEntity();

        mText1.setText(Utils.getText(mEntity.getRealName()));
        mText2.setText(Utils.getText(getUser_2().getPhoneNum()));
        mText3.setText(Utils.getText(mEntity.getDepartName()));
        mText4.setText(Utils.getText(mEntity.getPosName()));

        // Puts the cursor after the last character of the phone number, so typing appends to it.
        mText2.setSelection(mText2.getText().length());

        // The text is read at click time, so the dialog carries whatever the user has typed.
        btnChange.setOnClickListener(v -> {
            showConfirmChangeDialog(mText2.getText().toString());
        });
    }

    private void showConfirmChangeDialog(final String phone) {
        DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override public void onYesClick(View view) {
                changePhoneNum(phone);
            }

            @Override public void onNoClick(View view) {

            }
        }, R.string.text_notice, R.string.text_confirm_save_change, R.string.btn_cancel,
            R.string.btn_confirm).show();
    }

    /**
     * The progress view is dismissed by the error handler or the completion handler, not by the
     * success callback.
     */
    private void changePhoneNum(final String phoneNum) {
        showProgressView(getString(R.string.loading_data));

        Request.<GsonResponseBean>builder()
                .actionType(ActionType.myCustomers)
                .method("loginPIController:changeTmPhone")
                .addBody("userName", getUser_2().getUserName())
                .addBody("phoneNum", phoneNum)
                .toJsonType(new TypeToken<GsonResponseBean>() {}.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(responseBean -> {
                    if (responseBean.isEffective()) {
                        // Writes the saved number into the cached user, which is the same source
                        // initView reads the phone from.
                        getUser_2().setPhoneNum(phoneNum);
                        showToast(getString(R.string.save_success));
                    } else {
                        showToast(responseBean.getMsg());
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable);
                }, () -> {
                    dissmissProgressView();
                });
    }

    /**
     * Puts a header row at position 0 and shifts every list item down by one; for example, adapter
     * position 3 binds list index 2.
     */
    private class PersonalFilesAdapter extends BaseRecyclerViewAdapter<String> {

        /**
         * View type 1 marks the header; every other position keeps the base type.
         */
        @Override public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override public int getItemCount() {
            return super.getItemCount() + 1;
        }

        @Override public int getListPosition(int position) {
            return super.getListPosition(position) - 1;
        }

        @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new BaseViewHolder(
                    inflater(R.layout.item_single_text_header_layout, parent));
            } else {
                return new BaseViewHolder(inflater(R.layout.text_layout, parent));
            }
        }

        @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
            int type = getItemViewType(position);

            if (type == 1) {
                holder.setTextView(R.id.text, getString(R.string.text_base_user_info));
            } else {
                final String text = getItem(getListPosition(position));

                holder.setTextView(R.id.text_line_1_left, text);

                // Clears any listener left on a recycled holder, so value rows do nothing when
                // tapped.
                holder.itemView.setOnClickListener(null);

                // The right-hand value is chosen by matching the row label against string
                // resources; a label that matches none is not given a right-hand value by this
                // bind.
                if (TextUtils.equals(getString(R.string.text_name), text)) {
                    holder.setTextView(R.id.text_line_1_right, mEntity.getRealName());
                } else if (TextUtils.equals(getString(R.string.text_link), text)) {
                    holder.setTextView(R.id.text_line_1_right, getUser_2().getPhoneNum());
                } else if (TextUtils.equals(getString(R.string.text_department), text)) {
                    holder.setTextView(R.id.text_line_1_right, mEntity.getDepartName());
                } else if (TextUtils.equals(getString(R.string.text_job), text)) {
                    holder.setTextView(R.id.text_line_1_right, mEntity.getPosName());
                }
            }
        }
    }
}
