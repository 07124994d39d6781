/*
 * Acts as a backspace key for the comment input. If the 11 characters just before the cursor form
 * a mobile number, they are removed as one unit; otherwise one character is removed.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.view.View;

import com.cybedor.diver.util.InputValidator;

class DeleteCharClickListener implements View.OnClickListener
{
    final AppointmentDiverDetailsActivity activity;

    DeleteCharClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View v )
    {
        int selection = activity.inputEdit.getSelectionStart();
        // untrimmed, so that indices match the cursor position
        String text = activity.inputEdit.getText().toString();
        // With the cursor at the very start there is nothing before it to delete.
        if( selection < 1 )
            return;
        // Only checked when at least 11 characters precede the cursor. For example, with the
        // cursor at 15, characters 4 to 14 are tested.
        if( selection >= 11 )
        {
            CharSequence phone = text.substring( selection - 11, selection );
            if( InputValidator.isMobileNumber( phone.toString() ) )
            {
                activity.inputEdit.getText().delete( selection - 11, selection );
                return;
            }
        }
        Editable editable = activity.inputEdit.getText();
        // Single-character fallback: with the cursor at 5, only the character at index 4 goes.
        editable.delete( selection - 1, selection );
    }
}
