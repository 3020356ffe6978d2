/*
 * Holds one day's opening ranges as two lists of Dates paired by index, one of starts and one of
 * ends. Opening time is the first start and closing time the last end, each null when its list is
 * empty; the timing getters return the lists themselves.
 */
package com.fenviza.inrestoc.preorder;

import java.util.ArrayList;
import java.util.Date;

public class OrderTimeSlot implements ITimeSlot {

	private String day;
	private int dayOfWeek = 0;
	private ArrayList<Date> fromTime;
	private ArrayList<Date> toTime;
	
	public OrderTimeSlot (String day) { 
		this.day = day;
		fromTime = new ArrayList<>();
		toTime = new ArrayList<>();
	}
	
	public Date getClosingTime() {
		if(toTime == null || toTime.size() == 0)
			return null; 
		
		return toTime.get(toTime.size() - 1);
	}

	public void addFromTime(Date t){
		fromTime.add(t);
	}
	
	public void addToTime(Date t){
		toTime.add(t);
	}
	
	public ArrayList<Date> getEndTimings(){
		return toTime;
	}
	
	public Date getOpeningTime() {
		if(fromTime == null || fromTime.size() == 0)
			return null;
		
		return fromTime.get(0);
	}
	
	public  ArrayList<Date> getStartTimings(){
		return fromTime;
	}
	
	public void setDayOfWeek(int day){
		this.dayOfWeek = day;
	}
}
