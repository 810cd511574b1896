/*
 * Base class for fragments that read the current ElectricPile from their host. onAttach keeps the
 * host context if it implements IStoreListener. getElectricPile asks that host, and returns null
 * before attach or when the host does not implement the interface.
 */
package com.quamero.charge.ui.fragment.charge;

import android.content.Context;

import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.fragment.base.BaseFragment;

public abstract class StoreFragment extends BaseFragment {

    private IStoreListener mStoreListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IStoreListener) {
            mStoreListener = (IStoreListener) context;
        }
    }

    public ElectricPile getElectricPile() {
        return mStoreListener != null ? mStoreListener.getElectricPile() : null;
    }

    public interface IStoreListener {
        ElectricPile getElectricPile();
    }
}
