/*
 * Holds a status, an info message and a list of entries carrying only an id and a title.
 */
package com.evnetix.app.entity;

import java.util.ArrayList;

public class CommonProblems {
	public int status;
	public String info;
	public ArrayList<CPData> data;
	
	public class CPData{
		public int id;
		public String title;
	}

}
