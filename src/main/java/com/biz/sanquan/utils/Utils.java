/*
 * Static helpers for an Android app: parsing and formatting numbers, distances and dates, checking
 * phone and ID strings, converting between dp, sp and px, converting between hex strings and byte
 * arrays, and showing or hiding the soft keyboard. Two pieces of static state are shared. sDensity
 * is filled on the first dipToPixel call and reused after that. The list dialog fields are reused
 * by showListDialog and showSelectListDialog and cleared by dissmissSelectListDialog.
 * getDeviceUniqueIdentifier falls back through telephony and Wi-Fi values to getUUID, which makes
 * a random UUID once and keeps it in preferences.
 */
package com.biz.sanquan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.adapter.ListDialogAdapter;
import com.biz.sanquan.adapter.SelecteListDialogAdapter;
import com.biz.sanquan.bean.PosInfo;
import com.biz.sanquan.widget.ListDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Static helpers. One ListDialog is kept in a static field and reused by both show methods for the
 * same context until dissmissSelectListDialog clears it.
 */
public class Utils {

    /**
     * Display density cached by both dipToPixel overloads. A value of 0 means it has not been read
     * yet, so the first call fixes it for the life of the process, and the context passed to later
     * calls is not used.
     */
    private static float sDensity;

    /**
     * The single shared dialog. listDialogContext records the context it was built with, so that a
     * caller with another context gets a new dialog.
     */
    private static ListDialog listDialog;
    private static Context listDialogContext;
    /**
     * Adapters for the last shown list; each show call replaces the matching one.
     */
    private static ListDialogAdapter listDialogAdapter;
    private static SelecteListDialogAdapter selecteListDialogAdapter;

    /**
     * Parses a meter count and formats it. 250.7 gives "250m" (truncated), 1500 gives "1.5km", and
     * exactly 1000 stays "1000m". Empty, unparsable, zero or negative input gives an empty string.
     */
    public static String getDistance(String meterStr) {
        float km = 0;
        try {
            if (!isEmpty(meterStr)) {
                // On NumberFormatException km stays 0, which leads to the empty result.
                km = Float.valueOf(meterStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String meter = "";
        if (km > 0) {
            int pixel = (int) km;
            meter = pixel + "m";
            if (km > 1000) {
                // Float division with no rounding, so 1234 gives "1.234km".
                float kmValue = (float) (km / 1000.0);
                meter = kmValue + "km";
            }
        }
        return meter;
    }


    /**
     * The dialog may be reused, but the adapter is rebuilt from the given strings on every call,
     * and the callback goes straight to ListDialog.show.
     */
    public static void showListDialog(Context context, String dialogTitle, List<String> tv, ListDialog.ListDialogCallBack listDialogcallBack) {
        // The dialog is rebuilt whenever the caller's context differs from the one it was built
        // with.
        if (listDialog == null || listDialogContext != context) {
            listDialog = new ListDialog(context);
            listDialogContext = context;
        }

        listDialogAdapter = new ListDialogAdapter(context, tv);
        listDialog.show(dialogTitle, listDialogAdapter, listDialogcallBack);
    }


    /**
     * Works like showListDialog but with a PosInfo adapter. Both methods share the one dialog, so
     * showing one replaces whatever the other was showing.
     */
    public static void showSelectListDialog(Context context, String dialogTitle, List<PosInfo> tv, ListDialog.ListDialogCallBack listDialogcallBack) {
        if (listDialog == null || listDialogContext != context) {
            listDialog = new ListDialog(context);
            listDialogContext = context;
        }

        selecteListDialogAdapter = new SelecteListDialogAdapter(context, tv);
        listDialog.show(dialogTitle, selecteListDialogAdapter, listDialogcallBack);
    }

    /**
     * Dismisses and drops the shared dialog, so the next show call builds a new one. It does
     * nothing if no dialog was ever built.
     */
    public static void dissmissSelectListDialog() {
        if (listDialog != null) {
            if (listDialog.isShowing()) {
                listDialog.dismiss();
                listDialog.cancel();
            }
            // Cleared even when the dialog is not showing, so the static fields stop holding the
            // dialog and its context.
            listDialog = null;
            listDialogContext = null;
        }
    }

    /**
     * Builds a device identifier. A non-empty telephony device id is returned bare. Otherwise the
     * result is "a" plus a tag and a value, such as "a-mac-" with the Wi-Fi MAC address, then
     * "a-sn-" with the SIM serial, then "a-uuid-" with getUUID.
     */
    public static String getDeviceUniqueIdentifier(Context context) {
        StringBuilder uuidSB = new StringBuilder();
        uuidSB.append("a");
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            if (!isEmpty(deviceId)) {
                Log.e("getDeviceId : ", deviceId);
                return deviceId;
            }
            deviceId = telephonyManager.getDeviceId();
            if (!isEmpty(deviceId)) {
                uuidSB.append("-imei-");
                uuidSB.append(deviceId);
                Log.e("getDeviceId : ", uuidSB.toString());
                return uuidSB.toString();
            }
            // Only reached when the device id is null or empty.
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String macAddress = info.getMacAddress();
            if (!isEmpty(macAddress)) {
                uuidSB.append("-mac-");
                uuidSB.append(macAddress);
                Log.e("getDeviceId : ", uuidSB.toString());
                return uuidSB.toString();
            }
            String simSerialNumber = telephonyManager.getSimSerialNumber();
            if (!isEmpty(simSerialNumber)) {
                uuidSB.append("-sn-");
                uuidSB.append(simSerialNumber);
                Log.e("getDeviceId : ", uuidSB.toString());
                return uuidSB.toString();
            }
            String uuid = getUUID(context);
            if (!isEmpty(uuid)) {
                uuidSB.append("-uuid-");
                uuidSB.append(uuid);
                Log.e("getDeviceId : ", uuidSB.toString());
                return uuidSB.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from a lookup, for example when a permission is missing, ends in the
            // stored or newly made UUID.
            uuidSB.append("-uuid-");
            uuidSB.append(getUUID(context));
        }
        // Reached after the catch, or when every source, including getUUID, came back empty.
        Log.e("getDeviceId : ", uuidSB.toString());
        return uuidSB.toString();
    }

    /**
     * Reads "uuid" from the "biz_user" preferences. When it is absent or empty, it writes a new
     * random UUID back, so later calls return the same value until that preference is cleared.
     */
    public static String getUUID(Context context) {
        String uuid = PreferenceHelper.readString(context,
                "biz_user", "uuid", "");
        if (isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceHelper.write(context, "biz_user", "uuid",
                    uuid);
        }
        Log.e("zane", "getUUID : " + uuid);
        return uuid;
    }

    /**
     * Returns the asset's lines joined with their line breaks removed, so "a\nb" comes back as
     * "ab". Returns null if opening or reading fails. The reader is closed in finally on both
     * paths.
     */
    public static String getFromAssets(Context context, String fileName) {
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    context.getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String getNumWithTwoDecimal(double num) {
        // Always shows two decimals and at least one integer digit: 3 gives "3.00" and 0.5 gives
        // "0.50". DecimalFormat's default half-even rounding applies, and the decimal separator
        // follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return decimalFormat.format(num);
    }

    public static boolean isNumWithTwoDecimal(String numStr) {
        // "0.5" and "12.34" match. "05" and "1.234" do not. The integer part is one digit, or
        // digits without a leading zero. A null argument throws.
        String reg = "^(([0-9])|([1-9][0-9]*)|([1-9][0-9]*\\.[0-9]{1,2})|([0-9]\\.[0-9]{1,2}))$";
        return Pattern.compile(reg).matcher(numStr).matches();
    }


    /**
     * 晃动 震动 抖动
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator makes the 0-to-10 px move a sine wave, so the view swings up to 10 px
        // to either side horizontally, counts times within the 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        translateAnimation.start();
        return translateAnimation;
    }


    /**
     * 隐藏finger之外的编辑框
     *
     * @param context
     * @param event
     * @param editTextIds
     */
    public static void hideSoftInput(Context context, MotionEvent event, EditText... editTextIds) {
        // Fields whose visible area does not contain the touch point lose the keyboard, so tapping
        // inside one field keeps its keyboard while a tap elsewhere closes it.
        InputMethodManager img = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service is looked up first; a null or empty array then returns without doing
        // anything.
        if (editTextIds == null || editTextIds.length <= 0) return;
        for (Object obj : editTextIds) {
            // The instanceof check also skips null entries in the array.
            if (obj instanceof EditText && !Utils.isTouchInView((EditText) obj, event)) {
                img.hideSoftInputFromWindow(((EditText) obj).getWindowToken(), 0);
            }
        }
    }

    public static void showSoftInput(Context context, EditText... editTextIds) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field goes to showSoftInput with SHOW_IMPLICIT. A null
        // or empty array does nothing.
        if (editTextIds == null || editTextIds.length <= 0) return;

        for (EditText editText : editTextIds) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * whether the touch point lies within the view's visible area on screen
     *
     * @param v
     * @param event
     * @return
     */
    public static boolean isTouchInView(View v, MotionEvent event) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        // Raw coordinates are screen-relative, matching the global visible rectangle, so only the
        // part of the view actually on screen counts as a hit.
        if (r.contains((int) event.getRawX(), (int) event.getRawY())) {
            return true;
        }
        return false;
    }

    public static View inflater(ViewGroup parent, int layoutId) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent gives the root its layout params, while false leaves attaching to the
        // caller, as adapter rows need.
        return layoutInflater.inflate(layoutId, parent, false);
    }


    public static View inflate(Context context, int layoutId) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With no parent, the layout_ attributes on the inflated root are not applied.
        return layoutInflater.inflate(layoutId, null, false);
    }

    public static void forceMeasure(View view, int unspecified) {
        // Size 0 with the given mode on both axes. With MeasureSpec.UNSPECIFIED the view reports
        // its natural size, which getMeasureHeight and getMeasureWidth read right after measuring.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                unspecified);
        view.measure(makeMeasureSpec, makeMeasureSpec);
    }

    public static int getMeasureHeight(View view, int unspecified) {
        forceMeasure(view, unspecified);
        return view.getMeasuredHeight();
    }

    public static int getMeasureWidth(View view, int unspecified) {
        forceMeasure(view, unspecified);
        return view.getMeasuredWidth();
    }

    /**
     * 转化dp
     *
     * @param resources
     * @param value
     * @return
     */
    public static float dp2px(Resources resources, float value) {
        final float scale = resources.getDisplayMetrics().density;
        // Returns a float with 0.5 already added, so 10 dp at density 2 gives 20.5f. It only acts
        // as rounding once the caller casts to int.
        return value * scale + 0.5f;
    }

    /**
     * 转化sp
     *
     * @param resources
     * @param value
     * @return
     */
    public static float sp2px(Resources resources, float value) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale. No 0.5 offset is added here, unlike dp2px.
        return value * scale;
    }

    /**
     * 获取手机的deviceId
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取SIM卡序列号，如果等于空，则获取deviceId
     *
     * @param context
     * @return
     */
    public static String getIMei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = tm.getSimSerialNumber();
        if (imei == null || imei.isEmpty()) {
            imei = getDeviceId(context);
        }
        return imei;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dipToPixel(Context context, int dpValue) {
        if (sDensity == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            sDensity = metrics.density;
        }
        // The cast truncates: at density 1.5, 3 dp gives 4, not 5.
        return (int) (sDensity * dpValue);
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dipToPixel(Context context, float dpValue) {
        if (sDensity == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            sDensity = metrics.density;
        }
        // Shares the cache with the int overload: 2.5 dp at density 3 gives 7.
        return (int) (sDensity * dpValue);
    }


    /**
     * 将px值转换为sp值
     */
    public static int pixelToSp(Context context, float PxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before the cast to round: 25 px at scaledDensity 2 gives 13.
        return (int) (PxValue / scale + 0.5f);
    }

    /**
     * 将sp值转换为px值
     */
    public static int spToPixel(Context context, float SpValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // 14 sp at scaledDensity 1.5 gives 21.5, which the cast turns into 21.
        return (int) (SpValue * scale + 0.5f);
    }

    public static boolean isEmpty(String str) {
        // Null and "" count as empty, but " " does not.
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean equals(String a, String b) {
        // True when both are null, and false when only one is.
        return TextUtils.equals(a, b);
    }

    public static boolean notEquals(String a, String b) {
        return !TextUtils.equals(a, b);
    }



    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        // Same as the Context overload, but it reads density from BaseApplication's application
        // context.
        final float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 3 px at density 2 gives 1.5 + 0.5, which becomes 2.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Maps null and "" to "".
     */
    public static String getText(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    public static String getText(String str, String def) {
        if (TextUtils.isEmpty(str)) {
            return def;
        }
        return str;
    }

    /**
     * Splits on commas after dropping one trailing comma: "a,b," gives [a, b] and "a,,b" gives [a,
     * , b]. Entries are not trimmed, and empty input gives a new empty list.
     */
    public static List<String> split2List(String sources) {
        if (TextUtils.isEmpty(sources)) {
            return new ArrayList<String>();
        }

        String temp = sources.endsWith(",") ? sources.substring(0, sources.length() - 1) : sources;
        return Lists.newArrayList(temp.split(","));
    }

    public static void setText(TextView tv, String str) {
        // Only null falls back, so an empty string is shown as it is, unlike getText.
        String text = (str == null) ? "" : str;
        tv.setText(text);
    }

    public static void setText(TextView tv, String str, String def) {
        String text = (str == null) ? def : str;
        tv.setText(text);
    }

    public static void setUnEditable(EditText editText) {
        // TYPE_NULL also keeps the soft keyboard from opening for the field.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Only focusability is set; the input type is left as it is.
     */
    public static void setEditable(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }


    public static String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // Adds past days to today (a negative value goes back) and formats the date as yyyy-MM-dd
        // in the default time zone. Calendar is lenient by default, so on 31 December past = 1
        // rolls over to 1 January of the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(today);
        return result;
    }

    public static boolean isOnlyPointNumber(String number) {
        // An optional sign, at least one digit, an optional point, then up to three digits.
        // "-12.345" and "5." match, while "1.2345" and ".5" do not. A null argument throws.
        String regex = "^[+-]?\\d+\\.?\\d{0,3}$";
        return Pattern.compile(regex).matcher(number).matches();
    }

    public static Point getScreenResolution(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    /**
     * 屏幕是否为竖屏
     */
    public static boolean isPortrait(Context context) {
        Point point = getScreenResolution(context);
        // A square screen counts as not portrait.
        return point.y > point.x;
    }

    /**
     * 字节数组转16进制
     *
     * @param b 字节数组
     * @return 16进制字符串
     */
    public static String byte2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            // Each byte is masked to the range 0–255 and padded to two lowercase digits, so {0x0A,
            // -1} gives "0aff".
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().trim();
    }

    /**
     * HEXstring转Byte
     *
     * @param hexStr
     * @return
     */
    public static byte[] hexStr2Bytes(String hexStr) {
        // An odd trailing character is ignored. Each pair is decoded as an int and cast, so
        // "80" to "ff" give negative bytes.
        int length = hexStr.length() / 2;
        System.out.println(length);
        byte kk[] = new byte[length];
        for (int i = 0; i < length; i++) {
            //two Hex Digits
            int index = i * 2;
            // The two characters are joined after "0x" so that Integer.decode reads them as hex. A
            // non-hex character throws NumberFormatException.
            String k = "0x" + hexStr.substring(index, index + 1)
                    + hexStr.substring(index + 1, index + 2);
            Byte jj = (byte) Integer.decode(k).intValue();
            kk[i] = jj.byteValue();
        }
        return kk;
    }

    /**
     * 字符串转16进制对应的byte数组
     *
     * @param HexByteString 16进制字符串，奇数长度时前面补0
     * @return 对应的byte数组
     */
    public static byte[] HexToByteArr(String HexByteString) {
        int len1 = HexByteString.length();
        byte[] result1;
        String tmp;
        int p = 0;
        // Odd lengths get a leading 0, so "abc" becomes "0abc" and gives {0x0a, (byte) 0xbc}.
        if (isOdd(len1) == 1) {
            int len2 = len1 + 1;
            result1 = new byte[len2 / 2];
            tmp = "0" + HexByteString;
        } else {
            result1 = new byte[len1 / 2];
            tmp = HexByteString;
        }
        for (int i = 0; i < tmp.length(); i += 2) {
            result1[p++] = HexToByte(tmp.substring(i, i + 2));
        }
        return result1;
    }

    /**
     * 16进制表示的字符串转换为字节
     *
     * @param HexByteString 16进制表示的字符串
     * @return byte 字节
     */
    public static byte HexToByte(String HexByteString) {
        byte result1 = 0;
        // Parsed in base 16 and then cast, so "ff" gives -1. Longer input keeps only its low eight
        // bits: "1ff" is 511 and also gives -1.
        result1 = (byte) Integer.parseInt(HexByteString.trim(), 16);
        return result1;
    }

    /**
     * 判断是否为奇数
     *
     * @param num
     * @return
     */
    public static int isOdd(int num) {
        // Returns 1 for odd and 0 for even. This also holds for negative numbers, since -3 has its
        // low bit set.
        return num & 0x1;
    }


    /**
     * 判断是否是移动手机号
     *
     * @param telePhone
     * @return
     */
    public static boolean isMobile(String telePhone) {
        if (TextUtils.isEmpty(telePhone)) {
            return false;
        }

        // Eleven digits in all: a three-digit prefix from the listed ranges followed by any eight
        // digits. Spaces, dashes or a leading country code make it fail.
        String telRegex = "^((13[0-9])|(15[0-35-9])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        return Pattern.compile(telRegex).matcher(telePhone).matches();
    }

    public static boolean isLegalId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        id = id.toUpperCase();
        // Accepts 15 digits, or 17 digits followed by a digit or X, where a lowercase x also
        // passes because of the upper-casing above. Only the format is checked.
        if (!id.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")) {
            return false;
        }

        return true;
    }

    public static Long getLong(String numStr) {
        try {
            // Trims, then parses. Null, blank, non-numeric and out-of-range input all give 0L.
            return Long.parseLong(numStr.trim());
        } catch (Exception e) {
        }
        return 0L;
    }

    public static Long getLong(Long longData) {
        try {
            // A null argument throws NullPointerException here, which the catch turns into 0L.
            return longData.longValue();
        } catch (Exception e) {
        }
        return 0L;
    }

    public static boolean getBoolean(String boolStr) {
        boolean result = false;
        try {
            // parseBoolean gives true only for "true" in any case. Null reaches the catch through
            // trim and also gives false.
            result = Boolean.parseBoolean(boolStr.trim());
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static Float getFloat(String numStr) {
        Float result = 0f;

        // Null or empty returns 0 early. Unparsable text also leaves 0, while forms such as "1e3"
        // parse.
        if (TextUtils.isEmpty(numStr)) {
            return result;
        }

        try {
            result = Float.parseFloat(numStr.trim());
        } catch (Exception e) {
        }

        return result;
    }

    public static Integer getInteger(String numStr) {
        try {
            // Decimal text such as "1.5" fails parseInt and gives 0.
            return Integer.parseInt(numStr.trim());
        } catch (Exception e) {
        }
        return 0;
    }

    public static Integer getInteger(float numFloat) {
        try {
            // The exact float value is truncated toward zero: 2.9f gives 2 and -2.9f gives -2. NaN
            // and infinity make the constructor throw, which gives 0.
            return new BigDecimal(numFloat).intValue();
        } catch (Exception e) {
        }
        return 0;
    }

    public static int getInteger(Integer value) {
        if (value == null) {
            return 0;
        }
        return value;
    }

    public static Double getDouble(String numStr) {
        try {
            // No explicit trim, but Double.parseDouble itself ignores leading and trailing
            // whitespace. Null and bad text give 0.
            return Double.parseDouble(numStr);
        } catch (Exception e) {
        }
        return 0d;
    }

    /**
     * 控制editext 是否可以编辑
     *
     * @param editText
     * @param isEditable
     */
    public static void editTextable(EditText editText, boolean isEditable) {
        // Toggles focusability and clickability together and leaves the input type alone. A null
        // field is ignored.
        if (editText == null) {
            return;
        }

        if (!isEditable) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }
    }

}
