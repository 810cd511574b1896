/*
 * Shows the title argument as its message and a button that opens LoginActivity.
 */
package com.quamero.charge.ui.fragment.charge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamero.charge.R;
import com.quamero.charge.ui.activity.account.LoginActivity;
import com.quamero.charge.ui.fragment.base.BaseFragment;

/**
 * Shown on the service tab while logged out: says so and leads to the login screen.
 */
public class UnLoginFragment extends BaseFragment {

    /**
     * Build the fragment through this method: onCreateView reads the fragment_title argument, and
     * getArguments() is null for a fragment created without one.
     */
    public static UnLoginFragment newInstance(String name) {
        UnLoginFragment fragment = new UnLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_title", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attach set to false because the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_unlogin, container, false);
        ((TextView) view.findViewById(R.id.tv_unlogin)).setText(getArguments().getString("fragment_title"));
        view.findViewById(R.id.tv_go_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the login screen; this fragment does nothing when login finishes.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        return view;
    }
}
