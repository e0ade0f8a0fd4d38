/*
 * Keeps an ordered list of function entries with a cursor, capped at MAX_ENTRIES, and reads or
 * writes it as an entry count followed by each entry's fields. enter appends only while below the
 * cap, enterFifo drops the oldest entry to make room, and both move the cursor to the new last
 * entry. The move methods step the cursor and report whether it moved.
 */
package com.draverio.framecal;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

class Function {
	
    private static final int MAX_ENTRIES = 100;
    
    Vector<FunctionEntry> mEntries = new Vector<FunctionEntry>();
    
    /**
     * Cursor index into mEntries; it is 0 on an empty list, so current() then throws.
     */
    int mPos;

    Function() {
        clear();
    }    

    /**
     * Reads the count written by write, then that many entries; mPos stays 0.
     */
    Function(DataInput in) throws IOException {
        int n = in.readInt();
        for(int i = 0; i < n; i++) {
        	mEntries.add(new FunctionEntry(in));
        }
    }

    void clear() {
    	mEntries.clear();
        mPos = 0;
    }
    
    void write(DataOutput out) throws IOException {
        out.writeInt(mEntries.size());
        for(FunctionEntry entry : mEntries) {
        	entry.write(out);
        }
    }

    boolean moveToPrevious() {
        if(0 < mPos) {
            mPos--;
            return true;
        } else {
            return false;
        }
    }
    
    boolean moveToNext() {
        // On an empty list size − 1 is −1, so this returns false.
        if(mPos < mEntries.size() - 1) {
            mPos++;
            return true;
        } else {
            return false;
        }
    }
    
    boolean moveToFirst() {
    	if(0 < mEntries.size()) {
    		mPos = 0;
    		return true;
    	} else {
    		return false;
    	}
    }
    
    boolean moveToLast() {
    	if(0 == mEntries.size()) {
    		mPos = 0;
    		return false;
    	} else {
    		mPos = mEntries.size() - 1;
    		return true;
    	}
    }    
    
    boolean enter(String funName, String funScript, String funDescript) {
        if(mEntries.size() < MAX_ENTRIES) {
        	// Inserting at size() appends to the end.
        	mEntries.insertElementAt(new FunctionEntry(funName,funScript,funDescript), mEntries.size());
            mPos = mEntries.size() - 1;
            return true;
        }
        return false;
    }
    /**
     * The index must already exist, or set throws; mPos is left unchanged.
     */
    void replace(String funName, String funScript, String funDescript, int index) {
        mEntries.set(index, new FunctionEntry(funName,funScript, funDescript));
    }
    void enterFifo(String funName, String funScript, String funDescript) {
    	// With 100 entries the first is removed before appending, so the size stays at 100.
    	if(MAX_ENTRIES <= mEntries.size()) {
    		mEntries.remove(0);
    	}
    	mEntries.insertElementAt(new FunctionEntry(funName,funScript, funDescript), mEntries.size());
        mPos = mEntries.size() - 1;
    }
    FunctionEntry current() {
    	return mEntries.elementAt(mPos);
    }

}
