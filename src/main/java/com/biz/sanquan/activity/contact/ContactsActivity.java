/*
 * Shows the staff directory in an indexed list and lets the user dial a listed colleague. initView
 * inflates the layout, binds the views, sets up the list and its adapter, then loads every
 * contact. The search button reloads the list with the typed name as a filter. Each load fetches
 * contacts off the main thread and fills the shared adapter on success. The progress view is
 * cleared on error or completion.
 */
package com.biz.sanquan.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.ContactsAdapter;
import com.biz.sanquan.model.UserModel;
import com.biz.sanquan.utils.RxUtil;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactsActivity extends BaseTitleActivity {

    IndexableLayout mIndexableLayout;
    EditText        mEditSearch;
    AppCompatImageView         mBtnSearch;

    ContactsAdapter mAdapter;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.staff_book);
        setContentView(R.layout.activity_contacts);
        ButterKnife.inject(this);
        // Blank search text is sent as null rather than an empty string, so the request carries no
        // name filter.
        mBtnSearch.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEditSearch.getText())) {
                initData(null);
            } else {
                initData(mEditSearch.getText().toString());
            }
        });
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactsAdapter(this);
        mIndexableLayout.setAdapter(mAdapter);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.BLUE);
        mIndexableLayout.setCompareMode(1);
        // Tapping an entry first asks for the phone-call permission and dials only when it is
        // granted; a denial does nothing.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            getRxPermission().request(Manifest.permission.CALL_PHONE).subscribe(enable -> {
                if (enable) {
                    call(entity.getMobilePhone());
                }
            });
        });
        initData(null);
    }

    @Override
    public void call(String mobilePhone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Uri uri = Uri.parse("tel:" + mobilePhone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void initData(String userName) {
        showProgressView(getString(R.string.loading_data));
        RxUtil.bindNewThreadSendMainThread(getActivity(), UserModel.getContactsList(userName))
                .subscribe(response -> {
                    // A null or empty result leaves the previous list on screen and only shows a
                    // toast.
                    if (response.businessObject != null && response.businessObject.size() > 0) {
                        mAdapter.setDatas(response.businessObject);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无员工信息");
                    }
                }, throwable -> {
                    dissmissProgressView();
                    showToast(throwable.getMessage());
                }, () -> {
                    dissmissProgressView();
                });
    }
}
