/*
 * Countdown tick for the resend-code button, posted on the fragment's handler. Each run lowers
 * countdown by one. While it stays above zero, the tick disables the button, shows "(n)" before
 * the label and posts itself again one second later. At zero it re-enables the button, restores
 * the label and resets the count to 60 without posting again.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;

class ResendCodeTimer implements Runnable{
    final ForgetPassFragment fragment;

    ResendCodeTimer(ForgetPassFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void run ( )
    {
        // Starting from 60, the first run shows 59. The run that reaches 0 is the 60th, about 59
        // seconds after the first, so the button is usable again then.
        fragment.countdown--;
        if(fragment.countdown <= 0){
            fragment.getCodeButton.setEnabled(true);
            fragment.getCodeButton.setText ( fragment.getString(R.string.register_send_code) );
            fragment.countdown = 60;
        }else{
            fragment.getCodeButton.setEnabled(false);
            StringBuilder builder = new StringBuilder();
            builder.append("(").append(fragment.countdown).append(")");
            builder.append(fragment.getString(R.string.register_send_code));
            fragment.getCodeButton.setText(builder.toString());
            // Reposts the fragment's shared runnable, not a new one, so removeCallbacks in the
            // fragment and tasks can still cancel the chain.
            fragment.handler.postDelayed(fragment.resendRunnable, 1000);
        }
    }
}
