package com.biz.sanquan.activity.base;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.CameraActivity;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.offlinrequeue.OfflineRequestDataHelper;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.ImageService;
import com.biz.sanquan.utils.ImageUtils;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.biz.sanquan.widget.image.GalleryUrlActivity;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A located screen that takes photos: each photo row shows the photos taken for it and a button
 * that opens the camera (CameraActivity, which answers with the watermarked file's path). The
 * photos are queued in the image table, from which ImageService uploads them.
 */
public abstract class NewPhotoActivity extends BaseLocationActivity {

    public static final int REQUEST_PHOTO = 2019;
    public static final int RESULT_PHOTO = 82;

    /** The last photo row made. */
    protected ImageAdapter imageAdapter;
    /** The title of the last photo row made. */
    protected TextView photoTitle;
    /** The picture type of the screen's photos. */
    protected int type;
    private int photoCount = 1;
    private boolean isDeleted;
    private boolean isShowAddImage = true;
    private final List<ImageAdapter> adapters = new ArrayList<>();
    private ImageAdapter requestAdapter;
    private final ImagesEntity img = new ImagesEntity();
    /** The watermark lines of the last photo taken; null until one is taken. */
    protected ArrayList<String> imageLocals;
    /** True until the next location fix after a photo request refills the address. */
    public boolean isFirst = true;

    @Override
    protected void initView() {
    }

    @Override
    protected void onLocationRefresh() {
    }

    /**
     * The watermark text: the time, the place and who took the photo.
     */
    protected String getMakeString() {
        return TimeUtil.format(SysTimeUtil.getSysTime(this), "yyyy-MM-dd HH:mm:ss") + "\n" + getAddress()
                + "\n" + (getUserInfoEntity() == null ? "" : getUserInfoEntity().getRealName());
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    /**
     * The screen's one picture record, filled by the caller before each addQueue.
     */
    public ImagesEntity getImg() {
        return img;
    }

    /**
     * A new picture record for this user, dated now.
     */
    public ImagesEntity getDefaultImages() {
        ImagesEntity images = new ImagesEntity();
        images.pstime = TimeUtil.format(SysTimeUtil.getSysTime(this), "yyyy-MM-dd");
        images.uploadtime = TimeUtil.format(SysTimeUtil.getSysTime(this), "yyyy-MM-dd HH:mm:ss");
        images.userId = getUser_2().getUserID();
        images.state = 0;
        return images;
    }

    /**
     * Queues a copy of the record for upload; false when it cannot be stored.
     */
    public boolean addQueue(ImagesEntity images) {
        try {
            OfflineRequestDataHelper.getHelper(this).getImagesDao().create(images.clone());
        } catch (SQLException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        startService(new Intent(this, ImageService.class));
        return true;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsShowAddImage(boolean isShowAddImage) {
        this.isShowAddImage = isShowAddImage;
    }

    public ImageAdapter getImageAdapter() {
        return imageAdapter;
    }

    /**
     * The photos of the last row, at most its count.
     */
    public List<String> getLimitPhoto() {
        return imageAdapter == null ? new ArrayList<>() : imageAdapter.getLimitPhoto();
    }

    /**
     * The photos of every row.
     */
    public List<String> getLimitPhotoWithMore() {
        List<String> photos = new ArrayList<>();
        for (ImageAdapter adapter : adapters) photos.addAll(adapter.getLimitPhoto());
        return photos;
    }

    /**
     * The watermark lines of the photos taken.
     */
    public ArrayList<String> getImageLocals() {
        return imageLocals;
    }

    public void cleanImageLocal() {
        imageLocals = null;
        BaseCameraActivity.imageLocals.clear();
    }

    /**
     * Deletes a photo file that is no longer wanted.
     */
    protected void deteleBeforeImage(String path) {
        if (path != null) new File(path).delete();
    }

    /**
     * A photo row for count photos, 0 taking the screen's photo count; it becomes the screen's
     * imageAdapter.
     */
    public View getPhotoView(ViewGroup parent, int count) {
        return getPhotoViewWithTitle(parent, count, null);
    }

    public View getPhotoViewWithTitle(ViewGroup parent, int count, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_photo_view, parent, false);
        photoTitle = (TextView) view.findViewById(R.id.name);
        if (title != null) photoTitle.setText(title);
        imageAdapter = new ImageAdapter((LinearLayout) view.findViewById(R.id.photo_list), count == 0 ? getPhotoCount() : count);
        adapters.add(imageAdapter);
        return view;
    }

    /**
     * Adds a photo row to the parent, holding the screen's photo count (callers pass 1 or 0 as
     * count, for the one row they add, whatever their getPhotoCount() allows). An example picture
     * is shown first when given.
     */
    public ImageAdapter addPhotoView(ViewGroup parent, int count, String exampleImgPath, String isLocalPicture) {
        parent.addView(getPhotoView(parent, 0));
        if (exampleImgPath != null && !exampleImgPath.isEmpty()) imageAdapter.setExample(exampleImgPath);
        return imageAdapter;
    }

    public ImageAdapter addPhotoView(ViewGroup parent, int count, String exampleImgPath, String isLocalPicture, String title) {
        ImageAdapter adapter = addPhotoView(parent, count, exampleImgPath, isLocalPicture);
        photoTitle.setText(title);
        return adapter;
    }

    public ImageAdapter addPhotoView(ViewGroup parent, int count, String exampleImgPath, String isLocalPicture, String title, int tag) {
        ImageAdapter adapter = addPhotoView(parent, count, exampleImgPath, isLocalPicture, title);
        adapter.setTag(tag);
        return adapter;
    }

    protected void addUrl(String url) {
        if (imageAdapter != null) imageAdapter.addUrl(url);
    }

    public void addUrl(String url, ImageAdapter adapter) {
        adapter.addUrl(url);
    }

    /**
     * Opens the camera, once its permissions are granted, with the location refreshing for the
     * watermark.
     */
    protected void photo() {
        getRxPermission().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (!granted) {
                DialogUtil.createDialogView(getActivity(), R.string.text_error_permission);
            } else {
                startLocation(true);
                showToast(getString(R.string.positioning));
                isFirst = true;
                startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_PHOTO || data == null) return;
        String path = data.getStringExtra("path");
        imageLocals = data.getStringArrayListExtra("imageLocals");
        if (requestAdapter == null || requestAdapter == imageAdapter) {
            addUrl(path);
        } else {
            addUrl(path, requestAdapter);
        }
    }

    /**
     * One photo row: the photos taken or loaded for it, and the button that takes the next one
     * while there is room.
     */
    public class ImageAdapter {
        private final LinearLayout container;
        private final int count;
        private final List<String> list = new ArrayList<>();
        private final ImageView addButton;
        private boolean edit = true;
        private Object tag;

        ImageAdapter(LinearLayout container, int count) {
            this.container = container;
            this.count = count;
            addButton = new ImageView(NewPhotoActivity.this);
            addButton.setImageResource(R.drawable.ic_add_photo);
            addButton.setContentDescription(getString(R.string.take_photo));
            addButton.setOnClickListener(v -> {
                requestAdapter = this;
                photo();
            });
            container.addView(addButton, thumbParams());
            refresh();
        }

        private LinearLayout.LayoutParams thumbParams() {
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 8;
            return params;
        }

        private void refresh() {
            addButton.setVisibility(edit && isShowAddImage && list.size() < count ? View.VISIBLE : View.GONE);
        }

        void setExample(String path) {
            ImageView example = new ImageView(NewPhotoActivity.this);
            example.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().loadHttp(example, path);
            example.setOnClickListener(v -> GalleryUrlActivity.startActivity(v, new String[]{path}, 0));
            container.addView(example, 0, thumbParams());
        }

        public void addUrl(String url) {
            if (url == null || url.isEmpty()) return;
            list.add(url);
            ImageView photo = new ImageView(NewPhotoActivity.this);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().loadHttp(photo, url);
            photo.setOnClickListener(v -> GalleryUrlActivity.startActivity(v, list.toArray(new String[0]), list.indexOf(url)));
            if (isDeleted) {
                photo.setOnLongClickListener(v -> {
                    if (!edit) return false;
                    list.remove(url);
                    container.removeView(photo);
                    refresh();
                    return true;
                });
            }
            container.addView(photo, container.indexOfChild(addButton), thumbParams());
            refresh();
        }

        /**
         * The photos of this row, at most its count.
         */
        public List<String> getLimitPhoto() {
            return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
        }

        public List<String> getList() {
            return list;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
            refresh();
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getTag() {
            return tag;
        }
    }
}
