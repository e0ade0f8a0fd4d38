/*
 * Shows a help page in a full-screen WebView, picking the bundled HTML asset by the default
 * locale's country code.
 */
package com.draverio.framecal;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Locale;

public class HelpActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
       
		// Get the local country code string 
		String country = Locale.getDefault().getCountry();
      
		// Create a WebView to show a HTML file
		WebView webView = new WebView(this);
		setContentView(webView);		
      
      	// Load HTML file according to
      	// the local country 		
    	switch (analyzeCountry(country)) {
        	case 0:
            	webView.loadUrl("file:///android_asset/help/saved/help_en.html");
            	break;
            case 1:
            	webView.loadUrl("file:///android_asset/help/saved/help_kr.html");
            	break;
            case 2:
            	webView.loadUrl("file:///android_asset/help/saved/help_tw.html");
            	break;
            case 3:
            	webView.loadUrl("file:///android_asset/help/saved/help_ch.html");
            	break;
        }
    }

	/**
	 * Maps KR to 1, HK and TW to 2, CN to 3 and any other code to 0, the English page; the numbers
	 * are the cases of the switch in onCreate.
	 */
	private int analyzeCountry(String country) {
    	
    	if (country.equals("KR")) {
    		return 1;
    	}
    	else if (country.equals("HK") || country.equals("TW")) {
    		return 2;
    	}
    	else if (country.equals("CN")) {
    		return 3;
    	}
    	else {
    		return 0;
    	}
    }

}
