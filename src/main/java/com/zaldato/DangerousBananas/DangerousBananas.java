/*
 * Runs a full-screen game screen: it hides the title bar, inflates the layout and sets up an ad
 * view that starts hidden. It passes that ad view and a text field to the game view. Pause and
 * resume are forwarded to the game view's thread, so play stops while the activity is in the
 * background.
 */
package com.zaldato.DangerousBananas;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.ads.AdSenseSpec;
import com.google.ads.AdSenseSpec.AdFormat;
import com.google.ads.AdSenseSpec.AdType;
import com.google.ads.GoogleAdView;

public class DangerousBananas extends Activity
{
    private dsView mDSView;
    GoogleAdView ad;
    
    private static final String CLIENT_ID = "YOUR_CLIENT_ID"; // AdSense client ID
    private static final String COMPANY_NAME = "Example Studio"; // This is the name of your company
    private static final String APP_NAME = "Dangerous Bananas"; // This is the name of the app
    private static final String KEYWORDS = "android+game,android+application,monkey+banana,street+cars,arcade+game,jungle+game,frogger+game,crocodiles+game,monkey+game"; // Keywords for targeted ads

    private static final String CHANNEL_ID = "YOUR_CHANNEL_ID"; // AdSense channel
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView runs, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.main);
        mDSView = findViewById(R.id.myds);
        EditText etext=findViewById(R.id.myedit);
        ad = findViewById(R.id.adview);
        // Builds a 320x50 text-and-image ad request with test ads turned off.
        AdSenseSpec adSenseSpec =  new AdSenseSpec(CLIENT_ID).setCompanyName(COMPANY_NAME)
        .setAppName(APP_NAME).setKeywords(KEYWORDS).setChannel(CHANNEL_ID).setAdType(AdType.TEXT_IMAGE)
        .setAdFormat(AdFormat.FORMAT_320x50).setAdTestEnabled(false);
        ad.showAds(adSenseSpec);
        ad.setVisibility(View.GONE); // hide the ad by default
        
        // This runs after both views are found, so the game view receives references to views that
        // exist.
        mDSView.setTextView(ad, etext);
    }
   
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // This relies on onCreate having set mDSView, which Android guarantees happens before
        // onPause.
        mDSView.getThread().pause(); // pause game when Activity pauses
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        mDSView.getThread().unpause(); // resume game when Activity resumes
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Nothing is added to the bundle, so only the default view state is saved.
        super.onSaveInstanceState(outState);
    }
}
