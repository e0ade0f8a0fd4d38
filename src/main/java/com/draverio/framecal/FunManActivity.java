/*
 * Rows are built from the stored entries in store order, so a row's position is also that entry's
 * index in mEntries. A click saves the position in m_SelIdx before FunViewActivity starts, and
 * onActivityResult later uses it as the index, so a click must come before any reply. After a
 * removal the list is rebuilt so that positions match the store again.
 */
package com.draverio.framecal;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The function manager. It lists the saved functions with their descriptions; a picked one is
 * shown in FunViewActivity, whose reply removes it from the store or hands its index back to
 * FrameActivity as modActionIdx for editing.
 */
public class FunManActivity extends ListActivity
{
	Persist m_Persist;
	/**
	 * Set on each click and read only when the viewer replies; a removal does not change it.
	 */
	int m_SelIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        m_Persist = new Persist(this);
        showList();
    }

    void showList()
    {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.device_name);
        for (FunctionEntry entry : m_Persist.function.mEntries) {
            adapter.add(entry.getName() + "\n" + entry.getDescript());
        }
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        m_SelIdx = position;
        FunctionEntry entry = m_Persist.function.mEntries.get(position);
        Intent intent = new Intent(this, FunViewActivity.class);
        intent.putExtra("functionScript", entry.getScript());
        intent.putExtra("functionName", entry.getName());
        intent.putExtra("functionDescript", entry.getDescript());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Any other result code, such as leaving the viewer with back, changes nothing.
        if (resultCode == RESULT_OK) {
            String action = intent.getStringExtra("manageAction");
            if (action.equals("remove")) {
                m_Persist.function.mEntries.remove(m_SelIdx);
                m_Persist.save();
                showList();
            } else if (action.equals("modify")) {
                Intent result = new Intent();
                // Sent as a decimal string, for example "1" for the second row.
                result.putExtra("modActionIdx", "" + m_SelIdx);
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }
}
