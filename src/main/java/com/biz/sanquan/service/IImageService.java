/*
 * Contract for saving, updating, fetching and deleting image records; deletion also takes an
 * Android Service for file cleanup.
 */
package com.biz.sanquan.service;

import android.app.Service;

import com.biz.sanquan.bean.ImagesEntity;

public interface IImageService {
    public boolean save(ImagesEntity imagesEntity);

    public boolean update(ImagesEntity imagesEntity);

    public boolean delete(Service service, ImagesEntity imagesEntity);

    public ImagesEntity find();
}
