/*
 * Runs the order-for-later dialog. The constructor starts fetching weekly delivery slots through a
 * PreOrderController, inflate builds the view and a default date, and onSlotsFetched hides the
 * progress dots and, on success, wires the buttons and picks the slot for the held day. The
 * Calendar orderForLaterTime holds the chosen date and time: the date picker writes its date,
 * onDateChanged derives the time picker's starting hour and minute, and the time picker checks a
 * time against the past, the catering lead, the slot ranges and the buffer before writing it in.
 * Confirm hands that instant to the IOrderForLater callback and dismisses the supplied Dialog.
 * inflate must run before onSlotsFetched, which reads the progress bar and orderForLaterTime.
 */
package com.fenviza.inrestoc.preorder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenviza.inrestoc.FenviZaApplication;
import com.fenviza.inrestoc.R;
import com.fenviza.inrestoc.common.DotsProgressBar;
import com.fenviza.inrestoc.ordertypeselector.view.ChooseDeliveryBaseUI;
import com.fenviza.inrestoc.ordertypeselector.view.IOrderForLater;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OrderForLaterDialog {

	private View mView;
	/**
	 * Hour and minute the time picker opens at; -1 only until onInflate or onDateChanged fills
	 * them.
	 */
	private int mEstHrs = -1, mEstMin = -1;
	private Context mContext;
	private PreOrderController mController;
	private IOrderForLater mCallback; 
	private Dialog mDialog; 
	
	private View mDate; 
	private View mTime; 
	
	private TextView mOrderNow;
	private TextView mOrderForLater;
	private TextView mConfirm; 
	
	private LinearLayout mOrderForLaterLayout;	

	private TextView mDateView; 
	private TextView mTimeView; 
	/**
	 * The chosen order date and time, shared by every picker and by confirm; null until onInflate
	 * or the date picker creates it.
	 */
	private Calendar orderForLaterTime; 
	private static int TIME_PICKER_INTERVAL = 15;
	private static final long ONE_MINUTE_IN_MILLIS = 60000;
	private static final int MIN_DEL_BUFFER_TIME = 30; // in minutes
	/**
	 * Minutes that must separate now from the earliest time allowed today.
	 */
	private int mBufferTime ;
	private DotsProgressBar progressBar;
	
	/**
	 * The supplied Dialog is only dismissed here, by order now, by confirm or by a failed fetch.
	 */
	public OrderForLaterDialog(Context context, IOrderForLater callback, Dialog dialog){ 
		mContext = context;
		mCallback = callback; 
		mDialog = dialog;		
		// The fetch starts at once, and onSlotsFetched needs the view that inflate builds.
		mController = new PreOrderController(context, this);			
		mController.getDeliverySlotsFromServer();		
	}
	
	/**
	 * Runs after a date is picked. For today the picker starts at the held time plus the buffer,
	 * without moving the held time itself, then its start hour moves into the day's opening window.
	 */
	private void onDateChanged() {
		boolean todaySelected = false; 
		Calendar estTime = (Calendar) orderForLaterTime.clone();
		
		if(DateUtils.isToday(orderForLaterTime.getTimeInMillis())) {
			todaySelected = true; 
			long buffer = mBufferTime * ONE_MINUTE_IN_MILLIS;
			long currentMillis = orderForLaterTime.getTimeInMillis();
			currentMillis += buffer; 
			estTime.setTimeInMillis(currentMillis);
		} else 
			todaySelected = false; 
		
		mEstHrs = estTime.get(Calendar.HOUR_OF_DAY);
		mEstMin = estTime.get(Calendar.MINUTE);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so the slot list is indexed 0 to 6 starting
		// with Sunday.
		selectedSlot = mController.getTimeSlot().get(
					orderForLaterTime.get(Calendar.DAY_OF_WEEK) - 1);
		
		Date oTime = selectedSlot.getOpeningTime();		
		Date cTime = selectedSlot.getClosingTime();		
		Calendar c = null;
		
		if(oTime != null) {
			c = Calendar.getInstance();
			c.setTime(oTime);
			int hrs = c.get(Calendar.HOUR_OF_DAY);
			int mins = c.get(Calendar.MINUTE);
			
			// Only hours are compared. Other days always start at opening; today starts there only
			// when the buffered hour is earlier, e.g. now 10:45 plus 30 minutes gives 11:15, which
			// moves to a 12:00 opening.
			if(mEstHrs < hrs || !todaySelected) {
				mEstHrs = hrs; 
				mEstMin = mins;
			}
		}
		
		if(cTime != null) {
			c = Calendar.getInstance();		
			c.setTime(cTime);
			
			int hrs = c.get(Calendar.HOUR_OF_DAY);
			int mins = c.get(Calendar.MINUTE);
		
			// A start hour past the last closing hour is pulled back to the closing time.
			if(mEstHrs > hrs) {
				mEstHrs = hrs; 
				mEstMin = mins;
			}
		}													
	}		
	
	private void onInflate() { 
		mOrderNow = mView.findViewById(R.id.order_now);
		mOrderForLater = mView.findViewById(R.id.order_for_later);
		mConfirm = mView.findViewById(R.id.confirm);		
		mOrderForLaterLayout = mView.findViewById(R.id.order_for_later_layout);
		progressBar = mView.findViewById(R.id.dotsProgressBar);
		progressBar.setDotsCount(3);
		
		mDate = getView().findViewById(R.id.dateselection);
		mTime = getView().findViewById(R.id.timeselection);
		
		mDateView = getView().findViewById(R.id.datetextview);
		mTimeView = getView().findViewById(R.id.timeview);
		// Buffer minutes for today's orders, used by onDateChanged and validateTime; a stored 0
		// means the 30-minute default.
		mBufferTime = FenviZaApplication.getInstance().getSharedPreferenceInt("blankettime");
		if(mBufferTime == 0)
			mBufferTime = MIN_DEL_BUFFER_TIME;
		
		if(ChooseDeliveryBaseUI.isCatering){
			mOrderNow.setVisibility(View.GONE);
		}
		
		final Calendar c = Calendar.getInstance();
		c.set(Calendar.MILLISECOND, 0);
		
		// Default date: catering is three days ahead at the current time of day, other orders
		// today at midnight. Adding 3 to the day rolls into the next month because Calendar is
		// lenient.
		if(ChooseDeliveryBaseUI.isCatering){
			//lets hv 3 days blanket time 
			c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 3);
		} else {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
		}
		
		// Only a first inflate seeds the held time; a later one keeps the earlier choice while the
		// label shows the default date.
		if(orderForLaterTime == null) {
			orderForLaterTime = c; 
			mEstHrs = orderForLaterTime.get(Calendar.HOUR_OF_DAY);
			mEstMin = orderForLaterTime.get(Calendar.MINUTE);
		}
						
		// MONTH is zero-based, hence +1; fields are not zero-padded, so day 5 of month index 2
		// shows as 5-3-year.
		mDateView.setText((c.get(Calendar.DATE)) + "-" + 
				(c.get(Calendar.MONTH)+1) + "-" + c.get(Calendar.YEAR));		
	}
	
	private void setListeners() {
		mOrderNow.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				mCallback.onOrderNowSelected();
				mDialog.dismiss();
			}
		});

		mOrderForLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOrderForLaterLayout.setVisibility(View.VISIBLE);
			}
		});				
		
		mDate.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				showCalenderDialog(mDateView);
			}
		});				
		
		mTime.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				// The date label must be set first because a time is validated against the held
				// date.
				if(!TextUtils.isEmpty(mDateView.getText())){	
					showTimeDialog();
				} else
					Toast.makeText(mContext, mContext.getString(R.string.set_date), 
							Toast.LENGTH_SHORT).show();
			}
		});
		
		mConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Time text is cleared on every date change and on failed validation, so a
				// non-empty label means the held time passed validateTime after the last date
				// pick.
				if(orderForLaterTime == null) { 
					Toast.makeText(mContext, mContext.getString(R.string.select_order_date), 
											Toast.LENGTH_SHORT).show();
				} else if(TextUtils.isEmpty(mTimeView.getText())) {
					Toast.makeText(mContext, mContext.getString(R.string.select_order_time), 
											Toast.LENGTH_SHORT).show();
				} else { 					
					mCallback.onConfirmClicked(orderForLaterTime.getTime());
					mDialog.dismiss();
				}
			}
		});
		
	}
	
	private void showCalenderDialog(final TextView dateView){
		
		if(orderForLaterTime == null)
			orderForLaterTime = Calendar.getInstance();
			
		int yyyy = orderForLaterTime.get(Calendar.YEAR);
		int mm = orderForLaterTime.get(Calendar.MONTH);
		int dd  = orderForLaterTime.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				mContext, new DatePickerDialog.OnDateSetListener(){
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						
						// The date is stored only while the picker view is shown. The time label
						// is then cleared, so a new time must be picked and checked for the new
						// day.
						if (view.isShown()) {
							orderForLaterTime.set(Calendar.YEAR, year);
							orderForLaterTime.set(Calendar.MONTH, monthOfYear);
							orderForLaterTime.set(Calendar.DATE, dayOfMonth);							
												
							dateView.setText(dayOfMonth + "-" + 
								(monthOfYear+1) + "-" + year);
							mTimeView.setText("");
							onDateChanged();
						}
					}					
		}, yyyy, mm, dd); 
		
		datePickerDialog.getDatePicker().setCalendarViewShown(false);	

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		if(ChooseDeliveryBaseUI.isCatering){
			//lets hv 3 days blanket time 
			cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 3);
		}
		
		// Earliest pickable day is today, or three days out for catering, matching the default in
		// onInflate.
		datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
		datePickerDialog.show();
		
	}	
	
	/**
	 * Slot for the held date's weekday; validateTime skips the range check while it is null.
	 */
	OrderTimeSlot selectedSlot;
	
	/**
	 * Returns false and shows a toast for the first failing check, in order: catering lead, past
	 * time, missing or non-matching slot range, then today's buffer. The candidate is the held
	 * date with the given hour and minute.
	 */
	private boolean validateTime(int hours, int minutes){		
		Calendar c = Calendar.getInstance();
		Calendar cc = Calendar.getInstance();
		cc.set(Calendar.SECOND, 0); // set the second as zero
		c.setTime(orderForLaterTime.getTime());
		c.set(Calendar.HOUR_OF_DAY, hours);
		c.set(Calendar.MINUTE, minutes );
		c.set(Calendar.SECOND, 0 );

		boolean result = true;
                
                // 72 * 3600 * 1000 is 259,200,000 ms, which fits in an int before it is compared
                // with the long difference.
                if(ChooseDeliveryBaseUI.isCatering && (c.getTimeInMillis() - cc.getTimeInMillis() < 72 * 3600 * 1000)){
                        Toast.makeText(mContext, "Place your orders atleast 3 DAYS prior to delivery.",
                                                        Toast.LENGTH_SHORT).show();
                        return false;
                }

		if(c.getTimeInMillis() < cc.getTimeInMillis()){
			Toast.makeText(mContext, mContext.getString(R.string.selected_past_time), Toast.LENGTH_SHORT).show();
			return false; // validate for past
		}

		String times = "";
		
		if(selectedSlot != null){ // validate for time slot
			ArrayList<Date> start = selectedSlot.getStartTimings();
			ArrayList<Date> end = selectedSlot.getEndTimings(); 
			if(start == null || start.size() == 0){				
				Toast.makeText(mContext, mContext.getString(R.string.time_slot_not_defined),
								Toast.LENGTH_SHORT).show();
				return false;
			}			
			
			// Builds the toast text listing every range in 12-hour form with padded minutes, e.g.
			// from 9:05 AM to 2:30 PM, joined by and.
			for (int i = 0; i < start.size(); i++) {
			
				if (!times.isEmpty()) {
					times += " and ";
				}
				
				Calendar startTiming = Calendar.getInstance();
				startTiming.setTime(start.get(i));
	
				// HOUR gives 0 to 11, so 12 AM and 12 PM come back as 0 and are shown as 12.
				int hrs = startTiming.get(Calendar.HOUR); // 12 hr clock
				int min = startTiming.get(Calendar.MINUTE);
				String AMPM = "AM";
				if(startTiming.get(Calendar.AM_PM) == Calendar.PM) {
					AMPM = "PM";
				}
				if(hrs == 0) {
					hrs = 12;
				} 
				
				Calendar endTiming = Calendar.getInstance();
				// Start and end lists are paired by index.
				endTiming.setTime(end.get(i));
				int endHrs = endTiming.get(Calendar.HOUR);
				int endMin = endTiming.get(Calendar.MINUTE);
				String endAMPM = "AM";
				if(endTiming.get(Calendar.AM_PM) == Calendar.PM) {
					endAMPM = "PM";
				} 
				if(endHrs == 0) {
					endHrs = 12;
				}
				
				times += (" from " + hrs + ":" + ((Integer.toString(min).length()==1)? "0" + Integer.toString(min) : Integer.toString(min)) +
						" " + AMPM + " to " +
						endHrs + ":" + ((Integer.toString(endMin).length()==1)? "0" + Integer.toString(endMin) : Integer.toString(endMin)) + 
						" " + endAMPM);														
								
			}

			boolean found = false;			
			for (int i = 0; i < start.size(); i++){				
				Date strt = start.get(i);
				Date endt = end.get(i);
									
				// The chosen hour and minute go onto each range's own stored date, so only time of
				// day is compared, and both ends count as inside.
				Date s = new Date(strt.getTime());
				c = Calendar.getInstance();
				c.setTime(s);
				c.set(Calendar.HOUR_OF_DAY, hours);
				c.set(Calendar.MINUTE, minutes);
				s.setTime(c.getTimeInMillis());
					
				if(s.getTime() == strt.getTime() || s.getTime() == endt.getTime() ||
												   (s.after(strt) && s.before(endt))){			
					found = true; 
					break; 
				}								
			}
			
			if(found == false) {				
				result = false;
				String slots = "Restaurant is open between " + times;				
				Toast.makeText(mContext, slots, Toast.LENGTH_SHORT).show();				
				return result;			
			}										
		}
					
		// Today also needs the time at least mBufferTime minutes ahead: now 14:10 with 30 minutes
		// makes 14:40 the earliest, so 14:30 fails. This check sets result instead of returning.
		if(DateUtils.isToday(orderForLaterTime.getTimeInMillis())) { 
			long buffer = mBufferTime * ONE_MINUTE_IN_MILLIS;
			c = Calendar.getInstance();
			Calendar bufCal = Calendar.getInstance();
			bufCal.set(Calendar.SECOND, 0);
			c.set(Calendar.SECOND, 0);
			bufCal.setTimeInMillis(c.getTimeInMillis() + buffer);			
			c.set(Calendar.HOUR_OF_DAY, hours); 
			c.set(Calendar.MINUTE, minutes);
			
			Date t1 = c.getTime();
			Date t2 = bufCal.getTime();			
			if(t1.before(t2)){
				result = false;
				Toast.makeText(mContext, "Please provide buffer time of " + 
						mBufferTime + " minutes", Toast.LENGTH_SHORT).show();					
			} 
		}
					
		
		return result;
	}
	
	public View getView() {
		return mView;
	}

	public View inflate() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.order_for_later, null);		
		onInflate();
		return mView;
	}

	
	protected void showTimeDialog() {

		CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(
				mContext, new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view,
										  int hourOfDay,
										  int minute) {					
						
						// A rejected time clears the label, so confirm stays blocked.
						if(!validateTime(hourOfDay, minute))  {
							mTimeView.setText("");
							return;
						}
						
						// Keeping the accepted time as the picker's start makes the next opening
						// show it.
						mEstHrs = hourOfDay;
						mEstMin = minute;
						
						Date dt = orderForLaterTime.getTime();
						Calendar c = Calendar.getInstance();
						
						if(dt != null) {							
							c.setTime(dt);
							c.set(Calendar.HOUR_OF_DAY, mEstHrs);
							c.set(Calendar.MINUTE, mEstMin);
							orderForLaterTime.setTime(c.getTime());					
						}
						
						String time = "";
						if(minute < 10)	{
							time = hourOfDay+":0"+minute;							
						} else {
							time = hourOfDay+":"+minute;
						}
						
						// Round-trips through H:mm to show a 12-hour label, e.g. hour 14 and
						// minute 5 become 14:05, shown as 02:05 PM.
						SimpleDateFormat _24HourSDF = new SimpleDateFormat("H:mm");
						SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
						
						try{
							Date _24HourDt = _24HourSDF.parse(time);
							String _12HourDt = _12HourSDF.format(_24HourDt);
							mTimeView.setText(_12HourDt);
						}catch (ParseException e) {
							e.printStackTrace();
							mTimeView.setText("");
						}						
					}

				}, mEstHrs, mEstMin, false);
		
		timePickerDialog.show();
	}

	/**
	 * Passes everything to TimePickerDialog; on Lollipop or later it also sets the shared static
	 * interval to 1.
	 */
	public class CustomTimePickerDialog extends TimePickerDialog {

		private final OnTimeSetListener callback;
		private TimePicker timePicker;
		
		public CustomTimePickerDialog(Context context, OnTimeSetListener callBack,
				int hourOfDay, int minute, boolean is24HourView) {
			super(context, callBack, hourOfDay, minute, is24HourView);

			this.callback = callBack;
						
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				TIME_PICKER_INTERVAL = 1;
				
		}
	}

	/**
	 * Handles the slot fetch outcome. Listeners are attached only on success, so after a failed
	 * fetch the buttons do nothing and the dialog closes.
	 */
	void onSlotsFetched(boolean result){
		progressBar.setVisibility(View.GONE);
	
		if(result) {
			setListeners();
			ArrayList<OrderTimeSlot> slots = mController.getTimeSlot();
			
			// Picks the slot for the held date's weekday, using the same Sunday-first index as
			// onDateChanged.
			if(slots != null)
				selectedSlot = slots.get(orderForLaterTime.get(
						Calendar.DAY_OF_WEEK) - 1);
		
		} else {
			Toast.makeText(mContext, mContext.getString(R.string.could_not_connect), Toast.LENGTH_LONG).show();			
			mDialog.dismiss();
		}
	}
}
