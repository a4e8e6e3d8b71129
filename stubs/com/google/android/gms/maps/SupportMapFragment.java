// Stands in for com.google.android.gms.maps.SupportMapFragment of play-services-maps: an empty view in
// place of the map; getMapAsync hands the stand-in GoogleMap (at the options' camera) to the callback on
// the main looper once the view exists, and the map learns the view's size from its layout.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMapOptions options;
    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.options = options;
        return fragment;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (map != null) deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is an empty FrameLayout, where the SDK shows the drawn map; the map's size
        // stays 0 until the first layout, so a bounds update applied before then throws.
        FrameLayout view = new FrameLayout(inflater.getContext());
        float density = view.getResources().getDisplayMetrics().density;
        CameraPosition start = options != null && options.getCamera() != null
                ? options.getCamera() : new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        GoogleMap created = new GoogleMap(start);
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                created.setSize(Math.round((right - left) / density), Math.round((bottom - top) / density)));
        map = created;
        deliver();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    private void deliver() {
        GoogleMap ready = map;
        Handler main = new Handler(Looper.getMainLooper());
        for (OnMapReadyCallback callback : pending) {
            main.post(() -> callback.onMapReady(ready));
        }
        pending.clear();
    }
}
