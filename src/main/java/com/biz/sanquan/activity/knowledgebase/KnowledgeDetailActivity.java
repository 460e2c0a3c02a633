/*
 * Shows one knowledge article passed in under KEY and lets the user open its attachments. initView
 * fills in the title, push date and content and hands the attachment strings to AttachmentAdapter.
 * Tapping an attachment calls openFile, which downloads the file unless Global.FILE_SAVE_TEMP_DIR
 * already holds a copy named after the MD5 of its url. It then calls open, which starts a viewer
 * through the intent from OpenFileUtil. openFile and open must build the same cache path for this
 * to work.
 */
package com.biz.sanquan.activity.knowledgebase;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.KnowledgeInfo;
import com.biz.sanquan.utils.HttpConnectUtil;
import com.biz.sanquan.utils.MD5;
import com.biz.sanquan.utils.OpenFileUtil;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.widget.image.Util;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 知识库内容详情
 */

public class KnowledgeDetailActivity extends BaseTitleActivity {
    /**
     * KnowledgeListActivity puts the tapped article under this key.
     */
    public static final String KEY = "knowledge_detail";
    @InjectView(R.id.text_line_1_left)
    TextView mTextline1left;
    @InjectView(R.id.text_line_2_right)
    TextView mTextline2right;
    @InjectView(R.id.text_line_3_left)
    TextView mTextline3left;
    @InjectView(R.id.list)
    RecyclerView mRecyclerView;

    private AttachmentAdapter mAdapter;
    private KnowledgeInfo mInfo;

    @Override
    protected void initView() {
        // A missing extra becomes an empty KnowledgeInfo, so the getters below always have an
        // object to read.
        mInfo = (KnowledgeInfo) getIntent().getParcelableExtra(KnowledgeDetailActivity.KEY);
        if (mInfo == null) {
            mInfo = new KnowledgeInfo();
        }

        setToolbarTitle(mInfo.getKnowledgeTitle());
        setContentView(R.layout.activity_knowledge_detail);
        // Must follow setContentView, since the views are looked up in that layout.
        ButterKnife.inject(this);
        mTextline1left.setText(mInfo.getKnowledgeTitle());
        mTextline2right.setText(mInfo.getPushDate());
        mTextline3left.setText(mInfo.getKnowledgeContent());
        List<String> attachmentList = mInfo.getAttachmentList();
        mAdapter = new AttachmentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // With no attachment list, the adapter stays empty.
        if (attachmentList != null) {
            mAdapter.setList(attachmentList);
        }
    }

    /**
     * 下载文件，并打开文件
     *
     * @param url
     */
    private void openFile(String url) {
        // Creates the cache directory on first use so the download and the copy have somewhere to
        // write.
        File fileTempDir = new File(Global.FILE_SAVE_TEMP_DIR);
        if (!fileTempDir.exists()) {
            fileTempDir.mkdirs();
        }

        // The cache name is the MD5 of the url, then '.', then the suffix from HttpConnectUtil.
        // The same url always maps to the same file, so a second tap opens the cached copy without
        // downloading again.
        File file = new File(Global.FILE_SAVE_TEMP_DIR +
                getFileName(url) + '.' +
                HttpConnectUtil.getFileNameSuffix(url));
        if (file.exists()) {
            open(url);
        } else {
            showProgressView("");
            // The download target is the hashed name without a suffix. The subscriber receives the
            // path that was written.
            RxUtil.bindNewThreadSendMainThread(getActivity(),
                    HttpConnectUtil.getInstance().downloadFile(url, Global.FILE_SAVE_TEMP_DIR + getFileName(url)))
                    .subscribe(tempFilePath -> {
                                dissmissProgressView();
                                File resultFile = new File(tempFilePath);
                                if (resultFile.exists()) {
                                    // Copying to the suffixed name is what makes the file visible
                                    // to open. The unsuffixed download is deleted only after the
                                    // copy succeeds.
                                    if (Util.copyChannelFile(tempFilePath, Global.FILE_SAVE_TEMP_DIR +
                                            getFileName(url) + '.' +
                                            HttpConnectUtil.getFileNameSuffix(url))) {
                                        resultFile.delete();
                                        open(url);
                                    } else {
                                        showToast(R.string.error_str_download);
                                    }
                                } else {
                                    // An emitted path with no file behind it counts as a failed
                                    // download, and nothing is opened.
                                    showToast(R.string.error_str_download);
                                }
                            }
                            , e -> {
                                // Any download error hides the progress view and shows the
                                // download error; no file is opened.
                                dissmissProgressView();
                                showToast(R.string.error_str_download);
                            });
        }
    }

    /**
     * 打开文件
     *
     * @param url
     */
    private void open(String url) {
        // Rebuilds the path from the url instead of taking a File, so this expression must stay
        // identical to the one in openFile.
        File file = new File(Global.FILE_SAVE_TEMP_DIR +
                getFileName(url) + '.' + HttpConnectUtil.getFileNameSuffix(url));
        if (file.exists()) {
            Intent openIntent = OpenFileUtil.openFile(file);
            try {
                // startActivity throws when no installed app can handle the intent. Here that
                // becomes an open-error toast instead of a crash.
                startActivity(openIntent);
            } catch (Exception e) {
                showToast(R.string.error_str_open);
            }
        } else {
            showToast(R.string.error_str_download);
        }
    }

    /**
     * 将String MD5加密
     *
     * @param fileName
     * @return
     */
    private String getFileName(String fileName) {
        // The hash of the url is the base name of both the temporary download and the cached copy.
        return MD5.toMD5(fileName);
    }


    /**
     * Each row is an attachment url string. The row shows a short file name and opens the file
     * when tapped.
     */
    private class AttachmentAdapter extends BaseRecyclerViewAdapter<String> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater(R.layout.item_download_doc, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            String item = getItem(position);
            // The display name runs from after the last "/" to the last ".". For "a/b/report.pdf"
            // that gives start 4 and end 10, so the name is "report". With no dot, or a dot only
            // before the last slash, end < start and the whole tail is used: "a.b/readme" gives
            // "readme".
            int start = item.lastIndexOf("/") + 1;
            int end = item.lastIndexOf(".");
            String n = item.substring(start, end < start ? item.length() : end);
            holder.setTextView(R.id.txtDownloadName, n + "." + HttpConnectUtil.getFileNameSuffix(item));
            // The full string is passed on, because openFile hashes and downloads the whole url.
            holder.itemView.setOnClickListener(view -> {
                openFile(item);
            });
        }
    }
}
