/*
 * Sends HTTP requests through one shared OkHttp client with 30-second timeouts, held by a lazily
 * created singleton. postOfJson and readInfoByPost block the calling thread and POST a UTF-8 body
 * labelled text/xml. They return the response body as a string, or null on a non-200 status or a
 * caught failure, and since both are synchronized, calls on the instance run one at a time.
 * readInfoByPost builds its URL from the host, current user, position and a random value, then
 * hands the reply to saveLog, which records failed requests on a background thread. downloadFile
 * streams a URL into a file through an Rx Observable, and two static helpers cut a name and suffix
 * from a path.
 */
package com.biz.sanquan.utils;

import android.text.TextUtils;
import android.util.Log;

import com.biz.sanquan.Global;
import com.biz.sanquan.bean.RequestBean;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.Command;
import com.biz.sanquan.cmd.CommandBuilder;
import com.biz.sanquan.cmd.CommandType;
import com.biz.sanquan.cmd.Commands;
import com.biz.sanquan.net.GCResultException;
import com.biz.sanquan.net.HostUrlUtils;
import com.biz.sanquan.net.ResultCode;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.apache.commons.lang3.StringEscapeUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.AndroidSubscriptions;

public class HttpConnectUtil {


    public static final MediaType TEXT_XML = MediaType.parse("text/xml; charset=utf-8");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static HttpConnectUtil httpConnectUtil = null;
    /**
     * Values are in milliseconds, so 30 * 1000 gives 30 seconds; READ_TIME_OUT sets both the read
     * and the write timeout.
     */
    private static final int CONNECT_TIME_OUT = 30 * 1000;
    private static final int READ_TIME_OUT = 30 * 1000;

    /**
     * Seeded with the current time; it only supplies the random query value appended by
     * readInfoByPost.
     */
    private Random rand = new Random(System.currentTimeMillis());

    private HttpConnectUtil() {
    }

    public static HttpConnectUtil getInstance() {
        // Locking on the class object keeps two racing threads from each creating an instance.
        synchronized (HttpConnectUtil.class) {
            if (httpConnectUtil == null)
                httpConnectUtil = new HttpConnectUtil();
        }
        return httpConnectUtil;
    }

    /**
     * One client serves every request, so all calls share its connection pool and timeouts.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
            .writeTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS).build();

    /**
     * The URL is plain concatenation with no separator added, e.g. "a/" + "svc" gives "a/svc".
     * Because the method is synchronized on the instance, it also waits for any running
     * readInfoByPost.
     */
    public synchronized String postOfJson(String hostUrl, String servletName, final String json) {
        String reString = null;
        InputStream is = null;
        Call call = null;
        Response response = null;
        ByteArrayOutputStream out = null;
        try {
            String url = hostUrl + servletName;
            Log.e("TAG", url);
            // The body writes the json string's UTF-8 bytes when OkHttp sends it, and is labelled
            // TEXT_XML rather than JSON.
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return TEXT_XML;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(json.getBytes("UTF-8"));
                }
            };
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            call = client.newCall(request);
            // execute blocks until the response headers arrive; on Android, network calls on the
            // main thread throw, so callers must use a worker thread.
            response = call.execute();

            // peek so that logging does not consume the body read below
            Log.e("TAG", response.peekBody(Long.MAX_VALUE).string());

            // Any status other than exactly 200, including other 2xx codes, returns null; the body
            // is closed first to release the connection.
            if (response.code() != 200) {
                response.body().close();
                return null;
            }
            // peekBody reads a buffered copy, so the byteStream read below still starts at the
            // beginning of the body.
            Log.e("TAG", response.peekBody(Long.MAX_VALUE).string());
            is = response.body().byteStream();
            if (is == null) return null;
            out = new ByteArrayOutputStream();
            // The whole body is collected in memory in 1 KB chunks until read returns -1.
            byte[] barray = new byte[1024];
            int len = -1;
            while ((len = is.read(barray, 0, barray.length)) != -1) {
                out.write(barray, 0, len);
            }
            byte[] resp = out.toByteArray();

            reString = new String(resp, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cancelling an already finished call does nothing; close errors are ignored so they
            // cannot replace the return value.
            try {
                if (call != null) {
                    call.cancel();
                }
                if (is != null)
                    is.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
        return reString;
    }

    /**
     * Walks parser events until the first element named param and returns its text, or "" if none
     * matches. Text events have a null name, so they never match. nextText throws if that element
     * contains child elements, and a null param throws at equals.
     */
    public String parseXMLWithPull(String param, String xmlData) throws Exception {
        String msg = "";
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser xmlPullParser = factory.newPullParser();
        xmlPullParser.setInput(new StringReader(xmlData));
        int eventType = xmlPullParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String nodeName = xmlPullParser.getName();
            if (param.equals(nodeName)) {
                msg = xmlPullParser.nextText();
                break;
            }
            eventType = xmlPullParser.next();
        }
        return msg;
    }


    /**
     * param is the whole XML request body; its text also decides the subFlag query value.
     */
    public synchronized String readInfoByPost(final String param, String httpMapRequestMethod) {
        String serverReturnValue = null;
        InputStream inStream = null;
        Call call = null;
        Request request = null;
        Response response = null;
        ByteArrayOutputStream out = null;
        try {

            String newurl = HostUrlUtils.getHostUrl() + "centre/topAPI.action?phoneSend=1";

            // userId and posId are added only while a user is logged in.
            if (Global.getUser() != null) {
                newurl += "&userId=" + Global.getUser().getUserID();
                newurl += "&posId=" + Global.getCurrentPosId();
            }
            if (!TextUtils.isEmpty(param)) {
                // "online" is tested first, so a body containing both words is sent with
                // subFlag=online.
                if (param.contains("online")) {
                    newurl += "&subFlag=online";
                } else if (param.contains("offline")) {
                    newurl += "&subFlag=offline";
                }
            }

            // A fresh random long, e.g. "&random=-42", makes repeated identical requests use
            // distinct URLs.
            newurl += "&random=" + rand.nextLong();
            System.out.println("HTTP POST:" + newurl);
            System.out.println("HTTP PARA:" + param);
            LogUtil.print("AAA 开始请求 + " + param);

            String url = newurl;
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return TEXT_XML;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(param.getBytes("UTF-8"));
                }
            };
            Log.e("TAG", url);
            // method("POST", body) behaves the same as post(body).
            request = new Request.Builder()
                    .url(url)
                    .method("POST", body)
                    .addHeader("USER-AGENT", "QQ")
                    .build();
            call = client.newCall(request);
            response = call.execute();
            LogUtil.print("AAA 请求完成 + " + param);

            /*
             * 读取输入流中的数据
             */
            if (response.code() != 200) {
                response.body().close();
                return null;
            }
            inStream = response.body().byteStream();
            if (inStream == null) return null;
            out = new ByteArrayOutputStream();
            byte[] barray = new byte[1024];
            int len = -1;
            while ((len = inStream.read(barray, 0, barray.length)) != -1) {
                out.write(barray, 0, len);
            }
            byte[] resp = out.toByteArray();
            serverReturnValue = new String(resp, "UTF-8");

            // Runs before returning, so the caller waits for parsing but not for the logging
            // thread.
            saveLog(serverReturnValue, url, param);
            System.out.println("***********************" + serverReturnValue);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oOMError) {
            oOMError.printStackTrace();
        } finally {
            try {
                if (call != null) {
                    call.cancel();
                }
                if (inStream != null)
                    inStream.close();
                if (out != null)
                    out.close();

            } catch (IOException e) {
            }
        }
        return serverReturnValue;
    }


    /**
     * Looks only at the first parsed command; every exception is swallowed so logging can never
     * change what readInfoByPost returns.
     */
    private void saveLog(String serverReturnValue, String url, final String param) {
        try {
            Commands commands = new Commands();
            CommandBuilder.parseCommands(serverReturnValue, commands);

            if (commands.getCount() > 0) {
                Command command = commands.getCommands().get(0);
                if (command.getCmdType() == CommandType.response) {
                    // The payload extra holds XML-escaped JSON, so it is unescaped before Gson
                    // parses it.
                    GsonResponseBean responseBean = GsonUtil.fromJsonNotLog(StringEscapeUtils.unescapeXml(command.getPayload().getExtra()), new TypeToken<GsonResponseBean<Object>>() {
                    }.getType());

                    // A response that reports itself not effective triggers logging on a new
                    // thread so the caller is not delayed further.
                    if (responseBean != null && !responseBean.isEffective()) {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String requestStr = null;
                                try {
                                    // If parsing fails, requestStr stays null, and the finally
                                    // block still runs; saving then happens only if the parsed
                                    // bean and its head are non-null.
                                    requestStr = parseXMLWithPull("param", param);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    RequestBean requestBean = GsonUtil.fromJsonNotLog(requestStr, new TypeToken<RequestBean>() {
                                    }.getType());
                                    if (requestBean != null && requestBean.getHead() != null) {
                                        ErrorLogUtils.saveParameter(responseBean.getTs(), requestBean.getHead().getMethod(), requestStr, responseBean.getMsg());
                                    }
                                }

                            }
                        });
                        thread.start();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public Observable<String> downloadFile(String url, String newFile) {
        // Nothing is sent until subscription; each subscriber enqueues its own call on OkHttp's
        // dispatcher and receives the absolute file path once, then completion.
        return Observable.create((Subscriber<? super String> s) -> {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Falls back to a NET_ERROR exception when no exception object is given.
                    s.onError(e == null ? new GCResultException(ResultCode.NET_ERROR) : e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] buf = new byte[2048];
                    int len = 0;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    // Any status outside 200–299 ends the stream with NET_ERROR before the file is
                    // touched.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        s.onError(new GCResultException(ResultCode.NET_ERROR));
                        return;
                    }
                    try {
                        is = response.body().byteStream();
                        File file = new File(newFile);
                        // Deleting first means the file holds only this download; createNewFile or
                        // the stream fails with an IOException, reported through onError, if the
                        // parent folder is missing.
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // The path is emitted only after the whole body has been written and
                        // flushed.
                        s.onNext(file.getAbsolutePath());
                        s.onCompleted();
                    } catch (IOException e) {
                        s.onError(e);
                    } finally {
                        if (is != null)
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        if (fos != null)
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                    }
                }
            });
            // Unsubscribing cancels the call on the UI thread; cancelling a finished call has no
            // effect.
            s.add(AndroidSubscriptions.unsubscribeInUiThread(() -> {
                if (call != null) call.cancel();
            }));
        });
    }


    /**
     * Returns the text after the last '/', e.g. "a/b/c.apk" gives "c.apk"; a string with no slash
     * comes back whole, and a trailing slash gives "".
     */
    public static String getFileName(String url) {
        String fileName = url;
        int pos = fileName.lastIndexOf("/");
        if (pos >= 0)
            fileName = fileName.substring(pos + 1, fileName.length());
        return fileName;
    }

    /**
     * Returns the text after the last '.', e.g. "c.tar.gz" gives "gz"; a name with no dot comes
     * back whole rather than empty.
     */
    public static String getFileNameSuffix(String fileName) {
        String fileNameSuffix = fileName;
        int pos = fileNameSuffix.lastIndexOf(".");
        if (pos >= 0)
            fileNameSuffix = fileNameSuffix.substring(pos + 1, fileNameSuffix.length());
        return fileNameSuffix;
    }

}
