/*
 * Keeps FaceView's tab group in step with its pager. It fills each FaceGridView page on its first
 * visit with one pageSize slice of FaceView's full face list.
 */
package com.cybedor.diver.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class FaceViewPageListener implements OnPageChangeListener {
    final FaceView faceView;
    
    FaceViewPageListener(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // RadioGroup.check takes a view id, so the page position is used here as a button id.
        faceView.tabGroup.check(position);
        
        int currentPage = faceView.viewPager.getCurrentItem();
        FaceGridView face = (FaceGridView) faceView.pages.get(currentPage);
        // A page that already holds faces is left alone, so each page is filled only once.
        if (face.faces.size() <= 0) {
            faceView.pageFaces.clear();
            // Example: with pageSize 21, page 2 and 50 faces, 42 + 21 = 63 >= 50, so the last page
            // gets subList(42, 50), which is 8 faces.
            if (faceView.pageSize * currentPage + faceView.pageSize >= faceView.allFaces.size()) {
                faceView.pageFaces.addAll(faceView.allFaces.subList(currentPage * faceView.pageSize, faceView.allFaces.size()));
            } else {
                faceView.pageFaces.clear();
                faceView.pageFaces.addAll(faceView.allFaces.subList(currentPage * faceView.pageSize, currentPage * faceView.pageSize + faceView.pageSize));
            }
            // setFaceList copies pageFaces into the grid's own list, so this shared buffer can be
            // cleared for the next page.
            face.setFaceList(faceView.pageFaces);
        }
    }

}
