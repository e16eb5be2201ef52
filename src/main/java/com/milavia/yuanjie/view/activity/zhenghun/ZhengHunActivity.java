package com.milavia.yuanjie.view.activity.zhenghun;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that only shows a fixed layout with no binding.
 */
public class ZhengHunActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558548);
    }
}
