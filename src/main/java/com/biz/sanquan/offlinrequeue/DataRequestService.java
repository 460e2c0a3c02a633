/*
 * Runs as a started service that sends stored offline requests one at a time until none are left.
 * onStartCommand schedules a polling runnable on the main-thread handler. On each tick, if the
 * device is online and no request is in flight, the runnable loads the first pending row and
 * queues it, and a background thread posts it over HTTP. resultHandler then sets flag again so a
 * later tick may load the next row. Polling stops when the network is gone or after reCount
 * consecutive empty lookups.
 */
package com.biz.sanquan.offlinrequeue;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.utils.ConnectionDetector;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.HttpConnectUtil;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DataRequestService extends Service {
	/**
	 * The number of empty lookups in a row that ends polling; with the 1000 ms repost this is
	 * about 60 seconds with no pending rows.
	 */
	public static final int reCount = 60;
	private static final int MESSAGETYPE_01 = 1;
	private static final int MESSAGETYPE_02 = 2;
	private static final int MESSAGETYPE_03 = 3;

	private static final String TAG = "zane";
	private Handler handler = null;
	private Queue<Requests> queue = null;
	private ConnectionDetector connectionDetector = null;
	/**
	 * True while the runnable is scheduled, so repeated onStartCommand calls don't start a second
	 * loop; the loop clears it when it stops, so a later start restarts it.
	 */
	private boolean isOpen = false;
	IDataRequestImpl dataRequest;
	Requests requests;
	/**
	 * Gates the runnable: the worker thread sets it false before executing, and resultHandler sets
	 * it true after each outcome, so a new row is loaded only after the previous result is
	 * reported.
	 */
	boolean flag = false;
	/**
	 * Counts ineffective responses in a row. A failed row keeps status "0", so find returns it
	 * again, and the fourth failure in a row (4 > 3) marks it status "2" and resets the count.
	 */
	private int errorCount = 0;
	/**
	 * The number of ticks in a row whose lookup found no pending row; it is reset to 0 whenever a
	 * row is found.
	 */
	private int reececuteCount;

	@Override
	public void onCreate() {
		// Created in onCreate, so the runnable, including its database lookup, runs on the main
		// thread.
		handler = new Handler();
		queue = new ConcurrentLinkedQueue<Requests>();
		connectionDetector = new ConnectionDetector(DataRequestService.this);

		OfflineRequestDataHelper helper = OfflineRequestDataHelper
				.getHelper(this);
		Dao<Requests, Long> dao = helper.getRequestDao();

		dataRequest = new IDataRequestImpl(dao);
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(runnable);
		queue.clear();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (!isOpen) {
			flag = true;
			isOpen = true;
			// The first tick runs 2000 ms after the start; later ticks run every 1000 ms.
			handler.postDelayed(runnable, 2000);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Bound to the thread that builds the service, so results sent from the worker thread are
	 * handled there; each of the three outcomes lets the loop pick the next row.
	 */
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGETYPE_01:
				Log.d(TAG, "离线请求执行成功！");
				flag = true;
				break;
			case MESSAGETYPE_02:
				Log.d(TAG, "离线请求执行失败！");
				flag = true;
				break;
			case MESSAGETYPE_03:
				Log.d(TAG, "网络异常！");
				flag = true;
				break;
			default:
				break;
			}
		}
	};

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Ends the loop without rescheduling; because isOpen becomes false, the next
			// onStartCommand starts it again.
			if (!connectionDetector.isConnectingToInternet()) {// 无网络
				isOpen = false;
				return;
			}
			if ((queue.size() == 0) && flag) {
				requests = dataRequest.find();
				if (requests != null) {
					reececuteCount = 0;
					queue.add(requests);

					// The HTTP call runs off the main thread; the queue hands the row over to
					// executeRequest.
					new Thread() {
						@Override
						public void run() {
							Log.d(TAG, "离线请求执行！");
							System.out.print("离线请求执行！");
							flag = false;
							executeRequest();
						}
					}.start();
				} else {
					reececuteCount++;
				}
			}
			if (reececuteCount >= reCount) {
				isOpen = false;
				Log.d(TAG, "stop");
				return;
			}
			isOpen = true;
			handler.postDelayed(this, 1000);
		}
	};

	/**
	 * Takes the queued row. Offline, the row gets status "1", which find no longer selects.
	 * Online, its JSON is posted to its url and method, and the parsed response decides whether
	 * the row is deleted or counted as a failure.
	 */
	private void executeRequest() {
		Message message = new Message();
		if (!connectionDetector.isConnectingToInternet()) {// 无网络
			requests = queue.poll();
			if (requests != null) {
				requests.setStatus("1"); // 网络异常,将请求状态改为1.
				dataRequest.update(requests);
			}
			message.what = MESSAGETYPE_03;
			resultHandler.sendMessage(message);
		} else {
			requests = queue.poll();
			if (requests != null) {
				System.out.println("进入离线请求");
				String result = HttpConnectUtil.getInstance().postOfJson(
						requests.getUrl(), requests.getMethod(),
						requests.getJsonData());
				System.out.println(result);
				GsonResponseBean<Object> gsonResponseBean = GsonUtil.fromJson(
						result,
						new TypeToken<GsonResponseBean<Object>>() {
						}.getType());
				// isEffective on the parsed response is the only test of success; the HTTP result
				// itself isn't checked here.
				if (!gsonResponseBean.isEffective()) {
					errorCount++;
					message.what = MESSAGETYPE_02;
					if (errorCount > 3) {
						errorCount = 0;
						requests.setStatus("2"); // 失败,将请求状态改为2.
						dataRequest.update(requests);
						Log.d(TAG, "离线请求执行失败");
					}
				} else {
					errorCount = 0;
					// Deleting the row keeps find from returning it on later ticks.
					dataRequest.delete(requests); // 成功,删除请求的数据.
					message.what = MESSAGETYPE_01;
					Log.d(TAG, "离线请求执行成功！");
				}
				resultHandler.sendMessage(message);
			}
		}
	}
}
