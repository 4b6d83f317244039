/*
 * A serializable picker node holding an id, a display name, a parameter key, an optional list of
 * RowConfigure entries and a boolean flag. It also keeps sPosition, the index of the chosen row in
 * this node's own choice list.
 */
package com.evnetix.app.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Screen implements Serializable{
	private String id;
	private String name;
	/**
	 * Starts at 0, so a node never picked reports its first choice; CascadingMenuView2 writes it
	 * on each second-column click and reads it when building selections.
	 */
	private int sPosition = 0;
	private ArrayList<Row.RowData.RowArea.RowConfigure> configure;
	private boolean isFlag;
	private String paramKey;

	/**
	 * Leaves configure null and isFlag false.
	 */
	public Screen(String id, String name, String paramKey) {
		this.id = id;
		this.name = name;
		this.paramKey = paramKey;

	}

	public Screen(String id, String name, ArrayList<Row.RowData.RowArea.RowConfigure> configure,
			String paramKey) {
		this.id = id;
		this.name = name;
		this.configure = configure;
		this.paramKey = paramKey;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getsPosition() {
		return sPosition;
	}

	public void setsPosition(int sPosition) {
		this.sPosition = sPosition;
	}

	public boolean isFlag() {
		return isFlag;
	}

	public void setFlag(boolean isFlag) {
		this.isFlag = isFlag;
	}

	public ArrayList<Row.RowData.RowArea.RowConfigure> getConfigure() {
		return configure;
	}

	public void setConfigure(ArrayList<Row.RowData.RowArea.RowConfigure> configure) {
		this.configure = configure;
	}

	public String getParamKey() {
		return paramKey;
	}

	public void setParamKey(String paramKey) {
		this.paramKey = paramKey;
	}
}
