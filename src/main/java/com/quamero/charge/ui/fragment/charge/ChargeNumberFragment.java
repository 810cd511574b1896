/*
 * Shows a number field and a confirm button. Each click posts the field's current text to the
 * default EventBus, so the fragment needs no reference to whoever handles it.
 */
package com.quamero.charge.ui.fragment.charge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quamero.charge.R;
import com.quamero.charge.data.event.DecodeChargeNumberEvent;
import com.quamero.charge.ui.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Charging by a typed pile number: confirm posts the number as a DecodeChargeNumberEvent, the
 * same event a scanned code posts.
 */
public class ChargeNumberFragment extends BaseFragment {

    /**
     * Puts the title into the arguments Bundle, which the platform restores when it re-creates the
     * fragment.
     */
    public static ChargeNumberFragment newInstance(String name) {
        ChargeNumberFragment fragment = new ChargeNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_title", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_number, container, false);
        // Final so the click listener can read it; the text is taken at click time, not now.
        final EditText number = (EditText) view.findViewById(R.id.edt_charge_number);
        view.findViewById(R.id.tv_confirm_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field posts an empty string, because getText().toString() returns ""
                // for no input.
                EventBus.getDefault().post(new DecodeChargeNumberEvent(number.getText().toString()));
            }
        });
        return view;
    }
}
