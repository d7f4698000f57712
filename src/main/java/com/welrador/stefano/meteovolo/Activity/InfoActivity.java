package com.welrador.stefano.meteovolo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.R;

/**
 * Shows the app information. Opened from the start screen its button leads on to HomeActivity
 * with the saved area; opened from Home's menu it closes the screen.
 */
public class InfoActivity extends AppCompatActivity {
    Button infoButton;
    AppPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity);
        settings = AppPreferences.getInstance(getApplicationContext());
        infoButton = (Button) findViewById(R.id.buttonInfo);
        final boolean isForStart = getIntent().getBooleanExtra("IS_FOR_START", false);

        infoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isForStart) {
                    // Map type 1 is the Alps, 2 central Italy, as saved by StartActivity.
                    Intent i = new Intent(InfoActivity.this, HomeActivity.class);
                    i.putExtra("MAP_TYPE_KEY", settings.isAlpiMap() ? 1 : 2);
                    startActivity(i);
                } else {
                    finish();
                }
            }
        });
    }
}
