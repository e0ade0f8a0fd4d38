package com.draverio.framecal;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Functiondialog extends Activity
{
	TextView m_TextView1;
	TextView m_TextView2;
	
	EditText m_funName;
	EditText m_funDescript;
	
    private static final String TAG = "Functiondialog";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
	     
	    String  action_modify = getIntent().getStringExtra("actionModify");
	    if(action_modify.compareTo("1") == 0) {
	        setContentView(R.layout.func_replace_dialog);
	
	        m_funName = (EditText) findViewById(R.id.functionName);
	        m_funDescript = (EditText) findViewById(R.id.functionDiscript);
	        
	        m_funName.setText(getIntent().getStringExtra("funName"));
	        
	        m_funDescript.setText(getIntent().getStringExtra("funDescript"));
	
	 		// Initialize the button that saves as a new item
	 		Button buttonSavetoNewItem = (Button) findViewById(R.id.savetoNewItem);
	 		buttonSavetoNewItem.setOnClickListener(new SaveToNewItemClickListener());
	 		// Initialize the button that replaces the current item
	 		Button buttonReplaceCurItem = (Button) findViewById(R.id.replaceCurItem);
	 		buttonReplaceCurItem.setOnClickListener(new ReplaceCurItemClickListener());
	    }else {
	        setContentView(R.layout.func_dialog);
	
	        m_funName = (EditText) findViewById(R.id.functionName);
	        m_funDescript = (EditText) findViewById(R.id.functionDiscript);
	
	 		// Initialize the save button
	 		Button buttonSaveToFile = (Button) findViewById(R.id.savetoFile);
	 		buttonSaveToFile.setOnClickListener(new SaveToFileClickListener());
	    	
	    }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);

	}


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    // The on-click listener for saving as a new item
    class SaveToNewItemClickListener implements View.OnClickListener {

    	private final Functiondialog   dialog;
    	SaveToNewItemClickListener (){
    		dialog = Functiondialog.this;
    	};
        public void onClick(View v)
        {
            // Create the result Intent with the entered name and description
        	Intent intent = new Intent();
            intent.putExtra("funName", dialog.m_funName.getText().toString());
            intent.putExtra("funDescript", dialog.m_funDescript.getText().toString());
            intent.putExtra("actionIndex", "0");
             
                    
			// Set result and finish this Activity
            dialog.setResult(RESULT_OK, intent);
            dialog.finish();
        }
    }

    // The on-click listener for replacing the current item
    class ReplaceCurItemClickListener implements View.OnClickListener {

    	private final Functiondialog   dialog;
    	ReplaceCurItemClickListener (){
    		dialog = Functiondialog.this;
    	};
        public void onClick(View v)
        {
            // Create the result Intent with the entered name and description
        	Intent intent = new Intent();
            intent.putExtra("funName", dialog.m_funName.getText().toString());
            intent.putExtra("funDescript", dialog.m_funDescript.getText().toString());
            intent.putExtra("actionIndex", "1");
                      
			// Set result and finish this Activity
            dialog.setResult(RESULT_OK, intent);
            dialog.finish();
        }
    }

    // The on-click listener for saving a new function
    class SaveToFileClickListener implements View.OnClickListener {

    	private final Functiondialog   dialog;
    	SaveToFileClickListener (){
    		dialog = Functiondialog.this;
    	};
        public void onClick(View v)
        {
            // Create the result Intent with the entered name and description
        	Intent intent = new Intent();
            intent.putExtra("funName", dialog.m_funName.getText().toString());
            intent.putExtra("funDescript", dialog.m_funDescript.getText().toString());
            intent.putExtra("actionIndex", "0");
                       
			// Set result and finish this Activity
            dialog.setResult(RESULT_OK, intent);
            dialog.finish();
        }
    }
}
