/*
 * Shows a fixed layout with no data: onCreateView only inflates fragment_objekty_vyhodnoceni and
 * returns it, and onCreate adds nothing to the base Fragment.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.crs40.R;

public class Objekty_dokumenty extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View oRootView = inflater.inflate(R.layout.fragment_objekty_vyhodnoceni, container, false);
        return oRootView;
    }
}
