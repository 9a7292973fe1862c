/*
 * Lists meals in a searchable ListView, combining text files the user saved in a folder on
 * external storage with meal files bundled under the assets folder "meals". onCreate applies the
 * saved language and reads every bundled meal. It then collects the saved files whose names end in
 * "u.sample2.txt" and puts their names first in mealNames, with the bundled names after them, so a
 * saved meal's index in mealNames is also its index in mealFiles. Category buttons and the search
 * box narrow the list through filterMeals by matching part of each file name. MealAdapter reads
 * each row's meal, splits it at "@" and shows its macro grams and energy shares; tapping a row
 * passes the full meal text to showmealfromgradient and closes this screen.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class cooked_mealss extends AppCompatActivity {
    /**
     * Returns the entry names directly under the given asset path, in the order the asset manager
     * reports them, or an empty list when it reports null.
     */
    private ArrayList<String> listAssets(String path) throws IOException {
        ArrayList<String> list = new ArrayList<>();
        String[] assets = getResources().getAssets().list(path);
        if (assets != null) {
            for (int i = 0; i<assets.length; i++)
                list.add(assets[i]);
        }
        return list;
    }
    /**
     * Saved meal files in the order listFiles returned them; filled only in onCreate and read by
     * position in readFileMeal, which relies on these files taking the first positions of
     * mealNames.
     */
    ArrayList<File> mealFiles = new ArrayList<>();
    /**
     * mealNames holds every listed name, saved files first; filteredNames is one list reused by
     * each filter call, so the adapter made by the previous call sees it cleared and refilled.
     */
    ArrayList<String> mealNames = new ArrayList<>(), filteredNames = new ArrayList<>();
    EditText searchInput;
    ListView mealList;
    MealAdapter adapter;
    ArrayList<String> mealParts;
    /**
     * separator splits a meal's text into fields; language holds the saved language code, read
     * once in onCreate, and decides which filter words the category buttons use.
     */
    String mealText , language , separator="@" , selectedMeal ;
    /**
     * Scratch values overwritten by every getView call, so they describe whichever row was drawn
     * last.
     */
    int calories, weight, protein, carbs, fat;
    //shows only the meals whose name contains the filter
    public void filterMeals(CharSequence filter) {
        filteredNames.clear();
        for (int i = 0;  i < mealNames.size(); i++) {
            String meal = mealNames.get(i);
            // Matching is case sensitive and runs on the raw file name, extension included; an
            // empty filter matches every name because every string contains the empty sequence.
            if (meal.contains(filter))
                filteredNames.add(meal);
        }
        // A new adapter over filteredNames replaces the current one on every call, so the rows are
        // rebuilt from the filtered names.
        MealAdapter adapter = new MealAdapter(this, filteredNames);
        mealList.setAdapter(adapter);

    }
    //shows a custom toast with a text and an icon
    public void showToast(String text, int icon) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastttt_layout,
                (ViewGroup) findViewById(R.id.toast_root000));
        TextView txtMessage = (TextView) layout.findViewById(R.id.textView187777);
        ImageView imageOfToast = (ImageView) layout.findViewById(R.id.image000View39);
        txtMessage.setText(text);
        imageOfToast.setImageResource(icon);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    /**
     * Checks the runtime grant through the support library; onCreate needs both the read and the
     * write grant before it lists saved meals.
     */
    public boolean hasPermission(String perm) {
        return(ContextCompat.checkSelfPermission(cooked_mealss.this, perm)== PackageManager.PERMISSION_GRANTED);
    }
    String folderName ="leader of fitness 2";
    //check if external storage can be read
    private boolean isExternalStorageReadable() {
        // A read-only mount also counts as readable, so saved meals can still be read when storage
        // cannot be written.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }
    //check if external storage can be written
    private boolean isStorageWritable() {
        // Only a read-write mount counts; onCreate uses this check, not the readable one, before
        // listing the saved folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return true;
        else
            return false;
    }

    /**
     * Reads a bundled meal from "meals/" plus the given name line by line, and every line, the
     * last included, ends with a newline in the result. A read failure is printed and whatever was
     * read before it is returned.
     */
    public StringBuilder readAssetMeal(String mealName) {
        InputStream mealStream = null;
        StringBuilder mealBuilder = new StringBuilder();
        try {
            mealStream = getAssets().open("meals/"+mealName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStreamReader isr = new InputStreamReader(mealStream);
        BufferedReader reader = new BufferedReader(isr);
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                mealBuilder.append(line).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mealBuilder;
    }
    ArrayList<String> assetNames = new ArrayList<>(),
            assetContents = new ArrayList<>();
    /**
     * Reads the saved file at the given position in mealFiles, which is the same position the file
     * has in mealNames; callers find that position by name. When storage is not readable it shows
     * a toast and returns an empty builder; an I/O failure is printed and keeps what was read so
     * far.
     */
    public StringBuilder readFileMeal(int mealId) {
        StringBuilder mealBuilder = new StringBuilder();
        if (isExternalStorageReadable()) {
            try {
                File myFile = mealFiles.get(mealId);
                FileInputStream fIn = new FileInputStream(myFile);
                InputStreamReader isr = new InputStreamReader(fIn);
                BufferedReader reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null) {
                    mealBuilder.append(line).append("\n");
                }
                fIn.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showToast(getResources().getString(R.string.tost4), R.drawable.clear_icon);
        }
        return mealBuilder;

    }
    //shows the bulking breakfasts
    public void breakfast_bulk(View view) {
        // For any saved language other than en_US or ar the method returns before the list is
        // shown, so the button does nothing.
        if (language.equalsIgnoreCase("en_US")){
            // Bulking and diet filters differ only in dashes versus underscores, and because
            // filterMeals matches substrings, any name containing this text anywhere is listed.
            filterMeals("breakfast--");
        }
        else if (language.equalsIgnoreCase("ar")){
            filterMeals("فطار-");
        }
        else{
            return ;
        }
        mealList.setVisibility(view.VISIBLE);
    }
    //shows the diet breakfasts
    public void breakfast_diet(View view) {
        if (language.equalsIgnoreCase("en_US")){
            filterMeals("breakfast__");
        }
        else if (language.equalsIgnoreCase("ar")){
            filterMeals("فطار_");
        }
        else{
            return ;
        }

        mealList.setVisibility(view.VISIBLE);

    }
    //shows the bulking meals
    public void meal_bulk(View view) {
        if (language.equalsIgnoreCase("en_US")){
            filterMeals("meal--");
        }
        else if (language.equalsIgnoreCase("ar")){
            filterMeals("وجبه-");
        }
        else{
            return ;
        }

        mealList.setVisibility(view.VISIBLE);
    }
    //shows the diet meals
    public void meal_diet(View view) {
        if (language.equalsIgnoreCase("en_US")){
            filterMeals("meal__");
        }
        else if (language.equalsIgnoreCase("ar")){
            filterMeals("وجبه_");
        }
        else{
            return ;
        }

        mealList.setVisibility(view.VISIBLE);
    }
    //shows the meals the user saved on storage
    public void meals_by_youy(View view) {
        if (language.equalsIgnoreCase("en_US") || language.equalsIgnoreCase("ar")){
            // Saved files all end in "u.sample2.txt", so this filter lists them, plus any bundled
            // name that happens to contain the same text.
            filterMeals("u.sample2");
            mealList.setVisibility(view.VISIBLE);
        }
        else{
            return ;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //apply the saved language
        SharedPreferences pref = getSharedPreferences("language_nut", MODE_PRIVATE);
        // The default "00" matches neither branch, so the system locale stays and the category
        // buttons do nothing until a language is saved.
        language = pref.getString("lang_nut", "00");
        if (language.equalsIgnoreCase("en_US")){
            String languageToLoad  = "en_US";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            // The locale goes into the base context's resources before setContentView so the
            // layout and strings load in that language.
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        else if (language.equalsIgnoreCase("ar")){
            String languageToLoad  = "ar";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_cooked_mealss);

        //keep the soft keyboard hidden on start
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //load the bundled meals from the assets
        try {
            // If listing fails, the names stay empty and only saved meals appear.
            assetNames = listAssets("meals");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // assetContents holds each bundled meal's full text at the same index as its name in
        // assetNames; later only its size is used, to bound the loop that adds bundled names.
        for (int i = 0; i < assetNames.size(); i++) {
            assetContents.add(readAssetMeal(assetNames.get(i)).toString());
        }
        searchInput = (EditText) findViewById(R.id.editText2_search);
        mealList = (ListView) findViewById(R.id.listaofexercise);
        RadioGroup rb = (RadioGroup) findViewById(R.id.food_group);
        final RadioButton rb2 = (RadioButton) findViewById(R.id.radioButton28);
        final RadioButton rb3 = (RadioButton) findViewById(R.id.radioButton27);
        final RadioButton rb4 = (RadioButton) findViewById(R.id.radioButton26);
        final RadioButton rb5 = (RadioButton) findViewById(R.id.radioButton25);
        final RadioButton rb6 = (RadioButton) findViewById(R.id.radioButton24);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //filter the list while the user types
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // beforeTextChanged sees the text before the edit. The list briefly filters by the
                // old text, then the next two callbacks filter again with the new text. A lone
                // space or an empty box shows the list, and afterTextChanged lists every meal.
                if ((s.toString().equalsIgnoreCase(" "))|(searchInput.getText().toString().isEmpty())) {
                    mealList.setVisibility(mealList.VISIBLE);
                } else {
                    mealList.setVisibility(mealList.VISIBLE);
                    filterMeals(s);

                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ((s.toString().equalsIgnoreCase(" "))|(searchInput.getText().toString().isEmpty())) {
                    mealList.setVisibility(mealList.VISIBLE);
                } else {
                    mealList.setVisibility(mealList.VISIBLE);
                    filterMeals(s);

                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if ((editable.toString().equalsIgnoreCase(" "))|(searchInput.getText().toString().isEmpty())) {
                    // A cleared search shows every meal again.
                    filterMeals("");
                    mealList.setVisibility(mealList.VISIBLE);
                } else {
                    mealList.setVisibility(mealList.VISIBLE);
                    filterMeals(editable);

                }
            }
        });
        //create the app folder on external storage if it is missing
        if (getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            File folder = new File(Environment.getExternalStorageDirectory(), folderName);
            if (!folder.exists()) {
                folder.mkdirs();
                showToast(getResources().getString(R.string.tost1), R.drawable.tostttttttttt);
            }
        }
        //list the user's saved meals followed by the bundled meals; without storage only the
        //bundled meals are listed
        if (isStorageWritable() && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName);
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Only names ending in "u.sample2.txt" count as saved meals; other files in
                    // the folder are ignored.
                    if (f.getName().endsWith("u.sample2.txt"))
                        mealFiles.add(f);
                }
            }
        } else {
            showToast(getResources().getString(R.string.tost2), R.drawable.clear_icon);
        }
        // Saved names go in before bundled names; readFileMeal depends on this order because it
        // indexes mealFiles with a position found in mealNames.
        for (int i = 0; i < mealFiles.size(); i++) {
            mealNames.add(mealFiles.get(i).getName().toString());
        }
        // Bounded by assetContents, which has one entry per name in assetNames.
        for (int i = 0; i < assetContents.size(); i++) {
            mealNames.add(assetNames.get(i));
        }
        adapter = new MealAdapter(this, mealNames);
        mealList.setAdapter(adapter);
        // The list starts hidden and appears only after a category button is pressed or the search
        // text changes.
        mealList.setVisibility(mealList.INVISIBLE);
    }


    /**
     * Draws one meal per row from the list it was given, reading the meal's text again each time a
     * row is drawn.
     */
    public class MealAdapter extends ArrayAdapter {
        private ArrayList<String> items = new ArrayList<>();
        private Context context;

        public MealAdapter(Context context, ArrayList<String> items) {
            super(context, R.layout.meal_simple_item, items);
            // Keeps the caller's list itself, so later changes to it, such as filterMeals clearing
            // and refilling filteredNames, show up here.
            this.items = items;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.meal_simple_item, parent, false);
            }

            TextView mealName = (TextView) convertView.findViewById(R.id.textView73);
            // Saved names lose their 13-character suffix "u.sample2.txt" and bundled names lose
            // their last four characters. Example: "oatsu.sample2.txt" is 17 characters, so 17 -
            // 13 leaves "oats".
            if (items.get(position).endsWith("u.sample2.txt"))
            mealName.setText(items.get(position).substring(0, items.get(position).length() - 13));
            else
                mealName.setText(items.get(position).substring(0, items.get(position).length() - 4));

            int index = 0;
            String mealString = items.get(position).toString();
            if (mealString.endsWith("u.sample2.txt")) {
                // Looks the name up in the full mealNames, ignoring case, because position refers
                // to the current list, which may be filtered; the last match wins, and with no
                // match index stays 0.
                for (int i = 0; i < mealNames.size(); i++) {
                    if (mealString.equalsIgnoreCase(mealNames.get(i)))
                        index = i;
                }
                mealText = readFileMeal(index).toString();
            }
            else
                mealText = readAssetMeal(mealString).toString();

            // Fields 3 to 7 hold calories, weight, protein, carbs and fat; each is parsed as a
            // decimal and truncated, so "12.9" becomes 12.
            mealParts = new ArrayList<>(Arrays.asList(mealText.split(separator)));
            calories = (int) Float.parseFloat(mealParts.get(3));
            weight = (int) Float.parseFloat(mealParts.get(4));
            protein = (int) Float.parseFloat(mealParts.get(5));
            carbs = (int) Float.parseFloat(mealParts.get(6));
            fat = (int) Float.parseFloat(mealParts.get(7));
            TextView ProPaText = (TextView) convertView.findViewById(R.id.textView20);
            TextView ProPpeText = (TextView) convertView.findViewById(R.id.textView17);

            // Grams are shown followed by the text of the string resource food9.
            ProPaText.setText(protein  + getResources().getString(R.string.food9));
            // Share of energy at 4 kcal per gram of protein and carbs and 9 kcal per gram of fat,
            // using integer division. Example: protein 20, carbs 30, fat 10 gives 290 kcal, and
            // the shares are 27 %, 41 % and 31 %. The truncation makes them add up to 99. A meal
            // with no whole gram of any macro divides by 1 and shows 0 % for each.
            ProPpeText.setText((protein * 4 * 100) / Math.max(1, (protein * 4 + carbs * 4 + fat * 9)) + " %");


            TextView CarPaText = (TextView) convertView.findViewById(R.id.textView39);
            TextView CarPpeText = (TextView) convertView.findViewById(R.id.textView38);

            CarPaText.setText(carbs  + getResources().getString(R.string.food9));
            CarPpeText.setText((carbs * 4 * 100) / Math.max(1, (protein * 4 + carbs * 4 + fat * 9)) + " %");


                TextView FatPaText = (TextView) convertView.findViewById(R.id.textView43);
                TextView FatPpeText = (TextView) convertView.findViewById(R.id.textView42);
                FatPaText.setText(fat  + getResources().getString(R.string.food9));
                FatPpeText.setText((fat * 9 * 100) / Math.max(1, (protein * 4 + carbs * 4 + fat * 9)) + " %");



            // The click listener covers the whole list and is replaced each time any row is drawn;
            // every copy behaves the same, so the last one set handles taps.
            mealList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                   int index = 0;
                   // The name comes from the adapter view, so a tap in a filtered list resolves to
                   // the tapped meal and not to whatever sits at that position in mealNames.
                   String mealName = String.valueOf(adapterView.getItemAtPosition(position));
                   Intent i ;
                   if (mealName.endsWith("u.sample2.txt")) {
                       // Same lookup as in getView: the name's position in mealNames is its
                       // position in mealFiles.
                       for (int i2 = 0; i2 < mealNames.size(); i2++){
                           if (mealName.equalsIgnoreCase(mealNames.get(i2)))
                               index = i2;
                       }
                       selectedMeal = readFileMeal(index).toString();
                       i = new Intent(cooked_mealss.this, showmealfromgradient.class);
                   }
                   else {
                       selectedMeal = readAssetMeal(mealName).toString();
                       i = new Intent(cooked_mealss.this, showmealfromgradient.class);
                   }
                   // The next screen gets the fixed id 1000 and the whole meal text; finish() then
                   // removes this screen from the back stack.
                   i.putExtra("id", 1000);

                   i.putExtra("total_string", selectedMeal);
                   startActivity(i);
                   finish(); }
             });
            return convertView;
        }
    }
}
