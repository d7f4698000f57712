/*
 * Edits three preferences used by MapsActivity: keeping the screen on, following the current hour,
 * and the marker icon size. Each control writes straight to AppPreferences when changed, and
 * syncControls loads the stored values into the controls.
 */
package com.welrador.stefano.meteovolo.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import com.welrador.stefano.meteovolo.AppPreferences;
import com.welrador.stefano.meteovolo.R;

public class SettingActivity extends AppCompatActivity {
    Switch alwaysOnSwitch;
    Switch followHoursSwitch;
    SeekBar iconSizeSeekBar;
    AppPreferences settings;

    /**
     * Maps stored size to seek bar position, 2 to 1, 3 to 2 and anything else to 0, the inverse of
     * onStopTrackingTouch.
     */
    private void syncControls() {
        int dimension = settings.getIconSize();
        iconSizeSeekBar.setProgress((dimension == 2 ? 1 : (dimension == 3 ? 2 : 0)));

        alwaysOnSwitch.setChecked(settings.isAlwaysOn());
        followHoursSwitch.setChecked(settings.isFollowHours());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        settings =
                AppPreferences
                        .getInstance(getApplicationContext());

        followHoursSwitch = (Switch) findViewById(R.id.switchFollowHours);
        alwaysOnSwitch = (Switch) findViewById(R.id.switchAlwaysOn);
        iconSizeSeekBar = (SeekBar) findViewById(R.id.seekBarDimensioneIcona);


        //Eventi
        alwaysOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean on) {
                settings.setAlwaysOn(on);
            }
        });

        followHoursSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean on) {
                settings.setFollowHours(on);
            }
        });

        iconSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The size is saved only when the user releases the bar, not on each progress change:
            // position 1 saves 2, 2 saves 3, anything else saves 1.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (progress == 1)
                    settings.setIconSize(2);
                else if (progress == 2)
                    settings.setIconSize(3);
                else
                    settings.setIconSize(1);
            }
        });

        // Runs after the listeners are set, so setChecked can fire them and write the same value
        // back; setProgress reaches only the empty onProgressChanged, so it saves nothing.
        syncControls();

    }


}
