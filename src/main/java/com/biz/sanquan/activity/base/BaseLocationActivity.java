/*
 * Base activity that runs the Baidu location client and turns its fixes into a shared attendance
 * record and an lb record, which subclasses read through getAttendance, getAddress and the
 * validity checks. onCreate builds the client, the reverse geocoder and a main-thread handler, in
 * that order. onStart registers with Global, onResume asks for permission and checks GPS before
 * startLocation, onStop stops the client and unregisters, and onDestroy tears both down. Each
 * accepted fix may start an HTTP geocoder lookup on a background executor. Every update goes
 * through Global.onLocationUpdated to the handler and then to onLocationRefresh.
 */
package com.biz.sanquan.activity.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.biz.sanquan.Global;
import com.biz.sanquan.ILocationUpdateListener;
import com.biz.sanquan.bean.Attendance;
import com.biz.sanquan.bean.Locationbean;
import com.biz.sanquan.constant.Constant;
import com.biz.sanquan.utils.CalendarUtils;
import com.biz.sanquan.utils.LocationUtils;
import com.biz.sanquan.utils.MiscPhoneSettingUtils;
import com.biz.sanquan.xml.BaiduGeocoderResponseHandler;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseLocationActivity extends BaseTitleActivity {
    private static String TAG = "BaseLocation";
    /**
     * 位置已更新消息
     */
    public static final int MSG_LOCATION_UPDATED = 1;
    public boolean isFirstPosition = true;
    /**
     * Set by startLocation and cleared by stopLocation, so onStop only stops the client when a
     * start happened since the last stop.
     */
    private boolean locationRequested = false;
    private Handler handler;
    /**
     * True until the first startLocation call from onStart or onResume. Only that call clears the
     * stored position, so later restarts keep the last fix.
     */
    private boolean firstRequest = true;
    /**
     * 定位数据
     */
    protected Locationbean lb = new Locationbean();
    /**
     * Registered with Global while the activity is started. It only posts MSG_LOCATION_UPDATED, so
     * onLocationRefresh runs on the handler's thread even when Global.onLocationUpdated is called
     * from the geocoder worker.
     */
    private ILocationUpdateListener locationListener;
    /**
     * 百度地图定位
     */
    public LocationClient mLocationClient = null;
    public MyLocationListenner myListener;
    GeoCoder mCoder;
    MyOnGetGeoCoderResultListener resultListener;
    /**
     * Current fix. It is written by the SDK callback, the geocoder worker and the reverse-geocode
     * listener.
     */
    public Attendance attendance = new Attendance();
    private OkHttpClient client = new OkHttpClient();
    /**
     * Set only after a fix passes every filter in onReceiveLocation: "3" for GPS, "2" for network,
     * "1" for the other listed types. It stays empty before that.
     */
    protected String alignType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocationClient = new LocationClient(this);
        myListener = new MyLocationListenner();
        mLocationClient.registerLocationListener(myListener);// 注册监听函数
        resultListener = new MyOnGetGeoCoderResultListener();
        // 实例化
         mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(resultListener);
        // Must run before onStart, so that locationListener is not null when it is registered with
        // Global.
        setinitListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. With GPS off, the dialog either finishes the activity or opens
        // settings. Coming back from settings resumes again, which rechecks GPS before starting
        // location.
        getRxPermission().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        if (!LocationUtils.isGpsEnabled()) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(BaseLocationActivity.this);
                            dialog.setMessage("系统检测到未开启GPS定位服务，是否开启？");
                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LocationUtils.openGpsSettings();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            // firstRequest is cleared only after a successful start, so a resume
                            // that was refused keeps the first-start clearing for later.
                            startLocation(firstRequest);
                            firstRequest = false;
                        }
                    } else {
                        showToast("获取手机定位权限失败");
                    }
                });
    }

    void setinitListener() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOCATION_UPDATED:
                        onLocationRefresh();
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };

        // 定义定位数据更新监听器
        locationListener = () -> handler.sendEmptyMessage(MSG_LOCATION_UPDATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Global.registerLocationUpdateListener(locationListener);
        // On API levels up to Lollipop location also starts here, without waiting for the
        // permission result from onResume.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            startLocation(firstRequest);
        }
        if (firstRequest && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            firstRequest = false;
        }
    }

    @Override
    protected void onStop() {
        // Stops the client only when a start was recorded, then unregisters, so no refresh reaches
        // a stopped activity.
        stopLocation();
        Global.unregisterLocationUpdateListener(locationListener);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mLocationClient is nulled after stopping. mCoder is destroyed unconditionally because
        // onCreate always creates it.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mCoder.destroy();
        super.onDestroy();
    }

    private void setStartWifi() {
        MiscPhoneSettingUtils.getDefaultInstance().isAutoWiFi();
    }

    private void setCloseWifi() {
        MiscPhoneSettingUtils.getDefaultInstance().closeWiFI();
    }

    /**
     * Sets high-accuracy mode with GPS on, bd09ll coordinates, address lookup and a 5000 ms scan
     * span. The SDK then keeps delivering fixes about every 5 seconds until stop. The option is
     * rebuilt on every start.
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);// 获取地址信息
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
    }

    /**
     * 开始定位
     *
     * @param firstRequest 是否首次请求
     */
    public void startLocation(boolean firstRequest) {
        // Clearing only on the first request means a restart after onStop keeps comparing new
        // fixes against the last stored one.
        if (firstRequest) {
            attendance.clearPosition();
        }
        setLocationOption();
        mLocationClient.start();
        mLocationClient.requestLocation();
        locationRequested = true;
    }

    /**
     * Guarded by locationRequested, so a stop with no prior start does nothing.
     */
    private void stopLocation() {
        if (locationRequested) {
            mLocationClient.stop();
            locationRequested = false;
        }
    }

    protected Attendance getAttendance() {
        // Returns attendance.clone() rather than the live object that the callbacks keep writing
        // to.
        return attendance.clone();
    }

    /**
     * 获取定位地址
     */
    protected String getAddress() {
        // Falls back to Constant.ADDRESS when no address is stored yet, e.g. before the first fix
        // or after clearPosition.
        if (attendance != null) {
            if (!TextUtils.isEmpty(attendance.getAddress())) {
                return attendance.getAddress();
            }
        }
        return Constant.ADDRESS;
    }

    /**
     * 当locationtype == null 或者不等于一种定位类型 则返回false
     */
    protected boolean isValidLocationType(String locationtype) {
        // The strings match what onReceiveLocation stores through String.valueOf(getLocType()).
        // Under Global.isGpstime() only "61" passes; otherwise "61" or "161" does. Null fails in
        // both modes.
        if (Global.isGpstime()) {
            if (locationtype == null || !locationtype.equals("61")) {
                return false;
            }
            return true;
        } else {
            if (locationtype == null || !(locationtype.equals("61") || locationtype.equals("161"))) {
                return false;
            }
            return true;
        }
    }

    /**
     * 定位半径小于2000米或GPS已开启时视为可接受
     */
    protected boolean isLocationDataAcceptable(Attendance attendance) {
        // Example: a radius of 1500 always passes, while 2500 passes only when isGPSOn() reports
        // true.
        if (attendance.getRadius() < 2000 || MiscPhoneSettingUtils.getInstance(this).isGPSOn()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 定位半径小于100米时视为可接受
     */
    protected boolean isLocationDataAcceptableV2(Attendance attendance) {
        // Stricter than isLocationDataAcceptable and ignores GPS state: a radius of 99.9 passes
        // and 100 fails.
        return attendance.getRadius() < 100;
    }

    /**
     * Called on the handler's thread for each Global.onLocationUpdated while this activity's
     * listener is registered.
     */
    protected abstract void onLocationRefresh();

    /**
     * 定位SDK监听函数
     */
    class MyLocationListenner implements BDLocationListener {

        @Override
        public synchronized void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            // Network and GPS fixes overwrite attendance and lb right away and start a reverse
            // geocode for the ad code. Because attendance's radius has just been copied from this
            // fix, the radius comparison further down passes for both types.
            if (BDLocation.TypeNetWorkLocation == location.getLocType()) {
                attendance.setLatitude(location.getLatitude());
                attendance.setLongitude(location.getLongitude());
                attendance.setProvince(location.getProvince());
                attendance.setCity(location.getCity());
                attendance.setDistract(location.getDistrict());
                attendance.setRadius(location.getRadius());
                attendance.setAddress(location.getAddrStr());

                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
                Constant.setAddress(location.getAddrStr());
                lb.setLatitude(attendance.getLatitude());
                lb.setLongitude(attendance.getLongitude());
                lb.setTime(CalendarUtils.getNowDayHS());
                Global.onLocationUpdated();
            } else if (BDLocation.TypeGpsLocation == location.getLocType()) {
                attendance.setLatitude(location.getLatitude());
                attendance.setLongitude(location.getLongitude());
                attendance.setProvince(location.getProvince());
                attendance.setCity(location.getCity());
                attendance.setDistract(location.getDistrict());
                attendance.setRadius(location.getRadius());
                attendance.setAddress(location.getAddrStr());

                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
                Constant.setAddress(location.getAddrStr());
                lb.setLatitude(attendance.getLatitude());
                lb.setLongitude(attendance.getLongitude());
                lb.setTime(CalendarUtils.getNowDayHS());
                Global.onLocationUpdated();
            }
            // When mock locations are allowed, GPS fixes are also copied into lb's mock fields,
            // with the current time.
            if (MiscPhoneSettingUtils.getDefaultInstance().isAllowMockLocations()) {
                if (BDLocation.TypeGpsLocation == location.getLocType()) {
                    lb.setMock_latitude(location.getLatitude());
                    lb.setMock_longitude(location.getLongitude());
                    lb.setMock_time(CalendarUtils.getNowDayHS());
                }
            }
            // Under Global.isGpstime() only GPS fixes continue. Otherwise GPS or network fixes
            // continue, and every other type returns before alignType changes.
            if (Global.isGpstime()) {
                if (BDLocation.TypeGpsLocation != location.getLocType()) { // 依据系统设置
                    return;
                }
            } else {
                if (BDLocation.TypeGpsLocation != location.getLocType()
                        && BDLocation.TypeNetWorkLocation != location.getLocType()) { // 依据系统设置
                    return;
                }
            }
            // A GPS fix always passes. Any other type passes only if its radius is no larger than
            // the stored one, e.g. 30 against a stored 50.
            if (BDLocation.TypeGpsLocation == location.getLocType() || location.getRadius() <= attendance.getRadius()) {
                // Type 65 is dropped here, before the location type is stored.
                if (location.getLocType() == 65) {
                    return;
                }
                attendance.setLocatinType(String.valueOf(location.getLocType()));
                attendance.setLatitude(location.getLatitude());
                attendance.setLongitude(location.getLongitude());
                attendance.setRadius(location.getRadius());
                attendance.setAddress(location.getAddrStr());

                Constant.setAddress(location.getAddrStr());
                // A blank SDK address or any GPS fix sends a web geocoder request on Global's
                // executor. Otherwise the SDK's own province, city and district are used and
                // listeners are notified at once.
                if (StringUtils.isBlank(location.getAddrStr()) || BDLocation.TypeGpsLocation == location.getLocType()) {
                    // 通过百度地理编码接口补全地址信息
                    Global.getDefaultExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Request request = new Request.Builder()
                                        .url("https://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location="
                                                + location.getLatitude()
                                                + ","
                                                + location.getLongitude()
                                                + "&output=xml"
                                        )
                                        .get()
                                        .build();
                                BaiduGeocoderResponseHandler handler = new BaiduGeocoderResponseHandler();
                                SAXParserFactory factory = SAXParserFactory.newInstance();
                                try {
                                    // Asks the parser to reject DOCTYPE declarations in the
                                    // response. A parser that lacks this feature throws, which is
                                    // ignored, and parsing goes on without it.
                                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                                } catch (Exception ignored) {
                                }
                                SAXParser saxParser = factory.newSAXParser();
                                Response response = client.newCall(request).execute();
                                try {
                                    // The response is closed in finally, so a parse failure does
                                    // not leave the connection open.
                                    saxParser.parse(response.body().byteStream(), handler);
                                } finally {
                                    response.close();
                                }
                                // The check and the writes share the lock with onReceiveLocation,
                                // so a newer fix cannot arrive between them.
                                synchronized (MyLocationListenner.this) {
                                    // Results for a fix that has since been replaced are dropped.
                                    if (attendance.getLatitude() == location.getLatitude()
                                            && attendance.getLongitude() == location.getLongitude()) {
                                        attendance.setAddress(handler.getFormatedAddr());
                                        Constant.setAddress(handler.getFormatedAddr());
                                        attendance.setProvince(handler.getFormateprovince());
                                        attendance.setCity(handler.getFormatecity());
                                        attendance.setDistract(handler.getFormatedistract());
                                        attendance.setStatus(handler.getStatus());
                                        // Listeners are notified only when the service returned a
                                        // non-empty address. Without one, the updated fields wait
                                        // for the next refresh.
                                        if (StringUtils.isNotEmpty(handler.getFormatedAddr())) {
                                            Global.onLocationUpdated();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    attendance.setProvince(location.getProvince());
                    attendance.setCity(location.getCity());
                    attendance.setDistract(location.getDistrict());
                    Global.onLocationUpdated();
                }
            } else {
                return;
            }

            // 对齐类型：GPS定位为3，网络定位为2，其他为1
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                alignType = "3";
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                alignType = "2";
            } else if (location.getLocType() == 1) {
                alignType = "1";
            } else if (location.getLocType() == 3) {
                alignType = "1";
            } else if (location.getLocType() == 2) {
                alignType = "1";
            } else if (location.getLocType() == 0) {
                alignType = "1";
            }
        }
    }

/**
 * Callback target for mCoder. Only the reverse result changes state, by storing the ad code into
 * attendance.
 */
class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener{
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // Forward geocode results are only logged; no state is changed.
            if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
                return;
            }
            if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                double latitude = geoCodeResult.getLocation().latitude;
                double longitude = geoCodeResult.getLocation().longitude;
                Log.e("adCode1：====>",""+latitude);
            } else {
                Log.e("adCode1：====>","没有找到检索结果");
            }

        }
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A null or failed reverse result leaves the previously stored ad code unchanged.
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                String address = reverseGeoCodeResult.getAddress();
                int cityCode = reverseGeoCodeResult.getCityCode();
                int adCode = reverseGeoCodeResult.getAddressDetail().adcode;
                Log.e("adCode：====>", adCode+"--cityCode-"+cityCode);
                attendance.setAdCode(""+adCode);
            }else {
                Log.e("adCode：====>", "没有找到检索结果");
            }
        }

    }
}
