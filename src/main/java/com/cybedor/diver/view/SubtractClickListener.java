/*
 * Decrement handler for AddAndSubView. It reads the edit text, strips the unit suffix, and lowers
 * the shared num by one while the shown value is above editMinNum. It then rewrites the text with
 * the unit and notifies the change listener.
 */
package com.cybedor.diver.view;

import android.view.View;
import android.widget.Toast;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

class SubtractClickListener implements View.OnClickListener {
    final AddAndSubView addAndSubView;
    
    SubtractClickListener(AddAndSubView addAndSubView) {
        this.addAndSubView = addAndSubView;
    }

    @Override
    public void onClick(View arg0) {
        String currentNum = addAndSubView.numberEdit.getText().toString();
        // An empty field resets both num and the text to 0 without notifying the listener.
        if (null == currentNum || currentNum.equals("")) {
            addAndSubView.num = 0;
            addAndSubView.numberEdit.setText("0" + addAndSubView.unit);
            
        } else if (Integer.parseInt(
                currentNum.replace(addAndSubView.unit, "")) > addAndSubView.editMinNum) {
            // The parsed text only decides whether to step down, but the decrement applies to num,
            // so num and the text must agree. Text that isn't a number after removing the unit
            // makes parseInt throw.
            addAndSubView.num--;
            // A result below zero is undone and a toast is shown instead, so this path never
            // leaves num negative.
            if (addAndSubView.num < 0) {
                addAndSubView.num++;
                Toast.makeText(TApplication.appContext, 
                        TApplication.appContext.getString(R.string.mall_negative_tip), 
                        Toast.LENGTH_SHORT).show();
            
            } else {
                addAndSubView.numberEdit.setText(String.valueOf(
                        addAndSubView.num) + addAndSubView.unit);
                if (addAndSubView.onNumChangeListener != null) {
                    addAndSubView.onNumChangeListener.onValueChanged(
                            addAndSubView, addAndSubView.num);
                }
            }
        }
    }

}
