/*
 * Stores a Function list in an app-private file and reloads it on construction. load replaces the
 * field with a Function read from the file; if the file is missing or unreadable the error is
 * logged and the list already held is kept, which on construction is an empty one. save writes the
 * whole list, replacing the file's contents.
 */
package com.draverio.framecal;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class History {

    private static final String FILE_NAME = "calhistory.txt";

    @SuppressWarnings("unused")
	private Context mContext;

    private final String mFileName;

    Function function = new Function();

    /**
     * Uses the default file name.
     */
    History(Context context) {
        this(context, FILE_NAME);
    }

    History(Context context, String fileName) {
    	this.mContext = context;
        this.mFileName = fileName;
        load();
    }

    void load() {
    	FileInputStream fis;
        try {
        	fis = mContext.openFileInput(mFileName);
            BufferedInputStream bis = new BufferedInputStream(fis,
                    8192);
            DataInputStream in = new DataInputStream(bis);
            try {
                // The field is assigned only after the whole list is read, so a read failure
                // leaves the old list in place.
                function = new Function(in);
            } finally {
                in.close();
            }
        }catch (FileNotFoundException e) {
        	FrameActivity.log(e + "");
        }catch (IOException e) {
        	FrameActivity.log(e + "");
        }
    	
    }
    
    void save() {
    	FileOutputStream fos;
        try {
            // MODE_PRIVATE replaces any existing contents of the file.
            fos = mContext.openFileOutput(mFileName, Context.MODE_PRIVATE);
            BufferedOutputStream bos = new BufferedOutputStream(fos,
                    8192);
            DataOutputStream out = new DataOutputStream(bos);
            try {
                function.write(out);
            } finally {
                // Closing the outer stream flushes the buffer and closes the file stream beneath
                // it.
                out.close();
            }
        } catch (IOException e) {
        	FrameActivity.log(e + "");
        }
    }
}
