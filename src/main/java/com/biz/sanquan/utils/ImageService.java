package com.biz.sanquan.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.biz.sanquan.bean.ImageOfflineManager;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.offlinrequeue.OfflineRequestDataHelper;
import com.biz.sanquan.service.impl.ImageServiceImpl;

import java.util.List;

/**
 * Uploads the photos queued in the image table to the server's uploadServlet, oldest first. A
 * photo the server takes (code 100) leaves the queue with its file; on any other answer the
 * queue stays as it is until the service is started again.
 */
public class ImageService extends Service {

    private ImageServiceImpl images;
    private Thread worker;

    @Override
    public void onCreate() {
        super.onCreate();
        images = new ImageServiceImpl(OfflineRequestDataHelper.getHelper(this).getImagesDao());
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(this::uploadQueue, "ImageService");
            worker.start();
        }
        return START_NOT_STICKY;
    }

    private void uploadQueue() {
        ImageXMLHandler handler = new ImageXMLHandler();
        for (ImagesEntity entity = images.find(); entity != null; entity = images.find()) {
            String answer = UpLoadUtils.upload(entity);
            if (TextUtils.isEmpty(answer) || handler.getReturnCode(answer) != 100) break;
            images.delete(this, entity);
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ImageOfflineManager.Stub() {
            @Override
            public List<ImagesEntity> getQueues() {
                return images.findAll();
            }

            @Override
            public void addQueue(ImagesEntity queue) {
                images.save(queue);
                startService(new Intent(ImageService.this, ImageService.class));
            }
        };
    }
}
