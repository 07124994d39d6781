package com.cybedor.diver.activity;

import android.view.View;

class AppointmentSearchClickListener implements View.OnClickListener
{
    final AppointmentDiverDetailsActivity activity;

    AppointmentSearchClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        // The typed text is kept in pendingName before sending, so the comment task can show the
        // new comment with it.
        activity.pendingName = activity.inputEdit.getText().toString();
        activity.addComment( activity.pendingName, activity.groupId, activity.myUserId, activity.replyToUserNo, activity.replyToCommentId, activity.inputMethodManager );
    }
}
