/*
 * Holds a status, an info message, entries with first letter, id, image and title, and a list of
 * letters.
 */
package com.evnetix.app.entity;

import java.util.ArrayList;

public class AndroidLetter {
	public int status;
	public String info;
	public ArrayList<LData> data;
	public ArrayList<String> letter;
	
	public class LData{
		public String first_letter;
		public int id;
		public String img;
		public String title;
	}

}
