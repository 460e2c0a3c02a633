/*
 * Builds two sorted menu lists by reflection over its own annotated boolean fields: RoleMain
 * fields become main-screen entries and RoleMenu fields become personal-screen entries. The
 * constructor sets the flags true, turns each flagged field's annotation values into a MenuInfo
 * and sorts each list by its sort key. getInstance shares one lazily built instance. setMainIcon
 * later rebuilds only the main list, keeping a field only when the given map of attr names to
 * booleans allows it. getListMain and getListMenu return whichever lists were built last.
 */
package com.biz.sanquan.role;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.bean.MenuInfo;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.SortList;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Annotated fields are found through getDeclaredFields, so a new menu entry needs only a new
 * annotated boolean field plus a line setting it true in the matching init method.
 */
public class UserRole {
    /**
     * userRole
     */
    private static volatile UserRole userRole;
    /**
     * — 主界面展示角色类
     */
    @RoleMain(icon = R.drawable.vector_checkattendance, title = R.string.attendance_management, id = RoleMainConstant.ATTENDANCE_MANAGEMENT, sort = RoleMainConstant.ATTENDANCE_MANAGEMENT, attr = "checkWok")
    public boolean isAttendanceManagement;
    @RoleMain(icon = R.drawable.vector_execute, title = R.string.job_administration, id = RoleMainConstant.JOB_ADMINISTRATION, sort = RoleMainConstant.JOB_ADMINISTRATION, attr = "doWork")
    public boolean isJobAdministration;
    @RoleMain(icon = R.drawable.vector_calendar, title = R.string.work_calendar, id = RoleMainConstant.WORK_CALENDAR, sort = RoleMainConstant.WORK_CALENDAR, attr = "calendar")
    public boolean isWorkCalendar;
    @RoleMain(icon = R.drawable.vector_knowledgebase, title = R.string.knowledge_base, id = RoleMainConstant.KNOWLEDGE_BASE, sort = RoleMainConstant.KNOWLEDGE_BASE, attr = "knowledge")
    public boolean isKnowledgeBase;
    @RoleMain(icon = R.drawable.vector_info, title = R.string.information, id = RoleMainConstant.INFORMATION, sort = RoleMainConstant.INFORMATION, attr = "notice")
    public boolean isInformation;
    @RoleMain(icon = R.drawable.vector_custmanager, title = R.string.customer_management, id = RoleMainConstant.CUSTOMER_MANAGEMENT, sort = RoleMainConstant.CUSTOMER_MANAGEMENT, attr = "customerManager")
    public boolean isCustomerManagement;
    @RoleMain(icon = R.drawable.vector_activecamera, title = R.string.activity_check, id = RoleMainConstant.ACTIVITY_CHECK, sort = RoleMainConstant.ACTIVITY_CHECK, attr = "activityaudit")
    public boolean isActivityCheck;
    @RoleMain(icon = R.drawable.vector_business, title = R.string.business_management, id = RoleMainConstant.BUSINESSMANAGEMENT, sort = RoleMainConstant.BUSINESSMANAGEMENT, attr = "travel")
    public boolean isBusinessManagement;
    /**
     * Sort key is 19 - 1 = 18, the largest in the main list, so this entry comes after auditTools
     * (17) and ends the list.
     */
    @RoleMain(icon = R.drawable.vector_ice, title = R.string.promoter_manage, id = RoleMainConstant.PROMOTER_MANAGE, sort = RoleMainConstant.PROMOTER_MANAGE-1, attr = "promoterManage")
    public boolean isPromoterMange;
    @RoleMain(icon = R.drawable.vector_steeringvisit, title = R.string.steeringinterview, id = RoleMainConstant.STEERINGINTERVIEW, sort = RoleMainConstant.STEERINGINTERVIEW, attr = "steeringinterview")
    public boolean isSteeringinterview;
    @RoleMain(icon = R.drawable.vector_market_check, title = R.string.marketInspection, id = RoleMainConstant.MARKET_INSPECTION, sort = RoleMainConstant.MARKET_INSPECTION, attr = "marketInspection")
    public boolean isMarketInspection;
    @RoleMain(icon = R.drawable.vector_mobile_approval, title = R.string.mobileApproval, id = RoleMainConstant.MOBILE_APPROVAL, sort = RoleMainConstant.MOBILE_APPROVAL, attr = "mobileApproval")
    public boolean ismobileApproval;
    @RoleMain(icon = R.drawable.vector_flow_tracing, title = R.string.flowtracing, id = RoleMainConstant.FLOWTRACING, sort = RoleMainConstant.FLOWTRACING, attr = "flowtracing")
    public boolean isFlowTracing;
    @RoleMain(icon = R.drawable.vector_doreport, title = R.string.doreport, id = RoleMainConstant.DOREPORT, sort = RoleMainConstant.DOREPORT, attr = "doreport")
    public boolean isDoreport;
    @RoleMain(icon = R.drawable.vector_invoic, title = R.string.Invoic, id = RoleMainConstant.INVOIC, sort = RoleMainConstant.INVOIC, attr = "Invoic")
    public boolean isInvoic;
    @RoleMain(icon = R.drawable.vector_placeorder, title = R.string.order_goods, id = RoleMainConstant.DO_PLACEORDER, sort = RoleMainConstant.DO_PLACEORDER, attr = "doPlaceorder")
    public boolean isDoPlaceorder;
    /**
     * Shares its icon drawable with isDoPlaceorder; only the title and attr tell the two entries
     * apart.
     */
    @RoleMain(icon = R.drawable.vector_placeorder, title = R.string.audit_tools, id = RoleMainConstant.AUDIT_TOOLS, sort = RoleMainConstant.AUDIT_TOOLS, attr = "auditTools")
    public boolean isAuditTools;
    @RoleMain(icon = R.drawable.ic_return_order, title = R.string.return_order, id = RoleMainConstant.RETURN_ORDER, sort = RoleMainConstant.RETURN_ORDER, attr = "returnOrder")
    public boolean isReturnOrder;
    /**
     * Sort key is 18 - 12 = 6, the same as isInformation; Collections.sort is stable, so these two
     * keep the relative order in which getDeclaredFields returned them, and the JVM does not fix
     * that order.
     */
    @RoleMain(icon = R.drawable.vector_ice, title = R.string.ice_acceptance, id = RoleMainConstant.ICE_ACCEPTANCE, sort = RoleMainConstant.ICE_ACCEPTANCE - 12, attr = "fridgeAcceptance")
    public boolean isIceCubAcceptance;
    /**
     * 菜单集合
     */
    private List<MenuInfo> listMain;
    /**
     * 我的界面展示角色类
     */
    @RoleMenu(icon = R.drawable.offlinedata, title = R.string.offline_data, id = RoleMenuConstant.OFFLINE_DATE, sort = RoleMenuConstant.OFFLINE_DATE)
    public boolean isOfflineDate;
    /**
     * 我的界面菜单集合
     */
    private List<MenuInfo> listMenu;
    @RoleMenu(icon = R.drawable.offlinequeue, title = R.string.offline_list, id = RoleMenuConstant.OFFLINE_LIST, sort = RoleMenuConstant.OFFLINE_LIST)
    public boolean isOfflineList;
    @RoleMenu(icon = R.drawable.tubiao_dangan, title = R.string.personal_file, id = RoleMenuConstant.PERSONAL_FILE, sort = RoleMenuConstant.PERSONAL_FILE)
    public boolean isPersonalFile;
    @RoleMenu(icon = R.drawable.contact, title = R.string.staff_book, id = RoleMenuConstant.STAFF_BOOK, sort = RoleMenuConstant.STAFF_BOOK)
    public boolean isStaffBook;
    @RoleMenu(icon = R.drawable.tubiao_setting, title = R.string.change_pwd, id = RoleMenuConstant.CHANGE_PWD, sort = RoleMenuConstant.CHANGE_PWD)
    public boolean isChangePwd;
    @RoleMenu(icon = R.drawable.tubiao_exchange_pos, title = R.string.change_pos, id = RoleMenuConstant.CHANGE_POS, sort = RoleMenuConstant.CHANGE_POS)
    public boolean isChangePos;
    @RoleMenu(icon = R.drawable.iconfont_tuichu, title = R.string.exit, id = RoleMenuConstant.EXIT, sort = RoleMenuConstant.EXIT)
    public boolean isExit;
    /**
     * 角色控制主界面显示icon
     */
    private Map<String, Boolean> mapMain;
    @RoleMenu(icon = R.drawable.tubiao_message, title = R.string.about_us, id = RoleMenuConstant.ABOUT_US, sort = RoleMenuConstant.ABOUT_US)
    public boolean isAboutUs;

    /**
     * Runs once, from getInstance; mapMain is still null here, so isAddMainField admits every attr
     * and the first main list holds every RoleMain field.
     */
    public UserRole() {
        initMainRole();
        if (listMain == null) {
            listMain = getMainRole();
            if (listMain.size() > 0) {
                // Orders entries by ascending sort key with the inner comparator below.
                new SortMenuList().Sort(listMain);
            }
        }
        if (listMain == null) {
            listMain = Lists.newArrayList();
        }
        initMenuRole();
        if (listMenu == null) {
            listMenu = getMenuRole();
            if (listMenu.size() > 0) {
                // Sorts through the SortList helper, given the method name getSort and "asc"; the
                // distinct keys 0, 1, 4 to 9 put offline data first and about us last.
                new SortList<MenuInfo>().Sort(listMenu, "getSort", "asc");
            }
        }
        if (listMenu == null) {
            listMenu = Lists.newArrayList();
        }
    }

    /**
     * Double-checked locking: the volatile field ensures a thread that sees a non-null userRole
     * also sees the lists its constructor built.
     */
    public static UserRole getInstance() {
        if (userRole == null) {
            synchronized (UserRole.class) {
                if (userRole == null) {
                    userRole = new UserRole();
                }
            }
        }
        return userRole;
    }

    /**
     * 主界面数据
     */
    public List<MenuInfo> getListMain() {
        // Returns the stored list itself rather than a copy, so edits by a caller show up for
        // every later caller until setMainIcon assigns a new list.
        return listMain;
    }

    /**
     * 我的界面数据
     */
    public List<MenuInfo> getListMenu() {
        return listMenu;
    }

    /**
     * 获取主界面展示角色类
     *
     * @return 菜单集合
     */
    private List<MenuInfo> getMainRole() {
        return getMainField(this);
    }

    /**
     * 获取我的界面展示角色类
     *
     * @return 菜单集合
     */
    private List<MenuInfo> getMenuRole() {
        return getMenuFiled(this);
    }

    /**
     * Sets every main-screen flag back to true, so in setMainIcon the only filter on the main list
     * is mapMain in isAddMainField.
     */
    private void initMainRole() {
        isJobAdministration = true;
        isAttendanceManagement = true;
        isWorkCalendar = true;
        isInformation = true;
        isCustomerManagement = true;
        isKnowledgeBase = true;
        isBusinessManagement = true;
        isSteeringinterview = true;
        isMarketInspection = true;
        isInvoic = true;
        ismobileApproval = true;
        isFlowTracing = true;
        isActivityCheck = true;
        isReturnOrder = true;
        isDoreport = true;
        isDoPlaceorder = true;
        isAuditTools = true;
        isIceCubAcceptance = true;
        isPromoterMange = true;
    }

    /**
     * Stores the map and rebuilds listMain; listMenu stays as the constructor built it. A null or
     * empty map shows every main entry again.
     */
    public void setMainIcon(Map<String, Boolean> mapMain) {
        initMainRole();
        this.mapMain = mapMain;
        try {
            // The result is thrown away and any exception from this lookup chain is caught and
            // ignored, so the rebuild below still runs.
            Global.getUser().getUserInfoEntity().getDepartName();
        } catch (Exception e) {

        }
        // A new list object replaces the old one, so a caller still holding the list from an
        // earlier getListMain keeps the old entries.
        listMain = getMainRole();
        if (listMain.size() > 0) {
            new SortMenuList().Sort(listMain);
        }
    }

    /**
     * Every personal-screen flag is set true here, so the constructor's menu list holds all eight
     * RoleMenu entries.
     */
    private void initMenuRole() {
        isOfflineDate = true;
        isOfflineList = true;
        isPersonalFile = true;
        isStaffBook = true;
        isChangePwd = true;
        isExit = true;
        isAboutUs = true;
        isChangePos = true;
    }

    /**
     * Lets an attr into the main list only when the map is null or empty, or when it maps that
     * attr to TRUE. Example: with {doWork=true, calendar=false}, doWork is kept, while calendar
     * and every attr missing from the map are dropped; a null value is dropped as well.
     */
    private boolean isAddMainField(String attr) {
        if (mapMain == null || mapMain.size() == 0) {
            return true;
        } else {
            if (!mapMain.containsKey(attr)) {
                return false;
            } else {
                Boolean bool = mapMain.get(attr);
                if (bool == null) {
                    return false;
                }
                return bool;
            }
        }

    }

    /**
     * 获取主界面字段
     *
     * @param obj 对象
     * @return 菜单集合
     */
    private List<MenuInfo> getMainField(Object obj) {
        Class<?> clazz = obj.getClass();
        List<MenuInfo> lists = Lists.newArrayList();
        Field[] declaredFields = clazz.getDeclaredFields();
        // ArrayUtils.isNotEmpty is false for null or empty arrays; either case yields a new empty
        // list.
        if (ArrayUtils.isNotEmpty(declaredFields)) {
            try {
                // getDeclaredFields has no fixed order, so list order means nothing until the
                // caller sorts it.
                for (Field field : declaredFields) {
                    if (field.isAnnotationPresent(RoleMain.class)) {
                        // With setAccessible, field.get can still read a flag if it is made
                        // private.
                        field.setAccessible(true);
                        Object obj_field = field.get(obj);
                        // field.get boxes a boolean field into Boolean; fields of any other type
                        // are skipped.
                        if (obj_field != null && obj_field instanceof Boolean) {
                            Boolean bool = (Boolean) obj_field;
                            if (bool) {
                                RoleMain getMethod = field.getAnnotation(RoleMain.class);
                                if (getMethod != null && isAddMainField(getMethod.attr())) {
                                    // Main entries pass attr as a fifth MenuInfo argument; the
                                    // personal-screen entries below use the four-argument form.
                                    lists.add(new MenuInfo(getMethod.id(),
                                            getMethod.title(), getMethod.sort(), getMethod.icon(), getMethod.attr()));
                                }
                            }
                        }
                    }
                }
                return lists;
            } catch (Exception e) {
                // Any reflection failure throws away the entries collected so far and returns an
                // empty list instead of propagating the exception.
                return Lists.newArrayList();
            }
        } else {
            return Lists.newArrayList();
        }
    }

    /**
     * 获取我的界面数据
     *
     * @param obj 对象
     * @return 菜单集合
     */
    private List<MenuInfo> getMenuFiled(Object obj) {
        // Same reflective scan as getMainField, but for RoleMenu fields, with no mapMain filter
        // and no attr.
        Class<?> clazz = obj.getClass();
        List<MenuInfo> lists = Lists.newArrayList();
        Field[] declaredFields = clazz.getDeclaredFields();
        if (ArrayUtils.isNotEmpty(declaredFields)) {
            try {
                for (Field field : declaredFields) {
                    if (field.isAnnotationPresent(RoleMenu.class)) {
                        field.setAccessible(true);
                        Object obj_field = field.get(obj);
                        if (obj_field != null && obj_field instanceof Boolean) {
                            Boolean bool = (Boolean) obj_field;
                            if (bool) {
                                RoleMenu getMethod = field.getAnnotation(RoleMenu.class);
                                if (getMethod != null) {
                                    lists.add(new MenuInfo(getMethod.id(),
                                            getMethod.title(), getMethod.sort(), getMethod.icon()));
                                }
                            }
                        }
                    }
                }
                return lists;
            } catch (Exception e) {
                return Lists.newArrayList();
            }
        } else {
            return Lists.newArrayList();
        }
    }

    /**
     * Non-static inner class, so an instance needs an enclosing UserRole, as in the constructor
     * and setMainIcon.
     */
    public class SortMenuList {
        public void Sort(List<MenuInfo> list) {
            Collections.sort(list, new Comparator<MenuInfo>() {

                @Override
                public int compare(MenuInfo lhs, MenuInfo rhs) {
                    // Widens both sort keys to double and compares them ascending; equal keys
                    // return 0 and keep their earlier order because Collections.sort is stable.
                    return Double.compare(lhs.getSort(), rhs.getSort());
                }
            });
        }
    }
}
