/*
 * Runs once per second during recording. It updates the elapsed time and the output file size on
 * screen, and stops recording on its own after 30 seconds.
 */
package com.cybedor.diver.activity;

import java.io.File;
import java.text.DecimalFormat;

import com.cybedor.diver.util.DateUtils;

class RecordTimerTask implements Runnable
{
    final VideoRecodeActivity activity;

    RecordTimerTask( VideoRecodeActivity activity )
    {
        this.activity = activity;
    }


    public void run()
    {
         activity.recordSeconds++;

         DecimalFormat formatter = new DecimalFormat( "00" );
         // The minutes are found by dividing before the cast. With an integer count of 75 seconds,
         // this gives 01 and the next line gives 15, so the text shows 01:15.
         String minuteText = formatter.format( ( float ) ( activity.recordSeconds / 60 ) );
         String secondText = formatter.format( activity.recordSeconds % 60.0F );

         // The size is read from disk on each tick, so it shows how much has been written so far.
         long mSize = new File( activity.outputPath ).length();
         activity.timerText.setText( DateUtils.formatFileSize( mSize ) );
         activity.hintText.setText( minuteText + ":" + secondText );


        // At 30 ticks any pending run is removed before stopRecord, so no further tick follows the
        // stop.
        if( activity.recordSeconds >= 30 )
        {
            activity.handler.removeCallbacks( activity.recordTimer );
            activity.stopRecord();
        }
        else
            activity.handler.postDelayed( activity.recordTimer, 1000 );
    }
}
