/*
 * Builds a grid of ImageViews inside a container view and loads comma-separated image URLs into
 * it. Building waits for a pre-draw listener so the container width is known. That listener calls
 * buildLayout or buildLayoutWithBorder, then setImages or setPreviewImages, and sets drawn so this
 * happens once. laidOut tells the setters the views exist. imageUrls is kept for the click path,
 * which copies the URLs into TApplication.pendingKeys and opens a browse activity for a result.
 * clickable and thumbnailMode are read while building and loading, so set them before the first
 * pre-draw.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.activity.ImageBrowsePreviewActivity;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;

/**
 * Nine-grid image collage layout manager.
 * Provides dynamic image grid layout with click-to-browse support.
 */
public class ImageGridLayout {

    private String imageUrls;
    /**
     * One horizontal LinearLayout per grid row; resized to rows in the second constructor.
     */
    private LinearLayout[] rowLayouts;
    /**
     * One view per cell, indexed columns * row + col.
     */
    private ImageView[] imageViews;
    private boolean thumbnailMode;
    private View container;
    private Context context;
    private int imageSize;
    private int columns;
    private int rows;
    int maxCount;
    private boolean clickable;
    /**
     * True once a build method has created the views; until then the setters only store URLs.
     */
    private boolean laidOut;
    /**
     * Set by the pre-draw listeners after their first run, so the grid is built only once.
     */
    boolean drawn;
    private View.OnClickListener clickListener;

    /**
     * Default 3x3 grid of 9 cells; imageSize stays 0.
     */
    public ImageGridLayout(Context context, View container) {
        rowLayouts = new LinearLayout[3];
        imageViews = new ImageView[9];
        thumbnailMode = false;
        columns = 3;
        rows = 3;
        maxCount = 9;
        clickable = true;
        laidOut = false;
        drawn = false;
        clickListener = new ImageGridClickListener(this);
        this.context = context;
        this.container = container;
    }

    /**
     * Starts from the defaults, then the arguments replace them. rows = ceil(maxCount / columns):
     * maxCount 9 with 3 columns gives 3 rows, and maxCount 4 with 2 columns gives 2.
     */
    public ImageGridLayout(Context context, View container, int columns, int maxCount, int imageSize) {
        rowLayouts = new LinearLayout[3];
        imageViews = new ImageView[9];
        thumbnailMode = false;
        this.columns = 3;
        rows = 3;
        this.maxCount = 9;
        clickable = true;
        laidOut = false;
        drawn = false;
        clickListener = new ImageGridClickListener(this);
        this.context = context;
        this.container = container;
        this.imageSize = imageSize;
        this.columns = columns;
        this.maxCount = maxCount;
        rows = (int) Math.ceil((float) this.maxCount / this.columns);
        rowLayouts = new LinearLayout[rows];
        imageViews = new ImageView[maxCount];
    }

    /**
     * Stored URLs are relative and get the file host (setting diver.file.url) prefixed. The list goes through the static
     * TApplication.pendingKeys, cleared first, with the clicked index as start; request code 30.
     * imageUrls must be set before any click.
     */
    void openImageBrowser(int clickedIndex) {
        ArrayList<String> imageUrlList = new ArrayList<>();
        // Split on commas with no trimming, so a,b becomes two entries, each prefixed with the
        // file host; the system property's value is used when it is set.
        String[] urlArray = imageUrls.split(",");
        for (int i = 0; i < urlArray.length; i++) {
            imageUrlList.add(System.getProperty("diver.file.url", "http://file.diveapp.example") + urlArray[i]);
        }
        TApplication.pendingKeys.clear();
        TApplication.pendingKeys.addAll(imageUrlList);
        // activeCount carries the start position, so clicking cell 2 opens the browser on the
        // third URL.
        TApplication.activeCount = clickedIndex;
        Bundle extras = new Bundle();
        extras.putBoolean(context.getString(R.string.is_local_options), true);
        ActivityNavigator.startActivityForResultWithExtras(context, ImageBrowseActivity.class, extras, 30);
    }

    /**
     * Same hand-off as openImageBrowser, but the URLs are used as given and browsing starts at 0.
     * The theme flag and extraData travel in the extras, and the result comes back under request
     * code 75. An empty string still yields one empty entry, as String.split does.
     */
    public static void openImagePreview(Context context, boolean isWhiteTheme, String imageUrls, ArrayList<Integer> extraData) {
        ArrayList<String> imageUrlList = new ArrayList<>();
        String[] urlArray = imageUrls.split(",");
        for (int i = 0; i < urlArray.length; i++) {
            imageUrlList.add(urlArray[i]);
        }
        TApplication.pendingKeys.clear();
        TApplication.pendingKeys.addAll(imageUrlList);
        TApplication.activeCount = 0;
        Bundle extras = new Bundle();
        extras.putBoolean(context.getString(R.string.is_local_options), true);
        extras.putBoolean(context.getString(R.string.is_white_theme), isWhiteTheme);
        extras.putIntegerArrayList(context.getString(R.string.browse_info), extraData);
        ActivityNavigator.startActivityForResultWithExtras(context, ImageBrowsePreviewActivity.class, extras, 75);
    }

    /**
     * Replaces whatever the container held with a vertical LinearLayout of rows. It needs a
     * measured container: cellSize = (container width - dpToPx(6)) / columns, so a 1080 width with
     * an 18 px result gives 354. A 1x1 grid instead gets one cell of full width by half width.
     */
    final void buildLayout() {
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setId(0);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) container).removeAllViews();
        ((ViewGroup) container).addView(mainLayout, mainParams);
        int cellSize = (container.getWidth() - ScreenUtils.dpToPx(context, 6.0f)) / columns;
        for (int row = 0; row < rows; row++) {
            rowLayouts[row] = new LinearLayout(context);
            rowLayouts[row].setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mainLayout.addView(rowLayouts[row], rowParams);
            for (int col = 0; col < columns; col++) {
                int index = columns * row + col;
                imageViews[index] = new ImageView(context);
                imageViews[index].setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews[index].setId(index);
                // The listener is attached only when clickable was true at build time; changing
                // clickable later does not affect cells already built.
                if (clickable) {
                    imageViews[index].setOnClickListener(clickListener);
                }
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellSize, cellSize);
                if (rows == 1 && columns == 1) {
                    cellParams = new LinearLayout.LayoutParams(container.getWidth(), container.getWidth() / 2);
                }
                int margin = ScreenUtils.dpToPx(context, 2.0f);
                cellParams.setMargins(margin, margin, margin, margin);
                rowLayouts[row].addView(imageViews[index], cellParams);
            }
        }
        laidOut = true;
    }

    /**
     * Sizes cell 0 either like buildLayout's single-cell case (width by width/2) or as a normal
     * square cell. It needs the views from a build method, since it casts their LinearLayout
     * params.
     */
    private void resizeFirstImage(boolean fullWidth) {
        int cellSize = (container.getWidth() - ScreenUtils.dpToPx(context, 6.0f)) / columns;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageViews[0].getLayoutParams();
        int margin = ScreenUtils.dpToPx(context, 2.0f);
        params.setMargins(margin, margin, margin, margin);
        if (fullWidth) {
            params.width = container.getWidth();
            params.height = container.getWidth() / 2;
        } else {
            params.width = cellSize;
            params.height = cellSize;
        }
        imageViews[0].setLayoutParams(params);
    }

    final void buildLayoutWithBorder() {
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setId(0);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) container).removeAllViews();
        ((ViewGroup) container).addView(mainLayout, mainParams);
        // Subtracts 4 dp per column so the cells plus their 2 dp left and right margins add up to
        // the container width. If 4 dp is 12 px, 3 columns on 1080 give (1080 - 36) / 3 = 348, and
        // 3 * (348 + 6 + 6) = 1080.
        int cellSize = (container.getWidth() - ScreenUtils.dpToPx(context, columns * 4)) / columns;
        for (int row = 0; row < rows; row++) {
            rowLayouts[row] = new LinearLayout(context);
            rowLayouts[row].setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mainLayout.addView(rowLayouts[row], rowParams);
            for (int col = 0; col < columns; col++) {
                int index = columns * row + col;
                imageViews[index] = new ImageView(context);
                imageViews[index].setBackgroundResource(R.drawable.gray_square);
                imageViews[index].setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews[index].setId(index);
                if (clickable) {
                    imageViews[index].setOnClickListener(clickListener);
                }
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellSize, cellSize);
                int margin = ScreenUtils.dpToPx(context, 2.0f);
                // Vertical margins are zero here, unlike buildLayout.
                cellParams.setMargins(margin, 0, margin, 0);
                rowLayouts[row].addView(imageViews[index], cellParams);
            }
        }
        laidOut = true;
    }

    public void setImages(String imageUrls) {
        // The URLs are kept even before layout, so a later build or a click can use them.
        this.imageUrls = imageUrls;
        if (!laidOut) {
            return;
        }
        String[] urlArray = null;
        // Null or empty hides every cell.
        if (!TextUtils.isEmpty(imageUrls)) {
            urlArray = imageUrls.split(",");
        }
        // Cells beyond the URL count become GONE, so a,b,c,d on 3x3 shows cells 0-3 and collapses
        // the rest; URLs past maxCount are ignored.
        for (int i = 0; i < maxCount; i++) {
            if (imageViews[i] != null) {
                if (urlArray != null && i < urlArray.length) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    if (!thumbnailMode) {
                        // A single URL enlarges cell 0 to full width by half width; more URLs keep
                        // it square.
                        if (urlArray.length == 1) {
                            resizeFirstImage(true);
                            ImageDisplay.displayWithSizeView(imageViews[i], imageSize, urlArray[i], ImageView.ScaleType.CENTER_CROP, "4", container);
                        } else {
                            resizeFirstImage(false);
                            ImageDisplay.displaySized(imageViews[i], imageSize, urlArray[i], ImageView.ScaleType.CENTER_CROP, true);
                        }
                    } else {
                        // Thumbnail mode loads through displayWithSize, passing "4" for a single
                        // image and "1" otherwise.
                        if (urlArray.length == 1) {
                            resizeFirstImage(true);
                            ImageDisplay.displayWithSize(imageViews[i], imageSize, urlArray[i], ImageView.ScaleType.CENTER_CROP, "4");
                        } else {
                            resizeFirstImage(false);
                            ImageDisplay.displayWithSize(imageViews[i], imageSize, urlArray[i], ImageView.ScaleType.CENTER_CROP, "1");
                        }
                    }
                } else {
                    imageViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Defers the build to the next pre-draw, when the container has a width. Each call adds a
     * listener and none are removed. Once drawn is true, later listeners do nothing, so only the
     * first registered URLs are shown.
     */
    public void loadImagesOnPreDraw(String imageUrls, boolean clickable) {
        this.clickable = clickable;
        container.getViewTreeObserver().addOnPreDrawListener(new GridPreDrawListener(this, imageUrls));
    }

    /**
     * true chooses buildLayoutWithBorder with setPreviewImages, and false the plain layout with
     * setImages. The same once-only rule as loadImagesOnPreDraw applies.
     */
    public void loadImagesOnPreDrawWithLayout(String imageUrls, boolean clickable, boolean fullWidth) {
        this.clickable = clickable;
        container.getViewTreeObserver().addOnPreDrawListener(new PreviewPreDrawListener(this, fullWidth, imageUrls));
    }

    /**
     * Read by setImages, so set it before the first pre-draw.
     */
    public void setThumbnailMode(boolean isThumbnailMode) {
        thumbnailMode = isThumbnailMode;
    }

    public boolean isLaidOut() {
        return laidOut;
    }

    /**
     * Like setImages, but every cell loads square through displaySized and cell 0 is not resized.
     */
    public void setPreviewImages(String imageUrls) {
        this.imageUrls = imageUrls;
        if (!laidOut) {
            return;
        }
        String[] urlArray = null;
        if (!TextUtils.isEmpty(imageUrls)) {
            urlArray = imageUrls.split(",");
        }
        for (int i = 0; i < maxCount; i++) {
            if (imageViews[i] != null) {
                if (urlArray != null && i < urlArray.length) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    ImageDisplay.displaySized(imageViews[i], imageSize, urlArray[i], ImageView.ScaleType.CENTER_CROP, true);
                } else {
                    imageViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same as loadImagesOnPreDraw.
     */
    public void showImages(String imageUrls, boolean clickable) {
        loadImagesOnPreDraw(imageUrls, clickable);
    }
}
