/*
 * Holds a status, an info message and a plain list of strings.
 */
package com.evnetix.app.entity;

import java.util.ArrayList;

public class ProposedSearch {
	public int status;
	public String info;
	public ArrayList<String> data;
	

}
