/*
 * Lists the charge piles around the device and sends taps on them to a detail popup. Once the
 * fine-location permission is held, locate() reads the last GPS fix and subscribes for more. Each
 * fix goes through setLocation into AppManager's shared position and triggers loadData, which
 * fetches piles for that position and fills NearChargeAdapter. The popup calls back into the three
 * IChargerPopListener methods, which hand off to a reserve dialog, the detail screen or
 * navigation. onDestroyView removes the same listener object.
 */
package com.quamero.charge.ui.fragment.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.CreateReserveRequest;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.activity.charge.ChargeStoreDetailActivity;
import com.quamero.charge.ui.activity.charge.NearChargeActivity;
import com.quamero.charge.ui.activity.charge.SearchActivity;
import com.quamero.charge.ui.adapter.charge.NearChargeAdapter;
import com.quamero.charge.ui.fragment.base.BaseFragment;
import com.quamero.charge.ui.fragment.charge.reserve.ChooseReserveDialogFragment;
import com.quamero.charge.ui.fragment.charge.store.StoreDetailFragment;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.pupop.helper.ChargerDetailHelper;
import com.quamero.charge.ui.widget.pupop.helper.FilterChargeHelper;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.ICommonCallBack;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.map.LocationUtil;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.permission.PermissionsChecker;

import java.util.List;

/**
 * 首页: the device position from the platform LocationManager is stored in AppManager and the
 * piles around it are listed (a plain stand-in for the Baidu map). A tapped pile
 * opens ChargerDetailHelper's popup, whose reserve / detail / navigate actions land here.
 */
public class HomeFragment extends BaseFragment implements ChargerDetailHelper.IChargerPopListener {

    /**
     * The request code onRequestPermissionsResult checks, so answers to other permission requests
     * are ignored.
     */
    private static final int REQUEST_LOCATION = 0x201;

    private ListView mListView;
    private NearChargeAdapter mAdapter;
    private ChargerDetailHelper mChargerDetailHelper;

    /**
     * Kept as a field so onDestroyView can pass the very same object to removeUpdates; only
     * onLocationChanged does any work.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The nearby screen's layout: a header over the list of piles.
        View view = inflater.inflate(R.layout.activity_near_charge, null);
        HeaderLayout header = (HeaderLayout) view.findViewById(R.id.common_actionbar);
        // Each header call returns the header, so the title and both right-hand icons chain in one
        // expression.
        header.title(getString(R.string.app_name))
                .rightImage(R.drawable.main_search_white_icon_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), SearchActivity.class));
                    }
                })
                .rightImage(R.drawable.main_filter_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), NearChargeActivity.class));
                    }
                });

        // Built once per view with this fragment as its listener, so the popup's reserve, detail
        // and navigate actions come back to the three overrides below.
        mChargerDetailHelper = new ChargerDetailHelper(getActivity(), this);
        mListView = (ListView) view.findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list has no rows until the first reply sets the adapter, so no tap can reach
                // this line while mAdapter is null.
                mChargerDetailHelper.onPileClick(mAdapter.getItem(position));
            }
        });

        // Without the permission, the answer comes back in onRequestPermissionsResult, which is
        // the only other place that calls locate().
        if (new PermissionsChecker(getActivity()).lacksPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            locate();
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant of this request starts locating. A denial, or an empty result from a
        // cancelled dialog, leaves the list empty, because no fix ever reaches loadData.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    /**
     * Uses the last GPS fix, then follows the device until the view is destroyed.
     */
    private void locate() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Null when GPS has no cached fix; the list then stays empty until the first update
        // arrives.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            setLocation(location);
        }
        // With a minimum time and distance of 0, every update GPS reports is delivered, and each
        // one starts a new pile request through setLocation.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
    }

    @Override
    public void onDestroyView() {
        // onDestroyView runs before onDetach, so getActivity() is still attached here and the
        // location service can be fetched to remove the listener.
        super.onDestroyView();
        ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
    }

    private void setLocation(Location location) {
        // Written before loadData because loadData reads the position back from AppManager, not
        // from this Location.
        AppManager.getInst().setCurrentLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        loadData();
    }

    /**
     * The same request as NearChargeActivity's, for every charge type.
     */
    private void loadData() {
        // Never null here: loadData is called only from setLocation, right after the position is
        // stored.
        LatLng latLng = AppManager.getInst().getCurrentLatLng();
        // Passes a null first argument and FilterChargeHelper's all-types constant. Errors go to
        // the shared CommonUtil handler, not to this screen.
        RequestHandler.getApi()
                .GetElectricPiles(null, latLng.latitude, latLng.longitude, 100, FilterChargeHelper.TYPE_ALL)
                .compose(RequestHandler.<List<ElectricPile>>ioMainTransformer())
                .subscribe(new RequestAction<List<ElectricPile>>() {
                    @Override
                    public void response(List<ElectricPile> piles) {
                        // The first reply builds the adapter and binds it. Later fixes reuse it
                        // through setData, which swaps the list and redraws the rows.
                        if (mAdapter == null) {
                            mAdapter = new NearChargeAdapter(getActivity(), piles);
                            mListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.setData(piles);
                        }
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    /**
     * Picks the times with the dialog StoreDetailFragment uses, then sends CreateReserve as it does.
     */
    @Override
    public void createReserve(final ElectricPile electricPile) {
        // A fresh dialog for each call, so its callback holds only the pile from this tap.
        ChooseReserveDialogFragment dialog = new ChooseReserveDialogFragment();
        dialog.setCallback(new ICommonCallBack<Long[]>() {
            @Override
            public void call(Long[] times) {
                // The dialog's first two values are passed in order after the pile's ID, so the
                // array must hold at least two entries.
                StoreDetailFragment.createReserve(new CreateReserveRequest(electricPile.getID(), times[0], times[1]));
            }
        });
        // Shown through this fragment's FragmentManager under a fixed tag.
        dialog.show(getFragmentManager(), "reserveTimeDialog");
    }

    @Override
    public void openElectricPile(ElectricPile electricPile) {
        // Opens the full detail screen for the pile the popup was showing, from the host activity.
        ChargeStoreDetailActivity.openChargeDetail(getActivity(), electricPile);
    }

    @Override
    public void navigateToCharger(ElectricPile electricPile) {
        // Navigation is left to LocationUtil, given the host activity and the pile.
        LocationUtil.navigateToCharger(getActivity(), electricPile);
    }
}
