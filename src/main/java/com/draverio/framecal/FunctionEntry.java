/*
 * Holds a function's name, script and description and writes them with writeUTF in the order name,
 * script, description, which the DataInput constructor reads back in the same order. The
 * no-argument constructor fills all three with empty strings.
 */
package com.draverio.framecal;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

class FunctionEntry {

    private String m_FunctionName;
    private String m_FunctionDescript;
    private String m_FunctionScript;
    
    FunctionEntry() {
    	m_FunctionName = "";
        m_FunctionScript = "";
        m_FunctionDescript = "";
    }
    
    FunctionEntry(String funName,String funScript,String funDescript) {
    	this.m_FunctionName   = funName;
    	this.m_FunctionScript = funScript;
    	this.m_FunctionDescript = funDescript;
    }
    
    FunctionEntry(DataInput in) throws IOException {
    	m_FunctionName   = in.readUTF();
    	m_FunctionScript = in.readUTF();
    	m_FunctionDescript = in.readUTF();
    }
    
    /**
     * writeUTF throws on a null field and on a string whose modified UTF-8 form exceeds 65535
     * bytes.
     */
    void write(DataOutput out) throws IOException {
        out.writeUTF(m_FunctionName);
        out.writeUTF(m_FunctionScript);
        out.writeUTF(m_FunctionDescript);
    }
    
    String getName() {
    	return m_FunctionName;
    };

    String getScript() {
    	return m_FunctionScript;
    };

    String getDescript() {
    	return m_FunctionDescript;
    };
}
