/*
 * Image browser menu button. It loads the image_menu_items string array and shows it as a list
 * dialog. ImageMenuItemSelectListener handles the choice and reaches the activity through this
 * listener's activity field.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class ImageMenuClickListener implements View.OnClickListener
{
    final ImageBrowseActivity activity;

    ImageMenuClickListener ( ImageBrowseActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        // get list data
        String[] itemStrings = activity.getResources ( ).getStringArray (
                R.array.image_menu_items );
        // The dialog is shown only when the array has at least one entry.
        if ( itemStrings.length > 0 )
        {
            // show list dialog
            Dialogs.showListDialog ( activity, itemStrings,
                    new ImageMenuItemSelectListener ( this ) );
        }
    }

}
