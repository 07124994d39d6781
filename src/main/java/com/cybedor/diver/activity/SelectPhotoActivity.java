/*
 * Lets the user pick photos from the device's external image store, either from a flat
 * newest-first list or from albums grouped by folder. loadAllPhotos builds the flat list with a
 * camera tile at index 0, and loadAlbums groups the same query by bucket and puts that flat list
 * first as the recent album. Checked photos are tracked in selectedPaths, keyed by their position
 * in the current album's list. updateSelection keeps the title colour, hasSelection and the
 * confirm button's count in step with that map. onActivityResult chains camera capture (request
 * 10) to a preview (request 15) and applies changes returned from request 75.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.PhotoGridAdapter5;
import com.cybedor.diver.bean.PhotoAlbumBean;
import com.cybedor.diver.bean.PhotoBean2;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.BitmapDrawableUtil;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册
 * 
 */
public class SelectPhotoActivity extends BaseBroadcastActivity {
    /**
     * loadAlbums and loadAllPhotos look up _ID, BUCKET_ID, BUCKET_DISPLAY_NAME and DATA by name, so
     * those columns must stay in this projection or getColumnIndex returns -1.
     */
    private final static String[] PHOTO_PROJECTION = new String[] {// 照片的信息
    MediaStore.Images.Media.DISPLAY_NAME,// 图片名称
            MediaStore.Images.Media.LATITUDE,// 图片纬度
            MediaStore.Images.Media.LONGITUDE,// 图片经度
            MediaStore.Images.Media._ID, // 图片编号
            MediaStore.Images.Media.BUCKET_ID,// 图片所在文件夹的编号
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,// 图片所在文件夹的名称
            MediaStore.Images.Media.DATA,// 图片绝对路径
    };
    /** 图片网格 */
    GridView photoGrid;
    TitleView titleView;
    private Button confirmButton;
    /**
     * Hidden by default; initExtras shows it only when the intent extras contain the site_id key.
     */
    EditText searchEdit;

    /** 所选图片路径 */
    public HashMap<Integer, String> selectedPaths;
    /** 图片列表 */
    ArrayList<PhotoBean2> photos;
    /** 相册列表 */
    ArrayList<PhotoAlbumBean> albums;
    /** 相册列表 */
    ListView albumList;
    /** 图片适配器 */
    PhotoGridAdapter5 photoAdapter;
    /** 相册适配器 */
    PhotoAlbumAdapter albumAdapter;
    /** 相册弹窗 */
    PopupWindow albumPopup;

    /** 最多选取图片的个数,默认为9张 **/
    public static int maxSelectCount = 9;
    /** 当前选择相册序号 */
    int currentAlbum = 0;
    /** 是否有选择图片 */
    boolean hasSelection = false;
    String currentName = "";
    int mode = 0;
    /**
     * Read from the extra_select extra in initExtras and forwarded to the preview screen on
     * request 10; false when the extra is absent.
     */
    private boolean singleMode = false;
    /**
     * Built in the constructor around this activity, so it exists before any lifecycle callback
     * runs.
     */
    Handler handler;

    /**
     * Edge length of one grid cell in pixels: screen width minus 6dp, split into three columns.
     * For example, 1080px at density 3 gives (1080 - 18) / 3 = 354.
     */
    int itemSize;

    public SelectPhotoActivity() {
        handler = new SelectPhotoResultHandler(this);
    }

    /**
     * 更新图片选择
     * 
     * @param bitList
     *            图片列表
     * @param position
     */
    public void updateSelection(ArrayList<PhotoBean2> bitList, int position) {
        // The map is keyed by position, so the same position checked twice keeps one entry. When
        // the map is empty, only a check is recorded and an uncheck does nothing. For example,
        // checking position 5 gives {5: path} and "OK (1)"; unchecking it empties the map and
        // resets the colour and label.
        if (selectedPaths.size() == 0) {
            if (bitList.get(position).isCheck()) {
                selectedPaths.put(position, bitList.get(position).getPhotoPath());
                titleView.setRightTextColor(getResources().getColor(R.color.green_text));
                hasSelection = true;
                confirmButton.setText(getString(R.string.ok) + " (" + selectedPaths.size() + ")");
            }
        } else {
            if (bitList.get(position).isCheck()) {
                selectedPaths.put(position, bitList.get(position).getPhotoPath());
            } else {
                selectedPaths.remove(Integer.valueOf(position));
            }
            if (selectedPaths.size() == 0) {
                titleView.setRightTextColor(getResources().getColor(R.color.gray_text80));
                hasSelection = false;
                confirmButton.setText(getString(R.string.ok));
            } else {
                titleView.setRightTextColor(getResources().getColor(R.color.green_text));
                hasSelection = true;
                confirmButton.setText(getString(R.string.ok) + " (" + selectedPaths.size() + ")");
            }
        }
    }

    @SuppressLint("InflateParams")
    final void showAlbumPopup(final ArrayList<PhotoBean2> bitList) {
        // Inflated with a null root because the PopupWindow, not a parent view, supplies the
        // layout size.
        View popView = LayoutInflater.from(this).inflate(R.layout.select_photo_list, null);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getWidth() + ScreenUtils.dpToPx(this, 10.0F);
        albumPopup = new PopupWindow(popView, width, height); // 创建PopupWindow对象，指定宽度和高度
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        albumPopup.setBackgroundDrawable(new BitmapDrawable()); // 设置背景图片
        albumPopup.setOutsideTouchable(true);
        albumPopup.setAnimationStyle(R.style.PopupAnimationBottom);
        albumPopup.setFocusable(true);

        // 相册列表
        albumList = (ListView) popView.findViewById(R.id.album_list);
        // Dismissal, album choice and the back key each go through separate listeners bound to
        // this activity.
        albumPopup.setOnDismissListener(new PopupDismissListener(this));
        albumList.setOnItemClickListener(new AlbumSelectItemClickListener(this));
        albumList.setOnKeyListener(new PopupBackKeyListener(this));

        // The load task starts only after the list view and its listeners are attached, so the
        // loaded albums can be shown and clicked.
        new PhotoListLoadTask(this, bitList).execute();
    }

    /**
     * 获取相册列表
     * 
     * @param list
     * @return
     */
    final ArrayList<PhotoAlbumBean> loadAlbums(ArrayList<PhotoBean2> list) {
        ArrayList<PhotoAlbumBean> lists = new ArrayList<PhotoAlbumBean>();
        // Sorting by _ID descending puts the newest images first, so the first image met in each
        // bucket becomes that album's cover.
        Cursor cursor = MediaStore.Images.Media.query(this.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTO_PROJECTION, null, MediaStore.Images.Media._ID + " DESC");

        // Keyed by BUCKET_ID. Because it is a HashMap, the albums after the recent album come out
        // in no defined order.
        Map<String, PhotoAlbumBean> _tab = new HashMap<String, PhotoAlbumBean>();
        if (cursor != null) {
            // 遍历所有图片
            while (cursor.moveToNext()) {
                String imgId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                // 检查图片路径是否存在
                if (!FileUtils.fileExists(photoPath)) {
                    continue;
                }

                if (!_tab.containsKey(bucketId)) { // 新相册文件夹
                    PhotoAlbumBean p = new PhotoAlbumBean();
                    p.setName(bucketName);
                    p.setBitmap(Integer.parseInt(imgId)); // 相册封面
                    p.setCount("1");
                    p.getBitList().add(new PhotoBean2(Integer.valueOf(imgId), photoPath));
                    _tab.put(bucketId, p);
                } else {
                    PhotoAlbumBean p = _tab.get(bucketId);
                    // The count is stored as a string, so it is parsed, incremented and stored
                    // back; for example, "3" becomes "4".
                    p.setCount(String.valueOf(Integer.parseInt(p.getCount()) + 1));// 更新相册文件夹图片数量
                    p.getBitList().add(new PhotoBean2(Integer.valueOf(imgId), photoPath));
                }
            }
            cursor.close();
        } else {
            ToastUtil.show(this, getString(R.string.cannot_get_photo));
            // finish only schedules the close, so the method carries on and still returns the
            // recent album, if any.
            finish();
        }

        // The recent album always goes to index 0 and starts selected. Its cover comes from index
        // 1 because index 0 of the list from loadAllPhotos is the camera tile. A list holding only
        // that tile gets no cover.
        if (list.size() > 0) { // 添加最近使用照片
            PhotoAlbumBean p = new PhotoAlbumBean();
            p.setName(getString(R.string.recently_used));
            if (list.size() > 1) {
                p.setBitmap(list.get(1).getPhotoId());
            }
            p.setSelected(true);
            p.setBitList(list);
            lists.add(0, p);
        }

        for (String key : _tab.keySet()) {
            lists.add(_tab.get(key));
        }

        return lists;
    }

    final void buildSelection() {
        // The loading dialog is shown on the UI thread before the selection work moves to a
        // background thread.
        LoadingDialogHelper.showDialog(this, getString(R.string.select_loading), true);
        new Thread(new BuildSelectionRunnable(this)).start();
    }

    /**
     * 查询电话存储图片,重新生成数据源
     */
    final ArrayList<PhotoBean2> loadAllPhotos() {
        // Every entry starts unchecked. Entries are not checked against the file system here,
        // unlike in loadAlbums.
        ArrayList<PhotoBean2> bitList = new ArrayList<PhotoBean2>();
        /** 查询电话存储中所有的图片 **/
        Cursor cursor = MediaStore.Images.Media.query(this.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTO_PROJECTION, null, MediaStore.Images.Media._ID + " DESC");
        if (cursor != null) {
            // 遍历所有图片
            while (cursor.moveToNext()) {
                PhotoBean2 photoBean = new PhotoBean2();
                String imgId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                photoBean.setCheck(false);
                photoBean.setPhotoId(Integer.parseInt(imgId));
                photoBean.setPhotoPath(photoPath);
                bitList.add(photoBean);
            }
            cursor.close();
        } else {
            ToastUtil.show(this, getString(R.string.cannot_get_photo));
            finish();
        }

        /** 图片存放在图片列表第一位 **/
        PhotoBean2 photoBean = new PhotoBean2();
        // The id -100 marks the camera tile. Its path field holds a drawable resource id as text,
        // not a file path.
        photoBean.setPhotoId(-100);
        if (LocaleUtil.isChinese()) {
            photoBean.setPhotoPath(String.valueOf(R.drawable.camera_zh));
        } else {
            photoBean.setPhotoPath(String.valueOf(R.drawable.camera_en));
        }
        // The tile is inserted even when the query fails, so the returned list always has at least
        // one entry, and every real photo's position is its cursor index plus one.
        bitList.add(0, photoBean);
        return bitList;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.select_photo_activity;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titlebar);
        photoGrid = (GridView) findViewById(R.id.grid);
        confirmButton = (Button) findViewById(R.id.confirm);
        searchEdit = (EditText) findViewById(R.id.edit_text);
    }

    @Override
    protected void initListeners() {
        // The confirm text starts grey because nothing is selected yet; updateSelection turns it
        // green.
        titleView.setRightTextColor(getResources().getColor(R.color.gray_text80));
        titleView.setTitle(getString(R.string.recently_used));
        itemSize = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 6.0F)) / 3; // 动态计算图片大小
        photos = new ArrayList<PhotoBean2>();
        // Must be created before any call to updateSelection, which reads it without a null check.
        selectedPaths = new HashMap<Integer, String>();
        new RecordListLoadTask(this).execute();
    }

    @Override
    protected void initData() {
        titleView.showBackIcon();
        titleView.setRightText(getString(R.string.confirm), new SubmitSelectionListener(this));
        titleView.setOnTitleListener(new TitleMenuClickListener(this));

        photoGrid.setOnItemClickListener(new CameraCaptureItemClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener3(this));
    }

    @Override
    protected void initExtras() {
        if (getIntent().getExtras() != null) {
            // initExtras reads searchEdit, so it relies on initViews having already run.
            singleMode = getIntent().getExtras().getBoolean(getString(R.string.extra_select), false);
            if (getIntent().getExtras().containsKey(getString(R.string.site_id))) {
                searchEdit.setVisibility(View.VISIBLE);
            }
        }
        super.initExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 returns from the camera. The captured file's location is read from
        // AppConfig.cameraPhotoPath rather than from the result intent.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            // The file name is stamped here and kept in AppConfig; request 15 processes the
            // preview's kept image under that name.
            AppConfig.photoName = System.currentTimeMillis() + ".jpg";
            bundle.putString(getString(R.string.pamars_key_imageurl), AppConfig.cameraPhotoPath);
            bundle.putString(getString(R.string.pamars_key_imageid), AppConfig.photoName);
            bundle.putBoolean(getString(R.string.extra_select), singleMode);
            ActivityNavigator.startActivityForResultWithExtras(this, ImagePreviewActivity.class, bundle, 15);
        } else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            // The preview returns the kept image's location as pamars_key_objectid. processImage
            // writes it under the stored photo name, and the resulting path is returned to the
            // caller as extra_url.
            String imgPath = new BitmapDrawableUtil().processImage(data.getExtras().getString(getString(R.string.pamars_key_objectid)), AppConfig.photoName);
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.extra_url), imgPath);
            if (data.getExtras() != null) {
                intent.putExtra(getString(R.string.extra_id), data.getExtras().getString(getString(R.string.extra_id)));
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (requestCode == 75 && resultCode == Activity.RESULT_OK && null != data) {
            try {
                // image_flag true hands the child's result straight back to the caller. Otherwise
                // remove_keys holds positions in the current album to uncheck.
                boolean flag = data.getExtras().getBoolean(getString(R.string.image_flag), false);
                if (flag) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    ArrayList<Integer> delList = data.getExtras().getIntegerArrayList(getString(R.string.remove_keys));
                    // Each listed index is unchecked and then passed to updateSelection, which
                    // removes its key. For example, [2, 7] drops two entries, and the button count
                    // falls by two.
                    if (!delList.isEmpty()) {
                        for (int i = 0; i < delList.size(); i++) {
                            albums.get(currentAlbum).getBitList().get(delList.get(i)).setCheck(false);
                            updateSelection(albums.get(currentAlbum).getBitList(), delList.get(i));
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The base class receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
