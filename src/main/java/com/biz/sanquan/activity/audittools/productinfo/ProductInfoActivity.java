/*
 * Lets a user record products for one terminal store: price, quantity, give quantity, production
 * date and photos per product, plus one shared panorama photo card. initView reads the store and a
 * read-only record flag, then loads dictionary values, then existing records, building cards into
 * llContent. The add button opens ProductListActivity, and its result appends new product cards.
 * Submit checks the panorama photo, builds one save object per product card with the panorama
 * images attached, and posts them. itemViewHolderList and llContent's children are indexed
 * together for deletion, and chooseTimeIndex links a date click to the date dialog callback.
 */
package com.biz.sanquan.activity.audittools.productinfo;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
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
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.ProductInfoItem;
import com.biz.sanquan.bean.ProductInfoSaveParams;
import com.biz.sanquan.model.AuditToolsModel;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.viewholder.InputFourTextViewHolder;
import com.biz.sanquan.viewholder.LinearViewHolder;
import com.biz.sanquan.viewholder.TextItemViewHolder;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.date.TimeDialogUtil;
import com.biz.sanquan.widget.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen holding a vertical stack of cards, each backed by an ItemViewHolder in
 * itemViewHolderList; product cards are inserted at index 0, so the panorama card stays last.
 */
public class ProductInfoActivity extends NewPhotoActivity {

    /**
     * Comes from the "KEY_DATA_2" extra; when it is null, initView returns before any view lookup
     * or data load.
     */
    private AuditToolsTerminalStore terminalStore;

    /**
     * The two dictionary keys are sent in one request as a comma-joined string and also used to
     * read the response map.
     */
    public static final String BRAND_DIC_KEY = "audit_brand";
    public static final String MATERIAL_DIC_KEY = "material_category";
    /**
     * Start empty and are replaced only when the response contains the key; both lists are passed
     * to the product list screen.
     */
    private ArrayList<DicMapData> brandDicMapData = new ArrayList<>();
    private ArrayList<DicMapData> materialDicMapData = new ArrayList<>();

    private LinearLayout llContent;

    /**
     * Position in itemViewHolderList of the card whose production date dialog is open; set just
     * before the dialog is shown.
     */
    private int chooseTimeIndex;

    /**
     * Kept in the same order as the card views in llContent, because deletion removes the same
     * index from both.
     */
    private List<ItemViewHolder> itemViewHolderList = new ArrayList<>();

    private FloatingActionButton btnAdd;
    private Button btnSubmit;
    /**
     * When true the screen only displays a saved record: no submit, no add, inputs disabled and no
     * delete or date listeners.
     */
    private boolean isRecord;

    /**
     * Request code for ProductListActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Products returned by the last selection, each turned into a new card.
     */
    private ArrayList<ProductInfoItem> chooseData;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_scroll_linear_with_float);
        setToolbarTitle("星河产品信息");
        terminalStore = getIntent().getParcelableExtra("KEY_DATA_2");
        isRecord = getIntent().getBooleanExtra("KEY_FLAG", false);
        // Without a store no content is built and nothing is loaded.
        if (terminalStore == null) return;
        btnSubmit = findViewById(R.id.btn_submit);
        btnAdd = findViewById(R.id.fab_add);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        // Read-only mode hides both action buttons and turns off adding images through the base
        // photo activity.
        if (isRecord) {
            btnSubmit.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            setIsDeleted(true);
            setIsShowAddImage(false);
        } else {
            btnSubmit.setOnClickListener(v -> submitData());
            btnAdd.setOnClickListener(v -> {
                // Collects the item codes of every product card, from either the new product or
                // the loaded record, so the list screen knows what is already chosen; the panorama
                // card adds nothing.
                ArrayList<String> choose = new ArrayList<>();
                for (ItemViewHolder itemViewHolder: itemViewHolderList) {
                    if (itemViewHolder != null) {
                        if (itemViewHolder.itemInfo != null) {
                            choose.add(itemViewHolder.itemInfo.getItemCode());
                        }
                        if (itemViewHolder.saveParams != null) {
                            choose.add(itemViewHolder.saveParams.getItemCode());
                        }
                    }
                }
                LogUtil.print("当前选中的itemCode = " + choose.toString());
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("KEY_DATA", terminalStore);
                intent.putExtra("KEY_DATA_2", brandDicMapData);
                intent.putExtra("KEY_DATA_3", materialDicMapData);
                intent.putExtra("KEY_CHOOSE", choose);
                // The selection comes back through onActivityResult with REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            });
        }

        // Starts the load chain: dictionaries first, then records once the dictionaries arrive.
        getBrandDicMapData();
    }

    private void submitData() {
        // First pass only validates: if the panorama card has no photo the method returns before
        // anything is built or sent.
        for (ItemViewHolder itemViewHolder : itemViewHolderList) {
            if (itemViewHolder != null) {
                if (itemViewHolder.isFirst) {
                    List<String> limitPhoto = itemViewHolder.addPhotoView.getLimitPhoto();
                    if (limitPhoto == null || limitPhoto.isEmpty()) {
                        showToast("请拍摄全景照");
                        return;
                    }
                }
            }
        }

        // Images of the panorama card, tagged "85"; they are appended to every product's picture
        // list below.
        List<NewImageInfo> qlbList = null;
        for (ItemViewHolder itemViewHolder : itemViewHolderList) {
            if (itemViewHolder != null) {
                if (itemViewHolder.isFirst) {
                    qlbList = AuditToolsUtils.getNewImageInfoList(this, itemViewHolder.addPhotoView.getLimitPhoto(), getImg(), "85", terminalStore.getCustomerCode());
                }
            }
        }
        List<ProductInfoSaveParams> paramsList = new ArrayList<>();
        for (ItemViewHolder itemViewHolder : itemViewHolderList) {
            if (itemViewHolder != null) {
                // Each product card gives one save object; the panorama card is skipped.
                if (!itemViewHolder.isFirst) {
                    ProductInfoSaveParams productInfoSaveParams = new ProductInfoSaveParams();
                    // A card has either saveParams (loaded record, keeps its id) or itemInfo
                    // (newly chosen product, also gives the product type), never both, since each
                    // constructor sets only one.
                    if (itemViewHolder.saveParams != null) {
                        productInfoSaveParams.setId(itemViewHolder.saveParams.getId());
                        productInfoSaveParams.setItemCode(itemViewHolder.saveParams.getItemCode());
                        productInfoSaveParams.setProductCode(itemViewHolder.saveParams.getProductCode());
                        productInfoSaveParams.setProductName(itemViewHolder.saveParams.getProductName());
                        productInfoSaveParams.setUnit(itemViewHolder.saveParams.getUnit());
                    }
                    if (itemViewHolder.itemInfo != null) {
                        productInfoSaveParams.setItemCode(itemViewHolder.itemInfo.getItemCode());
                        productInfoSaveParams.setProductCode(itemViewHolder.itemInfo.getProductCode());
                        productInfoSaveParams.setProductName(itemViewHolder.itemInfo.getProductName());
                        productInfoSaveParams.setUnit(itemViewHolder.itemInfo.getUnit());
                        productInfoSaveParams.setProductType(itemViewHolder.itemInfo.getItemType());
                    }
                    // Customer fields always come from the terminal store, not from the card.
                    productInfoSaveParams.setCustomerCode(terminalStore.getTerminalCode());
                    productInfoSaveParams.setCustomerName(terminalStore.getTerminalName());
                    productInfoSaveParams.setCustomerType(terminalStore.getCustomerType());
                    // Input slots 0 to 2 are price, quantity and give quantity; the fourth slot is
                    // hidden on every product card.
                    productInfoSaveParams.setPrice(itemViewHolder.fourTextViewHolder.getInputText()[0]);
                    productInfoSaveParams.setQuantity(itemViewHolder.fourTextViewHolder.getInputText()[1]);
                    productInfoSaveParams.setGiveQuantity(itemViewHolder.fourTextViewHolder.getInputText()[2]);
                    productInfoSaveParams.setProductionDate(itemViewHolder.timeViewHolder.getChooseText());
                    // Product photos are tagged "84". Example: a card with 2 photos and a panorama
                    // with 1 gives a list of 3 images.
                    List<NewImageInfo> newImageInfoList = AuditToolsUtils.getNewImageInfoList(this, itemViewHolder.addPhotoView.getLimitPhoto(), getImg(), "84", terminalStore.getCustomerCode());
                    if (qlbList != null) {
                        newImageInfoList.addAll(qlbList);
                    }
                    productInfoSaveParams.setPictureVoList(newImageInfoList);
                    // The same image list is sent both as objects and as a JSON string.
                    productInfoSaveParams.setPictureJson(GsonUtil.toJson(newImageInfoList));
                    paramsList.add(productInfoSaveParams);
                }
            }
        }

        LogUtil.print(GsonUtil.toJson(paramsList));
        showProgressView();
        // On a valid response the screen closes; the error path and the completion callback both
        // dismiss the progress view.
        AuditToolsModel.saveProductInfo(getActivity(), getUser_2().getUserName(), paramsList, getUserInfoEntity().getPosId())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        showToast("保存成功");
                        finish();
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    showToast(e);
                    dissmissProgressView();
                }, this::dissmissProgressView);
    }

    /**
     * 获取数据字典值：品牌、物料类别
     */
    private void getBrandDicMapData() {
        showProgressView();
        // Both dictionaries are fetched in one call for the user's position.
        AuditToolsModel.findDicMapData(getActivity(), MATERIAL_DIC_KEY + "," + BRAND_DIC_KEY, getUserInfoEntity().getPosId())
                .subscribe(bean -> {
                    if (bean.isEffective()) {
                        if (bean.businessObject != null) {
                            if (bean.businessObject.containsKey(BRAND_DIC_KEY)) {
                                // A missing key leaves the previous (initially empty) list in
                                // place.
                                brandDicMapData = bean.businessObject.get(BRAND_DIC_KEY);
                            }
                            if (bean.businessObject.containsKey(MATERIAL_DIC_KEY)) {
                                materialDicMapData = bean.businessObject.get(MATERIAL_DIC_KEY);
                            }
                            // Records are requested only after the dictionary response is valid
                            // and has a body.
                            getRecordData();
                        }
                    } else {
                        showToast(bean.getMsg());
                        dissmissProgressView();
                    }
                }, e -> {
                    showToast(e);
                    dissmissProgressView();
                });
    }

    private void getRecordData() {
        showProgressView();
        // In record mode the store's id selects one saved record; otherwise null is passed and the
        // lookup uses the user and terminal code.
        AuditToolsModel.findProductInfoRecord(getActivity(), getUser_2().getUserName(), terminalStore.getTerminalCode(), isRecord ? terminalStore.getId() : null)
                .subscribe(bean -> {
                    dissmissProgressView();
                    if (bean.isEffective()) {
                        // No saved rows means a fresh form with just the panorama card.
                        if (bean.businessObject == null || bean.businessObject.isEmpty()) {
                            addItemView(true, null);
                        } else {
                            updateRecordView(bean.businessObject);
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                });
    }

    /**
     * A null item marks a card not yet saved, which is removed locally; a saved item is deleted
     * remotely and removed from the screen only after a valid response.
     */
    private void showDeleteDialog(final ProductInfoSaveParams item, final int index) {
        final CustomerDialog showDeleteItemDialog = DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override
            public void onNoClick(View v) {

            }

            @Override
            public void onYesClick(View v) {
                if (item == null) {
                    // Uses one index for both the view and the list, relying on their orders
                    // matching.
                    llContent.removeViewAt(index);
                    itemViewHolderList.remove(index);
                } else {
                    showProgressView();
                    AuditToolsModel.deleteProductInfoRecord(getActivity(), getUserInfoEntity().getUserName(), item.getId())
                            .subscribe(bean -> {
                                dissmissProgressView();
                                if (bean.isEffective()) {
                                    ToastUtil.showToast(getActivity(), "删除成功");
                                    llContent.removeViewAt(index);
                                    itemViewHolderList.remove(index);
                                } else {
                                    showToast(bean.getMsg());
                                }
                            }, e -> {
                                dissmissProgressView();
                                showToast(e);
                            });
                }
            }
        }, getString(R.string.text_notice), getString(R.string.text_confirm_delete_item), getString(R.string.text_no), getString(R.string.text_yes));
        showDeleteItemDialog.show();
    }

    private void updateRecordView(List<ProductInfoSaveParams> data) {
        // With no rows nothing is built, not even the panorama card.
        if (data == null || data.isEmpty()) return;
        // 全景照
        ItemViewHolder firstItem = new ItemViewHolder(llContent, true);
        // Panorama images are read from the first row only, since submit attaches the same "85"
        // images to every product.
        for (NewImageInfo newImageInfo : data.get(0).getPictureVoList()) {
            if ("85".equals(newImageInfo.imgType)) {
                firstItem.addPhotoView.addUrl(newImageInfo.imgPath);
            }
        }
        itemViewHolderList.add(firstItem);
        // 商品信息
        for (int i = 0; i < data.size(); i++) {
            ProductInfoSaveParams item = data.get(i);
            // Built from the saved row, so submit keeps its id.
            ItemViewHolder recordItem = new ItemViewHolder(llContent, data.get(i));
            recordItem.textItemViewHolder.setTitleAndContent("",  item.getProductName() + "(" + item.getUnitName() + ")");
            // Price, quantity and give quantity fill the first three inputs; the hidden fourth
            // gets an empty string.
            String[] content = new String[]{item.getPrice(), item.getQuantity(), item.getGiveQuantity(), ""};
            recordItem.fourTextViewHolder.invisibleLast();
            recordItem.fourTextViewHolder.setContentText(content);
            recordItem.timeViewHolder.setTitleAndContent("", item.getProductionDate());
            recordItem.fourTextViewHolder.setEnable(!isRecord);
            if (!isRecord) {
                // The card's position is looked up at click time because later inserts and
                // deletions shift indexes.
                recordItem.textItemViewHolder.setOnDeleteListener(v -> {
                    for (int idx = 0; idx < itemViewHolderList.size(); idx++) {
                        if (recordItem.equals(itemViewHolderList.get(idx))) {
                            showDeleteDialog(item, idx);
                        }
                    }
                });
                recordItem.timeViewHolder.setOnContentClickListener(v -> {
                    for (int idx = 0; idx < itemViewHolderList.size(); idx++) {
                        if (recordItem.equals(itemViewHolderList.get(idx))) {
                            chooseTimeIndex = idx;
                            showChooseTimeDialog();
                            break;
                        }
                    }
                });
            }
            for (NewImageInfo newImageInfo : item.getPictureVoList()) {
                if ("84".equals(newImageInfo.imgType)) {
                    recordItem.addPhotoView.addUrl(newImageInfo.imgPath);
                }
            }
            // Inserting at 0 reverses the rows after the panorama card: data [A, B] gives list [B,
            // A, panorama].
            itemViewHolderList.add(0, recordItem);
        }

    }


    /**
     * With isFirstItem true only the panorama card is added and productItem is ignored; otherwise
     * productItem must be non-null.
     */
    private void addItemView(boolean isFirstItem, ProductInfoItem productItem) {
        if (isFirstItem) {
            ItemViewHolder addFirstItem = new ItemViewHolder(llContent, true);
            itemViewHolderList.add(addFirstItem);
        } else {
            ItemViewHolder itemViewHolder = new ItemViewHolder(llContent, productItem);
            itemViewHolder.textItemViewHolder.setTitleAndContent("",  productItem.getProductName() + "(" + productItem.getUnitName() + ")");
            itemViewHolder.fourTextViewHolder.invisibleLast();
            // Inserted at index 0 so the panorama card stays at the end of the list.
            itemViewHolderList.add(0, itemViewHolder);

            itemViewHolder.textItemViewHolder.setOnDeleteListener(v -> {
                for (int idx = 0; idx < itemViewHolderList.size(); idx++) {
                    if (itemViewHolder.equals(itemViewHolderList.get(idx))) {
                        // Passing null makes the dialog remove the card without a server call.
                        showDeleteDialog(null, idx);
                    }
                }
            });
            // Records this card's index so the date dialog writes into it.
            itemViewHolder.timeViewHolder.setOnContentClickListener(v -> {
                for (int idx = 0; idx < itemViewHolderList.size(); idx++) {
                    if (itemViewHolder.equals(itemViewHolderList.get(idx))) {
                        chooseTimeIndex = idx;
                        showChooseTimeDialog();
                        break;
                    }
                }
            });
        }
    }

    /**
     * One card on the screen: a product card with name, four inputs, date and photos, or the
     * panorama card, which has only a photo view and isFirst set.
     */
    class ItemViewHolder {

        boolean isFirst = false;
        LinearViewHolder linearViewHolder;
        TextItemViewHolder textItemViewHolder;
        InputFourTextViewHolder fourTextViewHolder;
        TextItemViewHolder timeViewHolder;
        NewPhotoActivity.ImageAdapter addPhotoView;

        ProductInfoItem itemInfo;
        ProductInfoSaveParams saveParams;

        public ItemViewHolder(ViewGroup viewGroup, ProductInfoItem itemInfo) {
            // Product cards use the top-placed variant, while the panorama card uses the plain
            // one.
            linearViewHolder = LinearViewHolder.createViewHolderTop(viewGroup);
            textItemViewHolder = TextItemViewHolder.createViewHolder(linearViewHolder.getLinearLayout());
            textItemViewHolder.setTitleAndContent("商品名称", "");
            fourTextViewHolder = InputFourTextViewHolder.createViewHolder(linearViewHolder.getLinearLayout());
            fourTextViewHolder.setTitle("填写商品信息");
            fourTextViewHolder.setInputDescText(AuditToolsConstant.PRODUCT_INFO_INPUT_MESSAGE);
            fourTextViewHolder.setInputNumberDecimal();
            timeViewHolder = TextItemViewHolder.createViewHolder(linearViewHolder.getLinearLayout());
            timeViewHolder.setTitleAndContent("生产日期", "");
            timeViewHolder.setHint("点击选择生产日期");
            addPhotoView = ProductInfoActivity.this.addPhotoView(linearViewHolder.getLinearLayout(), 1, "", "");
            this.itemInfo = itemInfo;
        }

        /**
         * Same layout as the constructor above, but tied to a loaded record instead of a newly
         * chosen product.
         */
        public ItemViewHolder(ViewGroup viewGroup, ProductInfoSaveParams saveParams) {
            linearViewHolder = LinearViewHolder.createViewHolderTop(viewGroup);
            textItemViewHolder = TextItemViewHolder.createViewHolder(linearViewHolder.getLinearLayout());
            textItemViewHolder.setTitleAndContent("商品名称", "");
            fourTextViewHolder = InputFourTextViewHolder.createViewHolder(linearViewHolder.getLinearLayout());
            fourTextViewHolder.setTitle("填写商品信息");
            fourTextViewHolder.setInputDescText(AuditToolsConstant.PRODUCT_INFO_INPUT_MESSAGE);
            fourTextViewHolder.setInputNumberDecimal();
            timeViewHolder = TextItemViewHolder.createViewHolder(linearViewHolder.getLinearLayout());
            timeViewHolder.setTitleAndContent("生产日期", "");
            timeViewHolder.setHint("点击选择生产日期");
            addPhotoView = ProductInfoActivity.this.addPhotoView(linearViewHolder.getLinearLayout(), 1, "", "");
            this.saveParams = saveParams;
        }

        // 全景照
        public ItemViewHolder(ViewGroup viewGroup, boolean isFirst) {
            // Only addPhotoView is created here, so product-only fields stay null; callers check
            // isFirst before touching them.
            this.isFirst = isFirst;
            linearViewHolder = LinearViewHolder.createViewHolder(viewGroup);
            addPhotoView = ProductInfoActivity.this.addPhotoView(linearViewHolder.getLinearLayout(), 1, "", "");
        }

    }

    /**
     * The picked date is formatted and written into the card at chooseTimeIndex, where submit
     * reads it as the production date.
     */
    private void showChooseTimeDialog() {
        TimeDialogUtil.showDialog(getActivity(), "选择生产日期", (year, month, day) -> {
            String result = TimeUtil.getSimpleDay(year, month, day);
            itemViewHolderList.get(chooseTimeIndex).timeViewHolder.setTitleAndContent("", result);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Each returned product is added as a new card at the top, in the order received.
            chooseData = data.getParcelableArrayListExtra("KEY_DATA");
            LogUtil.print("chooseData = " + chooseData);
            for (ProductInfoItem productItem : chooseData) {
                addItemView(false, productItem);
            }
        }
    }

    @Override
    protected String getMakeString() {
        return new StringBuffer().append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd HH:mm:ss"))
                .append("\n").append(getAddress()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalCode()).append("\n")
                .append(terminalStore == null ? "" : terminalStore.getTerminalName())
                .toString();
    }
}
