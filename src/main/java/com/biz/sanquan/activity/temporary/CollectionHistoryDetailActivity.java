/*
 * Shows the saved fields of one collection-history record, read-only. initView takes the record
 * from the intent, hides the OK button and calls fetchData, which requests the record's details by
 * id. On success, loadDatas clears ll_content and convert appends one view per returned item,
 * chosen by inputType. T07 and T08 items become tag groups with the stored values checked and
 * every tag made unclickable. T10 becomes a disabled text field, T11 an image strip, and every
 * other type a label/value row. The inner MyAdapter holds the same per-type rendering in
 * BaseQuickAdapter form, with its own image-path handling.
 */
package com.biz.sanquan.activity.temporary;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewSurfaceActivity;
import com.biz.sanquan.adapter.CollectionDetailAdapter;
import com.biz.sanquan.bean.CollectionHistoryEntity;
import com.biz.sanquan.bean.DirectoryInfo3;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.ActionType;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.image.MultiImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CollectionHistoryDetailActivity extends NewSurfaceActivity {

    @InjectView(R.id.photo)
    LinearLayout photo;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.btn_ok)
    Button btnOk;

    /**
     * Holds this Activity so that the inflation in convert and in MyAdapter can use it as the
     * context.
     */
    private Activity activity;
    private MyAdapter adapter;
    /**
     * The record passed by the list screen under KEY_DATA_INFO; only its id and directory name are
     * read here.
     */
    private CollectionHistoryEntity mEntity;
    private CollectionDetailAdapter mAdapter;

    @Override
    public void initView() {
        activity = this;
        setContentView(R.layout.activity_temporary_details_layout);
        ButterKnife.inject(this);
        // This screen is view-only, so the OK button from the shared layout is removed from the
        // layout with GONE.
        btnOk.setVisibility(View.GONE);
        //取出数据
        mEntity = getIntent().getParcelableExtra("KEY_DATA_INFO");

        // Without a record there is no id to query, so the screen stays empty and keeps its
        // default title.
        if (mEntity == null)
            return;

        setToolbarTitle(mEntity.getDirectoryName());
        fetchData();
    }
    //获取采集历史详情
    private void fetchData() {
        showProgressView(getString(R.string.add_loading));

        // The request sends only the record id plus the common parameters. The reply is a list of
        // DirectoryInfo3, one per field to display.
        Request.<GsonResponseBean<List<DirectoryInfo3>>>builder()
                .method("tsDirectoryConfigControllerApi:getCollectionDetail")
                .addBody("id", mEntity.getId())
                .addCommonParameter()
                .actionType(ActionType.myCustomers)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<DirectoryInfo3>>>() {
                }.getType())
                .requestPI(getActivity())
                .subscribe(bean -> {
                    // If the reply is not effective or its list is null, the content already shown
                    // stays in place and the server message is shown.
                    if (bean.isEffective() && null != bean.businessObject) {
                        loadDatas(bean.businessObject);
                    } else {

                        showToast(bean.getMsg());
                    }

                }, e -> {

                    // The progress view is closed here as well, because the completion callback is
                    // not called after an error.
                    dissmissProgressView();
                    showToast(e);

                }, this::dissmissProgressView);
    }

    //逐条转换并加入内容布局
    private void loadDatas(List<DirectoryInfo3> beans) {
        // Clearing first makes a repeated load replace the fields instead of duplicating them. The
        // order of the reply becomes the order on screen.
        llContent.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            convert(i, beans.get(i), llContent);
        }
    }

    /**
     * Chooses a layout from info.inputType and appends the filled view to root; position is not
     * read. inputType is dereferenced directly, so every item needs a non-null type.
     */
    private void convert(int position, DirectoryInfo3 info, LinearLayout root) {
        //T07暂用于是否，只有两个你选项
        Log.e("test", "convert:" + info.inputType);

        if (info.inputType.equals("T07")) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_t07_layout, null, false);
            View dd;
            // An empty dict falls back to two fixed choices, and the fallback is written back into
            // info.
            if (TextUtils.isEmpty(info.dictStr)) {
                info.dictStr = "是,否";
            }

            TemporaryViewHolder7 viewHolder = new TemporaryViewHolder7(view);
            viewHolder.title.setText(info.lableName);
            TagAdapter tagAdapter = new TagAdapter(activity);

            //单选模式
            viewHolder.single.setTagCheckedMode(1);
            viewHolder.single.setAdapter(tagAdapter);
            // Utils.split2List turns the dict string into the choice list that fills the tags, and
            // that list is also used to find indexes.
            List<String> list = Utils.split2List(info.dictStr);
            tagAdapter.onlyAddAll(list);//dictstr("是，两个选项固定")是否显示单选
            if (!TextUtils.isEmpty(info.labelValue)) {
                // The stored value is matched by exact text against the choices, and the index of
                // the match is the one checked.
                viewHolder.single.setChecked(list.indexOf(info.labelValue));//labelvalue(动态获取选项)
            }
            // Every child present at this point is made unclickable, so tapping cannot change the
            // stored answer.
            int count = viewHolder.single.getChildCount();
            for (int i = 0; i < count; i++) {//单选只能查看
                dd = viewHolder.single.getChildAt(i);
                dd.setClickable(false);
            }
            root.addView(view);

        }
        //多选项
        else if (info.inputType.equals("T08")) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_t08_layout, null, false);
            // Unlike T07, a T08 item with no dict gets no default choices; it is skipped and
            // nothing is added to root.
            if (TextUtils.isEmpty(info.dictStr))
                return;

            TemporaryViewHolder8 viewHolder = new TemporaryViewHolder8(view);//拿到layout布局multi-select
            viewHolder.title.setText(info.lableName);//item_t08_layout布局标题
            TagAdapter tagAdapter = new TagAdapter(getActivity());

            viewHolder.mutil.setTagCheckedMode(2);//绑定adapter可多选
            viewHolder.mutil.setAdapter(tagAdapter);

            List<String> mutil = Utils.split2List(info.dictStr);
            tagAdapter.onlyAddAll(mutil);//添加mutiple到数据中
            if (!TextUtils.isEmpty(info.labelValue)) {
                // labelValue holds several selections, and each one is checked by its index in the
                // choice list. For example, choices [A, B, C] with a value that splits into [B, C]
                // check indexes 1 and 2.
                String[] ary = Utils.split2List(info.labelValue).toArray(new String[]{});
                for (String str : ary) {
                    viewHolder.mutil.setChecked(mutil.indexOf(str));
                }
            }
            int count = viewHolder.mutil.getChildCount();
            for (int i = 0; i < count; i++) {
                View vv = viewHolder.mutil.getChildAt(i);//查看已选中多选
                vv.setClickable(false);
            }
            root.addView(view);
        }

        //显示为键值对格式；
        else if (info.inputType.equals("T10")) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_t10_layout, null, false);
            TemporaryViewHolder10 viewHolder = new TemporaryViewHolder10(view);

            viewHolder.title.setText(info.lableName);
            viewHolder.text.setText(info.labelValue);
            // The value is drawn in a fixed text color and the field is disabled, so it can be
            // read but not edited.
            viewHolder.text.setTextColor(activity.getResources().getColor(R.color.color_212224));
            viewHolder.text.setEnabled(false);
            root.addView(view);

        }
        //显示图片选项的
        else if (info.inputType.equals("T11")) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_t11_layout, null, false);
            TemporaryViewHolder11 viewHolder = new TemporaryViewHolder11(view);

            // The image view goes into the holder before pictures are checked, but the row is
            // appended to root only after that check. A T11 item with no pictures therefore shows
            // nothing.
            MultiImageView mIvs = new MultiImageView(activity);
            mIvs.setTvLable(info.lableName);//标签名称
            mIvs.setTvLableDesc("");
            viewHolder.linear.addView(mIvs);


            if (Lists.isEmpty(info.picVoList))
                return;

            List<ImagesEntity> temp = new ArrayList<>();
            ImagesEntity te;
            // Each picture becomes an ImagesEntity that carries its path, aiResult as typeName and
            // isPassed as type. The paths are used exactly as returned, with no prefix.
            for (DirectoryInfo3.ImageBean imageBean : info.picVoList) {
                te = new ImagesEntity();
                te.path = imageBean.imgPath;
                te.typeName = imageBean.aiResult;
                te.type = imageBean.isPassed;
                temp.add(te);
            }

            mIvs.setImageData(temp);//将上面循环中的处理的数据添加到mivs中--多张图片
            root.addView(view);

        }
        //其他数据内容为键值对显示
        else {
            // Fallback row: the postfix is set only when non-empty. A missing label hides the
            // colon with INVISIBLE, which keeps its space, so values line up with labelled rows.
            View view = LayoutInflater.from(activity).inflate(R.layout.itme_simple_text, null, false);

            TextView title = (TextView) view.findViewById(R.id.title);
            TextView text = (TextView) view.findViewById(R.id.text);
            TextView suffix = (TextView) view.findViewById(R.id.postfix);
            TextView colon = (TextView) view.findViewById(R.id.colon);
            if (!TextUtils.isEmpty(info.postfix))
                suffix.setText(info.postfix);
            text.setText(info.labelValue);
            if (!TextUtils.isEmpty(info.lableName)) {
                title.setText(info.lableName);//标签名称
                colon.setVisibility(View.VISIBLE);
            }else {
                title.setText("");
                colon.setVisibility(View.INVISIBLE);
            }
            Log.e("test","addview oher");
            root.addView(view);
        }
    }

    //商品各种类型处理
    public class MyAdapter extends BaseQuickAdapter<DirectoryInfo3, BaseViewHolder> {

        /**
         * Each row inflates item_base, whose ll_root is the container that every bind refills.
         */
        public MyAdapter() {
            super(R.layout.item_base);
        }

        @Override
        protected void convert(BaseViewHolder helper, DirectoryInfo3 item) {
            // plate is the holder's adapter position; it is used to read the item again through
            // getItem for the T07 title and the T11 picture list.
            int plate = helper.getAdapterPosition();
            LinearLayout root = helper.getView(R.id.ll_root);
            // Clearing ll_root on every bind keeps a recycled row from showing views left by an
            // earlier item.
            root.removeAllViews();

            if (item.inputType.equals("T07")) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_t07_layout, null, false);
                View dd;
                if (TextUtils.isEmpty(item.dictStr)) {
                    // As in convert, an empty dict becomes the two default choices and is stored
                    // back into the item.
                    item.dictStr = "是,否";
                }

                TemporaryViewHolder7 viewHolder = new TemporaryViewHolder7(view);
                viewHolder.title.setText(((DirectoryInfo3) getItem(plate)).lableName);
                //绑定到适配器设置显示单选
                TagAdapter tagAdapter = new TagAdapter(activity);

                viewHolder.single.setTagCheckedMode(1);
                viewHolder.single.setAdapter(tagAdapter);
                List<String> list = Utils.split2List(item.dictStr);
                tagAdapter.onlyAddAll(list);//dictstr("是，两个选项固定")是否显示单选
                if (!TextUtils.isEmpty(item.labelValue)) {
                    viewHolder.single.setChecked(list.indexOf(item.labelValue));//labelvalue(动态获取选项)
                }
                int count = viewHolder.single.getChildCount();
                for (int i = 0; i < count; i++) {//单选只能查看
                    dd = viewHolder.single.getChildAt(i);
                    dd.setClickable(false);
                }
                root.addView(view);

            } else if (item.inputType.equals("T08")) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_t08_layout, null, false);
                // Returning here leaves ll_root empty for this row, since it was cleared above.
                if (TextUtils.isEmpty(item.dictStr))
                    return;


                TemporaryViewHolder8 viewHolder = new TemporaryViewHolder8(view);//拿到layout布局multi-select
                viewHolder.title.setText(item.lableName);//item_t08_layout布局标题

                //绑定到适配器设置多选
                TagAdapter tagAdapter = new TagAdapter(getActivity());

                viewHolder.mutil.setTagCheckedMode(2);//绑定adapter可多选
                viewHolder.mutil.setAdapter(tagAdapter);
                List<String> mutil = Utils.split2List(item.dictStr);
                tagAdapter.onlyAddAll(mutil);//添加mutiple到数据中
                if (!TextUtils.isEmpty(item.labelValue)) {
                    String[] ary = Utils.split2List(item.labelValue).toArray(new String[]{});
                    for (String str : ary) {
                        viewHolder.mutil.setChecked(mutil.indexOf(str));
                    }
                }
                int count = viewHolder.mutil.getChildCount();
                for (int i = 0; i < count; i++) {
                    View vv = viewHolder.mutil.getChildAt(i);//查看已选中多选
                    vv.setClickable(false);
                }
                root.addView(view);
            }

            //显示为键值对格式；
            else if (item.inputType.equals("T10")) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_t10_layout, null, false);
                TemporaryViewHolder10 viewHolder = new TemporaryViewHolder10(view);

                viewHolder.title.setText(item.lableName);
                viewHolder.text.setText(item.labelValue);
                viewHolder.text.setTextColor(activity.getResources().getColor(R.color.color_212224));
                viewHolder.text.setEnabled(false);
                root.addView(view);

            }
            //显示图片选项的
            else if (item.inputType.equals("T11")) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_t11_layout, null, false);
                TemporaryViewHolder11 viewHolder = new TemporaryViewHolder11(view);

                MultiImageView mIvs = new MultiImageView(activity);
                mIvs.setTvLable(item.lableName);//标签名称
                mIvs.setTvLableDesc("");
                viewHolder.linear.addView(mIvs);

                item = (DirectoryInfo3) getItem(plate);
                // With no pictures, the method returns before the row view is added, so ll_root
                // stays empty.
                if (Lists.isEmpty(item.picVoList))
                    return;

                List<ImagesEntity> temp = new ArrayList<>();
                ImagesEntity te;
                for (DirectoryInfo3.ImageBean imageBean : item.picVoList) {
                    te = new ImagesEntity();
                    // Unlike convert, each path here gets the img_pre_url string prepended, and
                    // only the path is copied.
                    te.path = getString(R.string.img_pre_url) + imageBean.imgPath;//设置图片来源路径专用；
                    temp.add(te);
                }

                mIvs.setImageData(temp);//设置显示图片
                root.addView(view);

            }
            //其他数据内容为键值对显示
            else {
                // The fallback row comes from TemporaryViewHolderSimple.createViewHolder(null)
                // rather than from inflating itme_simple_text. The postfix, value and colon rules
                // are the same as in convert.
                TemporaryViewHolderSimple viewHolder = TemporaryViewHolderSimple.createViewHolder(null);
                if (!TextUtils.isEmpty(item.postfix))
                    viewHolder.postfix.setText(item.postfix);
                viewHolder.text.setText(item.labelValue);
                if (!TextUtils.isEmpty(item.lableName)) {
                    viewHolder.title.setText(item.lableName);//标签名称
                    viewHolder.colon.setVisibility(View.VISIBLE);
                }else {
                 viewHolder.title.setText("");
                    viewHolder.colon.setVisibility(View.INVISIBLE);
                }
                root.addView(viewHolder.itemView);
            }

        }
    }

}
