/*
 * Turns drags on the video into seeking, volume or brightness changes.
 */
package com.cybedor.diver.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final VideoPlayActivity activity;

    VideoGestureListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    /**
     * Returns true so double taps are consumed and do nothing else.
     */
    public boolean onDoubleTap( MotionEvent e )
    {
        return true;
    }


    public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
    {
        activity.downX = e1.getX();
        activity.downY = e1.getY();
        activity.moveX = e2.getX();
        activity.moveY = e2.getY();
        // A deltaX of 0 means no step has been taken yet, so the last positions are seeded from
        // the down point.
        if( activity.deltaX == 0.0F )
        {
            activity.deltaX = activity.downX;
            activity.deltaY = activity.downY;
        }
        // A drag with more x than y change seeks by the fraction of screen width moved. With a
        // width of 1000, moving from 500 to 400 passes 0.1. It also needs wasPlaying. Each branch
        // sets a flag that the other two check, so a drag stays in one mode. This listener never
        // clears those flags.
        if( Math.abs( activity.moveY - activity.downY ) < Math.abs( activity.moveX - activity.downX ) && !activity.isBrightnessScrolling && !activity.isSeekScrolling && activity.wasPlaying )
        {
            activity.seekByGesture( ( activity.deltaX - activity.moveX ) / activity.screenWidth );
            activity.deltaX = activity.moveX;
            activity.isVolumeScrolling = true;
        } else
        if( activity.downX > 4 * activity.screenWidth / 5 && !activity.isVolumeScrolling && !activity.isSeekScrolling )
        {
            activity.adjustVolume( ( activity.deltaY - activity.moveY ) / activity.screenHeight );
            activity.deltaY = activity.moveY;
            activity.isBrightnessScrolling = true;
        } else
        if( activity.downX < activity.screenWidth / 5 && !activity.isVolumeScrolling && !activity.isBrightnessScrolling )
        {
            activity.adjustBrightness( ( activity.deltaY - activity.moveY ) / activity.screenHeight );
            activity.deltaY = activity.moveY;
            activity.isSeekScrolling = true;
        }
        return super.onScroll( e1, e2, distanceX, distanceY );
    }
}
