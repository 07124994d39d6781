/*
 * Reads the locally stored find counts and, when the entry under key "4" is exactly 1, updates it
 * through LocalDataDao for DetailsBarPostActivity. produceResponse wraps getFindNums in a Response
 * built with true, and a failure does nothing.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.HashMap;

class CheckStateTask extends ResponseTask
{
    final DetailsBarPostActivity activity;

    CheckStateTask(DetailsBarPostActivity postActivity)
    {
        this.activity = postActivity;
    }

    public void onResponseFailure(Response response)
    {
    }

    public void onResponseSuccess(Response response)
    {
        try
        {
            HashMap findNums = (HashMap)response.getObject();
            // An empty or missing value skips the update. A non-numeric value throws
            // NumberFormatException, which the catch prints and ignores.
            if ((!TextUtils.isEmpty((CharSequence)findNums.get("4"))) && (Integer.parseInt((String)findNums.get("4")) == 1))
                new LocalDataDao().updateFindNum(this.activity, "4");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public Response produceResponse()
    {
        LocalDataDao dao = new LocalDataDao();
        return new Response(true, "", dao.getFindNums());
    }
}
