/*
 * Supplies a tab page whose view is inflated from the fragment_tab layout; the fragment keeps no
 * state.
 */
package com.fenmenia.pm.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenmenia.pm.R;

public class FragmentInCompleted extends Fragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to container; true would add it
        // twice.
        View v = inflater.inflate(R.layout.fragment_tab, container, false);
        return v;
    }
}
