/*
 * Lets the user pick a place on a map and hands its coordinates and address back to the caller.
 * When location permission is held, onCreate starts from coordinates passed in the intent or from
 * the device's current position, reverse-geocodes that point to text, and draws a marker through
 * map. Choosing a place in the Places autocomplete fragment replaces that point. Tapping save
 * writes city and state into the CreateEventActivity instance and returns latitude, longitude and
 * address as the activity result. The fields latitude, longitude, SearchedAddress and the two
 * address lists hold the shared state that these paths update and that save reads.
 */
package com.dradetro.planit.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.AppLocationService;
import com.dradetro.planit.Helper.GpsTracker;
import com.dradetro.planit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Callers pass extras keyed "latitute", "longitute" and "address", together with an "add" or
 * "update" flag, and the result reuses the same three keys, so both sides must use these exact
 * spellings.
 */
public class ChooseLocationActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;

    @BindView(R.id.tvUserName)
    TextView mTvName;

    @BindView(R.id.tvAddress)
    AutoCompleteTextView mTvAddress;

    @BindView(R.id.ivSearch)
    ImageView mIvSearch;

    @BindView(R.id.tvSave)
    TextView mTvSave;

    @BindView(R.id.map)
    MapView mMap;

    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;

    private Unbinder mUnbinder;

    /**
     * Ties the requestPermissions call in checkPermission to its answer in
     * onRequestPermissionsResult, which ignores any other code.
     */
    private final int PERMISSION_REQUEST_CODE = 101;
    public LatLng newLocation = null;
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Filled by reverse geocoding the starting position and emptied when a place is searched. On
     * save it supplies city and state only when addressess is empty.
     */
    private List<Address> addresses = new ArrayList<>();

    /**
     * Reverse-geocoded address of the last place chosen in the autocomplete fragment; on save it
     * takes precedence over addresses for city and state.
     */
    private List<Address> addressess = new ArrayList<>();
    /**
     * Current selection; save treats an empty address or a coordinate of exactly 0.0 as unset and
     * refuses to return it.
     */
    private String SearchedAddress = "";
    private double latitude = 0.0;
    private double longitude = 0.0;

    private static final String LOG_TAG = "MainActivity";
    private AppLocationService appLocationService;

    // The entry point to the Google Places API.
    private GoogleApiClient mGoogleApiClient;
    AutocompleteSupportFragment autocompleteFragment;

    private LatLngBounds BOUNDS_MOUNTAIN_VIEW;
    /**
     * Set when the map becomes ready, and replaced on each later call to map.
     */
    private GoogleMap googleMap;

    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        mUnbinder = ButterKnife.bind(this);

        // Places is initialized with the key at most once per process, and only when it is not
        // already set up, before the autocomplete fragment can query.
        String apiKey = getString(R.string.api_key);

        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }

        Places.createClient(this);
        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);

        // Without both location permissions no map is drawn here. The request starts, and its
        // result handler reads the device's location and calls map on a grant.
        if (checkPermission()) {
            // With an "add" or "update" extra, the caller's stored point is shown, and any missing
            // coordinate extra defaults to 0.
            if (getIntent().hasExtra("add") || getIntent().hasExtra("update")) {
                latitude = getIntent().getDoubleExtra("latitute", 0);
                longitude = getIntent().getDoubleExtra("longitute", 0);
                SearchedAddress = getIntent().getStringExtra("address");
                map(latitude, longitude, SearchedAddress);
            } else {
                // Otherwise the device position is read and reverse-geocoded; if geocoding finds
                // nothing or fails, SearchedAddress stays empty.
                GpsTracker gpsTracker = new GpsTracker(this);
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                SearchedAddress = getAddresFromLatLong(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                map(gpsTracker.getLatitude(), gpsTracker.getLongitude(), SearchedAddress);
            }
        }

        // Save is offered only once an address is known, and otherwise the search icon shows; map
        // later reveals save whenever the map becomes ready.
        if (!SearchedAddress.equals("")) {
            mTvSave.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.GONE);
        } else {
            mTvSave.setVisibility(View.GONE);
            mIvSearch.setVisibility(View.VISIBLE);
        }

        // MapView needs the activity's lifecycle calls forwarded by hand. onResume is called right
        // away so the map renders while the screen is open; onPause, onResume and onDestroy below
        // forward the rest.
        mMap.onCreate(savedInstanceState);
        mMap.onResume();

        // Reaches into the fragment's layout by child position, treating index 0 as an icon, 1 as
        // the text field and 2 as the clear button; these casts throw if the children are of other
        // types.
        autocompleteFragment =
                (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        ImageView imgIcon = (ImageView) ((LinearLayout) autocompleteFragment.getView()).getChildAt(0);
        imgIcon.setVisibility(View.GONE);
        AppCompatEditText edtTxt = (AppCompatEditText) ((LinearLayout) autocompleteFragment.getView()).getChildAt(1);
        edtTxt.setMaxWidth(-2147483619);
        edtTxt.setPadding(30, 0, 0, 0);
        edtTxt.setTextSize(16);

        final ImageView imgIcon1 = (ImageView) ((LinearLayout) autocompleteFragment.getView()).getChildAt(2);
        imgIcon1.setVisibility(View.GONE);
        // Clearing empties the field and hides save. Outside update mode it also blanks the
        // event's city and state and sets a result with zero coordinates and an empty address
        // without finishing, so leaving the screen returns that cleared result.
        imgIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtTxt.getText().clear();
                mTvSave.setVisibility(View.GONE);
                imgIcon1.setVisibility(View.GONE);
                mIvSearch.setVisibility(View.VISIBLE);
                if (!getIntent().hasExtra("update")) {
                    CreateEventActivity.getInstance().mEtEventCity.setText("");
                    CreateEventActivity.getInstance().mEtEventState.setText("");
                    Intent data = new Intent();
                    data.putExtra("latitute", 0);
                    data.putExtra("longitute", 0);
                    data.putExtra("address", "");
                    setResult(RESULT_OK, data);
                }
            }
        });

        // Only these fields are fetched; getAddress and getLatLng in the listener depend on
        // ADDRESS and LAT_LNG being in this list.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG));
        autocompleteFragment.setText(SearchedAddress);
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                Log.i(LOG_TAG, "Place: " + place.getName() + ", " + place.getId());
                SearchedAddress = place.getAddress();
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;
                map(latitude, longitude, SearchedAddress);
                // Both lists are reset so save uses geocoding for the new place only, never the
                // startup lookup.
                addresses = new ArrayList<>();
                addressess = new ArrayList<>();
                try {
                    // This runs on the main thread and can throw without network or a geocoder
                    // backend. On failure, addressess stays empty.
                    Geocoder gcd = new Geocoder(ChooseLocationActivity.this, Locale.getDefault());
                    addressess = gcd.getFromLocation(place.getLatLng().latitude,
                            place.getLatLng().longitude, 1);
                    if (addressess.size() > 0) {
                        System.out.println(addressess.get(0).getLocality());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Status status) {
                Log.i(LOG_TAG, "An error occurred: " + status);
            }
        });

        mTvName.setVisibility(View.VISIBLE);
        mTvName.setText(R.string.choose_location);

        // Places the title to the right of the back button.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvName.getLayoutParams();
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ivBtnBack);

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until an address and nonzero coordinates exist. City and state
                // come from addressess first, else from addresses; if both are empty, the event's
                // fields keep their earlier text.
                if (!SearchedAddress.equals("") && latitude != 0.0 && longitude != 0.0) {
                    if (addressess.size() > 0) {
                        CreateEventActivity.getInstance().mEtEventCity.setText(addressess.get(0).getLocality());
                        CreateEventActivity.getInstance().mEtEventState.setText(addressess.get(0).getAdminArea());
                    } else if (addresses.size() > 0) {
                        CreateEventActivity.getInstance().mEtEventCity.setText(addresses.get(0).getLocality());
                        CreateEventActivity.getInstance().mEtEventState.setText(addresses.get(0).getAdminArea());
                    }
                    Intent data = new Intent();
                    data.putExtra("latitute", latitude);
                    data.putExtra("longitute", longitude);
                    data.putExtra("address", SearchedAddress);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

        mIvBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Drawing happens asynchronously in onMapReady, which also reveals save. Each call clears
     * earlier markers, so only the latest point is marked, titled with the given address, and the
     * camera animates to it at zoom 15.
     */
    private void map(final double lat, final double lng, final String searchedAddress) {

        // A failed initialization is only logged; getMapAsync still runs.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMap.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;

                mTvSave.setVisibility(View.VISIBLE);
                mIvSearch.setVisibility(View.GONE);

                // The my-location layer stays off, and the SecurityException is caught because
                // this call requires location permission.
                try {
                    googleMap.setMyLocationEnabled(false);
                } catch (SecurityException e) {
                }

                if (googleMap != null) {
                    googleMap.clear();
                }

                LatLng latLng = new LatLng(lat, lng);
                googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(searchedAddress));

                CameraPosition target = CameraPosition.builder().target(latLng).zoom(15).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(target));
            }
        });
    }

    /**
     * Returns the first match's address lines, each followed by a newline, or an empty string when
     * there is no match or the lookup throws. It also overwrites addresses, which save uses as the
     * fallback for city and state. For example, a match with lines A and B yields "A\nB\n".
     */
    private String getAddresFromLatLong(double lat, double lng) {
        String address = "";

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);

            if (addresses != null && addresses.size() > 0) {
                Address obj = addresses.get(0);
                StringBuilder addr = new StringBuilder();

                // getMaxAddressLineIndex is -1 for an address with no lines, so the loop is
                // skipped and the result is empty.
                for (int i = 0; i <= obj.getMaxAddressLineIndex(); i++) {
                    addr.append(obj.getAddressLine(i)).append("\n");
                }

                address = addr.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        mMap.onPause();
        super.onPause();
    }

    /**
     * mMap is destroyed before unbind, because unbinding sets that field to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Bound to rlBack through the view binding; unlike the back button, it finishes directly
     * rather than going through onBackPressed.
     */
    @OnClick(R.id.rlBack)
    public void onClickBack() {
        finish();
    }

    /**
     * Returns true when both location permissions are held, or on versions before M, where no
     * runtime request is made. Otherwise it starts the request and returns false, and
     * onRequestPermissionsResult continues from there.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ChooseLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(ChooseLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Of this screen's request, only the first result, coarse location, decides between
        // loading the map and showing the explanation dialog.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant reads the device's location and draws it, as onCreate does without extras.
                GpsTracker gpsTracker = new GpsTracker(this);
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                SearchedAddress = getAddresFromLatLong(latitude, longitude);
                map(latitude, longitude, SearchedAddress);
                // Puts the new address into the search field, which onCreate filled with the empty
                // value it had before permission was granted.
                autocompleteFragment.setText(SearchedAddress);
            } else {
                // The dialog only explains; it neither asks again nor closes the screen, so the
                // map stays without a marker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog alert = new AlertDialog.Builder(ChooseLocationActivity.this)
                                .setMessage(getResources().getString(R.string.please_allow_location) + " " +
                                        getResources().getString(R.string.app_name) + " " +
                                        getResources().getString(R.string.please_allow_location_2))
                                .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        alert.show();
                    }
                });
            }
        }
    }

}
