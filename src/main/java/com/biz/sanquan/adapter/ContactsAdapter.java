/*
 * Feeds an indexed list: the library asks for header holders for the index letters and content
 * holders for each ContactBean. Both kinds are the app's BaseViewHolder and are cast back to it
 * when bound.
 */
package com.biz.sanquan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.ContactBean;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Colleagues by name, grouped by first letter: name, position and phone.
 */
public class ContactsAdapter extends IndexableAdapter<ContactBean> {

    private final LayoutInflater inflater;

    public ContactsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_contact_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_contact, parent, false));
    }

    /**
     * Header rows show the index title the library passes in.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((BaseViewHolder) holder).setTextView(R.id.tv_index, indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactBean entity) {
        // The cast holds because onCreateContentViewHolder returns a BaseViewHolder for each
        // content row.
        BaseViewHolder h = (BaseViewHolder) holder;
        h.setTextView(R.id.tv_name, entity.getRealName());
        h.setTextView(R.id.tv_position, entity.getPosName());
        h.setTextView(R.id.tv_phone, entity.getMobilePhone());
    }
}
