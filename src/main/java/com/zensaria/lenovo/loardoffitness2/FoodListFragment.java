/*
 * Shows a searchable list of food names read from the bundled database, in Arabic or English
 * depending on the language saved under "lang_nut". onCreateView applies that locale and copies
 * the database from assets when its file is missing. It then loads both name lists and attaches
 * the list for the saved language. The list stays hidden until the search box holds text. After
 * that, each edit calls filterFoods, which rebuilds filteredFoods and swaps in a new adapter.
 * Tapping a row starts showfood with the row's text as the "foodname" extra.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class FoodListFragment extends Fragment {

    FoodDatabaseHelper dbHelper;
    ArrayList arabicFoods = new ArrayList<>();
    ArrayList englishFoods = new ArrayList<>();
    ArrayList allFoods = new ArrayList<>();
    /**
     * Shared by every filterFoods call and cleared at the start of each one, so it only holds the
     * matches for the latest search text.
     */
    ArrayList filteredFoods = new ArrayList<>();
    ArrayAdapter adapter;
    ListView foodList;
    String languageCode;
    EditText foodEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            dbHelper =new FoodDatabaseHelper(getActivity());
        }

        SharedPreferences sin = getActivity().getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        // "00" is only the fallback when no language was ever saved. It matches neither branch
        // below, so the device locale stays and, further down, no adapter is attached to the list.
        languageCode = sin.getString("lang_nut", "00");

        Locale locale;
        Configuration config;
        // The locale is changed before the layout is inflated so the inflated views pick up
        // strings for the saved language.
        if (languageCode.equalsIgnoreCase("en_US")) {
            locale = new Locale("en_US");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config,
                    getContext().getResources().getDisplayMetrics());
        } else if (languageCode.equalsIgnoreCase("ar")) {
            locale = new Locale("ar");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config,
                    getContext().getResources().getDisplayMetrics());
        }
        View view = inflater.inflate(R.layout.fragment_1, container, false);

        //to remove keybord when the page opened
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        foodList = (ListView) view.findViewById(R.id.foodlist);
        foodEditText = (EditText) view.findViewById(R.id.foodedittext);
        // Insertions whose text appears inside ".~@", such as "." or ".~", are dropped by
        // foodFilter before they reach the field.
        foodEditText.setFilters(new InputFilter[] {foodFilter});

        //if the database is not exist copy the database again from starting
        if (!(getContext().getApplicationContext().getDatabasePath("mydatabase.db").exists())) {
            // The helper is opened once and closed again before the asset is written over the
            // path, so the copy runs with the helper closed.
            dbHelper.getReadableDatabase();
            dbHelper.close();
            // On false the partial file has already been deleted, so the next time this view is
            // created the missing file is detected and the copy is tried again.
            if (copyDatabase(getContext())) {
                showToast(getResources().getString(R.string.tost9), R.drawable.tostttttttttt);
            } else {
                showToast(getResources().getString(R.string.tost10), R.drawable.clear_icon);
            }

        }


        // Both lists are read only after the file check, so a freshly copied database is the one
        // queried.
        arabicFoods = dbHelper.getAllFoodNames();
        englishFoods=dbHelper.getAllEnglishFoodNames();


        //to transping on the list.................
        for (int i=0; i<arabicFoods.size();i++){
            allFoods.add(arabicFoods.get(i));
        }
        for (int i=0; i<englishFoods.size();i++) {
            allFoods.add(englishFoods.get(i));
        }

        // The adapter wraps the full list for the saved language; filtering later replaces the
        // adapter instead of changing these lists.
        if (languageCode.equalsIgnoreCase("en_US")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_list, englishFoods);
            foodList.setAdapter(adapter);
        } else if (languageCode.equalsIgnoreCase("ar")) {
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_list, arabicFoods);
            foodList.setAdapter(adapter);
        }

        foodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition reads from whichever adapter is current, so after filtering
                // the name comes from filteredFoods at that position, not from the full list.
                String foodName = String.valueOf(parent.getItemAtPosition(position));
                Intent intent = new Intent(getActivity(), showfood.class);
                intent.putExtra("foodname", foodName);
                startActivity(intent);

            }
        });

        //to make it hide while opening the page
        foodList.setVisibility(View.INVISIBLE);



        foodEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String myText = charSequence.toString();
                // Both callbacks use the same check: an empty field or a single space hides the
                // list, and anything else shows it and filters. Typing "a" into an empty box runs
                // beforeTextChanged on the old empty text, which hides the list. onTextChanged
                // then sees "a", shows the list and filters on "a". Deleting that "a" runs the
                // reverse.
                if (myText.equalsIgnoreCase(" ") | foodEditText.getText().toString().isEmpty()) {
                    //to make it hide when there is no text
                    foodList.setVisibility(View.INVISIBLE);
                }  else {
                    foodList.setVisibility(View.VISIBLE);
                filterFoods(charSequence);
            }}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String myText = charSequence.toString();
                if (myText.equalsIgnoreCase(" ") | foodEditText.getText().toString().isEmpty()) {
                    //to make it hide when there is no text
                    foodList.setVisibility(View.INVISIBLE);
                }  else {
                    foodList.setVisibility(View.VISIBLE);
                filterFoods(charSequence);
            }}


    @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        return view;
    }

    /**
     * Keeps, in source order, each name that contains the typed text as a case-sensitive
     * substring, so "ice" matches "Rice" but "rice" does not. A new ArrayAdapter is set on every
     * call. When the saved language is neither en_US nor ar, nothing changes.
     */
    public void filterFoods(CharSequence charSequence){
        //to make filter on the list of foods

        if (languageCode.equalsIgnoreCase("en_US")) {
            filteredFoods.clear();
            for (int i=0; i<englishFoods.size() ; i++){
                String s = (String) englishFoods.get(i);
                if (s.contains(charSequence)){
                    filteredFoods.add(s);
                }

            }
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_list, filteredFoods);
            foodList.setAdapter(adapter);

        } else if (languageCode.equalsIgnoreCase("ar")) {
            filteredFoods.clear();
            for (int i=0; i<arabicFoods.size() ; i++){
                String s = (String) arabicFoods.get(i);
                if (s.contains(charSequence)){
                    filteredFoods.add(s);
                }

            }
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_list, filteredFoods);
            foodList.setAdapter(adapter);

        }
    }


    /**
     * Inflates the custom toast layout, puts the message s and the drawable resource i into it,
     * and shows it for the long duration. It reaches the hosting activity, so the fragment must be
     * attached.
     */
    public void showToast(String s, int i) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastttt_layout,(ViewGroup) getActivity().findViewById(R.id.toast_root000));
        TextView text = layout.findViewById(R.id.textView187777);
        ImageView imageView = layout.findViewById(R.id.image000View39);
        text.setText(s);
        imageView.setImageResource(i);
        Toast toast = new Toast(getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    /**
     * Same copy as in MainActivity: the asset is written over the databases-path file 1024 bytes
     * at a time, and the method returns false on IOException after removing the partial file.
     */
    public boolean copyDatabase(Context context) {
        String outputFileName= context.getDatabasePath("mydatabase.db").getPath();
        // The asset is opened through the hosting activity while the target path comes from the
        // passed context. try-with-resources closes both streams before either return.
        try (InputStream myInput = getActivity().getAssets().open("mydatabase.db");
             OutputStream myOutput = new FileOutputStream(outputFileName)) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, which ends the loop; a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            new File(outputFileName).delete();
            return false;

        }
    }

    /**
     * Characters rejected by foodFilter.
     */
    private String forbiddenChars=".~@";
    private InputFilter foodFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start,int end, Spanned dest, int dstart, int dend) {
            // source is the text being inserted, not the whole field. A typed "@" appears inside
            // ".~@", so the empty string replaces it. "a", or a paste such as "a.b", does not
            // appear there, so returning null keeps the input as it is. Deletions pass an empty
            // source, and returning "" for them changes nothing.
            if(source != null && forbiddenChars.contains(""+source))
                return "";
            return null;
        }
    };

}
