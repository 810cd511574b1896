/*
 * Shows a dialog where the user picks a start and an end date-time, and on confirm passes both
 * back as epoch seconds through a callback. Each pick button opens a date picker and then a time
 * picker. The chosen values go into a ChooseDateTime and are written to the matching text view as
 * yyyy-MM-dd HH:mm. confirm parses that text back, rejects a start in the past or an end before
 * the start, and only then calls the callback and closes.
 */
package com.quamero.charge.ui.fragment.charge.reserve;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.util.global.ICommonCallBack;
import com.quamero.charge.util.ui.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseReserveDialogFragment extends DialogFragment {

    @BindView(R.id.tv_tip_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_tip_end_time)
    TextView mTvEndTime;

    /**
     * In both arrays, index 0 is the start and index 1 the end. mTmpTimes holds a pick in
     * progress; mTimes receives it once the time has been set.
     */
    private ChooseDateTime[] mTmpTimes = new ChooseDateTime[2];
    private ChooseDateTime[] mTimes = new ChooseDateTime[2];

    private ICommonCallBack<Long[]> mCallback;

    public void setCallback(ICommonCallBack<Long[]> callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_choose_reserve_time, null);
        ButterKnife.bind(this, view);

        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    @OnClick({R.id.tv_choose_start_time, R.id.tv_choose_end_time, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_start_time: {
                chooseTime(0);
                break;
            }
            case R.id.tv_choose_end_time: {
                chooseTime(1);
                break;
            }
            case R.id.tv_confirm: {
                try {
                    confirm();
                } catch (Exception e) {
                }
                break;
            }
            default:
                break;

        }
    }

    private void confirm() throws Exception {
        // The pattern matches the text refreshTime writes: for year Y, month 3, day 2 at 9:05, the
        // text is Y-03-02 09:05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String startStr = mTvStartTime.getText().toString();
        String endStr = mTvEndTime.getText().toString();

        // If a text view does not hold text in this pattern, parse throws, onClick catches the
        // exception, and nothing else happens.
        Date startDate = format.parse(startStr);
        Date endDate = format.parse(endStr);

        // The parsed start has zero seconds while now has the current seconds, so a start in the
        // current minute already counts as past.
        if (startDate.before(new Date())) {
            ToastUtil.show("开始时间不能小于当前时间");
            return;
        }

        // before is strict, so an end equal to the start is accepted.
        if (endDate.before(startDate)) {
            ToastUtil.show("所选时间不符合规则");
            return;
        }

        // Without a callback, nothing is delivered and the dialog stays open.
        if (mCallback != null) {
            Long[] result = new Long[2];
            // getTime returns milliseconds, and integer division by 1000 gives whole epoch
            // seconds: 1,500,000,000,000 ms becomes 1,500,000,000.
            result[0] = startDate.getTime() / 1000;
            result[1] = endDate.getTime() / 1000;
            mCallback.call(result);
            dismiss();
        }
    }

    private void chooseTime(final int index) {
        // A fresh object is used each time, so a pick abandoned after the date step leaves mTimes
        // and the text unchanged; only refreshTime copies it over.
        mTmpTimes[index] = new ChooseDateTime();

        Calendar c = Calendar.getInstance();
        // Both pickers start at the current date and time, read when each one opens.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mTmpTimes[index].year = year;
                // DatePicker months run from 0 to 11, so adding one gives 1 to 12 for display and
                // for parsing.
                mTmpTimes[index].month = month + 1;
                mTmpTimes[index].day = dayOfMonth;

                Calendar c = Calendar.getInstance();
                // The final true selects the 24-hour picker, which fits the HH in the parse
                // pattern.
                TimePickerDialog tpd = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mTmpTimes[index].hour = hourOfDay;
                        mTmpTimes[index].minute = minute;

                        refreshTime(index);
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

                tpd.show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    private void refreshTime(int index) {
        ChooseDateTime time = mTmpTimes[index];
        mTimes[index] = time;

        StringBuilder sb = new StringBuilder();
        sb.append(time.year).append("-")
                .append(formatTime(time.month)).append("-")
                .append(formatTime(time.day)).append(" ")
                .append(formatTime(time.hour)).append(":")
                .append(formatTime(time.minute));

        // Any index other than 0 writes to the end-time view.
        if (index == 0) {
            mTvStartTime.setText(sb.toString());
        } else {
            mTvEndTime.setText(sb.toString());
        }
    }

    private String formatTime(int value) {
        // Pads to two digits: 7 becomes "07" and 12 stays "12".
        return value < 10 ? "0" + value : "" + value;
    }

    public static class ChooseDateTime {
        int year;
        int month;
        int day;
        int hour;
        int minute;
    }
}
