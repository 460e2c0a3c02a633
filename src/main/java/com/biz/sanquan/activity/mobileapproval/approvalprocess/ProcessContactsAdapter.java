package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.content.Context;

import com.biz.sanquan.adapter.ContactsAdapter;

/**
 * The colleagues a process can be sent to, shown as in the staff directory.
 */
public class ProcessContactsAdapter extends ContactsAdapter {

    public ProcessContactsAdapter(Context context) {
        super(context);
    }
}
