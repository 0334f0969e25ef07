/*
 * Lets the user pick the student or teacher role before the main screen. The two radio buttons
 * write SplashActivity.appState.userRole, which LessonApp checks before loading or creating files,
 * and the continue button opens MainActivity. The screen also registers itself as
 * appState.tertiaryActivity and shows a banner ad only when appState.adsEnabled is set.
 */
package com.bravevio;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;

import learn.finnish.language.app.free.R;

public class user_type extends AppCompatActivity {

    RadioButton studentRadio;
    RadioButton teacherRadio;
    Button continueButton;
    TextView infoText;
    private com.facebook.ads.AdView facebookAdView; // class for fb banner ad
    static AdView adView; // class for AdMob banner ad
    LinearLayout adLayout; // layout where to position ads

    /**
     * Finishes this screen after starting MainActivity, so Back from the main screen does not
     * return to the role choice.
     */
    public void openMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // enable full screen
        setContentView(R.layout.activity_user_type);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = (Toolbar)  findViewById(R.id.toolbar222);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // The toolbar is installed as the support action bar and then hidden, so no title bar
        // shows in full screen.
        if (ab != null) {
            ab.hide();
        }

        SplashActivity.appState.tertiaryActivity = this;


        this.studentRadio = (RadioButton) this.findViewById(R.id.radioButton1);
        this.teacherRadio = (RadioButton) this.findViewById(R.id.radioButton2);
        this.infoText = (TextView) this.findViewById(R.id.Text4bbb);

        // The folder named here matches DCIM/RECORDED_FILES, the one LessonApp creates for the
        // teacher role.
        this.infoText.setText(getResources().getString(R.string.txt16)+"\n"+getResources().getString(R.string.txt17)+" /DCIM/RECORDED_FILES/");

        this.continueButton = (Button) this.findViewById(R.id.button11);

        // setChecked does not call the click listener, so userRole keeps its earlier value until
        // the user taps a button.
        studentRadio.setChecked(true);

        View.OnClickListener listener = new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Each tap unchecks the other button by hand, and userRole follows the last button
                // tapped.
                if (v == studentRadio)
                {
                    teacherRadio.setChecked(false);
                    SplashActivity.appState.userRole="student";
                }

                if (v == teacherRadio)
                {
                    studentRadio.setChecked(false);
                    SplashActivity.appState.userRole="teacher";
                }

            }
        };

        // register onClick listeners
        this.studentRadio.setOnClickListener(listener);
        this.teacherRadio.setOnClickListener(listener);

        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });

        //loading ads
        adLayout = (LinearLayout) findViewById(R.id.linearADS_usertype);
        // The ad area is shown first and hidden again when ads are disabled. When ads are enabled,
        // a Facebook rectangle banner is added to it and passed with the AdMob view to
        // AdHelper.loadBanner.
        adLayout.setVisibility(View.VISIBLE);
        if(SplashActivity.appState.adsEnabled){

            facebookAdView = new com.facebook.ads.AdView(this, getResources().getString(R.string.idRectangle_FB), AdSize.RECTANGLE_HEIGHT_250);
            adLayout.addView(facebookAdView);
            adView = (AdView) findViewById(R.id.ad_view_usertype);
            AdHelper.loadBanner("fb", adView, facebookAdView);
        }else {
            adLayout.setVisibility(View.GONE);
        }

    }
}
