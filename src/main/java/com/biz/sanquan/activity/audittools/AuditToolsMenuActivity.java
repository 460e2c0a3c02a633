/*
 * Builds the audit tools menu, a list of two entries, and opens the store list screen with extras
 * chosen by the tapped entry's tag. initView sets the title and layout, builds the entries tagged
 * 0 and 1, wires the click handler, then attaches the adapter to the recycler view.
 */
package com.biz.sanquan.activity.audittools;

import android.content.Intent;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.ImageItemAdapter;
import com.biz.sanquan.adapter.Item;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AuditToolsMenuActivity extends BaseTitleActivity {
    private SuperRecyclerView recyclerView;
    private ImageItemAdapter adapter;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.text_audit_tools);
        setContentView(R.layout.activity_list);
        recyclerView = (SuperRecyclerView) findViewById(R.id.list);
        List<Item> items = new ArrayList<>();
        // The third constructor argument is the tag that the click handler switches on below.
        items.add(new Item(getString(R.string.text_audit_tools_store), 0, 0));
        items.add(new Item(getString(R.string.text_audit_tools_record), 0, 1));
        adapter = new ImageItemAdapter(getActivity(), items);
        adapter.setItemClickListener((v, p, item) -> {
           Intent intent = new Intent(getActivity(), AuditToolsStoreListActivity.class);
           // Tag 0 opens the store list in live mode (KEY_TYPE 0, KEY_FLAG false). Tag 1 opens it
           // in record mode (KEY_TYPE 2, KEY_FLAG true). The list screen reads these back as
           // pageType and isRecord.
           switch (((Item) item).getTag()) {
               case 0:
                   intent.putExtra("KEY_TYPE", 0);
                   intent.putExtra("KEY_FLAG", false);
                   startActivity(intent);
                   break;
               case 1:
                   intent.putExtra("KEY_TYPE", 2);
                   intent.putExtra("KEY_FLAG", true);
                   startActivity(intent);
                   break;
               default:
                   break;
           }
        });
        recyclerView.addDefaultItemDecoration(60);
        recyclerView.setAdapter(adapter);
    }
}
