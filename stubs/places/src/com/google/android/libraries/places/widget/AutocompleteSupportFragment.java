/*
 * Stand-in for the Places SDK's search widget (the served Places SDK no longer has it). Its view
 * is a LinearLayout of an icon, the text field and a clear button, as ChooseLocationActivity
 * expects. A place typed into the field (the keyboard's action) is looked up with Android's
 * Geocoder and handed to the listener; no match reports an error status.
 */
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AutocompleteSupportFragment extends Fragment {

    private AppCompatEditText input;
    private PlaceSelectionListener listener;
    private CharSequence text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        ImageView searchIcon = new ImageView(getContext());
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        input = new AppCompatEditText(getContext());
        input.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        input.setHint("Search");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setText(text);
        // The lookup starts only on the keyboard's action, while the SDK fragment opens its own
        // autocomplete search with suggestions.
        input.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        ImageView clearButton = new ImageView(getContext());
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setOnClickListener(v -> input.setText(""));
        root.addView(searchIcon);
        root.addView(input);
        root.addView(clearButton);
        return root;
    }

    /**
     * Ignored here, while in the SDK this list chooses which fields the returned Place carries.
     */
    public void setPlaceFields(List<Place.Field> fields) {
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (input != null) input.setText(text);
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search(String query) {
        if (listener == null || query.trim().isEmpty()) return;
        try {
            List<Address> found = new Geocoder(requireContext(), Locale.getDefault()).getFromLocationName(query, 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : query;
                // The id is the address line's hash and the name is the typed text, where the SDK
                // gives a Places place ID and the place's name.
                listener.onPlaceSelected(new Place(String.valueOf(line.hashCode()), query, line,
                        new LatLng(a.getLatitude(), a.getLongitude())));
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        listener.onError(new Status(CommonStatusCodes.ERROR, "No place found for " + query));
    }
}
