/*
 * Request task that sends the current user to updateCoverPhoto and shows the server's info text as
 * a toast, the same way on success and on failure.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class BrowseFetchTask extends BaseRequestTask{
    
	final ImageBrowseActivity  activity;
	
	BrowseFetchTask(ImageBrowseActivity activity) {
        this.activity = activity;
    }
	
    @Override
    public ResponseBean compute() {
        // TApplication.currentUser is read when compute runs, so the request carries whichever
        // user is current at that moment.
        return new UserRequest().updateCoverPhoto(TApplication.currentUser);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        ToastUtil.show(activity, response.getInfo());
    }
    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.show(activity, response.getInfo());

    }
}
