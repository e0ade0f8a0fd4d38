package com.draverio.framecal;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * This Activity appears as a dialog. It lists the variables and functions
 * passed in the starting Intent. When the user picks a variable, enters a
 * variable name or picks a function, the choice is sent back to the parent
 * Activity in the result Intent.
 */
public class HintListActivity extends Activity
{
	ArrayList<String> m_ValuableArrayIndex;
	ArrayList<String> m_FunctionArrayIndex;
	EditText m_valuableNameView;
	
    private ArrayAdapter<String> m_ValuableArrayAdapter;
    private ArrayAdapter<String> m_FunctionArrayAdapter;
    
    private static final String TAG = "ValFunListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        // Setup the window
        setContentView(R.layout.hint_list);

        m_valuableNameView = (EditText) findViewById(R.id.var_name);

 		// Initialize the button that returns the entered variable name
 		Button buttonScan = (Button) findViewById(R.id.button_scan);
 		buttonScan.setOnClickListener(new ScanClickListener());
          
        // Initialize array adapters for variables and functions
        m_ValuableArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        m_FunctionArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

        // Find and set up the ListViews for variables and functions
        ListView valueList = (ListView) findViewById(R.id.paired_devices);
        ListView funList = (ListView) findViewById(R.id.function_name);
        valueList.setAdapter(m_ValuableArrayAdapter);
        valueList.setOnItemClickListener(mValuableClickListener);
        
        funList.setAdapter(m_FunctionArrayAdapter);
        funList.setOnItemClickListener(m_FunctionClickListener);

		m_ValuableArrayIndex = new  ArrayList<String>();
		int count = Integer.valueOf(getIntent().getStringExtra("varCount"));
		if(0 < count) {
			for(int i=0;i< count;i++) {
				String varName = getIntent().getStringExtra("varName"+i);
				m_ValuableArrayAdapter.add(varName);
				m_ValuableArrayIndex.add(varName);
			}
		}
		

		m_FunctionArrayIndex = new  ArrayList<String>();
		count = Integer.valueOf(getIntent().getStringExtra("funCount"));
		if(0 < count) {
			for(int i=0;i< count;i++) {
				String funName      = getIntent().getStringExtra("funName"+i);
				String funDescript  = getIntent().getStringExtra("funDescript"+i);
				m_FunctionArrayAdapter.add( funName+"\n"+funDescript);
				m_FunctionArrayIndex.add(funName);
			}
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

    // The on-click listener for returning the entered variable name
    class ScanClickListener implements View.OnClickListener{

        private final HintListActivity activity;
        ScanClickListener(){
        	this.activity = HintListActivity.this;
        }

        public void onClick(View v)
        {
        	Intent intent = new Intent();
        	
        	intent.putExtra("varName", activity.m_valuableNameView.getText().toString());
        	intent.putExtra("varFunCheck", "var");

            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }

    }
    // The on-click listener for all variables in the ListViews
    private AdapterView.OnItemClickListener mValuableClickListener = new ValuableItemClickListener();
    class ValuableItemClickListener implements AdapterView.OnItemClickListener {

    	private final HintListActivity activity;
    	ValuableItemClickListener (){
    		activity = HintListActivity.this;
    	};
        public void onItemClick(AdapterView<?> av, View v, int position, long id)
        {
            // Get the name of the selected variable
        	String varName = activity.m_ValuableArrayIndex.get(position);

            // Create the result Intent and include the variable name
        	Intent intent = new Intent();
            intent.putExtra("varName", varName);
            intent.putExtra("varFunCheck", "var");

            // Set result and finish this Activity
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    // The on-click listener for all functions in the ListViews
    private AdapterView.OnItemClickListener m_FunctionClickListener = new FunctionItemClickListener();
    class FunctionItemClickListener implements AdapterView.OnItemClickListener {

    	private final HintListActivity activity;
    	FunctionItemClickListener (){
    		activity = HintListActivity.this;
    	};
        public void onItemClick(AdapterView<?> av, View v, int position, long id)
        {
            // Create the result Intent and include the function index and name
        	Intent intent = new Intent();
        	
        	String funName = activity.m_FunctionArrayIndex.get(position); 
            intent.putExtra("funIndex", ""+position);
            intent.putExtra("funName", funName);
            intent.putExtra("varFunCheck", "fun");

            // Set result and finish this Activity
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }
}
