/*
 * Shows one stored function: reads its script, name and description from the starting Intent,
 * builds an expression tree from the script, then copies, arranges and draws it into the FunView.
 * CStringTreeNode's font adjustment is set from the screen density and the textSize preference
 * before the tree is built. The Remove and Modify buttons each return RESULT_OK with a
 * "manageAction" extra of "remove" or "modify" and finish, leaving the action itself to the
 * caller.
 */
package com.draverio.framecal;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class FunViewActivity extends Activity
{
	String m_FunctionName;
	String m_FunctionDescript;
	String m_FunctionScript;
	private FunView mDrawView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.function_view);

        mDrawView = (FunView) findViewById(R.id.display);
        
		// Get the intent that started this activity,
		// get the function script
		m_FunctionScript   = getIntent().getStringExtra("functionScript");
		m_FunctionName     = getIntent().getStringExtra("functionName");
		m_FunctionDescript = getIntent().getStringExtra("functionDescript");
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The textSize preference is stored as a string and parsed here; a value that is not an
		// integer throws NumberFormatException.
		int fontAdjust = Integer.valueOf(prefs.getString("textSize", "0"));
		CStringTreeNode.setFontAdjust(geDensityDpi(), fontAdjust);
        
        // The steps run in this order: build the tree from the script, copy it into the view's
        // copy, arrange the copy, then draw it at the cursor height, so that onDraw finds a
        // bitmap.
        mDrawView.m_InputLine.MakeTreeNodeFromStr( m_FunctionScript  );
        

        mDrawView.m_InputLine.TraverseCopyTree( mDrawView.m_InputLineCopy );
		
		mDrawView.m_InputLineCopy.TraverseArangeTree();
		mDrawView.m_InputLineCopy.TraverseDraw(CStringTreeNode.CURSOR_Y_HEIGHT);
		mDrawView.invalidate();
		
		Button buttonRemove = (Button) findViewById(R.id.buttonRemove);
		buttonRemove.setOnClickListener(new RemoveClickListener());
		
		Button buttonModify = (Button) findViewById(R.id.buttonModify);
		buttonModify.setOnClickListener(new ModifyClickListener());

        Persist persist = new Persist(this);
        Function function = persist.function;
        
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the Intent so later getIntent calls see the new one; the extras were read in
		// onCreate, so the display is not rebuilt here.
		setIntent(intent);

	}


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    /**
     * Returns the screen density in dots per inch from the default display's metrics.
     */
    public int geDensityDpi(){
    	DisplayMetrics   dm = new DisplayMetrics();         
    	this.getWindowManager().getDefaultDisplay().getMetrics(dm); 
        return dm.densityDpi;
    }
    
    // The on-click listener for removing the selected item
    class RemoveClickListener implements View.OnClickListener{

        private final FunViewActivity activity;
        RemoveClickListener(){
        	this.activity = FunViewActivity.this;
        }

        public void onClick(View v)
        {
        	Intent intent = new Intent();
        	
        	// The caller reads "manageAction" to learn which button was pressed; no index or name
        	// is sent back.
        	intent.putExtra("manageAction", "remove");

            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }

    }

    // The on-click listener for modifying the selected item
  class ModifyClickListener implements View.OnClickListener{

      private final FunViewActivity activity;
      ModifyClickListener(){
      	this.activity = FunViewActivity.this;
      }

      public void onClick(View v)
      {
      	Intent intent = new Intent();
      	
      	intent.putExtra("manageAction", "modify");

          activity.setResult(RESULT_OK, intent);
          activity.finish();
      }

  }
}
