/*
 * Holds a status, an info message, paging counts and cursors, and a list of entries with id,
 * title, stock, date, price, location, procedures, configure text, color and a number.
 */
package com.evnetix.app.entity;

import java.util.ArrayList;

public class SpecialCarList {
	public int status;
	public String info;
	public int total_page;
	public int total_count;
	public int previous_cursor;
	public int next_cursor;
	public ArrayList<SCData> data;
	public class SCData{
		public int id;
		public String title;
		public String stock;
		public String date;
		public String price;
		public String location;
		public String procedures;
		public String configure;
		public String color;
		public int number;
		
	}

}
