/*
 * Holds a status, paging counts and cursors, and a list of entries with id, title, stock, date,
 * prices, location, model, colors, fuel, engine, configure text and a number. Prices are kept as
 * strings, so any arithmetic on them needs parsing first.
 */
package com.evnetix.app.entity;

import java.util.ArrayList;

public class CarList {
	public int status;
	public int total_page;
	public int total_count;
	public int previous_cursor;
	public int next_cursor;
	public ArrayList<CData> data;
	public class CData{
		public int id;
		public String title;

		public String stock;
		public String date;
		public int special_offer;
		public String price;

		public String market_price;

		public String deposit;
		public String location;
		public String model;
		public String procedures;
		public String in_color;
		public String out_color;

		public String fuel;

		public String engine;

		public String configure;

		public String color;
		public int number;

	}

}
