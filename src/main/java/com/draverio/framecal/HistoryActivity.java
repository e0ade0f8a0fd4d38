/*
 * Entries are read once in onCreate from a new History, and only each entry's name is shown. The
 * list view is built in code, and its click listener returns the text of the clicked row.
 */
package com.draverio.framecal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the answers kept in History, newest first. Picking one sends its text back to
 * FrameActivity as ansValue.
 */
public class HistoryActivity extends Activity
{
    private ArrayAdapter<String> m_AnswerArrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        m_AnswerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        History history = new History(this);
        // Walking from the last index down reverses the order: with three entries, indexes 2, 1
        // and 0 fill rows 0, 1 and 2.
        for (int i = history.function.mEntries.size() - 1; i >= 0; i--) {
            m_AnswerArrayAdapter.add(history.function.mEntries.get(i).getName());
        }

        ListView answerList = new ListView(this);
        answerList.setAdapter(m_AnswerArrayAdapter);
        answerList.setOnItemClickListener(new AnswerClickListener());
        setContentView(answerList);
    }

    // The on-click listener for returning the picked answer
    class AnswerClickListener implements AdapterView.OnItemClickListener {

        private final HistoryActivity activity = HistoryActivity.this;

        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
        {
            Intent intent = new Intent();
            // The adapter already holds the reversed order, so the clicked position gives the
            // shown text directly.
            intent.putExtra("ansValue", activity.m_AnswerArrayAdapter.getItem(position));

            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }
}
