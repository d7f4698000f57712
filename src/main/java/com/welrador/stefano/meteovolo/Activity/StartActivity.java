/*
 * Start screen offering two map areas. Tapping either area stores its map type in the shared
 * AppPreferences instance, then opens InfoActivity with the IS_FOR_START extra set to true. The
 * preference is written before the activity starts, so the next screen reads the new choice.
 */
package com.welrador.stefano.meteovolo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.R;

public class StartActivity extends AppCompatActivity {
    RelativeLayout alpiLayout;
    RelativeLayout italiaLayout;
    AppPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        alpiLayout = (RelativeLayout)findViewById(R.id.relativeLayoutAlpi);
        italiaLayout = (RelativeLayout) findViewById(R.id.relativeLayoutItaCentrale);
        settings = AppPreferences.getInstance(this.getApplicationContext());

        alpiLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The Alps layout stores 1 and the central Italy layout stores 2. No finish() is
                // called, so Back from InfoActivity returns to this screen.
                settings.setMapType(1);
                Intent i = new Intent(StartActivity.this, InfoActivity.class);
                i.putExtra("IS_FOR_START", true);
                startActivity(i);
            }
        });

        italiaLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                settings.setMapType(2);
                Intent i = new Intent(StartActivity.this, InfoActivity.class);
                i.putExtra("IS_FOR_START", true);
                startActivity(i);
            }
        });


    }
}
