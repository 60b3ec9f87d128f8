/*
 * Inflates the same layout the traffic map uses and adds no behaviour. Passing false leaves
 * attaching the view to the container to the fragment manager.
 */
package com.evmetro.znj.gov.trafficReport;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;

public class TrafficListFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gov_traffic_map, container, false);
    }
}
