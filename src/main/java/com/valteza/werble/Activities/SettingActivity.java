/*
 * Shows the settings layout and answers two taps. Back ends the screen through the normal back
 * path, and the upgrade row opens the purchase dialog with this activity passed in.
 */
package com.valteza.werble.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valteza.werble.Dialogs.PurchaseSettingDialog;
import com.valteza.werble.R;

/**
 * Settings screen: back returns to the home screen, and the "Upgrade" row offers the products not
 * yet bought.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Both views use this activity as their listener, so onClick must switch on the view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_upgrade).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other id matches no case and is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_upgrade:
                PurchaseSettingDialog.getInstance().PurchaseSettingDialog(SettingActivity.this);
                break;
        }
    }
}
