/*
 * Shows the password reset success layout. Its back button finishes the hosting activity through
 * the navigator's transition.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * password reset success fragment
 *
 */
public class ForgetPassSuccessFragment extends Fragment
        implements View.OnClickListener
{
    @Override
    public void onClick ( View v )
    {
        switch ( v.getId ( ) )
        {
            case R.id.forget_success_back:
                // return to previous activity
                ActivityNavigator.finishWithTransition ( (Activity) v.getContext ( ) );
                break;

            // Any other view id is ignored; the back button is the only view given this listener.
            default:
                break;
        }
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState )
    {
        View layout = inflater.inflate ( R.layout.fragment_forget_pass_success,
                container, false );
        layout.findViewById ( R.id.forget_success_back ).setOnClickListener (
                this );
        return layout;
    }
}
