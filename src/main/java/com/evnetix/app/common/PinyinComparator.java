/*
 * Sorts letter-index entries by first_letter, forcing "@" entries to the front and "#" entries to
 * the end, whichever side of the comparison they appear on. Two entries with the same marker are
 * ordered by id.
 */
package com.evnetix.app.common;

import com.evnetix.app.entity.AndroidLetter.LData;

import java.util.Comparator;

public class PinyinComparator implements Comparator<LData> {

    @Override
    public int compare(LData o1, LData o2) {
       
    	if (o1.first_letter.equals("@")|| o2.first_letter.equals("#")) {
    		// Ids are compared as text, so id 10 sorts before id 9.
    		if(o1.first_letter.equals(o2.first_letter))
    			return String.valueOf(o1.id).compareTo(String.valueOf(o2.id));
    		else
    			return -1;
		} else if (o1.first_letter.equals("#")|| o2.first_letter.equals("@")) {
			if(o1.first_letter.equals(o2.first_letter))
				return String.valueOf(o1.id).compareTo(String.valueOf(o2.id));
			else
				return 1;
		} else {
			return o1.first_letter.compareTo(o2.first_letter);
		}
         
    }

}
