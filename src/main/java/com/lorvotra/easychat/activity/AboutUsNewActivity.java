/*
 * Builds the about screen: a fixed title, a version line and the stored source name. The version
 * line joins the app name, an Android label and the current app version. Three areas get click
 * listeners that receive this activity, and the source area also receives the source text.
 */
package com.lorvotra.easychat.activity;

import util.PreferenceUtils;

import Uc.AppInfoUtils;

import config.AppConstants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotra.easychat.R;

import yc.ContactClickListener;
import yc.FeedbackClickListener;
import yc.SourceClickListener;

public class AboutUsNewActivity extends Activity {

    public LinearLayout titleLayout;
    public TextView sourceText;
    public TextView versionText;
    public TextView titleText;
    public LinearLayout contactLayout;
    public LinearLayout feedbackLayout;

    /**
     * Launcher that passes no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsNewActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_about_us_new);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(){
        titleLayout=(LinearLayout) findViewById(R.id.about_us_source_title_layout);
        // The title bar's left area is what receives ContactClickListener below.
        contactLayout = (LinearLayout) findViewById(R.id.title_left_layout);
        versionText=(TextView)findViewById(R.id.about_us_version_text) ;
        titleText=(TextView)findViewById(R.id.title_centre_text) ;
        sourceText=(TextView)findViewById(R.id.about_us_source_text);
        feedbackLayout=(LinearLayout) findViewById(R.id.about_us_feedback_layout);
        titleText.setText("关于我们");
        // Example: app name X and version 1.2 give "X   Android版   1.2", with three spaces between
        // the parts.
        StringBuffer sb = new StringBuffer(getResources().getString(R.string.app_name)).append("   ").
                append("Android版").append("   ").append(AppInfoUtils.getAppVersion(this));
        versionText.setText(sb.toString());
        // SOURCE_NAME defaults to an empty string, so the row shows blank text when nothing is
        // stored, and SourceClickListener receives that same value.
        String source=(String) PreferenceUtils.get(this, AppConstants.SOURCE_NAME,"");
        sourceText.setText(source);
        titleLayout.setOnClickListener(new SourceClickListener(this,source));
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        contactLayout.setOnClickListener(new ContactClickListener(this));
    }
}
