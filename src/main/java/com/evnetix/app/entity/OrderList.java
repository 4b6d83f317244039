/*
 * Holds a status, paging counts and cursors, and a list of entries with a title, id and
 * description.
 */
package com.evnetix.app.entity;

import java.util.ArrayList;

public class OrderList {
	public int status;
	public int total_page;
	public int total_count;
	public int previous_cursor;
	public int next_cursor;
	public ArrayList<OrderData> data;
	
	public class OrderData{

		public String title;

		public int id;

		public String desc;
	}

}
