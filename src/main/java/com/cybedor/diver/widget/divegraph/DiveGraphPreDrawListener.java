/*
 * Lays out the dive graph once, before the first draw, when child sizes are known. It derives
 * paddings from the depth label, sets the chart bounds and scales, places the dive point, diver
 * image, arrow and labels, then sets layoutDone so later passes skip the work. Returning true lets
 * each draw proceed.
 */
package com.cybedor.diver.widget.divegraph;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class DiveGraphPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
	
	final DiveGraphView birdGraphView ;
	
	DiveGraphPreDrawListener(DiveGraphView birdGraphView) {
		this.birdGraphView = birdGraphView;
	}


	@Override
	public boolean onPreDraw(){
		if(!this.birdGraphView.layoutDone){
			
			// Both paddings equal the depth label width; they must be set before updateBounds
			// because the scales use leftPadding.
			this.birdGraphView.canvasView.leftPadding = this.birdGraphView.depthLabelView.getWidth();
			this.birdGraphView.canvasView.rightPadding = this.birdGraphView.depthLabelView.getWidth();
			
			this.birdGraphView.viewSize.set(birdGraphView.canvasView.getWidth() - this.birdGraphView.canvasView.rightPadding, birdGraphView.canvasView.getHeight() - this.birdGraphView.canvasView.bottomPadding);
			
			this.birdGraphView.canvasView.updateBounds(birdGraphView.canvasView, birdGraphView.portraitView);
			
			// initialX and initialY are minutes and metres here, converted through the scales just
			// computed.
			this.birdGraphView.canvasView.divePoint.set(this.birdGraphView.canvasView.timeToX(this.birdGraphView.canvasView.initialX), this.birdGraphView.canvasView.depthToY(this.birdGraphView.canvasView.initialY));
			
			this.birdGraphView.portraitParams = (RelativeLayout.LayoutParams) this.birdGraphView.portraitView.getLayoutParams();
			// Centres the diver image on the dive point.
			this.birdGraphView.portraitParams.leftMargin = (int) (this.birdGraphView.canvasView.timeToX(this.birdGraphView.canvasView.initialX) - birdGraphView.portraitView.getWidth() / 2 ) ;
			this.birdGraphView.portraitParams.topMargin = (int) (this.birdGraphView.canvasView.depthToY(this.birdGraphView.canvasView.initialY) - birdGraphView.portraitView.getHeight() / 2) ;
			birdGraphView.portraitView.setLayoutParams(this.birdGraphView.portraitParams);
			
			this.birdGraphView.guideLayoutParams = (RelativeLayout.LayoutParams) this.birdGraphView.arrowImage.getLayoutParams();
			this.birdGraphView.guideLayoutParams.leftMargin = (int) (this.birdGraphView.canvasView.timeToX(this.birdGraphView.canvasView.initialX) - birdGraphView.arrowImage.getWidth() / 2 ) ;
			// The arrow is centred horizontally, but its top sits a sixth of its height above the
			// dive point.
			this.birdGraphView.guideLayoutParams.topMargin = (int) (this.birdGraphView.canvasView.depthToY(this.birdGraphView.canvasView.initialY) - birdGraphView.arrowImage.getHeight() / 6);
			birdGraphView.arrowImage.setLayoutParams(this.birdGraphView.guideLayoutParams);
			
			this.birdGraphView.timeLabelParams = (RelativeLayout.LayoutParams) this.birdGraphView.timeLabelView.getLayoutParams();
			// Centres the start-time label on leftPadding, where the descent line begins.
			this.birdGraphView.timeLabelParams.leftMargin = this.birdGraphView.canvasView.leftPadding - this.birdGraphView.timeLabelView.getWidth() / 2;
			this.birdGraphView.timeLabelView.setLayoutParams(this.birdGraphView.timeLabelParams);
			
			this.birdGraphView.endLabelParams = (RelativeLayout.LayoutParams) this.birdGraphView.endLabelView.getLayoutParams();
			// Centres the end label on the surfacing x, shifted 5 px right, the same offset
			// updateEndLabel uses.
			this.birdGraphView.endLabelParams.leftMargin = (int) (birdGraphView.canvasView.getEndX() - this.birdGraphView.endLabelView.getWidth() / 2 + 5f) ;
			this.birdGraphView.endLabelView.setLayoutParams(this.birdGraphView.endLabelParams);
			
			// The depth and safe-stop labels read divePoint, so they run after it is placed.
			this.birdGraphView.updateDepthLabel();
			this.birdGraphView.updateSafeStopLabel();
			
			this.birdGraphView.layoutDone = true;
		}
		return true;
	}

}
