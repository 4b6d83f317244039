/*
 * Orders Screen items by their id converted to a String, so the order is lexicographic: "12" comes
 * before "9".
 */
package com.evnetix.app.common;

import com.evnetix.app.entity.Screen;

import java.util.Comparator;

public class ScreenComparator implements Comparator<Screen> {

    @Override
    public int compare(Screen o1, Screen o2) {
       
    	return String.valueOf(o1.getId()).compareTo(String.valueOf(o2.getId()));
         
    }

}
