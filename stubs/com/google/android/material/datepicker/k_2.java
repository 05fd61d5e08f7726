// Stand-in: Material's MaterialCalendar selector state and setter; only copied library code uses it.
package com.google.android.material.datepicker;

public abstract class k_2 {
    public int calendarSelector;

    public abstract void setSelector(int selector);
}
