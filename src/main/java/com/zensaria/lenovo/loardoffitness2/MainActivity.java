/*
 * Hosts the main tabbed screen and the navigation, language and permission handling around it.
 * onCreate applies the language saved under "lang_nut" and inflates the layout. It restores the
 * bundled database from assets if its file is missing, builds five titled tabs over a ViewPager
 * and, when external-storage write permission is held, creates the app folder on external storage.
 * The goto methods are handlers taking the clicked View that start other activities. Four of them
 * first require WRITE_EXTERNAL_STORAGE and otherwise go through requestStoragePermission, whose
 * outcome is reported in onRequestPermissionsResult. makeitarabic and makeitenglish store a new
 * language and recreate the activity so onCreate applies it.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zensaria.lenovo.loardoffitness2.ui.main.SectionsPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    TabLayout tabLayout;
    int selectedTabPosition;
    String languageCode;
    /**
     * Name of the folder created under the external storage root in onCreate.
     */
    String appFolderName = "leader of fitness 2";
    /**
     * Request code sent with every storage permission request; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    private int permissionRequestCode =1;

        /**
         * Built together with the activity object, before onCreate runs; onCreate only uses it
         * when the database file is missing.
         */
        FoodDatabaseHelper dbHelper= new FoodDatabaseHelper(MainActivity.this);

    /**
     * Inflates the custom toast layout, fills in the message s and the drawable resource i, and
     * shows it for the long duration.
     */
    public void showToast(String s, int i) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastttt_layout,(ViewGroup) findViewById(R.id.toast_root000));
        TextView text = layout.findViewById(R.id.textView187777);
        ImageView imageView = layout.findViewById(R.id.image000View39);
        text.setText(s);
        imageView.setImageResource(i);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    /**
     * Writes the asset "mydatabase.db" over the file at the app's databases path, up to 1024 bytes
     * per write. Returns false on any IOException, and the caller turns that into the failure
     * toast, and removes the partial file so a later start copies it again. Both streams are
     * closed either way.
     */
    public boolean copyDatabase(Context context) {
        // The path comes from the given context, while the asset is opened through this activity's
        // AssetManager.
        String outputFileName= context.getDatabasePath("mydatabase.db").getPath();
        try (InputStream myInput = getAssets().open("mydatabase.db");
             OutputStream myOutput = new FileOutputStream(outputFileName)) {

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 once the asset is exhausted, ending the loop; the last chunk can be
            // shorter than 1024, which is why only length bytes are written.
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

    public void gotoaboutapp(View view) {
        Intent intent=new Intent(MainActivity.this,aboutapp.class);
        startActivity(intent);

    }

    public void gotocalculateyourcalories(View view) {
        Intent intent=new Intent(MainActivity.this,calculateyourcalories.class);
        startActivity(intent);
    }



    public void gotocalculateyourwater(View view) {
        Intent intent=new Intent(MainActivity.this,calculateyourwater.class);
        startActivity(intent);
    }

    public void gotocookedmeals(View view) {
        // Without the permission the user is only asked for it and nothing is started; the user
        // has to tap again once it is granted.
        if (!((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))){
            // Permission is not granted
            requestStoragePermission() ;
        }else{

        Intent intent=new Intent(MainActivity.this,cooked_mealss.class);
        startActivity(intent);
        }
    }

    public void gotodailyfood(View view) {
        if (!((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))){
            // Permission is not granted
            requestStoragePermission() ;
        }else{
        Intent intent=new Intent(MainActivity.this,dailyfood.class);
        startActivity(intent);
        }    }

    public void gotoenteryourmeal(View view) {
        if (!((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))){
            // Permission is not granted
            requestStoragePermission() ;
        }else {
            Intent intent = new Intent(MainActivity.this, entermeal1111.class);
            startActivity(intent);
            // This is the only goto method that finishes MainActivity after starting its target.
            finish();
        }
    }

    public void gotofooddata(View view) {
        Intent intent=new Intent(MainActivity.this,fooddata.class);
        startActivity(intent);
    }

    public void gotoinformatio(View view) {
        // The tab index selected at the moment of the tap is sent as the "current_item" int extra.
        selectedTabPosition = tabLayout.getSelectedTabPosition();
        Intent intent = new Intent(this, information_acti.class);
        intent.putExtra("current_item", selectedTabPosition);
        startActivity(intent);

    }

    public void gotonutrition_1(View view) {
        if (!((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))){
            // Permission is not granted
            requestStoragePermission() ;
        }else {
            Intent intent = new Intent(MainActivity.this, nutrition_system_2.class);
            startActivity(intent);
        }
    }


    // Show permission rationale and request permission.
    public void requestStoragePermission() {
// The rationale dialog is shown only when the platform says one is due. Its confirm button sends
// the same request as the else branch, and cancel just closes the dialog without requesting.
if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
    new AlertDialog.Builder(MainActivity.this)
            .setCancelable(true)
            // Dialog title.
            .setTitle(getResources().getString(R.string.per1))
            // Dialog message.
            .setMessage(getResources().getString(R.string.per2))
            // Confirm button.
            .setPositiveButton(getResources().getString(R.string.per5), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode );

                }
            })
            // Cancel button.
            .setNegativeButton(getResources().getString(R.string.per6), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create().show();
}else{
    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
}
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted, and that case falls into the
        // denial toast.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showToast(getResources().getString(R.string.per3) , R.drawable.tostttttttttt);
            } else {
                showToast(getResources().getString(R.string.per4) , R.drawable.clear_icon);
            }
        }
    }

    public void makeitarabic(View view) {
        // Written to the same preference file and key that onCreate, FoodListFragment and aboutapp
        // read, so every screen created afterwards uses Arabic.
        SharedPreferences sin=getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sin.edit();
        editor.putString("lang_nut","ar");
        editor.commit();
        editor.apply();


        // The resources are updated now and recreate then runs onCreate again, which inflates
        // every view with Arabic strings.
        Locale locale = new Locale("ar");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        MainActivity.this.recreate();

    }

    public void makeitenglish(View view) {
        SharedPreferences sin=getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sin.edit();
        // English counterpart of makeitarabic: the same key gets "en_US", followed by the same
        // locale update and recreate.
        editor.putString("lang_nut","en_US");
        editor.commit();
        editor.apply();

        Locale locale = new Locale("en_US");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        MainActivity.this.recreate();

    }


    @Override
    public void onBackPressed() {
        // The default back behavior is not called; only the ExitDialog is shown.
        new ExitDialog(MainActivity.this).show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sin=getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        // "00" stands for no saved choice. It matches neither branch, so the device locale is left
        // unchanged.
        languageCode=sin.getString("lang_nut","00");

        Locale locale;
        Configuration config;
        if(languageCode.equalsIgnoreCase("en_US")) {
            locale = new Locale("en_US");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }else if (languageCode.equalsIgnoreCase("ar")) {
            locale = new Locale("ar");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        // The layout is set after the locale so its strings resolve in the saved language.
        setContentView(R.layout.activity_main);


        Intent intent=getIntent();
        // Only a caller that sends "idddddd" equal to 200 gets the fade-in and fade-out
        // transition. Any other value, or no extra at all (read as 0), keeps the default
        // transition.
        int y=intent.getIntExtra("idddddd",0);
        if(y==200) {
            overridePendingTransition(R.anim.fad_in, R.anim.fad_out);

        }

        //if it's not exist copy the database again from starting
        if(!(MainActivity.this.getApplicationContext().getDatabasePath("mydatabase.db").exists())){
            // The helper is opened once and closed before the copy so it holds no open handle
            // while the asset is written over the file.
            dbHelper.getReadableDatabase();
        dbHelper.close();
            if( copyDatabase(this)){
                showToast(getResources().getString(R.string.tost9) , R.drawable.tostttttttttt);
            }else{
                showToast(getResources().getString(R.string.tost10) , R.drawable.clear_icon);
            }

        }

        // setupWithViewPager fills the tabs from the adapter, so the titles are assigned
        // afterwards. Indices 0 to 4 require the adapter to supply at least five pages, otherwise
        // getTabAt returns null.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this,getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(getResources().getString(R.string.main3));
        tabLayout.getTabAt(1).setText(getResources().getString(R.string.main1));
        tabLayout.getTabAt(2).setText(getResources().getString(R.string.main2));
        tabLayout.getTabAt(3).setText(getResources().getString(R.string.main8));
        tabLayout.getTabAt(4).setText(getResources().getString(R.string.main10));

        final RadioButton arabic = (RadioButton) findViewById(R.id.arabic);
        final RadioButton english = (RadioButton) findViewById(R.id.english);


        //Here the main directory of the app is created
        int permissionCheck = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName());
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // The folder is created only when it is missing, so the tost1 toast appears only on a
            // start that found no folder.
            File mynewFileFolder = new File(Environment.getExternalStorageDirectory(), appFolderName);
            if (!mynewFileFolder.exists()) {
                mynewFileFolder.mkdirs();
                showToast(getResources().getString(R.string.tost1) , R.drawable.tostttttttttt);
            }
        }


    }

    /**
     * Opens information_acti without the "current_item" extra that gotoinformatio sends.
     */
    public void open_infprmation(View view) {
        Intent intent=new Intent(MainActivity.this,information_acti.class);
        startActivity(intent);

    }
}
