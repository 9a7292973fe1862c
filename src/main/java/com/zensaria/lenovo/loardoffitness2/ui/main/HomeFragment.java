/*
 * Supplies the last pager page by inflating fragment_home; the fragment holds no state and handles
 * no clicks itself.
 */
package com.zensaria.lenovo.loardoffitness2.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaria.lenovo.loardoffitness2.R;

/**
 * The home page: its buttons call MainActivity's handlers through android:onClick.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view to container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
