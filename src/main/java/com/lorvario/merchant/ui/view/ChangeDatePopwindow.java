/*
 * Shows a full-width popup with six wheel pickers, year, month and day for a start date and for an
 * end date. The constructor first parses the given start and end strings into the current* fields.
 * It then fills the string lists, attaches an adapter to each wheel and positions it, and finally
 * wires the listeners. Turning a year wheel rebuilds the shared month list and resets that month
 * wheel to its first entry. Turning a month wheel recomputes that side's day count, rebuilds its
 * day list and resets its day wheel. The sure button hands the six suffixed select* strings to
 * OnBirthListener, and any click dismisses the popup.
 */
package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvario.merchant.R;
import com.lorvario.merchant.ui.view.wheelview.OnWheelChangedListener;
import com.lorvario.merchant.ui.view.wheelview.OnWheelScrollListener;
import com.lorvario.merchant.ui.view.wheelview.WheelView;
import com.lorvario.merchant.ui.view.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *	开始日期和结束日期的选择和显示
 */
public class ChangeDatePopwindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Holds the month count as a string. initMonths uses it as the list length, setStartMonth and
	 * setEndMonth use it as their loop bound, and the year listeners pass it on as a month number.
	 */
	private String month = "12";
	/**
	 * arry_years and arry_months are each shared by the start and end adapters. When initMonths
	 * clears and refills arry_months, both month wheels read the new contents.
	 */
	private ArrayList<String> arry_years = new ArrayList<String>();
	private ArrayList<String> arry_months = new ArrayList<String>();
	private ArrayList<String> arry_start_days = new ArrayList<String>();
	private ArrayList<String> arry_end_days = new ArrayList<String>();
	/** * 当前的年月日 */
	private String currentStartYear = getYear(), currentStartMonth = getMonth(), currentStartDay = getDay();
	/** * 当前的年月日 */
	private String currentEndYear = getYear(), currentEndMonth = getMonth(), currentEndDay = getDay();
	/**
	 * Sizes for the centred item and the other items. TextView.setTextSize(float) reads them as
	 * sp.
	 */
	private int maxTextSize = 24;
	private int minTextSize = 14;
	/**
	 * Labels carrying their suffix, for example "3月" or "15日". They are first set by setStartDate
	 * or setEndDate and later by the wheel listeners, and onClick reports them.
	 */
	private String selectStartYear, selectStartMonth, selectStartDay;
	private String selectEndYear, selectEndMonth, selectEndDay;
	private WheelView startWvYear, startWvMonth, startWvDay, endWvYear, endWvMonth, endWvDay;
	private TextView btnSure, btnCancel;
	private Context context;
	private CalendarTextAdapter startMYearAdapter, endMYearAdapter;
	private CalendarTextAdapter startMMonthAdapter, endMMonthAdapter;
	private CalendarTextAdapter startMDaydapter, endMDaydapter;
	private OnBirthListener onBirthListener;
	/**
	 * Day counts of the selected month as strings, for example "28". They are written only by
	 * calStartDays and calEndDays.
	 */
	private String startDay, endDay;
	private String startTime, endTime;

	/**
	 * startTime and endTime are expected as year, month and day joined by "/" or "-".
	 */
	public ChangeDatePopwindow(Context context, String startTime, String endTime) {
		super(context);
		this.context = context;
		this.startTime = startTime;
		this.endTime = endTime;
        // These must run before initData and the adapters, which read the parsed current* values.
        splitStartTime();
        splitEndTime();
		
		View view = View.inflate(context, R.layout.dialog_choose_time, null);
		startWvYear = view.findViewById(R.id.start_wv_birth_year);
		startWvMonth = view.findViewById(R.id.start_wv_birth_month);
		startWvDay = view.findViewById(R.id.start_wv_birth_day);
		endWvYear = view.findViewById(R.id.end_wv_birth_year);
		endWvMonth = view.findViewById(R.id.end_wv_birth_month);
		endWvDay = view.findViewById(R.id.end_wv_birth_day);
		btnSure = view.findViewById(R.id.btn_myinfo_sure);

		// 设置弹出窗体的View
		this.setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的半透明背景
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// Only the sure button gets a click handler.
		btnSure.setOnClickListener(this);
		// 点击内容区域上方时关闭弹窗
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Finds the top edge of the inner content layout on every touch. Lifting a finger
				// above that edge dismisses the popup.
				int height = view.findViewById(R.id.ly_myinfo_changeaddress_child).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view, including touches that do
				// not dismiss.
				return true;
			}
		});

		// 时间选择器
		/**
		 * 1、获得当前的时间
		 * 2、初始化年份
		 * 3、初始化月份
		 * 4、初始化日期
		 */
        initData();
		// Fills arry_years with 20 entries, from five years before the current year up to fourteen
		// after it.
		initYears();
		// 年
		startMYearAdapter = new CalendarTextAdapter(context, arry_years, setYear(currentStartYear), maxTextSize, minTextSize);
		startWvYear.setVisibleItems(5);
		startWvYear.setViewAdapter(startMYearAdapter);
		startWvYear.setCurrentItem(setYear(currentStartYear));
        
		endMYearAdapter = new CalendarTextAdapter(context, arry_years, setYear(currentEndYear), maxTextSize, minTextSize);
		endWvYear.setVisibleItems(5);
		endWvYear.setViewAdapter(endMYearAdapter);
		endWvYear.setCurrentItem(setYear(currentEndYear));

		// 月
		initMonths(Integer.parseInt(month));
        
		// setStartMonth also calls calStartDays as a side effect, which sets startDay.
		startMMonthAdapter = new CalendarTextAdapter(context, arry_months, setStartMonth(currentStartYear, currentStartMonth), maxTextSize, minTextSize);
		startWvMonth.setVisibleItems(5);
		startWvMonth.setViewAdapter(startMMonthAdapter);
		startWvMonth.setCurrentItem(setStartMonth(currentStartYear, currentStartMonth));
        
        
		endMMonthAdapter = new CalendarTextAdapter(context, arry_months, setEndMonth(currentEndYear, currentEndMonth), maxTextSize, minTextSize);
		endWvMonth.setVisibleItems(5);
		endWvMonth.setViewAdapter(endMMonthAdapter);
		endWvMonth.setCurrentItem(setEndMonth(currentEndYear, currentEndMonth));

		// 日
		calStartDays(currentStartYear, currentStartMonth);
		calEndDays(currentEndYear, currentEndMonth);
		// The day list length is taken from the count just computed. For February in a year that
		// is not a leap year the list holds "1日" through "28日".
		initStartDays(Integer.parseInt(startDay));
		initEndDays(Integer.parseInt(endDay));
        
		// A day number becomes a zero-based index, so day 15 maps to index 14.
		startMDaydapter = new CalendarTextAdapter(context, arry_start_days, Integer.parseInt(currentStartDay) - 1, maxTextSize, minTextSize);
		startWvDay.setVisibleItems(5);
		startWvDay.setViewAdapter(startMDaydapter);
		startWvDay.setCurrentItem(Integer.parseInt(currentStartDay) - 1);
        
        
		endMDaydapter = new CalendarTextAdapter(context, arry_end_days, Integer.parseInt(currentEndDay) - 1, maxTextSize, minTextSize);
		endWvDay.setVisibleItems(5);
		endWvDay.setViewAdapter(endMDaydapter);
		endWvDay.setCurrentItem(Integer.parseInt(currentEndDay) - 1);

		// 设置监听事件
		startWvYear.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The adapter returns a String, so the cast succeeds.
				String currentText = (String) startMYearAdapter.getItemText(wheel.getCurrentItem());
				selectStartYear = currentText;
				setTextviewSize(currentText, startMYearAdapter);
				// Drops the trailing "年" to leave the bare year number that setYear and
				// calStartDays parse.
				currentStartYear = currentText.substring(0, currentText.length() - 1);
                Log.d("currentYear==", currentStartYear);
				// The returned index is not used here.
				setYear(currentStartYear);
				// 每次选择的月都从1月开始
				initMonths(Integer.parseInt(month));
                
				// A new adapter is built so the wheel picks up the refilled shared month list.
				startMMonthAdapter = new CalendarTextAdapter(context, arry_months, 0, maxTextSize, minTextSize);
				startWvMonth.setVisibleItems(5);
				startWvMonth.setViewAdapter(startMMonthAdapter);
				// 月份默认都是从1月开始
				startWvMonth.setCurrentItem(0);

				// 根据当前选择的年份重新计算天数
				calStartDays(currentStartYear, month);
			}
		});
        
		endWvYear.addChangingListener(new OnWheelChangedListener() {
			
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) endMYearAdapter.getItemText(wheel.getCurrentItem());
				selectEndYear = currentText;
				setTextviewSize(currentText, endMYearAdapter);
				currentEndYear = currentText.substring(0, currentText.length() - 1);
                Log.d("currentYear==", currentEndYear);
				setYear(currentEndYear);
				// 每次选择的月都从1月开始
				initMonths(Integer.parseInt(month));
                
				endMMonthAdapter = new CalendarTextAdapter(context, arry_months, 0, maxTextSize, minTextSize);
				endWvMonth.setVisibleItems(5);
				endWvMonth.setViewAdapter(endMMonthAdapter);
				// 月份默认都是从1月开始
				endWvMonth.setCurrentItem(0);

				// 根据当前选择的年份重新计算天数
				calEndDays(currentEndYear, month);
			}
		});
         
		startWvYear.addScrollingListener(new OnWheelScrollListener() {

			
			public void onScrollingStarted(WheelView wheel) {

			}

			
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) startMYearAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, startMYearAdapter);
			}
		});
		
        
		endWvYear.addScrollingListener(new OnWheelScrollListener() {

			
			public void onScrollingStarted(WheelView wheel) {

			}

			
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) endMYearAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, endMYearAdapter);
			}
		});

		startWvMonth.addChangingListener(new OnWheelChangedListener() {

			
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The changing listener below records the new label, resizes the item texts and
				// rebuilds the day wheel for the chosen month.
				String currentText = (String) startMMonthAdapter.getItemText(wheel.getCurrentItem());
				selectStartMonth = currentText;
				setTextviewSize(currentText, startMMonthAdapter);
				// substring(0, 1) keeps only the first character, so "10月" gives "1". The return
				// value is ignored, and the calStartDays call that follows, using the full number,
				// is the one that sets startDay.
				setStartMonth(currentStartYear, currentText.substring(0, 1));

				// 根据当前选择的年份和月份重新计算天数
				String sub = selectStartMonth.split("月")[0];
                
				calStartDays(currentStartYear, sub);
				// Rebuilds arry_start_days to the new length. A new adapter follows so the wheel
				// sees the changed item count.
				initStartDays(Integer.parseInt(startDay));
				startMDaydapter = new CalendarTextAdapter(context, arry_start_days, 0, maxTextSize, minTextSize);
				startWvDay.setVisibleItems(5);
				startWvDay.setViewAdapter(startMDaydapter);
                //回到初始状态
				startWvDay.setCurrentItem(0);
			}
		});
		endWvMonth.addChangingListener(new OnWheelChangedListener() {

			
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) endMMonthAdapter.getItemText(wheel.getCurrentItem());
				selectEndMonth = currentText;
				setTextviewSize(currentText, endMMonthAdapter);
				// As with the start wheel, only the first character is passed. The calEndDays call
				// below is what sets endDay.
				setEndMonth(currentEndYear, currentText.substring(0, 1));

				// 根据当前选择的年份和月份重新计算天数
				String sub = selectEndMonth.split("月")[0];
                
				calEndDays(currentEndYear, sub);
				initEndDays(Integer.parseInt(endDay));
				endMDaydapter = new CalendarTextAdapter(context, arry_end_days, 0, maxTextSize, minTextSize);
				endWvDay.setVisibleItems(5);
				endWvDay.setViewAdapter(endMDaydapter);

				endWvDay.setCurrentItem(0);
			}
		});
		
		startWvMonth.addScrollingListener(new OnWheelScrollListener() {

			
			public void onScrollingStarted(WheelView wheel) {

			}

			
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) startMMonthAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, startMMonthAdapter);
			}
		});
		
		
		endWvMonth.addScrollingListener(new OnWheelScrollListener() {

			
			public void onScrollingStarted(WheelView wheel) {

			}

			
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) endMMonthAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, endMMonthAdapter);
			}
		});

		// 设置日，天数等于前面计算的天数
		startWvDay.addChangingListener(new OnWheelChangedListener() {
			
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) startMDaydapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, startMDaydapter);
				// selectStartDay changes only when the wheel moves. Otherwise it keeps the value
				// set by setStartDate.
				selectStartDay = currentText;
			}
		});
        
        
        endWvDay.addChangingListener(new OnWheelChangedListener() {
			
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) endMDaydapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, endMDaydapter);
				selectEndDay = currentText;
			}
		});
		
		
		startWvDay.addScrollingListener(new OnWheelScrollListener() {

			
			public void onScrollingStarted(WheelView wheel) {

			}

			
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) startMDaydapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, startMDaydapter);
			}
		});
        
        
        
        
        endWvDay.addScrollingListener(new OnWheelScrollListener() {

			
			public void onScrollingStarted(WheelView wheel) {

			}

			
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) endMDaydapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, endMDaydapter);
			}
		});
	}

	/** 初始化年，月。日 */
	public void initYears() {
		// Each entry is the current year plus i minus 5. setYear must use the same formula so that
		// its indexes line up with this list.
		for (int i = 0; i < 20; i++) {
 			arry_years.add((Integer.parseInt(getYear()) + i-5) + "年");
		}
	}

	/**
	 * Clears before filling, so repeated calls never append duplicates.
	 */
	public void initMonths(int months) {
		arry_months.clear();
		for (int i = 1; i <= months; i++) {
			arry_months.add( i + "月");
		}
	}

	public void initStartDays(int days) {
		arry_start_days.clear();
		for (int i = 1; i <= days; i++) {
			arry_start_days.add(i + "日");
		}
	}
	
	public void initEndDays(int days) {
		arry_end_days.clear();
		for (int i = 1; i <= days; i++) {
			arry_end_days.add(i + "日");
		}
	}


	

	public void setBirthdayListener(OnBirthListener onBirthListener) {
		this.onBirthListener = onBirthListener;
	}

	/**
	 * Reports the selection only for the sure button, but dismisses the popup for any view routed
	 * here.
	 */
	public void onClick(View v) {
		if (v == btnSure) {
			if (onBirthListener != null) {
				onBirthListener.onClick(selectStartYear, selectStartMonth, selectStartDay, selectEndYear, selectEndMonth, selectEndDay);			
			}
		} 
		this.dismiss();
	}
	
	

	/** 设置字体大小 */
	public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
		// Walks the text views the adapter has handed out. The one whose text equals the centred
		// label gets maxTextSize and every other one gets minTextSize.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxTextSize);
			} else {
				textvew.setTextSize(minTextSize);
			}
		}
	}

	public String getYear() {
		return "" + Calendar.getInstance().get(Calendar.YEAR);
	}

	public String getMonth() {
		// Calendar.MONTH counts from zero, so 1 is added to give 1 to 12.
		return "" + (Calendar.getInstance().get(Calendar.MONTH) + 1);
	}

	public String getDay() {
		return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
    
    
    /**
     * startTime alone decides the branch. An end time passed with an empty start time is replaced
     * by today's date.
     */
    public void initData(){
        if(TextUtils.isEmpty(startTime))
        { 
            //给默认的初值
            setStartDate(getYear(), getMonth(), getDay());
            setEndDate(getYear(), getMonth(), getDay());
            
            currentStartYear = getYear();
            
            currentStartMonth = getMonth();
            
            currentStartDay= getDay();
            
            currentEndYear = getYear();
            
            currentEndMonth=getMonth();
            
            currentEndDay = getDay();
          }else{
			// Re-applies the parsed values so that the select* labels get their suffixes and the
			// wheels are positioned.
			setStartDate(currentStartYear, currentStartMonth, currentStartDay);
			setEndDate(currentEndYear, currentEndMonth, currentEndDay);
        }
    }
    
    //把开始时间分割成三块进行展示
    private void splitStartTime(){
        // A non-empty string with neither "/" nor "-" leaves the fields at the values from their
        // initializers. A string with fewer than three parts makes index 1 or 2 throw.
        if(TextUtils.isEmpty(startTime)){
            currentStartYear = getYear();
            currentStartMonth = getMonth();
            currentStartDay = getDay();
        }else if(startTime.contains("/")){
         currentStartYear = startTime.split("/")[0];
         currentStartMonth = startTime.split("/")[1];
           currentStartDay = startTime.split("/")[2];
        }else if(startTime.contains("-")){
        currentStartYear = startTime.split("-")[0];
         currentStartMonth = startTime.split("-")[1];
           currentStartDay = startTime.split("-")[2];
        }
    }
    
    private void splitEndTime(){
        if(TextUtils.isEmpty(endTime)){
            currentEndYear = getYear();
            currentEndMonth = getMonth();
            currentEndDay = getDay();
        }else if(endTime.contains("/")){
         currentEndYear = endTime.split("/")[0];
         currentEndMonth = endTime.split("/")[1];
           currentEndDay = endTime.split("/")[2];
        }else if(endTime.contains("-")){
            currentEndYear = endTime.split("-")[0];
            currentEndMonth = endTime.split("-")[1];
           currentEndDay = endTime.split("-")[2];
        }
    
    }


	/**
	 * Sets both the suffixed labels reported by onClick and the bare current* values used for
	 * parsing. It then positions all three start wheels.
	 */
	public void setStartDate(String year, String month, String day) {
		this.selectStartYear = year + "年";
		this.selectStartMonth = month + "月";
		this.selectStartDay = day + "日";
        
		this.currentStartYear = year;
		this.currentStartMonth = month;
		this.currentStartDay = day;
        //调用方法算出当前月份中的天数
		calStartDays(year, month);
        
		startWvYear.setCurrentItem(setYear(year));
		startWvMonth.setCurrentItem(setStartMonth(this.currentStartYear, month));
        
		// The day wheel takes the zero-based index, so day 1 maps to item 0.
		startWvDay.setCurrentItem(Integer.parseInt(day) - 1);
       
	}
    
    public void setEndDate(String year, String month, String day) {
		this.selectEndYear = year + "年";
		this.selectEndMonth = month + "月";
		this.selectEndDay = day + "日";
		this.currentEndYear = year;
		this.currentEndMonth = month;
		this.currentEndDay = day;
        //调用方法算出当前月份中的天数
		calEndDays(year, month);
		endWvYear.setCurrentItem(setYear(year));
		// The first argument here is the end month, and setEndMonth passes it to calStartDays as
		// the year.
		endWvMonth.setCurrentItem(setEndMonth(this.currentEndMonth, month));
        endWvDay.setCurrentItem(Integer.parseInt(day) - 1);
	}

	/**
	 * Returns the position of year in the list built by initYears. If the current year is Y, then
	 * Y+2 gives 7. If no entry matches, the loop ends and 20 is returned.
	 */
	public int setYear(String year) {
		int yearIndex = 0;
		for (int i = 0; i < 20; i++) {
			if ((Integer.parseInt(getYear()) + i-5) == Integer.parseInt(year)) {
				return yearIndex;
			} else {
				yearIndex++;
			}
		}
		return yearIndex;
	}
	

	/**
	 * Returns months minus 1 for months 1 to 11. For 12 the loop never matches and ends with index
	 * 11. Calling it also recomputes startDay.
	 */
	public int setStartMonth(String currentYears, String months) {
		int monthIndex = 0;
		calStartDays(currentYears, months);
		for (int i = 1; i < Integer.parseInt(month); i++) {
			if (Integer.parseInt(months) == i) {
				return monthIndex;
			} else {
				monthIndex++;
			}
		}
		return monthIndex;
	}

	public int setEndMonth(String currentYears, String months) {
		int monthIndex = 0;
		// This calls calStartDays, so it updates startDay rather than endDay.
		calStartDays(currentYears, months);
		for (int i = 1; i < Integer.parseInt(month); i++) {
			if (Integer.parseInt(months) == i) {
				return monthIndex;
			} else {
				monthIndex++;
			}
		}
		return monthIndex;
	}

	/** 根据年 ，月获得当月的天数 */
	public void calStartDays(String years, String months) {
		// A year counts as a leap year when it is divisible by 4 and not by 100. Input that is not
		// a number throws NumberFormatException.
		boolean isLeapYear = (Integer.parseInt(years) % 4 == 0 && Integer.parseInt(years) % 100 != 0);
		// Every pass of this loop computes the same value. A month outside 1 to 12 leaves startDay
		// unchanged.
		for (int j = 1; j <= 12; j++) {
			switch (Integer.parseInt(months)) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				startDay = "31";
				break;
			case 2:
				if (isLeapYear) {
					startDay = "29";
				} else {
					startDay = "28";
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				startDay = "30";
				break;
			}
		}
	}
	
	/** 根据年 ，月获得当月的天数 */
	public void calEndDays(String years, String months) {
		// Uses the same divisible-by-4-and-not-by-100 test as calStartDays, but writes endDay.
		boolean isLeapYear = (Integer.parseInt(years) % 4 == 0 && Integer.parseInt(years) % 100 != 0);
		for (int j = 1; j <= 12; j++) {
			switch (Integer.parseInt(months)) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				endDay = "31";
				break;
			case 2:
				if (isLeapYear) {
					endDay = "29";
				} else {
					endDay = "28";
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				endDay = "30";
				break;
			}
		}
	}

	/** 开始和结束日期的确认监听 */
	public interface OnBirthListener {
		/**
		 * Receives the six labels with their "年", "月" and "日" suffixes still attached.
		 */
		public void onClick(String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay);
	}

	/** 年月日滚轮的文字适配器 */
	public class CalendarTextAdapter extends AbstractWheelTextAdapter1 {
		/**
		 * Stores the list passed in by reference, not a copy, so later clears and refills of that
		 * list change what the adapter shows.
		 */
		ArrayList<String> list;

		protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
			// Each row inflates item_time_year, and its text goes into the view with id tempValue.
			super(context, R.layout.item_time_year, 0, currentItem, maxsize, minsize);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}

		
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		
		public int getItemsCount() {
			return list.size();
		}

		
		protected CharSequence getItemText(int index) {
			// Concatenating with "" yields a String, which the listeners rely on when they cast
			// the result.
			return "" + list.get(index);
		}
	}
}
