/*
 * Static request factories for the store audit screens: store check-in and check-out,
 * organization, region and terminal lookups, display item audits, fridge audits, display activity
 * checks and product collection. Every method follows one pattern. Request.builder() gets a
 * colon-joined controller and operation string, body fields, immediate priority and a Gson
 * TypeToken naming the reply type. requestPI(activity) then returns an rx Observable of
 * GsonResponseBean. The methods share no state, so they may be called in any order; calls are
 * linked only by the codes and ids callers pass in.
 */
package com.biz.sanquan.model;

import android.app.Activity;

import com.biz.sanquan.bean.AuditToolsArea;
import com.biz.sanquan.bean.AuditToolsCheckConfigEntity;
import com.biz.sanquan.bean.AuditToolsItems;
import com.biz.sanquan.bean.AuditToolsItemsStatus;
import com.biz.sanquan.bean.AuditToolsOrg;
import com.biz.sanquan.bean.AuditToolsTerminalStore;
import com.biz.sanquan.bean.BusinessTerminalStore;
import com.biz.sanquan.bean.DicMapData;
import com.biz.sanquan.bean.DisplayActEntity;
import com.biz.sanquan.bean.IceItem;
import com.biz.sanquan.bean.IceItemEditMessage;
import com.biz.sanquan.bean.InStoreSaveParams;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.ProductInfoItem;
import com.biz.sanquan.bean.ProductInfoSaveParams;
import com.biz.sanquan.bean.SaveIceCheckAboutJLB;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @title 稽核工具处理方法
 */
public class AuditToolsModel {

    /**
     * 查询业务编码字典(出入店管理下拉框)
     *
     * @param activity
     * @param dictCode
     * @param positionId
     * @return
     */
    public static Observable<GsonResponseBean<Map<String, ArrayList<DicMapData>>>> findDicMapData(
            Activity activity, String dictCode, String positionId) {
        // Dictionary lookup by dictCode, scoped to positionId. The empty-bodied anonymous
        // TypeToken subclass keeps the nested generic type Map<String, ArrayList<DicMapData>>
        // available at runtime despite erasure; passing a plain class would lose the element
        // types. phoneSend is sent as the integer 1, as in most methods above saveProductInfo.
        return Request.<GsonResponseBean<Map<String, ArrayList<DicMapData>>>>builder()
                .method("tsAuditProductApiController:getListByDictCode")
                .addBody("phoneSend", 1)
                .addBody("dictCode", dictCode)
                .addBody("positionId", positionId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Map<String, ArrayList<DicMapData>>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 保存门店打卡信息
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<Object>> saveInStoreInfo(
            Activity activity, InStoreSaveParams params) {
        // Check-in hands the InStoreSaveParams object to the one-argument addBody overload with no
        // key, so its fields are not named here. The reply payload is typed as Object, so callers
        // get nothing structured back beyond the GsonResponseBean wrapper.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tsAuditStoreWorkApiController:inStore")
                .addBody("phoneSend", 1)
                .addBody(params)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询门店打卡记录信息
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<NewImageInfo>>> findInStoreRecordInfo(
            Activity activity, String id) {
        // Fetches the photos for one record id, decoded as NewImageInfo. That is the same type
        // that saveCheckConfigData and saveAuditToolsCheckConfigData send as picVoList.
        return Request.<GsonResponseBean<List<NewImageInfo>>>builder()
                .method("tsAuditStoreWorkApiController:getDoorPhoto")
                .addBody("phoneSend", 1)
                .addBody("id", id)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<NewImageInfo>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 保存门店离店信息
     *
     * @param activity
     * @param lng
     * @param lat
     * @param location
     * @return
     */
    public static Observable<GsonResponseBean<Object>> saveOutStoreInfo(
            Activity activity, String lng, String lat, String location, String terminalCode,
            String positionId, String username) {
        // Check-out sends the coordinates as strings under outStoreLng, outStoreLat and
        // outStoreLocation, so the caller owns any formatting of the numbers. The key here is
        // lowercase username, while several other methods use userName.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tsAuditStoreWorkApiController:outStore")
                .addBody("phoneSend", 1)
                .addBody("outStoreLng", lng)
                .addBody("outStoreLat", lat)
                .addBody("outStoreLocation", location)
                .addBody("terminalCode", terminalCode)
                .addBody("positionId", positionId)
                .addBody("username", username)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询大区列表
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<AuditToolsOrg>>> findAuditToolsOrgList(
            Activity activity, String positionIds, String orgType, String orgCode) {
        // Organization lookup: positionIds, orgType and orgCode go into the body under their own
        // names, and the reply is a list of AuditToolsOrg.
        return Request.<GsonResponseBean<List<AuditToolsOrg>>>builder()
                .method("tsAuditVisitController:getDepartChild")
                .addBody("phoneSend", 1)
                .addBody("positionIds", positionIds)
                .addBody("orgType", orgType)
                .addBody("orgCode", orgCode)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsOrg>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询终端门店列表
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<AuditToolsTerminalStore>>>
    findAuditToolsTerminalStoreList(
            Activity activity, int page, String orgCode, String province, String longitude, String latitude, String terminalName, String city, String area) {
        // Paged terminal search. rows is fixed at 15, so the caller controls only the page number.
        // The province, city, area, longitude, latitude and terminalName filters all travel as
        // strings.
        return Request.<GsonResponseBean<List<AuditToolsTerminalStore>>>builder()
                .method("tsAuditVisitController:getAuditTerminalList")
                .addBody("phoneSend", 1)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("orgCode", orgCode)
                .addBody("terminalName", terminalName)
                .addBody("province", province)
                .addBody("longitude", longitude)
                .addBody("latitude", latitude)
                .addBody("city", city)
                .addBody("area", area)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsTerminalStore>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询终端门店记录列表
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<AuditToolsTerminalStore>>>
    findAuditToolsRecordTerminalStoreList(
            Activity activity, int page, String positionId, String beginDate, String endDate) {
        // Record list for one position between beginDate and endDate, also with rows fixed at 15.
        // The dates are plain strings whose format the caller decides. The reply shares the
        // AuditToolsTerminalStore type with findAuditToolsTerminalStoreList, though it comes from
        // findAuditStoreWorkList.
        return Request.<GsonResponseBean<List<AuditToolsTerminalStore>>>builder()
                .method("tsAuditVisitController:findAuditStoreWorkList")
                .addBody("phoneSend", 1)
                .addBody("page", page)
                .addBody("rows", 15)
                .addBody("positionId", positionId)
                .addBody("beginDate", beginDate)
                .addBody("endDate", endDate)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsTerminalStore>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询省市区列表
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<AuditToolsArea>>> findAuditToolsAreaList(
            Activity activity, String id, String areaLevel) {
        // Region list from getRegionChild for the given id and areaLevel, decoded as
        // AuditToolsArea items.
        return Request.<GsonResponseBean<List<AuditToolsArea>>>builder()
                .method("tsAuditVisitController:getRegionChild")
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .addBody("id", id)
                .addBody("areaLevel", areaLevel)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsArea>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询陈列稽查项目列表
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<AuditToolsItems>>> findAuditToolsItemsList(
            Activity activity, String posId, String terminalCode, String customerType) {
        // Display audit items for a terminal, with posId and customerType sent alongside
        // terminalCode. The same AuditToolsItems list type is returned by
        // findAuditToolsItemsRecordList, which looks up by a single id instead.
        return Request.<GsonResponseBean<List<AuditToolsItems>>>builder()
                .method("tsAuditVisitController:getAuditCatalogueList")
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .addBody("posId", posId)
                .addBody("terminalCode", terminalCode)
                .addBody("customerType", customerType)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsItems>>>() {
                }.getType())
                .requestPI(activity);
    }


    /**
     * 查询陈列稽查项目记录列表
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<AuditToolsItems>>>
    findAuditToolsItemsRecordList(
            Activity activity, String id) {
        // History counterpart to findAuditToolsItemsList, calling getAuditVisitCatalogueHistory;
        // only phoneSend and id are sent.
        return Request.<GsonResponseBean<List<AuditToolsItems>>>builder()
                .method("tsAuditVisitController:getAuditVisitCatalogueHistory")
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .addBody("id", id)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsItems>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 检查稽查项目是否已打卡
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<AuditToolsItemsStatus>>
    findAuditToolsItemsStatus(
            Activity activity, String userName, String terminalCode) {
        // Status check keyed by userName plus terminalCode. It returns one AuditToolsItemsStatus
        // object rather than a list.
        return Request.<GsonResponseBean<AuditToolsItemsStatus>>builder()
                .method("tsAuditVisitController:getCatalogueStatus")
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .addBody("terminalCode", terminalCode)
                .addBody("userName", userName)
                .toJsonType(new TypeToken<GsonResponseBean<AuditToolsItemsStatus>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 获取稽查项目冰柜列表
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<IceItem>>>
    findAuditIceCheckIceList(
            Activity activity, String terminalCode) {
        // Fridge list for a terminal, decoded as IceItem entries.
        return Request.<GsonResponseBean<List<IceItem>>>builder()
                .method("tsAuditFridgeCollectionApiController:findTsAuditFridgeCollectionList")
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .addBody("terminalCode", terminalCode)
                .toJsonType(new TypeToken<GsonResponseBean<List<IceItem>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 保存冰柜稽查项目
     *
     * @param activity
     * @param fridgeCollectionList
     * @return
     */
    public static Observable<GsonResponseBean<Object>>
    saveIceCheckAboutJLB(
            Activity activity, List<SaveIceCheckAboutJLB> fridgeCollectionList) {
        // Batch save: the whole list goes into the body as a list object under
        // tsAuditFridgeCollectionVos. saveProductInfo, by contrast, runs its list through
        // GsonUtil.toJson first.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tsAuditFridgeCollectionApiController:submit")
                .addBody("phoneSend", 1)
                .priorityType(PriorityType.immediate)
                .addBody("tsAuditFridgeCollectionVos", fridgeCollectionList)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询有关联冰柜JLB码稽查记录
     *
     * @param activity
     * @param fridgeCode
     * @param fridgeType
     * @param terminalCode
     * @param username
     * @param customerType
     * @param isView
     * @param inStoreId
     * @return
     */
    public static Observable<GsonResponseBean<IceItemEditMessage>>
    findIceCheckAboutJLBRecord(
            Activity activity, String fridgeCode, String fridgeType, String terminalCode,
            String username, String customerType, boolean isView, String inStoreId) {
        // Record for one fridge, chosen by fridgeCode and fridgeType within a terminal. isView
        // goes into the body as a boolean. The reply is a single IceItemEditMessage, whereas
        // findIceCheckNotAboutJLBRecord returns a list of them.
        return Request.<GsonResponseBean<IceItemEditMessage>>builder()
                .method("tsAuditFridgeCollectionApiController:findTsAuditFridgeList")
                .addBody("phoneSend", 1)
                .addBody("fridgeCode", fridgeCode)
                .addBody("fridgeType", fridgeType)
                .addBody("terminalCode", terminalCode)
                .addBody("customerType", customerType)
                .addBody("username", username)
                .addBody("isView", isView)
                .addBody("inStoreId", inStoreId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<IceItemEditMessage>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询无关联冰柜JLB码稽查记录
     *
     * @param activity
     * @param terminalCode
     * @param username
     * @param terminalName
     * @param isView
     * @param customerType
     * @param inStoreId
     * @return
     */
    public static Observable<GsonResponseBean<List<IceItemEditMessage>>>
    findIceCheckNotAboutJLBRecord(
            Activity activity, String terminalCode, String username, String terminalName,
            boolean isView, String customerType, String inStoreId) {
        // Counterpart for fridges without a JLB link. The username argument is sent under the key
        // account, not username as in findIceCheckAboutJLBRecord, so changing that key changes
        // what the server receives.
        return Request.<GsonResponseBean<List<IceItemEditMessage>>>builder()
                .method("tsAuditFridgeCollectionApiController:findUnassociatedFridgeCollectionList")
                .addBody("phoneSend", 1)
                .addBody("terminalCode", terminalCode)
                .addBody("terminalName", terminalName)
                .addBody("account", username)
                .addBody("customerType", customerType)
                .addBody("isView", isView)
                .addBody("inStoreId", inStoreId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<IceItemEditMessage>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 删除冰柜稽查项目
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<Object>>
    deleteIceCheckAboutJLB(
            Activity activity, String id) {
        // Deletes by id through tttFridgeApiController, a different controller from the
        // tsAuditFridgeCollectionApiController used by the other fridge calls.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tttFridgeApiController:deleteFridgeMain")
                .addBody("phoneSend", 1)
                .addBody("id", id)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询生动化稽查列表
     *
     * @param activity
     * @param terminalCode
     * @param hasDisplayAccount
     * @param actName
     * @param customerType
     * @return
     */
    public static Observable<GsonResponseBean<List<DisplayActEntity>>>
    findDisplayActCheckList(
            Activity activity, String terminalCode, String hasDisplayAccount, String actName,
            String customerType) {
        // Display activity list for a terminal, filtered by actName and customerType.
        // hasDisplayAccount is a String here rather than a boolean like isView, so the caller
        // supplies its exact text.
        return Request.<GsonResponseBean<List<DisplayActEntity>>>builder()
                .method("tsAuditActCheckController:findActList")
                .addBody("phoneSend", 1)
                .addBody("terminalCode", terminalCode)
                .addBody("hasDisplayAccount", hasDisplayAccount)
                .addBody("customerType", customerType)
                .addBody("actName", actName)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<DisplayActEntity>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 根据日期查询生动化稽查列表
     *
     * @param activity
     * @param inStoreId
     * @param terminalCode
     * @param hasDisplayAccount
     * @param beginDate
     * @param endDate
     * @return
     */
    public static Observable<GsonResponseBean<List<DisplayActEntity>>>
    findDisplayActCheckRecordList(
            Activity activity, String inStoreId, String terminalCode, String hasDisplayAccount,
            String beginDate, String endDate) {
        // Date-range variant that uses findActCheckList. It adds inStoreId and the beginDate and
        // endDate strings but sends no actName or customerType.
        return Request.<GsonResponseBean<List<DisplayActEntity>>>builder()
                .method("tsAuditActCheckController:findActCheckList")
                .addBody("phoneSend", 1)
                .addBody("inStoreId", inStoreId)
                .addBody("terminalCode", terminalCode)
                .addBody("hasDisplayAccount", hasDisplayAccount)
                .addBody("beginDate", beginDate)
                .addBody("endDate", endDate)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<DisplayActEntity>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 保存生动化稽查信息
     *
     * @param activity
     * @param entity
     * @return
     */
    public static Observable<GsonResponseBean<Object>>
    saveDisplayActCheck(
            Activity activity, DisplayActEntity entity) {
        // Saves one DisplayActEntity, the same type the two list calls above return. The entity is
        // passed to addBody with no key, as saveInStoreInfo does with its params.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tsAuditActCheckController:saveActCheck")
                .addBody("phoneSend", 1)
                .addBody(entity)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 产品信息采集列表
     *
     * @param activity
     * @param page
     * @param customerCode
     * @param userName
     * @param categoryType
     * @param brand
     * @param itemType
     * @return
     */
    public static Observable<GsonResponseBean<List<ProductInfoItem>>>
    findProductInfoList(
            Activity activity, int page, String customerCode, String userName,
            String categoryType, String brand, String itemType) {
        // Product list for a customer. rows is Integer.MAX_VALUE, that is 2147483647, so a single
        // page is asked to hold every row while page is still sent. From this method to the end of
        // the class, no phoneSend field is added.
        return Request.<GsonResponseBean<List<ProductInfoItem>>>builder()
                .method("tsAuditProductApiController:getProductListByTerminalCode")
                .addBody("page", page)
                .addBody("rows", Integer.MAX_VALUE)
                .addBody("userName", userName)
                .addBody("customerCode", customerCode)
                .addBody("categoryType", categoryType)
                .addBody("brand", brand)
                .addBody("itemType", itemType)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<ProductInfoItem>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 提交产品信息采集
     *
     * @param activity
     * @param userName
     * @param productInfoList
     * @param positionId
     * @return
     */
    public static Observable<GsonResponseBean<Object>>
    saveProductInfo(
            Activity activity, String userName, List<ProductInfoSaveParams> productInfoList,
            String positionId) {
        // The product list is passed through GsonUtil.toJson and the result is sent as the single
        // dataJson value. saveIceCheckAboutJLB instead hands its list straight to addBody.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tsAuditProductApiController:saveProductInfo")
                .addBody("userName", userName)
                .addBody("dataJson", GsonUtil.toJson(productInfoList))
                .addBody("positionId", positionId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询采集产品信息记录列表
     *
     * @param activity
     * @param userName
     * @param customerCode
     * @return
     */
    public static Observable<GsonResponseBean<List<ProductInfoSaveParams>>>
    findProductInfoRecord(
            Activity activity, String userName, String customerCode, String inStoreId) {
        // Reads back collected product records for customerCode and inStoreId. They are decoded as
        // ProductInfoSaveParams, the same type saveProductInfo sends, so saved and fetched lists
        // share one shape.
        return Request.<GsonResponseBean<List<ProductInfoSaveParams>>>builder()
                .method("tsAuditProductApiController:getProductCollectionInfo")
                .addBody("userName", userName)
                .addBody("customerCode", customerCode)
                .addBody("inStoreId", inStoreId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<ProductInfoSaveParams>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 删除产品信息记录
     *
     * @param activity
     * @param userName
     * @param id
     * @return
     */
    public static Observable<GsonResponseBean<Object>>
    deleteProductInfoRecord(
            Activity activity, String userName, String id) {
        // Deletes one product collection record by id, with userName sent alongside.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tsAuditProductApiController:deleteCollectionById")
                .addBody("userName", userName)
                .addBody("id", id)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询陈列项目采集项
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<List<AuditToolsCheckConfigEntity>>>
    findCheckConfigData(
            Activity activity, String catalogueId) {
        // Label list for a catalogue via getAuditLabelList, sending only catalogueId.
        // findAuditToolsCheckConfigData calls the same operation and adds posId.
        return Request.<GsonResponseBean<List<AuditToolsCheckConfigEntity>>>builder()
                .method("tsAuditVisitController:getAuditLabelList")
                .addBody("catalogueId", catalogueId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsCheckConfigEntity>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 提交陈列项目采集项
     *
     * @param activity
     * @return
     */
    public static Observable<GsonResponseBean<Object>>
    saveCheckConfigData(
            Activity activity, String catalogueId, String terminalCode, String customerType,
            List<NewImageInfo> picVoList, List<AuditToolsCheckConfigEntity> labelList) {
        // Saves a catalogue collection, sending the photo list and label list as list objects. It
        // shares saveAuditColletion with saveAuditToolsCheckConfigData but sends no userName or
        // posId. Its labelList holds whole AuditToolsCheckConfigEntity items rather than
        // LableListBean.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tsAuditVisitController:saveAuditColletion")
                .addBody("catalogueId", catalogueId)
                .addBody("terminalCode", terminalCode)
                .addBody("customerType", customerType)
                .addBody("picVoList", picVoList)
                .addBody("labelList", labelList)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询终端店的基本信息
     *
     * @param activity
     * @param terminalCode
     * @return
     */
    public static Observable<GsonResponseBean<BusinessTerminalStore>> findBusinessTerminalStoreInfo(Activity activity, String terminalCode) {
        // Single terminal lookup by terminalCode through tsBusinessTerminalApiController,
        // returning one BusinessTerminalStore.
        return Request.<GsonResponseBean<BusinessTerminalStore>>builder()
                .method("tsBusinessTerminalApiController:getBusTerminalInfoByCode")
                .addBody("terminalCode", terminalCode)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<BusinessTerminalStore>>() {
                }.getType())
                .requestPI(activity);

    }

    /*
     * *
     * 查询稽查具体项
     * */
    public static Observable<GsonResponseBean<List<AuditToolsCheckConfigEntity>>> findAuditToolsCheckConfigData(Activity activity, String catalogueId, String posId) {
        // Same getAuditLabelList operation as findCheckConfigData, with posId added to the body
        // alongside catalogueId.
        return Request.<GsonResponseBean<List<AuditToolsCheckConfigEntity>>>builder()
                .method("tsAuditVisitController:getAuditLabelList")
                .addBody("catalogueId", catalogueId)
                .addBody("posId", posId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsCheckConfigEntity>>>() {
                }.getType())
                .requestPI(activity);
    }

    /**
     * 查询稽查记录具体项
     *
     * @param activity
     * @param collectionId
     * @return
     */
    public static Observable<GsonResponseBean<List<AuditToolsCheckConfigEntity>>> findAuditToolsCheckConfigRecordData
    (Activity activity, String collectionId) {
        // Label history for one collectionId from getAuditVisitHistory. It decodes into the same
        // AuditToolsCheckConfigEntity list type as the two label lookups above.
        return Request.<GsonResponseBean<List<AuditToolsCheckConfigEntity>>>builder()
                .method("tsAuditVisitController:getAuditVisitHistory")
                .addBody("collectionId", collectionId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<List<AuditToolsCheckConfigEntity>>>() {
                }.getType())
                .requestPI(activity);
    }

    /*
     * *
     * 提交稽查结果
     * */
    public static Observable<GsonResponseBean<Object>> saveAuditToolsCheckConfigData(Activity activity, List<AuditToolsCheckConfigEntity.LableListBean> labelList, String catalogueId, String userName, String terminalCode, String customerType, List<NewImageInfo> picVoList, String posId) {
        // Submits audit results: labelList holds the nested
        // AuditToolsCheckConfigEntity.LableListBean items and is sent with photos, userName,
        // terminalCode, customerType and posId. labelList comes second in the parameter list,
        // unlike in saveCheckConfigData, so check argument positions when calling.
        return Request.<GsonResponseBean<Object>>builder()
                .method("tsAuditVisitController:saveAuditColletion")
                .addBody("catalogueId", catalogueId)
                .addBody("labelList", labelList)
                .addBody("userName", userName)
                .addBody("terminalCode", terminalCode)
                .addBody("customerType", customerType)
                .addBody("picVoList", picVoList)
                .addBody("posId", posId)
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                }.getType())
                .requestPI(activity);
    }
}
