/*
 * Gathers every photo from every saved check of one session at one store and shows them in a
 * single list. The session arrives as the ActionDetailActivity.KEY extra, and its id and
 * terminalCode select the checks. Each check's pictures are flattened into one list, and each
 * photo is labelled with its check's date and address.
 */
package com.biz.sanquan.activity.marketinspection;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.adapter.NewPhotoAdapter;
import com.biz.sanquan.bean.ActionCheckInfo;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the checks saved for one session (extra ActionDetailActivity), each with when and
 * where it was taken.
 */
public class CheckActionHistoryPhotoActivity extends BaseTitleActivity {

    @Override
    protected void initView() {
        ActionCheckInfo info = getIntent().getParcelableExtra(ActionDetailActivity.KEY);
        setToolbarTitle(R.string.history_picture);
        setContentView(R.layout.activity_list);
        SuperRecyclerView list = (SuperRecyclerView) findViewById(R.id.list);
        showProgressView(getString(R.string.loading_data));
        Request.<GsonResponseBean<List<ActionCheckInfo>>>builder()
                .method("tsActCollectionController:findTtActCollectionList")
                .addBody("actId", info.id)
                .addBody("terminalCode", info.terminalCode)
                .toJsonType(new TypeToken<GsonResponseBean<List<ActionCheckInfo>>>() {
                }.getType())
                .priorityType(PriorityType.immediate)
                .requestPI(getActivity())
                .subscribe(bean -> {
                    dissmissProgressView();
                    // On a reply that is not effective, the message is shown and no adapter is
                    // set.
                    if (!bean.isEffective()) {
                        showToast(bean.getMsg());
                        return;
                    }
                    List<ActionCheckInfo.ImageBen> photos = new ArrayList<>();
                    if (bean.businessObject != null) {
                        for (ActionCheckInfo check : bean.businessObject) {
                            // A check with no picture list adds nothing; for example, checks with
                            // 3 and 0 photos give 3 entries.
                            if (check.getPicVoList() == null) continue;
                            for (NewImageInfo picture : check.getPicVoList()) {
                                ActionCheckInfo.ImageBen photo = new ActionCheckInfo.ImageBen();
                                photo.setImgPath(picture.imgPath);
                                // The label is the check's date and address joined by a semicolon,
                                // with each value passed through Utils.getText.
                                photo.setDescription(Utils.getText(check.getCreatePsDate()) + ";" + Utils.getText(check.getAddress()));
                                photos.add(photo);
                            }
                        }
                    }
                    // The URL array follows the photo list index for index, so URL i is the path
                    // of photo i.
                    String[] urls = new String[photos.size()];
                    for (int i = 0; i < urls.length; i++) urls[i] = photos.get(i).getImgPath();
                    NewPhotoAdapter adapter = new NewPhotoAdapter(urls);
                    list.setAdapter(adapter);
                    adapter.setList(photos);
                }, throwable -> {
                    // The progress view is dismissed on errors too, before the toast.
                    dissmissProgressView();
                    showToast(throwable);
                });
    }
}
