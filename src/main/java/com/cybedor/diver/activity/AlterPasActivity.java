/*
 * Change-password screen with fields for the old and the new password. initData wires
 * PasswordSubmitListener to the submit button, and submitPassword runs ChangePasswordTask on
 * TaskExecutor with both values.
 */
package com.cybedor.diver.activity;

import android.widget.Button;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;

/**
 * @description: 修改登录密码界面
 */
public class AlterPasActivity extends BaseBroadcastActivity {
    
    /*UI*/
    private TitleView titleView;
    EditText oldPasswordField;
    EditText newPasswordField;
    private Button submitButton;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alter_password;
    }
    
    /*Initial views, must have*/
    @Override
    protected void initViews () {
        
        
        /*UI*/
        titleView = (TitleView) findViewById(R.id.title_view);
        oldPasswordField = (EditText) findViewById(R.id.et_old_password);
        newPasswordField = (EditText) findViewById(R.id.et_new_password);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }
    
    @Override
    protected void initListeners () {
        titleView.setTitle(getString(R.string.alter_password));
    }
    
    /**
     * No check is made here; both strings go to ChangePasswordTask unchanged, and the call returns
     * before the task finishes.
     */
    void submitPassword(String oldPas,String newPas){
        TaskExecutor.execute(new ChangePasswordTask(AlterPasActivity.this,oldPas,newPas));
    }
    
    @Override
    protected void initData () {
        titleView.showBack();
        submitButton.setOnClickListener(new PasswordSubmitListener(this));
    }
}
