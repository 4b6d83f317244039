/*
 * Holds a status, an info message and lists of string values for year, outer color, brand,
 * configure and area.
 */
package com.evnetix.app.entity;

import java.util.ArrayList;

public class Searchattribute {
	public int status;
	public String info;
	public SearchattributeData data;
	public class SearchattributeData{
		public ArrayList<String> year;
		public ArrayList<String> out_color;
		public ArrayList<String> brand;
		public ArrayList<String> configure;
		public ArrayList<String> area;
	}

}
