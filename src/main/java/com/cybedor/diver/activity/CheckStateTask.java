package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.HashMap;

/**
 * produceResponse reads the stored counts. The result is handled as a HashMap with String keys and
 * values.
 */
class CheckStateTask extends ResponseTask
{
    final DetailsBarPostActivity activity;

    CheckStateTask(DetailsBarPostActivity paramDetailsBarPostActivity)
    {
        this.activity = paramDetailsBarPostActivity;
    }

    public void onResponseFailure(Response paramResponse)
    {
    }

    public void onResponseSuccess(Response paramResponse)
    {
        try
        {
            HashMap localHashMap = (HashMap)paramResponse.getObject();
            // updateFindNum runs only when entry "4" parses to exactly 1. A missing or empty entry
            // is skipped. A non-numeric entry throws, and the exception is printed.
            if ((!TextUtils.isEmpty((CharSequence)localHashMap.get("4"))) && (Integer.parseInt((String)localHashMap.get("4")) == 1))
                new LocalDataDao().updateFindNum(this.activity, "4");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public Response produceResponse()
    {
        LocalDataDao localLocalDataDao = new LocalDataDao();
        return new Response(true, "", localLocalDataDao.getFindNums());
    }
}
