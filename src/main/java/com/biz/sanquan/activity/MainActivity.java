/*
 * Runs the home screen after login: a grid of feature tiles built from the user's position menus,
 * a side drawer of account actions, and badge counts fetched from the server. initView lays out
 * the grid and the drawer, starts a pass that uploads leftover photos, and wires clicks to
 * onClickMainItem and onClickMenuItem, which open other screens by numeric id. Counts are
 * refreshed on every resume and on pull-to-refresh through initCount and getMonthVisitCount, which
 * both write into the shared MainAdapter. Switching position rewrites the global user's position
 * fields, then getTpMenues reloads the menus and repeats the refresh.
 */
package com.biz.sanquan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.actionCheck.ActionCheckActivity;
import com.biz.sanquan.activity.announcement.AnnouncementActivity;
import com.biz.sanquan.activity.attendance.AttendanceManagementActivity;
import com.biz.sanquan.activity.attendance.TravelMangeActivity;
import com.biz.sanquan.activity.audittools.AuditToolsMenuActivity;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.activity.contact.ContactsActivity;
import com.biz.sanquan.activity.customer.CustomerManagementActivity;
import com.biz.sanquan.activity.doreport.DoreportActivity;
import com.biz.sanquan.activity.flowtracing.FlowTracingActivity;
import com.biz.sanquan.activity.knowledgebase.KnowledgeBaseActivity;
import com.biz.sanquan.activity.marketinspection.MarketInspectionActivity;
import com.biz.sanquan.activity.mobileapproval.MobileApprovalActivity;
import com.biz.sanquan.activity.order.OrderGoodsActivity;
import com.biz.sanquan.activity.plannedvisit.PlannedVisitActivity;
import com.biz.sanquan.activity.promotermanage.PromoterManageActivity;
import com.biz.sanquan.activity.returnorder.ReturnOrderListActivity;
import com.biz.sanquan.activity.sellandsave.SellsAndSavesActivity;
import com.biz.sanquan.activity.user.CmdQueueActivity;
import com.biz.sanquan.activity.user.PasswordActivity;
import com.biz.sanquan.activity.user.PersonalFilesActivity;
import com.biz.sanquan.activity.workcalender.WorkMainActivity;
import com.biz.sanquan.activity.workexecute.SteeringnterviewActivity;
import com.biz.sanquan.activity.workexecute.WorkExecuteActivity;
import com.biz.sanquan.adapter.CommonsAdapter;
import com.biz.sanquan.adapter.MainAdapter;
import com.biz.sanquan.bean.MenuInfo;
import com.biz.sanquan.bean.PosInfo;
import com.biz.sanquan.bean.UserMenu;
import com.biz.sanquan.bean.VisitCount;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PageRequestDeleteHelper;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.freezer.FreezerAcceptanceActivity;
import com.biz.sanquan.model.OfflineDataModel;
import com.biz.sanquan.model.UserModel;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.role.UserRole;
import com.biz.sanquan.utils.ActivityStackManager;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.ImageService;
import com.biz.sanquan.utils.ImageUtils;
import com.biz.sanquan.utils.ImageXMLHandler;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.RxUtil;
import com.biz.sanquan.utils.UpLoadUtils;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.utils.ViewHolder;
import com.biz.sanquan.widget.CustomerDialog;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends BaseTitleActivity {

    /**
     * Value assigned to columnCount when the width check in initView passes.
     */
    private static final int COLUMN_COUNT = 3;

    /**
     * Intent extra key. When it is true, initView opens PasswordActivity and finishes this screen.
     */
    public static final String PWD_NEED_CHANGE = "pwd_need_change";

    /**
     * 菜单的宽度 dp像素点
     */
    public static final int ITEM_SIZE = 65;

    /**
     * Twenty seconds in milliseconds. onResume treats updateCountTime as stale once it is older
     * than this.
     */
    public static final long TIME_UPDATE = DateUtils.SECOND_IN_MILLIS * 20;

    /**
     * 列数
     */
    private int columnCount = 3;

    /**
     * Main grid of feature tiles, bound by the generated injector. It stays null until
     * ButterKnife.inject runs in initView.
     */
    @InjectView(R.id.list)
    SuperRecyclerView superRecyclerView;

    /**
     * 密码
     */
    private boolean pwdNeedChange = false;

    /**
     * 上次进入Main 时间
     */
    private long updateCountTime = 0;

    /**
     * xml操作类
     */
    private ImageXMLHandler imageXMLHandler = null;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.view_main_menu)
    LinearLayout viewMainMenu;

    /**
     * Drawer list of account actions, filled from menus.
     */
    @InjectView(R.id.listView)
    ListView listView;

    /**
     * Holds the current badge-count request. initCount clears it before adding a new one, so at
     * most one count request from this screen is live.
     */
    public final CompositeSubscription mainSubscription = new CompositeSubscription();

    /**
     * Shared by the grid, the count callbacks and the span lookup. It is created in initView, and
     * initCount checks it for null before writing counts.
     */
    private MainAdapter adapter;

    /**
     * 菜单图标
     */
    private List<MenuInfo> mainMenus;

    /**
     * 侧面菜单
     */
    private List<MenuInfo> menus;

    /**
     * Links the drawer to the toolbar home button. initView creates it; onPostCreate,
     * onConfigurationChanged and onOptionsItemSelected depend on it.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * 得到列数
     */
    public int getColumnCount() {
        // Floors the column count at 3, so a smaller stored value still gives three columns to
        // both the adapter and the layout manager.
        return columnCount < 3 ? 3 : columnCount;
    }

    /**
     * 处理离线图片上传结果
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created as a field, the handler is bound to the thread that builds the activity, so
            // messages posted from upload threads are handled there. what 1 means the server
            // accepted the file: it is deleted and the grid redrawn. what 2 means the file was
            // empty: it is only deleted. msg.obj carries the absolute path in both cases.
            switch (msg.what) {
                case 1:
                    Toast.makeText(getActivity(), "离线图片上传成功!",
                            Toast.LENGTH_LONG).show();
                    // 删除已经上传成功模板图片
                    File file = new File(msg.obj.toString());
                    if (file.exists()) {
                        file.delete();
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    File fileAgain = new File(msg.obj.toString());
                    if (fileAgain.exists()) {
                        fileAgain.delete();
                    }
                    break;
            }
        }
    };
    /**
     * Monthly visit summary from getMonthVisitCount. It is null when the request failed or was not
     * effective, and then the title click does nothing.
     */
    private VisitCount mVisitCount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets Global's current position id and the user's position id to the logged-in position
        // before anything reads them.
        setCurrentPosId(Global.getUser().getUserInfoEntity().getPosId());
    }

    @Override
    protected void initView() {
        // Read before the layout is built and acted on only after the rest of setup.
        pwdNeedChange = getIntent().getBooleanExtra(PWD_NEED_CHANGE, false);

        setToolbarTitle(getTitle());

        BigDecimal screenWidth = new BigDecimal(getResources().getDisplayMetrics().widthPixels);
        BigDecimal perColumnWidth = new BigDecimal(Utils.dp2px(getResources(), ITEM_SIZE));
        // Screen width divided by one tile width, rounded to one decimal and multiplied by ten,
        // must exceed 38, that is more than 3.8 tiles. Example: a 1080 px screen at 3 px per dp
        // gives 195 px per tile; 1080 / 195 rounds to 5.5, and 55 > 38, so columnCount becomes 3.
        if (screenWidth.divide(perColumnWidth, 1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(10)).intValue() > 38) {
            columnCount = COLUMN_COUNT;
        }

        setContentView(R.layout.activity_main);

        // Must follow setContentView, because the injector looks for the annotated views in the
        // layout just set.
        ButterKnife.inject(this);

        imageXMLHandler = new ImageXMLHandler();
        try {
            // Hands uploadImage to an Rx subscription instead of calling it inline. The finally
            // block runs the rest of setup even if starting the subscription throws.
            Observable.just("")
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(s -> uploadImage());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // isFirstRun is evaluated last, so the first-run flag is only read and cleared when
            // isShow is "0". The update notes therefore appear only the first time this check is
            // reached with isShow "0".
            if (!TextUtils.isEmpty(Global.getUser().getIsShow()) && Global.getUser().getIsShow().equals("0") && isFirstRun()) {
                new AlertDialog.Builder(this)
                        .setTitle("版本更新内容")
                        .setMessage((Global.getUser().getTips() != null) ? Global.getUser().getTips() : null)
                        .show();
            }

            if (pwdNeedChange) {
                // finish() does not end this method. The remaining setup still runs on the
                // finishing activity.
                startActivity(PasswordActivity.class);
                finish();
            }

            // Fills mainMenus and menus, which the two adapters created below use.
            initData();

            adapter = new MainAdapter(getActivity(), getColumnCount());
            // The planTitle field decides whether the grid shows the planned-visit title row.
            if (isAddMainField("planTitle")) {
                adapter.setTitleVisit(true);
            } else {
                adapter.setTitleVisit(false);
            }
            adapter.setList(mainMenus);

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getColumnCount());
            layoutManager.setSpanSizeLookup(mSpanSizeLookup);

            superRecyclerView.setLayoutManager(layoutManager);
            superRecyclerView.setAdapter(adapter);
            // Pull-to-refresh repeats the same two requests that onResume makes.
            superRecyclerView.setRefreshListener(() -> {
                initCount();
                getMonthVisitCount();
            });

            // The item id is the tile type that onClickMainItem switches on.
            adapter.setOnItemClickListener((view, items, i, id) -> onClickMainItem((int) id));

            superRecyclerView.hideMoreProgress();

            // Returning true consumes touches on the drawer panel, so they are not passed to the
            // grid beneath it.
            viewMainMenu.setOnTouchListener((v, event) -> true);

            mDrawerLayout.setDrawerShadow(R.drawable.slidingmenu_shadow_lift, Gravity.START);

            // Opening and closing both invalidate the options menu, so the system prepares the
            // toolbar menu again.
            mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.app_name,
                    R.string.loading) {

                public void onDrawerClosed(View view) {
                    invalidateOptionsMenu();
                }

                public void onDrawerOpened(View drawerView) {
                    invalidateOptionsMenu();
                }
            };
            mDrawerLayout.setDrawerListener(mDrawerToggle);

            listView.setAdapter(new CommonsAdapter<MenuInfo>(MainActivity.this, R.layout.main_menu_item, menus) {
                @Override
                protected void convert(View view, List<MenuInfo> items, int position) {
                    MenuInfo menu = items.get(position);
                    TextView textView = ViewHolder.get(view, R.id.title);
                    ImageView imageView = ViewHolder.get(view, R.id.img);
                    // A string resource id above 0 takes precedence over the plain title text.
                    if (menu.titleRes > 0) {
                        textView.setText(menu.titleRes);
                    } else {
                        textView.setText(menu.getTitle());
                    }
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // Each icon is forced to a 20 dp square before the local image is displayed.
                    p.width = (int) Utils.dp2px(view.getResources(), 20);
                    p.height = p.width;
                    ImageUtils.getInstance().displayLocalImage(imageView, menu.getIconResId());
                }
            });

            listView.setOnItemClickListener((view, items, i, id) -> {
                // Reads the item back from the adapter by position. Its menu id picks the action
                // in onClickMenuItem.
                MenuInfo info = (MenuInfo) (listView.getAdapter().getItem(i));
                if (info != null) {
                    onClickMenuItem(info.getMenuId());
                }
            });
            startService(new Intent(getActivity(), ImageService.class));
            initJPush();
        }
        // Set after the finally block, so it relies on the adapter that block created.
        adapter.setOnTitleClickListener(view -> {
            // Until getMonthVisitCount has stored an effective result, tapping the title does
            // nothing.
            if (mVisitCount == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_DATA_INFO", mVisitCount);
            startActivity(PlannedVisitActivity.class, bundle);
        });
    }

    /**
     * Returns true only once. The first call finds no stored flag (default true), commits false,
     * and reports true; every later call reads false.
     */
    private boolean isFirstRun() {
        boolean isFirstRun;
        SharedPreferences sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
        isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isFirstRun) {
            editor.putBoolean("isFirstRun", false);
            editor.commit();
            return true;
        }
        return false;
    }


    /**
     * 模板图片上传
     */
    public void uploadImage() {
        try {
            // No temp directory means there is nothing left to upload.
            if (!new File(Global.FILE_SAVE_PHOTO_TEMP_DIR).exists()) {
                return;
            }
            File[] fileList = new File(Global.FILE_SAVE_PHOTO_TEMP_DIR).listFiles();
            List<File> list = new ArrayList<File>();
            List<File> listSizeGreaterThanZero = new ArrayList<File>();
            List<File> listSizeEqualsZero = new ArrayList<File>();
            for (int i = 0; i < fileList.length; i++) {
                // Only file names containing an underscore are treated as pending template photos.
                if (fileList[i].getName().contains("_")) {
                    list.add(fileList[i]);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                FileInputStream file = new FileInputStream(list.get(i));
                int size;
                try {
                    // available() on a freshly opened stream is used as the file's byte count. The
                    // stream is closed right away because only the size is needed.
                    size = file.available();
                } finally {
                    file.close();
                }
                if (size != 0) {
                    listSizeGreaterThanZero.add(list.get(i));
                } else {
                    listSizeEqualsZero.add(list.get(i));
                }
            }

            // Empty files are never uploaded. Each path is posted with what 2 so the handler
            // deletes it.
            if (listSizeEqualsZero.size() != 0) {
                Observable.from(listSizeEqualsZero)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.newThread())
                        .subscribe(fileTemp -> {
                            Message m = new Message();
                            m.what = 2;
                            m.obj = fileTemp.getAbsolutePath();
                            handler.sendMessage(m);
                        });
            }
            if (listSizeGreaterThanZero.size() != 0) {
                // Each non-empty file is uploaded on a new thread. Only a reply whose return code
                // is 100 posts what 1, so files with any other code stay in the directory and are
                // tried again the next time uploadImage runs.
                Observable.from(listSizeGreaterThanZero)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.newThread())
                        .subscribe(i -> {
                            String strReturn = UpLoadUtils.uploadFileInStrong(i);
                            // 根据返回xml 判断图片上传是否成功
                            if (imageXMLHandler.getReturnCode(strReturn) == 100) {
                                Message m = new Message();
                                m.what = 1;
                                m.obj = i.getAbsolutePath();
                                handler.sendMessage(m);
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception during the scan or setup is printed and ends this pass. Files not yet
            // handled stay on disk.
            e.printStackTrace();
        }
    }

    private void getMonthVisitCount() {
        // Requests counts for this position, today's date formatted as yyyy-MM-dd, and the user's
        // name, with immediate priority.
        String posCoce = getUserInfoEntity().getPosCode();
        CharSequence chs = android.text.format.DateFormat.format("yyyy-MM-dd", System.currentTimeMillis());
        String mChooseDate = chs.toString();
        Request.<GsonResponseBean<VisitCount>>builder()
                .method("customermesagecontroller:findnumber")
                .addBody("posCode", posCoce)
                .addBody("visitdate", mChooseDate)
                .addBody("name", getUser_2().getUserName())
                .priorityType(PriorityType.immediate)
                .toJsonType(new TypeToken<GsonResponseBean<VisitCount>>() {
                }.getType())
                .requestPI(this)
                .subscribe(bean -> {
                    // An effective reply replaces mVisitCount even when its object is null. The
                    // two visit badges change only when the object is present; otherwise they keep
                    // their previous values.
                    if (bean.isEffective()) {
                        mVisitCount = bean.businessObject;
                        if (bean.businessObject != null) {
                            adapter.setPlanVisitCount(bean.businessObject.getPlanvist());
                            adapter.setAlredyVisitCount(bean.businessObject.getMonvist());
                        }
                    } else {
                        mVisitCount = null;
                    }
                }, e -> mVisitCount = null, () -> {
                });
    }

    /**
     * 得到数据源
     */
    private void initData() {
        // A failure while reading the user's menus is swallowed and treated the same as having no
        // menus.
        List<UserMenu> menus = null;
        try {
            menus = getUser_2().getTpMenues();
        } catch (Exception e) {
        }

        // With no menus the grid list is empty and a toast explains why. Otherwise UserRole turns
        // the menu map into the tile list.
        if (menus == null || menus.size() == 0) {
            showToast(R.string.error_not_setting_menu);
            mainMenus = Lists.newArrayList();
        } else {
            UserRole.getInstance().setMainIcon(UserMenu.toMap(menus));
            mainMenus = UserRole.getInstance().getListMain();
        }

        // The drawer list comes from UserRole in both branches, whether or not menus were found.
        this.menus = UserRole.getInstance().getListMenu();
        // mapMain is rebuilt from the same list read above, so after getTpMenues it follows the
        // new position's menus.
        mapMain = UserMenu.toMap(menus);

    }

    /**
     * 网格跨度
     */
    GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // View type 1 is a full-width row: with 3 columns it returns 3 and fills a whole line.
            // Every other type takes one cell.
            int viewType = adapter.getItemViewType(position);
            // 只有视图类型为1时，才占用一行空间
            if (viewType != 1)
                return 1;

            return getColumnCount();
        }
    };

    /**
     * 点击菜单"item"
     */
    private void onClickMainItem(int type) {

        // Maps tile ids 1 to 19 to feature screens. Any other id is ignored.
        switch (type) {
            case 1:
                startActivity(AttendanceManagementActivity.class);
                break;
            case 2:
                startActivity(WorkExecuteActivity.class);
                break;
            case 3:
                // The work calendar is the only screen here that receives the user id and position
                // id as extras.
                Intent intent = new Intent(this, WorkMainActivity.class);
                intent.putExtra("KEY_USER_ID", getUser_2().getUserID());
                intent.putExtra("KEY_POS_ID", getUserInfoEntity().getPosId());
                startActivity(intent);
                break;
            case 4:
                startActivity(CustomerManagementActivity.class);
                break;
            case 5:
                //知识库
                startActivity(KnowledgeBaseActivity.class);
                break;
            case 6:
                startActivity(AnnouncementActivity.class);
                break;
            case 7:
                startActivity(TravelMangeActivity.class);
                break;
            case 8:
                startActivity(SteeringnterviewActivity.class);
                break;
            case 9:
                startActivity(MarketInspectionActivity.class);
                break;
            case 10:
                startActivity(SellsAndSavesActivity.class);
                break;
            case 11:
                startActivity(MobileApprovalActivity.class);
                break;
            case 12:
                startActivity(FlowTracingActivity.class);
                break;
            case 13:
                startActivity(ActionCheckActivity.class);
                break;
            case 14:
                startActivity(ReturnOrderListActivity.class);
                break;
            case 15:
                startActivity(DoreportActivity.class);
                break;
            case 16:
                startActivity(OrderGoodsActivity.class);
                break;
            case 17:
                startActivity(AuditToolsMenuActivity.class);
                break;
            case 18:
                startActivity(FreezerAcceptanceActivity.class);
                break;
            case 19:
                startActivity(PromoterManageActivity.class);
                break;
            default:
                break;
        }
    }

    private void onClickMenuItem(int type) {
        // Drawer ids: 0 asks to reload offline data, 7 switches position, and 8 asks to log out.
        // An id with no case still reaches the drawer-closing step below.
        switch (type) {
            case 0:
                updateOfflineData();
                break;
            case 1:
                startActivity(CmdQueueActivity.class);
                break;
            case 4:
                startActivity(PersonalFilesActivity.class);
                break;
            case 5:
                startActivity(ContactsActivity.class);
                break;
            case 6:
                startActivity(PasswordActivity.class);
                break;
            case 7:
                // Switching needs the user's position list. With none, the toast is shown and the
                // early return leaves the drawer open.
                if (Global.getUser().getPosInfos() != null && Global.getUser().getPosInfos().size() > 0) {
                    for (PosInfo info : Global.getUser().getPosInfos()) {
                        // Marks the current position as selected by comparing names, so the dialog
                        // opens with it checked.
                        info.setSelected(TextUtils.equals(info.getPosName(),Global.getUser().getUserInfoEntity().getPosName()));
                    }
                    Utils.showSelectListDialog(this, "选择切换职位", Global.getUser().getPosInfos(), (view, items, i, id) -> {
                        // Picking the position already in use changes nothing.
                        if (TextUtils.equals(getUser_2().getUserInfoEntity().getPosId(), Global.getUser().getPosInfos().get(i).getPosId())) {
                            return true;
                        } else {
                            // Copies the chosen entry's department and position fields onto the
                            // shared user info, which later requests read. It then syncs the
                            // current id and reloads that position's menus.
                            Global.getUser().getUserInfoEntity().setDepartName(Global.getUser().getPosInfos().get(i).getDepartName());
                            Global.getUser().getUserInfoEntity().setDepartId(Global.getUser().getPosInfos().get(i).getDepartId());
                            Global.getUser().getUserInfoEntity().setDepartCode(Global.getUser().getPosInfos().get(i).getDepartCode());
                            Global.getUser().getUserInfoEntity().setPosId(Global.getUser().getPosInfos().get(i).getPosId());
                            Global.getUser().getUserInfoEntity().setPosCode(Global.getUser().getPosInfos().get(i).getPosCode());
                            Global.getUser().getUserInfoEntity().setPosName(Global.getUser().getPosInfos().get(i).getPosName());
                            Global.getUser().getUserInfoEntity().setPosTypeName(Global.getUser().getPosInfos().get(i).getPosTypeName());
                            Global.getUser().getUserInfoEntity().setPosFlag(Global.getUser().getPosInfos().get(i).getPosFlag());

                            adapter.notifyDataSetChanged();
                            setCurrentPosId(Global.getUser().getPosInfos().get(i).getPosId());
                            getTpMenues();
                            return true;
                        }
                    });
                } else {
                    ToastUtil.showToastAtCenter(this, "本成员只有一个职位，不需要进行切换");
                    return;
                }
                break;
            case 8:
                showExitDialog();
                break;
            case 9:
                startActivity(AboutUsActivity.class);
                break;
        }

        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the position list dialog opened from the drawer when the activity is
        // destroyed.
        Utils.dissmissSelectListDialog();
    }

    private void setCurrentPosId(String posId) {
        // getOffLineDate loads offline data for Global's current id, so both ids are changed
        // together here.
        Global.setCurrentPosId(posId);
        Global.getUser().getUserInfoEntity().setPosId(posId);
    }

    private void updateOfflineData() {
        // The three offline prompts differ only in their message. Confirming any of them starts
        // getOffLineDate.
        Dialog dialog = DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override
            public void onYesClick(View view) {
                getOffLineDate();
            }

            @Override
            public void onNoClick(View view) {
            }
        }, R.string.sq_name, R.string.dialog_msg_update_offline, R.string.btn_no, R.string.btn_yes);
        dialog.show();
    }

    private void updateOfflineDataAgain() {
        Dialog dialog = DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override
            public void onYesClick(View view) {
                getOffLineDate();
            }

            @Override
            public void onNoClick(View view) {
            }
        }, R.string.sq_name, R.string.dialog_msg_update_offline_again, R.string.btn_no, R.string.btn_yes);
        dialog.show();
    }

    private void updateOfflineDataNet() {
        Dialog dialog = DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override
            public void onYesClick(View view) {
                getOffLineDate();
            }

            @Override
            public void onNoClick(View view) {
            }
        }, R.string.sq_name, R.string.dialog_msg_update_offline_net, R.string.btn_no, R.string.btn_yes);
        dialog.show();
    }

    /**
     * Becomes true after the single retry prompt for a false result. It is never reset, so later
     * false results in this activity only show the toast.
     */
    private boolean isFirstGetData = false;

    private void getOffLineDate() {
        showProgressView(R.string.loading_offline_data);
        // Loads offline data for Global's current position on a new thread and delivers the
        // boolean result on the main thread.
        RxUtil.bindNewThreadSendMainThread(getActivity(), OfflineDataModel.load(this, Global.getCurrentPosId()))
                .subscribe(success -> {
                    if (success) {
                        showToast(getString(R.string.offline_scuess));
                    } else {
                        showToast(getString(R.string.offline_error));
                        if (!isFirstGetData) {
                            updateOfflineDataAgain();
                            isFirstGetData = true;
                        }

                    }
                }, e -> {
                    // An error hides the progress and offers the network retry prompt every time,
                    // unlike the one-time retry for a false result.
                    dissmissProgressView();
                    showToast(e);
                    updateOfflineDataNet();
                }, () -> {
                    // Completion hides the progress after both true and false results.
                    dissmissProgressView();

                });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toolbar icon with the drawer's restored state. This needs the mDrawerToggle
        // created in initView.
        mDrawerToggle.syncState();
    }

    private long exitTime;

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        // exitTime starts at 0, so the first press always shows the toast. Example: presses 1.5 s
        // apart give 1500 ≤ 2000 and close every activity; presses 3 s apart show the toast again
        // and reset exitTime.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(R.string.click_exit_app);
            exitTime = System.currentTimeMillis();
        } else {
            ActivityStackManager.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's icon in step with the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 主页-菜单栏的回调
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 弹出是否退出登录
     */
    private void showExitDialog() {
        Dialog dialog = DialogUtil.createCustomerDialog(getActivity(), new CustomerDialog.OnClickListener() {
            @Override
            public void onYesClick(View view) {
                // On Android 10 (Q) or later the user goes to LoginActivity, on older versions to
                // AiLoginActivity. The login screen is started before the activity stack is
                // cleared and the login flag is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(AiLoginActivity.class);
                }
                ActivityStackManager.loginOut();
                Global.setIsLogin(false);
            }

            @Override
            public void onNoClick(View view) {

            }
        }, R.string.sq_name, R.string.exit_tip, R.string.dialog_cancel, R.string.dialog_yes);
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves the timestamp to now only once it is more than 20 seconds old. The two refresh
        // calls below run on every resume regardless.
        if (updateCountTime < System.currentTimeMillis() - TIME_UPDATE) {
            updateCountTime = System.currentTimeMillis();
        }
        initCount();
        getMonthVisitCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses pending requests for these two method keys when leaving the screen. The second
        // key is the one getMonthVisitCount sends.
        PageRequestDeleteHelper.pausePageDeleteRequest("otherVisitNoteController:getAllWorkExecute",
                "customermesagecontroller:findnumber");
    }

    /**
     * 得到网络数据
     */

    private void initCount() {
        // Without a network no request is made and four badges are set to zero. The attendance,
        // travel, mobile approval and return order counts keep their last values.
        if (BaseApplication.getAppContext().isNetworkEanble()) {
            // Clearing first unsubscribes the previous count request, so a slow older reply cannot
            // overwrite a newer one.
            mainSubscription.clear();
            mainSubscription.add(RxUtil.bindNewThreadSendMainThread(getActivity(), UserModel.getWorkCount(getUser_2().getUserInfoEntity().getPosId(), getUser_2().getUserID(), getUser_2().getUserInfoEntity().getDepartId()))
                    .subscribe(bean -> {
                        if (bean.isEffective() && bean.businessObject != null) {
                            if (adapter != null) {
                                adapter.setAttendanceManagementCount(bean.businessObject.getAttendanceCount());
                                adapter.setTerminalApprovelCount(bean.businessObject.getTerminalNoImgCount());
                                adapter.setInformationCount(bean.businessObject.getNoreadnoticeCount());
                                adapter.setTravelApprovalCount(bean.businessObject.getNoApproveLeave());
                                adapter.setMobileApprovalCount(bean.businessObject.getMobileApprovalCount());
                                adapter.setSalesManReturOrderCount(bean.businessObject.getSalesManReturOrderCount());
                                // Hides any progress view once counts arrive. Errors are ignored
                                // and leave the badges as they were.
                                dissmissProgressView();
                            }
                        }
                    }, e -> {
                    }));
        } else {
            if (adapter != null) {
                adapter.setInformationCount(0);
                adapter.setPlanVisitCount(0);
                adapter.setTerminalApprovelCount(0);
                adapter.setAlredyVisitCount(0);
            }
        }

    }

    /**
     * 加载岗位菜单
     */
    private void getTpMenues() {
        // Fetches menus for the position just set. On an effective reply the global user's menus
        // are replaced first, because initData reads them; then the grid list is reset and both
        // count requests run again.
        showProgressView(getString(R.string.loading_data));
        RxUtil.bindNewThreadSendMainThread(getActivity(), UserModel.getTpMenues(getUserInfoEntity().getPosId()))
                .subscribe(bean -> {
                    if (bean != null && bean.isEffective()) {
                        Global.getUser().setTpMenues(bean.businessObject);
                        initData();
                        adapter.setList(mainMenus);
                        initCount();
                        getMonthVisitCount();
                    }
                }, e -> {
                    dissmissProgressView();
                    showToast(e);
                }, () -> {
                    dissmissProgressView();
                });
    }

    private void initJPush() {
    }

}
