/*
 * Holds a status, an info message and a list of entries, each with id, title, description, price
 * fields, integer fields such as recommend and hot, brand id, home image and sort order.
 */
package com.evnetix.app.entity;

import java.util.ArrayList;

public class BrandList {
	public int status;
	public String info;
	public ArrayList<BData> data;
	public class BData{

		public int id;
		public String title;

		public String desc;
		public int price_section;
		public String base_price;
		public int equator;
		public int recommend;

		public int hot;

		public int brand_id;

		public String home_img;
		public int sort;
	}

}
