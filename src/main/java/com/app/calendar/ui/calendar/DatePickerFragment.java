/*
 * Opens a date picker at the Date passed in the arguments under "DATE", which must be present. The
 * chosen day goes to the host activity as midnight of that day. The target fragment, if any, is
 * then told through onActivityResult, with RESULT_OK and no data. Only the request code reaches
 * the target, so it must read the new date from what the activity changed.
 */
package com.app.calendar.ui.calendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.app.calendar.ui.listeners.DateSelectionListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker at the arguments' DATE. The chosen date goes to the activity, then to the target
 * fragment's onActivityResult with the target's request code.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the day that moment falls on in the default time zone.
        calendar.setTime((Date) requireArguments().getSerializable("DATE"));
        return new DatePickerDialog(requireContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time, so the result is midnight of the chosen day. month is
        // zero-based, just as DatePicker passes it.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        ((DateSelectionListener) requireActivity()).onDateSelected(calendar.getTime());
        // The target is told after the activity, so it reloads against the date just chosen. The
        // host must implement DateSelectionListener, or the cast above fails.
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }
}
