/*
 * Sends files to the server as multipart POST requests over OkHttp and returns or emits the reply
 * text. upload posts one ImagesEntity with its metadata and blocks until the reply arrives.
 * uploadFileInStrong posts a bare file the same way, and uploadErrorLogFile wraps an asynchronous
 * post of an ErrorEntity's file in an Observable. Each method builds its own client with
 * two-minute timeouts and passes the response to readResponseStream, which yields the body text
 * only for HTTP 200.
 */
package com.biz.sanquan.utils;

import android.text.TextUtils;
import android.util.Log;

import com.biz.sanquan.BaseApplication;
import com.biz.sanquan.bean.ErrorEntity;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.net.GCResultException;
import com.biz.sanquan.net.HostUrlUtils;
import com.biz.sanquan.net.ResultCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;

public class UpLoadUtils {

	/**
	 * Relative endpoint appended straight to the host string, so the host value has to end with
	 * its own separator; upload also passes it as the endpoint name to ErrorLogUtils.
	 */
	public static final String uploadUrl = "uploadServlet";
	// only the first missing file is written to the error log
	public static boolean fileNotFlag = false;
	/**
	 * Blocks the calling thread on call.execute, so it must run off the main thread. Returns the
	 * reply text, or null when readResponseStream sees a non-200 status or cannot read the body.
	 * Returns an empty string when the file is missing or the call throws.
	 */
	public static String upload(ImagesEntity mData) {

		String path = mData.path;
		File file = new File(path);
		String fileName = file.getName();

		LogUtil.print("exists:" + file.exists());
		if (!file.exists()) {
			if (!fileNotFlag) {
				fileNotFlag = true;
				String s = GsonUtil.toJson(mData);
				// The replaces turn spaces into dashes and then strip every dash and colon, so
				// uploadtime must hold only digits besides those separators. Otherwise parseLong
				// throws NumberFormatException, which this method does not catch.
				ErrorLogUtils.saveParameter(Long.parseLong(mData.uploadtime.replace(" ", "-").replace(":", "").replace("-", "")), uploadUrl, s, "file not exists " + mData.path);
			}

			Log.e("MyService", "file not exists " + mData.path);
			return "";
		}

		Log.e("MyService", "fileName " + fileName);
		Log.e("MyService", "file  exists " + mData.path);
		RequestBody rb = RequestBody.create(MediaType.parse("application/octet-stream"), file);
		// Text parts are created with a null media type, so each carries only its
		// Content-Disposition header. The imgedate field carries pstime and the psTime field
		// carries uploadtime. The file goes last, under the field name URL with its own file name.
		MultipartBody mb = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(Headers.of("Content-Disposition", "form-data; name=\"businessId\""), RequestBody.create(null, mData.businessid)).addPart(Headers.of("Content-Disposition", "form-data; name=\"photoName\""), RequestBody.create(null, fileName)).addPart(Headers.of("Content-Disposition", "form-data; name=\"imgType\""), RequestBody.create(null, mData.type)).addPart(Headers.of("Content-Disposition", "form-data; name=\"uaccount\""), RequestBody.create(null, mData.userId)).addPart(Headers.of("Content-Disposition", "form-data; name=\"imgedate\""), RequestBody.create(null, mData.pstime)).addPart(Headers.of("Content-Disposition", "form-data; name=\"psTime\""), RequestBody.create(null, mData.uploadtime)).
				addPart(Headers.of("Content-Disposition", "form-data; name=\"URL\"; filename=\"" + fileName + "\""), rb).build();
		// The host comes from PreferenceHelper.readUrl, with HostUrlUtils.getHostUrl() as its
		// second argument; the other two methods use getHostUrl() directly.
		String amsHost = PreferenceHelper.readUrl(BaseApplication.getAppContext(), HostUrlUtils.getHostUrl());
		Log.e("MyService", amsHost + uploadUrl);
		Request request = new Request.Builder().url(amsHost + uploadUrl).post(mb).build();
		// 2 * 60 * 1000 ms is 120000 ms, two minutes each for connecting, reading and writing.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS).readTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS).// 读取超时
				writeTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS).build();
		Call call = null;
		String result = null;
		try {
			call = client.newCall(request);
			Response res = call.execute();
			// A status other than 200 makes readResponseStream return null, and that null is
			// returned here unchanged.
			result = readResponseStream(res);
			return result;
		} catch (MalformedURLException e1) {
			// This branch has no return, so control leaves the try block and reaches the
			// empty-string return at the end of the method.
			e1.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (call != null)
				call.cancel();
		}
		return "";
	}

	/**
	 * Reads the whole body into memory in 1024-byte chunks and decodes it as UTF-8. Returns null
	 * for any status other than 200, and also when reading throws, because the empty catch leaves
	 * result unset.
	 */
	public static String readResponseStream(Response response) {

		String result = null;
		InputStream in = null;
		ByteArrayOutputStream output = null;
		if (response.code() == 200) {
			try {
				in = response.body().byteStream();
				if (in != null) {
					output = new ByteArrayOutputStream();
					byte[] data = new byte[1024];
					int idx = -1;
					// read returns -1 at end of stream. Each pass writes only the idx bytes
					// actually read, so a short final chunk adds no leftover bytes from the
					// buffer.
					while ((idx = in.read(data, 0, data.length)) != -1) {
						output.write(data, 0, idx);
					}
					result = new String(output.toByteArray(),"UTF-8");
					Log.e("TAG", "upload=" + result);
				}
			} catch (Exception e) {
			} finally {
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				if (output != null)
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		} else {
			// On a non-200 status the body is closed unread, which releases the connection.
			Log.e("TAG", "error code:" + response.code());
			response.body().close();
		}
		return result;
	}

	public static final String TAG = "TAG";
	/**
	 * Returns a cold Observable, so each subscription starts a new asynchronous upload of the
	 * error-log file to fileUploadServlet. It emits "success" and completes when the reply is
	 * non-empty and ImageXMLHandler.getReturnCode gives 100; otherwise it signals an error.
	 */
	public static Observable<String> uploadErrorLogFile(ErrorEntity entity) {
		return Observable.create(subscriber -> {
			File file = new File(entity.getPath());
			if (!file.exists()) {
				Log.e(TAG, "file not exists " + entity.getPath());
				// Without the file the lambda returns before any request, so the subscriber gets
				// no onNext, onError or onCompleted.
				return;
			}
			final MediaType MEDIA_TYPE_PNG = MediaType.parse("application/octet-stream; charset=utf-8");

			MultipartBody requestBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addFormDataPart("userName",entity.getUserName())
					.addFormDataPart("createName", entity.getCreateName())
					.addFormDataPart("systemType", entity.getSystemType())
					.addFormDataPart("systemVersion", entity.getSystemVersion())
					.addFormDataPart("mobileBrand", entity.getMobileBrand())
					.addFormDataPart("mobileModel", entity.getMobileModel())
					.addFormDataPart("remark", entity.getRemark())
					.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file))
					.build();


			// Unlike upload, this host is taken straight from HostUrlUtils.getHostUrl(), with no
			// stored preference involved.
			String amsHost = HostUrlUtils.getHostUrl();
			Request request = new Request.Builder().url(
							amsHost + "fileUploadServlet")
					.post(requestBody)
					.build();
			Log.e(TAG, "url = " + request.url().toString());

			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
					.readTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)     //读取超时
					.writeTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
					.build();

			client.newCall(request).enqueue(new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					// A null exception is replaced with a GCResultException carrying NET_ERROR, so
					// onError always receives a non-null throwable.
					if (e == null) {

						subscriber.onError(new GCResultException(ResultCode.NET_ERROR));
					} else {

						subscriber.onError(e);
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					try {
						// Runs on OkHttp's callback thread. A non-200 reply gives null here, which
						// TextUtils.isEmpty treats as failure.
						String result = readResponseStream(response);

						ImageXMLHandler h = new ImageXMLHandler();
						if (!TextUtils.isEmpty(result) && h.getReturnCode(result) == 100) {

							subscriber.onNext("success");
							subscriber.onCompleted();
						} else {
							subscriber.onError(new Throwable("上传失败!"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		});
	}

	/**
	 * Posts only the file, under the URL field, to the same uploadServlet endpoint as upload, with
	 * no metadata parts. A missing file returns an empty string without writing to the error log.
	 */
	public static String uploadFileInStrong(File file) {
		PreferenceHelper.readString(BaseApplication.getAppContext(), "imageUserId", "imageUserId");

		if (!file.exists()) {
			return "";
		}

		Call call = null;
		String result = null;
		try {
			RequestBody rb = RequestBody.create(MediaType.parse("application/octet-stream"), file);
			MultipartBody mb = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addPart(Headers.of("Content-Disposition", "form-data; name=\"URL\"; filename=\"" + file.getName() + "\""), rb)  //图片附件
					.build();

			String amsHost = HostUrlUtils.getHostUrl();
			Request request = new Request.Builder().url(
							amsHost + uploadUrl)
					.post(mb)
					.build();
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
					.readTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)     //读取超时
					.writeTimeout(2 * 60 * 1000, TimeUnit.MILLISECONDS)
					.build();
			call = client.newCall(request);
			Response res = call.execute();
			result = readResponseStream(res);
			return result;

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (call != null)
				call.cancel();
		}

		return "";
	}
}
