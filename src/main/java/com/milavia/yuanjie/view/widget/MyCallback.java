/*
 * A network callback bound to an Activity that turns failures into short Toast messages and passes
 * the response text to paseData for subclasses to handle. parseNetworkResponse reads the body into
 * a String, and onResponse hands its toString to paseData. onError picks a message by connectivity
 * and by whether the exception text contains 401 or 500.
 */
package com.milavia.yuanjie.view.widget;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import network.NetworkCallback;

import okhttp3.Call;
import okhttp3.Response;

import util.DensityUtils;

public class MyCallback extends NetworkCallback {
    private Activity context;

    public MyCallback(Activity context) {
        this.context = context;
    }

    @Override
    public void onError(Call call, Exception e,int id) {
        if (DensityUtils.isNetworkConnected(context) == true) {
            String es = e.toString();
            Log.d("MyCallbackES", es);
            Log.d("MyCallbackES", "e:" + e);

            // Status is matched as a substring of the exception text; while connected, errors
            // matching neither code show no toast.
            if (es.contains("401") ) {
                Toast.makeText(context, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
            }else if (es.contains("500") ) {
                Toast.makeText(context, "信息获取错误，请尝试重新登录", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "请检查当前网络状态", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResponse(Object response, int id) {
        String dataStr=response.toString();
        try {
            // Any exception thrown by paseData is caught and discarded here.
            paseData(dataStr);
        } catch (Exception e) {

        }

    }

    public void paseData(String response) {
    }

    @Override
    public String parseNetworkResponse (Response response, int id) throws Exception {
        // Reads the whole body into memory; an OkHttp body can be consumed only once.
        return  response.body().string();
    }

}
