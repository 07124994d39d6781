/*
 * Opens the home page of the user who posted the current appointment. It packs the user's id,
 * nickname and avatar, a from-type of 1 and a role type into a bundle, then starts
 * UserHomePageActivity through the navigator.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class OpenUserHomeClickListener implements View.OnClickListener
{
    final AppointmentDiverDetailsActivity activity;

    OpenUserHomeClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        // The bundle keys come from string resources, so the receiving screen must read them with
        // the same resource strings.
        Bundle extras = new Bundle();
        extras.putString( activity.getString( R.string.key_user_id ), activity.appointment.getUserNo() );
        extras.putString( activity.getString( R.string.key_nick_name ), activity.appointment.getNickName() );
        extras.putString( activity.getString( R.string.key_user_avatar ), activity.appointment.getUserPortrait() );
        extras.putInt( activity.getString( R.string.key_from_type ), 1 );
        // Own appointments get role type 5 before the friend state is checked. A friend
        // (rosterId "1") gets 2 and anyone else gets 1.
        if( activity.appointment.getUserNo().equals( TApplication.currentUser.getUserNo() ) )
            extras.putInt( activity.getString( R.string.key_role_type ), 5 );
        else
        if( activity.appointment.getRosterId().equals( "1" ) )
            extras.putInt( activity.getString( R.string.key_role_type ), 2 );
        else
            extras.putInt( activity.getString( R.string.key_role_type ), 1 );
        // The target is started through the navigator's clear-task helper with these extras.
        ActivityNavigator.startActivityClearTaskWithExtras( activity, com.cybedor.diver.activity.UserHomePageActivity.class, extras );
    }
}
