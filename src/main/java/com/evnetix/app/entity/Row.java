/*
 * Holds a status, an info message and one RowData describing an item in detail. It covers brand,
 * title, option lists for year, fuel, engine, price sections, models, colors, stock and areas,
 * pricing and display fields, and a list of sibling items. The color, stock, model, engine and
 * fuel classes hold just an id and a title, while RowSectionPrice holds an int value and a title.
 * Each RowArea carries its own list of RowConfigure entries.
 */
package com.evnetix.app.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Row {
	public int status;
	public String info;
	public RowData data;
	public class RowData{

		public int id;
		public RowBrand brand;

		public String title;
		public ArrayList<String> year;
		public ArrayList<RowFuel> fuel;
		public ArrayList<RowEngine> engine;
		public ArrayList<RowSectionPrice> section_price;
		public int equator;
		public ArrayList<RowModel> model;
		public ArrayList<RowInColor> in_color;
		public String desc;
		public String base_price;
		public int price_section;
		public int recommend;
		public int hot;
		public ArrayList<RowStock> stock;
		public String home_img;
		public int brand_id;
		public ArrayList<RowArea> area;
		public ArrayList<RowOutColor> out_color;
		public String img;
		public ArrayList<RowSiblings> siblings;
		public class RowSiblings{

			public int id;
			public String areas;
			public String years;

			public String title;
			public String desc;
			public String base_price;
			public int equator;
			public int recommend;
			public int hot;
			public int price_section;
			public String home_img;
			public int brand_id;
			public int sort;
			public String img;
			
		}
		public class RowArea{
			public int id;
			public String title;
			
			public ArrayList<RowConfigure> configure;
			
			/**
			 * Declared static and Serializable, unlike the other nested classes, so it can be
			 * created without an enclosing RowArea. It can also sit in Screen's configure list,
			 * which Java serialization requires when a Screen is serialized.
			 */
			public static class RowConfigure implements Serializable{
				public int id;
				public String title;
				public boolean isFlag;
			}
		}
		public class RowOutColor{
			public int id;
			public String title;
		}
		public class RowInColor{
			public int id;
			public String title;
		}
		public class RowStock{
			public int id;
			public String title;
		}
		public class RowSectionPrice{
			public int value;
			public String title;
		}
		public class RowModel{
			public int id;
			public String title;
		}
		public class RowBrand{

			public int id;
			public String title;
			public int equator;
			public int sort;
			public int hot;
			public String img;
			public String first_letter;
			
		}
		public class RowEngine{
			public int id;
			public String title;
		}
		public class RowFuel{
			public int id;
			public String title;
		}
	}

}
