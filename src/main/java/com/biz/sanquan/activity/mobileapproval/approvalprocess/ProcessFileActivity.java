/*
 * Lists the attachments of an approval record and opens one when it is tapped, downloading it to a
 * temporary folder first when no local copy exists. initView takes the ApprovalDetailInfo from the
 * intent, collects each file's real path and hands the list to PicAdapter. A row click calls
 * openFile, which either calls open at once or downloads the file, copies it to the name open
 * expects and then calls open. Local copies are named by the MD5 of the path plus the path's
 * suffix, so the same path always maps to the same local file.
 */
package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.ApprovalDetailInfo;
import com.biz.sanquan.bean.FielsInfo;
import com.biz.sanquan.utils.HttpConnectUtil;
import com.biz.sanquan.utils.MD5;
import com.biz.sanquan.utils.OpenFileUtil;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.widget.image.Util;
import com.biz.sanquan.widget.recycler.BaseRecyclerViewAdapter;
import com.biz.sanquan.widget.recycler.BaseViewHolder;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批流程附件下载页面
 */

public class ProcessFileActivity extends BaseTitleActivity {

    public static final String KEY = "ProcessFileActivity";
    SuperRecyclerView mRecyclerView;

    private ApprovalDetailInfo mInfo;

    private PicAdapter mAdapter;

    @Override
    protected void initView() {

        // Falls back to an empty ApprovalDetailInfo when the intent carries none.
        mInfo = getIntent().getParcelableExtra(KEY);
        if (mInfo == null) {
            mInfo = new ApprovalDetailInfo();
        }

        setToolbarTitle("添加的附件");
        setContentView(R.layout.activity_list);

        ButterKnife.inject(this);

        mRecyclerView.addItemDecorationShowLastDivider();
        // One path per attachment, in the order getFiels returns them, so row positions match
        // attachment positions.
        List<String> str = new ArrayList<>();
        for (int i = 0; i < mInfo.getBaseVo().getFiels().size(); i++) {
            str.add(mInfo.getBaseVo().getFiels().get(i).getRealPath());
        }

        mAdapter = new PicAdapter();
        mAdapter.setList(str);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Adapter over attachment path strings; each row shows the file name and opens the file when
     * tapped.
     */
    private class PicAdapter extends BaseRecyclerViewAdapter<String> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new BaseViewHolder(inflater(R.layout.item_download_process_doc, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {

            final String path = getItem(position);
            // The shown name is the last path segment; for example, ".../docs/report.pdf" gives
            // "report.pdf".
            holder.setTextView(R.id.txtDownloadName, HttpConnectUtil.getFileName(path));

            holder.itemView.setOnClickListener(v -> {
                openFile(path);
            });
        }

    }

    /**
     * Creates the temp folder if needed, then reuses an existing local copy or downloads one
     * first.
     */
    private void openFile(final String path) {

        File f = new File(Global.FILE_SAVE_TEMP_DIR);

        if (!f.exists()) {
            f.mkdirs();
        }
        // This name must be built exactly as open builds it, or a finished download would be
        // fetched again or never found.
        if ((new File(Global.FILE_SAVE_TEMP_DIR + getFileName(path) + "." + HttpConnectUtil.getFileNameSuffix(path))).exists()) {
            open(path);
        } else {
            showProgressView("");
            // The download is written to the MD5 name without a suffix; the callback below then
            // copies it to the suffixed name.
            RxUtil.bindNewThreadSendMainThread(getActivity(),
                    HttpConnectUtil.getInstance().downloadFile(path, Global.FILE_SAVE_TEMP_DIR + getFileName(path)))
                    .subscribe(str -> {
                        // Hiding the progress view first lets every branch below end without
                        // leaving the overlay up.
                        dissmissProgressView();
                        File file = new File(str);
                        if (file.exists()) {
                            // The unsuffixed download is deleted only after a successful copy; if
                            // the copy fails it is kept and a toast is shown.
                            if (Util.copyChannelFile(str, Global.FILE_SAVE_TEMP_DIR + getFileName(path) + "." + HttpConnectUtil.getFileNameSuffix(path))) {
                                file.delete();
                                open(path);
                            } else {
                                showToast(R.string.error_str_download);
                            }
                        } else {
                            showToast(R.string.error_str_download);
                        }
                    }, throwable -> {
                        // A download error hides the progress view and shows a toast.
                        dissmissProgressView();
                        showToast(R.string.error_str_download);
                    });
        }
    }

    /**
     * Opens the suffixed local copy of url in an outside viewer chosen by its MIME type, or shows
     * the download error when the copy is missing.
     */
    private void open(final String url) {

        String str = Global.FILE_SAVE_TEMP_DIR + getFileName(url) + "." + HttpConnectUtil.getFileNameSuffix(url);
        final File file = new File(str);
        if (file.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            String mimeType = OpenFileUtil.getMIMEType(file);
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                // setFlags replaces any earlier flags, so it must come before the addFlags call
                // below or FLAG_ACTIVITY_NEW_TASK would be lost.
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must match the authority of a FileProvider declared for the
                // app, or getUriForFile throws.
                uri = FileProvider.getUriForFile(getActivity(), "com.biz.sanquan", file);
            }

            i.setDataAndType(uri, mimeType);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity throws when no installed app handles the MIME type; that case ends in
            // the open-error toast.
            try {
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.error_str_open);
            }
        } else {
            showToast(R.string.error_str_download);
        }
    }

    /**
     * Returns the MD5 of the whole url, used as the local file name; it is not the name shown in
     * the row.
     */
    private String getFileName(String url) {
        return MD5.toMD5(url);
    }

}
