/*
 * Starts ContainerActivity carrying the launch intent's data, then finishes itself at once, so
 * pressing Back from the container does not return here.
 */
package com.pritalia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry point: hands its deep link on to ContainerActivity.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
