/*
 * Records fridges at a terminal store that are not in the linked list, as the second tab of the
 * fridge-check screen. onCreate reads the store, dictionary and record flag, then getRecordData
 * loads earlier entries and showRecordDataView builds one ItemViewHolder card for each.
 * addItemView appends empty cards. Each card holds a fridge-type picker, a six-option share
 * selector and a photo grid, and itemViewHolderList keeps the cards in creation order, with
 * deleted cards left as null. saveData checks every remaining card, turns each into a
 * SaveIceCheckAboutJLB with store, user and photo data, and sends them all in one request.
 */
package com.biz.sanquan.activity.audittools.icecheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.audittools.AuditToolsConstant;
import com.biz.sanquan.activity.audittools.AuditToolsUtils;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.DicMapData;
import com.biz.sanquan.bean.IceItemEditMessage;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.SaveIceCheckAboutJLB;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.viewholder.LinearViewHolder;
import com.biz.sanquan.viewholder.RadioSixButtonViewHolder;
import com.biz.sanquan.viewholder.TabViewHolder;
import com.biz.sanquan.viewholder.TextItemViewHolder;
import com.biz.sanquan.widget.date.TimeDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 冰柜检查：未关联君乐宝冰柜
 */
public class IceCheckNotAboutJLBActivity extends NewPhotoActivity {

    private Button btnSubmit;
    private LinearLayout llContent;
    private FloatingActionButton fabAdd;

    private AuditToolsTerminalStore terminalStore;
    /**
     * Fridge-type dictionary handed over by IceCheckAboutJLBActivity; the picker lists its names,
     * and saveData maps the chosen name back to its type.
     */
    private ArrayList<DicMapData> dicMapData;

    /**
     * A card's index in this list is the key its listeners captured, so deleted cards are set to
     * null, never removed; removing would shift later cards and their captured indices would point
     * at the wrong card.
     */
    private List<ItemViewHolder> itemViewHolderList = new ArrayList<>();

    /**
     * Card whose type picker is open; set just before showChooseTypeDialog and read in the picker
     * callback.
     */
    private int chooseTypeIndex = -1;

    /**
     * True when viewing a saved record: submit and add are hidden, share buttons are disabled and
     * the type cannot be changed.
     */
    private boolean isRecord = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_linear_with_float);
        setToolbarTitle("冰柜检查");

        terminalStore = getIntent().getParcelableExtra("KEY_DATA");
        dicMapData = getIntent().getParcelableArrayListExtra("KEY_DATA_2");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);

        // Requests need the store and the type picker needs the dictionary; if either is missing,
        // the layout is shown without listeners or data.
        if (terminalStore == null || dicMapData == null) return;

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        fabAdd = (FloatingActionButton) findViewById(R.id.fab_add);

        btnSubmit.setOnClickListener(v -> saveData());
        fabAdd.setOnClickListener(v -> addItemView());

        TabViewHolder tabViewHolder = TabViewHolder.createViewHolder(llContent);
        tabViewHolder.setSelect(2);
        tabViewHolder.setContent("关联君乐宝冰柜", "未关联君乐宝冰柜");
        tabViewHolder.setOnTabClickListener((v, position) -> {
            if (position == 1) {
                Intent intent = new Intent(getActivity(), IceCheckAboutJLBActivity.class);
                // The dictionary is not passed back, because the first tab loads it again itself.
                intent.putExtra("KEY_FLAG", isRecord);
                intent.putExtra("KEY_DATA", terminalStore);
                startActivity(intent);
                finish();
            }
        });

        if (isRecord) {
            btnSubmit.setVisibility(View.GONE);
            fabAdd.setVisibility(View.GONE);
            // Puts the photo grids into read-only mode through the base class flags.
            setIsDeleted(true);
            setIsShowAddImage(false);
        }

        // Loaded entries are also shown in edit mode, so a save sends them with their ids together
        // with newly added cards.
        getRecordData();
    }

    public void addItemView() {
        ItemViewHolder itemViewHolder = new ItemViewHolder(llContent);
        itemViewHolderList.add(itemViewHolder);

        // Example: with two cards already in the list, the new card gets index 2 and keeps it even
        // if earlier cards are deleted.
        final int holderIndex = itemViewHolderList.size() - 1;
        itemViewHolder.textViewHolder.setOnContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTypeIndex = holderIndex;
                showChooseTypeDialog();
            }
        });

        itemViewHolder.textViewHolder.setOnDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 移除该条目自己的视图，并将该条目置空
                llContent.removeView(itemViewHolder.linearViewHolder.itemView);
                // Set to null rather than removed, so the indices held by other cards stay valid;
                // saveData skips null entries.
                itemViewHolderList.set(holderIndex, null);
            }
        });
    }

    private void showChooseTypeDialog() {
        List<String> list = new ArrayList<>();
        // Picker entries follow the order of dicMapData, so the index from the callback maps
        // straight back to the same entry.
        for (DicMapData temp : dicMapData) {
            list.add(temp.getDictName());
        }
        TimeDialogUtil.showStringDialog(getActivity(), "选择冰柜类型", list, (time, index) -> {
            DicMapData data = dicMapData.get(index);

            ItemViewHolder itemViewHolder = itemViewHolderList.get(chooseTypeIndex);
            // Only the displayed name is kept; saveData looks up the type code from this text.
            itemViewHolder.textViewHolder.setTitleAndContent("", data.getDictName());
        });
    }

    private void getRecordData() {
        showProgressView();
        AuditToolsModel.findIceCheckNotAboutJLBRecord(getActivity(),
                terminalStore.getTerminalCode(),
                getUserInfoEntity().getUserName(),
                terminalStore.getTerminalName(),
                isRecord,
                terminalStore.getCustomerType(),
                isRecord ? terminalStore.getId() : null)
                .subscribe(gsonResponseBean -> {
                    dissmissProgressView();
                    // An effective response with a null body shows nothing; a non-effective one
                    // shows the server message.
                    if (gsonResponseBean.isEffective()) {
                        if (gsonResponseBean.businessObject != null) {
                            List<IceItemEditMessage> list = gsonResponseBean.businessObject;
                            showRecordDataView(list);
                        }
                    } else {
                        showToast(gsonResponseBean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                });
    }

    // 显示记录数据
    private void showRecordDataView(List<IceItemEditMessage> recordDataList) {
        if (recordDataList == null || recordDataList.isEmpty()) return;

        for (IceItemEditMessage editMessage : recordDataList) {
            ItemViewHolder itemViewHolder = new ItemViewHolder(llContent);
            itemViewHolderList.add(itemViewHolder);
            final int holderIndex = itemViewHolderList.size() - 1;

            itemViewHolder.textViewHolder.setTitleAndContent("", editMessage.getFridgeTypeName());
            // The stored share is one-based: a result of 0 leaves no button selected, and "3"
            // selects index 2, the reverse of select + 1 in saveData.
            int type = AuditToolsUtils.getInt(editMessage.getProportion());
            if (type != 0) {
                itemViewHolder.radioSixButtonViewHolder.setSelect(type - 1);
            }
            if (isRecord) {
                itemViewHolder.radioSixButtonViewHolder.setEnable(false);
            }

            if (!isRecord) {
                // In edit mode a loaded card can still change its type, but unlike added cards it
                // gets no delete listener.
                itemViewHolder.textViewHolder.setOnContentClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseTypeIndex = holderIndex;
                        showChooseTypeDialog();
                    }
                });
            }

            List<NewImageInfo> oldImageInfoList = editMessage.getPicVoList();
            if (oldImageInfoList != null)
                for (NewImageInfo info : oldImageInfoList) {
                    // Earlier photos go into the card's grid as URLs.
                    itemViewHolder.addPhotoView.addUrl(info.imgPath);
                }

            // Keeping the loaded entry lets saveData send its id with the card.
            itemViewHolder.setOldValue(editMessage);
        }
    }

    private void saveData() {
        // First pass checks every remaining card before anything is built, so one incomplete card
        // stops the whole save with a toast naming the missing field.
        for (ItemViewHolder itemViewHolder : itemViewHolderList) {
            if (itemViewHolder == null) continue;
            if (TextUtils.isEmpty(itemViewHolder.textViewHolder.getChooseText())) {
                showToast("请选择冰柜类型");
                return;
            }
            if (itemViewHolder.radioSixButtonViewHolder.getSelect() == -1) {
                showToast("请选择冰柜本品占比");
                return;
            }

            List<String> limitPhoto = itemViewHolder.addPhotoView.getLimitPhoto();
            if (limitPhoto == null || limitPhoto.isEmpty()) {
                showToast("请拍照");
                return;
            }
        }

        // Second pass builds one save object per remaining card; all of them go out in a single
        // request.
        List<SaveIceCheckAboutJLB> list = new ArrayList<>();
        for (ItemViewHolder itemViewHolder : itemViewHolderList) {
            if (itemViewHolder == null) continue;

            SaveIceCheckAboutJLB saveIceCheckAboutJLB = new SaveIceCheckAboutJLB();
            if (itemViewHolder.editMessage != null) {
                saveIceCheckAboutJLB.setId(itemViewHolder.editMessage.getId());
            }
            // Time and user details are stamped on each card at save time, not taken from the
            // loaded entry.
            saveIceCheckAboutJLB.setAuditTime(TimeUtil.getYMDHMS());
            saveIceCheckAboutJLB.setPositionName(getUserInfoEntity().getPosName());
            saveIceCheckAboutJLB.setUsername(getUserInfoEntity().getUserName());
            saveIceCheckAboutJLB.setCustomerType(terminalStore.getCustomerType());
            saveIceCheckAboutJLB.setTerminalCode(terminalStore.getTerminalCode());
            saveIceCheckAboutJLB.setTerminalName(terminalStore.getTerminalName());
            saveIceCheckAboutJLB.setFullname(getUserInfoEntity().getRealName());
            saveIceCheckAboutJLB.setExecutedAddress(attendance.getAddress());

            String typeName = itemViewHolder.textViewHolder.getChooseText();
            saveIceCheckAboutJLB.setFridgeType(AuditToolsUtils.getDicMapDataType(typeName, dicMapData));
            saveIceCheckAboutJLB.setFridgeTypeName(typeName);

            int select = itemViewHolder.radioSixButtonViewHolder.getSelect();
            // The button index starts at 0 and the stored share at 1: the third button, index 2,
            // is saved as "3".
            saveIceCheckAboutJLB.setProportion(select + 1 + "");

            final List<String> limitPhoto = itemViewHolder.addPhotoView.getLimitPhoto();
            list.add(saveIceCheckAboutJLB);
            // The card's photo paths are turned into image info objects together with getImg() and
            // the store's customer code.
            List<NewImageInfo> picVoList = AuditToolsUtils.getNewImageInfoList(this, limitPhoto, getImg(), "80", terminalStore.getCustomerCode());
            if (picVoList == null || picVoList.isEmpty()) {
                // If any card yields no image info, the method returns with no request and no
                // toast.
                return;
            } else {
                saveIceCheckAboutJLB.setPicVoList(picVoList);
            }
        }


        showProgressView();
        AuditToolsModel.saveIceCheckAboutJLB(getActivity(), list).subscribe(gsonResponseBean -> {
            dissmissProgressView();
            if (gsonResponseBean.isEffective()) {
                showToast("保存成功");
                finish();
            } else {
                showToast(gsonResponseBean.getMsg());
            }
        }, e -> {
            dissmissProgressView();
            showToast(e);
        });
    }

    @Override
    protected String getMakeString() {
        // Builds four newline-separated lines for NewPhotoActivity: formatted system time,
        // address, terminal code and terminal name; a null store gives empty lines for the last
        // two.
        return new StringBuffer()
                .append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss")).append("\n")
                .append(getAddress()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalCode()).append("\n")
                .append(terminalStore != null ? terminalStore.getTerminalName() : "")
                .toString();
    }

    @Override
    public int getPhotoCount() {
        return 6;
    }

    /**
     * One card inside a LinearViewHolder: type text, share selector and photo grid, plus the
     * loaded entry when the card came from a record.
     */
    class ItemViewHolder {
        LinearViewHolder linearViewHolder;
        TextItemViewHolder textViewHolder;
        RadioSixButtonViewHolder radioSixButtonViewHolder;
        NewPhotoActivity.ImageAdapter addPhotoView;

        public ItemViewHolder(ViewGroup parent) {
            this.linearViewHolder = LinearViewHolder.createViewHolderAtIndex(parent, 1);

            textViewHolder = TextItemViewHolder.createViewHolder(linearViewHolder.getLinearLayout());
            textViewHolder.setTitleAndContent("冰柜类型", "");
            textViewHolder.setHint("点击选择冰柜类型");

            radioSixButtonViewHolder = RadioSixButtonViewHolder.createViewHolder(linearViewHolder.getLinearLayout());
            // Six labels from AuditToolsConstant.ICE_PRODUCT_PERCENT; saveData stores the selected
            // index plus one.
            radioSixButtonViewHolder.setText("冰柜本品占比",AuditToolsConstant.ICE_PRODUCT_PERCENT);

            addPhotoView = addPhotoView(linearViewHolder.getLinearLayout(), 1, "", "");
        }

        /**
         * Null for cards added with the button, so saveData sends those without an id.
         */
        IceItemEditMessage editMessage;

        public void setOldValue(IceItemEditMessage message) {
            editMessage = message;
        }

    }

}
