/*
 * Fragment showing the privacy layout, with false so that the fragment manager attaches the view
 * to its container itself.
 */
package com.belderio.photoeditor.Maderchod;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderio.photoeditor.R;

/**
 * The privacy policy.
 */
public class Betichod extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }
}
