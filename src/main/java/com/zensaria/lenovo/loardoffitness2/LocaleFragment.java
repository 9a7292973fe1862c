/*
 * Shows the fragment_8 layout in the language stored under lang_nut in the language_nut
 * preferences, applying that locale to the resources before inflating.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

public class LocaleFragment extends Fragment {
    /**
     * Holds the stored code, or "00" when none was saved.
     */
    String language;
    public LocaleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated after the saved language is applied, so it follows it. The
        // default "00" changes nothing.
        SharedPreferences pre= getActivity().getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        language=pre.getString("lang_nut","00");

        // Matching ignores case, and only en_US and ar change anything. Each branch builds a
        // Locale from the stored string and makes it the JVM default. It then replaces the
        // resource configuration with one that carries just that locale.
        if(language.equalsIgnoreCase("en_US")){
            Locale locale = new Locale("en_US");
            locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());
        }
        else if(language.equalsIgnoreCase("ar")){
            Locale locale = new Locale("ar");
            locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());
        }
        return inflater.inflate(R.layout.fragment_8, container, false);
    }

}
