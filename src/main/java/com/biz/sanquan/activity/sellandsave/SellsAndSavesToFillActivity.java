/*
 * Opens a server-hosted web page for filling in the sales and stock data of one store. It mirrors
 * the check screen, but the URL asks for the entry page instead of the search page. The store
 * comes from the intent extra under KEY, and its code, today's date taken from SysTimeUtil, the
 * position id, the phone model and the OS release are added to the query. The WebView runs
 * JavaScript, keeps navigation in the app, and uses Back for page history first.
 */
package com.biz.sanquan.activity.sellandsave;

import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.bean.SellsAndSavesInfo;
import com.biz.sanquan.net.HostUrlUtils;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.SystemUtil;
import com.biz.sanquan.utils.TimeUtil;

public class SellsAndSavesToFillActivity extends BaseTitleActivity {
    public static final String KEY = "SellsAndSavesToFillActivity";
    SellsAndSavesInfo mInfo;
    private WebView webView;

    @Override
    protected void initView() {
        // If the extra is missing, an empty SellsAndSavesInfo stands in so the URL can still be
        // assembled.
        mInfo = getIntent().getParcelableExtra(KEY);
        if (mInfo == null) {
            mInfo = new SellsAndSavesInfo();
        }
        setToolbarTitle(getString(R.string.title_sell_and_save_fill));
        setContentView(R.layout.activity_sells_add_check_layout);
        webView = (WebView) findViewById(R.id.web);
        String date = TimeUtil.format(SysTimeUtil.getSysTime(getActivity()), "yyyy-MM-dd");
        date = date + "";
        // Spaces are removed from the model name because a raw space would break the query string
        // sent to the server.
        String phoneModel = SystemUtil.getSystemModel();
        phoneModel = phoneModel.replace(" ", "");
        // The parameters are joined as they are, with no URL encoding, so each value must already
        // be safe to place in a query.
        String url = HostUrlUtils.getHostUrl() + "tsPssController.do?goTsInvoicingMain&phoneSend=1&terminalCode=" +
                mInfo.terminalCode + "&applyDate=" + date +
                "&positionId=" + getUserInfoEntity().getPosId() +
                "&phoneModel=" + phoneModel +
                "&phoneSystemVersion=" + Build.VERSION.RELEASE;
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Back on key-down steps back one page while there is history; when there is none the
        // listener returns false and the activity closes.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webView.canGoBack()) {
                        webView.goBack(); // 网页回退
                        return true;
                    }
                }
            }
            return false;
        });
    }
}
