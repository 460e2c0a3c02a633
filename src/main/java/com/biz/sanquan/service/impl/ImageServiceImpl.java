/*
 * Persists image records through an ORMLite DAO supplied at construction and keeps files on disk
 * in step with those rows. The interface methods report success as a boolean and swallow
 * exceptions after printing them, while the extra helpers return nothing or an empty list on
 * failure. Deletion removes the image file and notifies the media scanner before dropping the row,
 * and find discards a row whose file has vanished. Rows are also located by their TEMPID column to
 * rewrite the path and state of every matching record.
 */
package com.biz.sanquan.service.impl;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.service.IImageService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageServiceImpl implements IImageService {

    private Dao<ImagesEntity, Long> imageDao = null;

    public ImageServiceImpl(Dao<ImagesEntity, Long> imageDao) {
        this.imageDao = imageDao;
    }

    /**
     * Inserts the row; true only if create returned without throwing, false on any exception.
     */
    @Override
    public boolean save(ImagesEntity imagesEntity) {
        boolean flag = false;
        try {
            imageDao.create(imagesEntity);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean update(ImagesEntity imagesEntity) {
        boolean flag = false;
        try {
            imageDao.update(imagesEntity);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    @Override
    public boolean delete(Service service, ImagesEntity imagesEntity) {
        boolean flag = false;
        try {
            // The file is removed and the media scanner notified before the row is deleted; if
            // this step throws, the row stays and false is returned.
            deleteImg(service, imagesEntity.path);
            imageDao.delete(imagesEntity);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Does nothing for a null or empty path. Otherwise broadcasts a media-scan request for the
     * file's URI so the media index is refreshed, then deletes the file, ignoring whether the
     * delete succeeded.
     */
    public void deleteImg(Service service, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(imgUrl);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            service.sendBroadcast(intent);

            //同时删除文件
            file.delete();
        }
    }

    /**
     * Returns the row with the lowest sort value whose state is 0, but only when its file exists.
     * A row with an empty path or a missing file is deleted by id and null is returned, so the
     * next call moves on to the following row; null is also returned when no row matches or a
     * query fails.
     */
    @Override
    public ImagesEntity find() {
        try {
            QueryBuilder<ImagesEntity, Long> queryBuilder = imageDao.queryBuilder();
            queryBuilder.orderBy("sort", true);
            Where<ImagesEntity, Long> where = queryBuilder.where();
            where.eq("state", "0");
            ImagesEntity entity = queryBuilder.queryForFirst();
            if (entity != null) {
                File file = null;
                if (!TextUtils.isEmpty(entity.path)) {
                    file = new File(entity.path);
                }
                if (file != null && file.exists()) {
                    return entity;
                } else {//不存在的数据清掉
                    imageDao.deleteById(entity.id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists every row newest id first; on a query failure the empty list created up front is
     * returned instead of null.
     */
    public List<ImagesEntity> findAll() {
        List<ImagesEntity> list = new ArrayList<ImagesEntity>();
        try {
            QueryBuilder<ImagesEntity, Long> queryBuilder = imageDao.queryBuilder();
            queryBuilder.orderBy("id", false);
            list = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Sets the same path on every row whose TEMPID column equals tempID, updating them one by one;
     * an exception stops the loop, leaving earlier rows updated and later ones untouched.
     */
    public void updateImageByTempID(String tempID, String path) {
        HashMap<String, Object> queryParam = new HashMap<String, Object>();
        queryParam.put("TEMPID", tempID);
        try {
            List<ImagesEntity> list = imageDao.queryForFieldValues(queryParam);
            for (ImagesEntity imagesEntity : list) {
                imagesEntity.path = path;
                imageDao.update(imagesEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same TEMPID lookup as above, also overwriting state on each matched row.
     */
    public void updateImageByTempID(String tempID, String path, int state) {
        HashMap<String, Object> queryParam = new HashMap<String, Object>();
        queryParam.put("TEMPID", tempID);
        try {
            List<ImagesEntity> list = imageDao.queryForFieldValues(queryParam);
            for (ImagesEntity imagesEntity : list) {
                imagesEntity.path = path;
                imagesEntity.state = state;
                imageDao.update(imagesEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateImageByTempID(String tempID, String path, int state, String baseUrl) {
        HashMap<String, Object> queryParam = new HashMap<String, Object>();
        queryParam.put("TEMPID", tempID);
        try {
            List<ImagesEntity> list = imageDao.queryForFieldValues(queryParam);
            for (ImagesEntity imagesEntity : list) {
                imagesEntity.path = path;
                imagesEntity.state = state;
                imageDao.update(imagesEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row whose TEMPID equals tempID, one at a time; files on disk are left in
     * place, unlike delete.
     */
    public void deleteImageByTempID(String tempID) {
        HashMap<String, Object> queryParam = new HashMap<String, Object>();
        queryParam.put("TEMPID", tempID);
        try {
            List<ImagesEntity> list = imageDao.queryForFieldValues(queryParam);
            for (ImagesEntity imagesEntity : list) {
                imageDao.delete(imagesEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
