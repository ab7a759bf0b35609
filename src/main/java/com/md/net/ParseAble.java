/*
 * Contract for objects filled from server JSON: parse runs after the fields are filled, and exit
 * saves them.
 */
package com.md.net;

public interface ParseAble {
    
	void parse();
	void exit();
	
}
