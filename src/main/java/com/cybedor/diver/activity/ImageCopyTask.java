/*
 * Runnable that copies one image file into a target directory and reports the outcome through the
 * browse activity's handler, not by touching views, so the copy can run off the main thread. Mode
 * 0 reports with codes 10 and 11 and marks the activity as saved. Any other mode reports with code
 * 16 and a text message.
 */
package com.cybedor.diver.activity;

import java.io.File;

import com.cybedor.diver.R;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.util.HandlerUtil;

/**
 * 拷贝图片任务
 */
class ImageCopyTask implements Runnable
{
    final ImageBrowseActivity activity;
    private final String sourcePath, targetDir;
    private final int mode;

    ImageCopyTask ( ImageBrowseActivity activity, String sourcePath,
            String targetDir,int mode )
    {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.targetDir = targetDir;
        this.mode = mode;
    }

    @Override
    public void run ( )
    {
        // copy image file
        File source = new File ( sourcePath );
        // The directory and file name are joined as plain strings, so targetDir must end with a
        // separator. For example, "pics/" plus "a.jpg" gives "pics/a.jpg", but "pics" would give
        // "picsa.jpg".
        File target = new File ( targetDir + source.getName ( ) );
        FileUtils fileUtils = new FileUtils();
        if ( fileUtils.copyFile ( source, target ) )
        {
            if(mode==0){
                // send success
                HandlerUtil.sendMessage ( activity.handler,
                        10 );
                // Set after the message is posted. ImageBrowseBackListener reads this flag to
                // decide whether to return RESULT_OK.
                activity.saved = true;
            }else{
                // The image_downloaded format string receives the full target path as its single
                // argument.
                String info = String.format ( activity
                        .getString ( R.string.image_downloaded ),target.getPath());
                // send success
                HandlerUtil.sendMessage ( activity.handler,
                        16, info );
            }
        }
        else
        {
            // send fail
            if(mode==0){
                HandlerUtil.sendMessage ( activity.handler,
                        11 );
            }else{
                // The failure text in this mode has no arguments and does not name the path.
                String info =  activity
                        .getString ( R.string.image_download_fail );
                HandlerUtil.sendMessage ( activity.handler,
                        16, info );
            }
        }
    }

}
