/*
 * Shows the splash screen, checks the package name, optionally loads ad settings from a remote
 * JSON feed into Config, and then moves on to HomeActivity. onCreate runs every step: ad SDK
 * setup, the package check, the EncM check, a Volley fetch, and then either a 5-second timer or a
 * no-network dialog. The fetch and the timer run independently, so Config may or may not hold the
 * remote values when HomeActivity opens.
 */
package com.JalsaTra.TocaLifetricksandtips;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.JalsaTra.TocaLifetricksandtips.Sdk.EncM;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * These five fragments are joined in order in onCreate and compared with the running package
     * name; any mismatch takes the crash branch.
     */
    String packageNamePart1 = "co";
    String packageNamePart2 = "m.MyWorldTocaL";
    String packageNamePart3 = "ifeMyWorld.T";
    String packageNamePart4 = "ocaLifetricksan";
    String packageNamePart5 = "dtips";
    ImageView close;
    Dialog pop_up;
    Button btn_yes;
    TextView titleTv, messageTv;
    /**
     * Static, so it is readable without a reference to this activity; each onCreate sets it again.
     */
    public static String P;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The audience network SDK and its settings are configured before the layout is set.
        AudienceNetworkInitializeHelper.initialize(this);
        AdSettings.setTestMode(Config.TESTMODE_FAN);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        setContentView(R.layout.activity_splash);

        // Deliberately crash when the app runs under a different package name
        if (getPackageName().compareTo(packageNamePart1 + packageNamePart2 + packageNamePart3 + packageNamePart4 + packageNamePart5)
                != 0) {
            String decode = null;
            decode.getBytes();
        }

        P = getApplication().getPackageName();
        EncM encM = new EncM();
        // cT receives the package name before iMPN is read, both in the log line and in the branch
        // below.
        encM.cT(getPackageName());
        Log.d("eM.iMPN() True Or False", "eM.iMPN() = " + encM.iMPN() + "  --//-- " + getPackageName());

        // The fetch runs only when the flag is "1" and a network is up. If EncH.getStrings throws,
        // the exception is swallowed and no request is made, so Config keeps its earlier values.
        if (Config.ON_OFF_JSON.equals("1"))
        {
            if (checkConnectivity()) {
                if (Config.useCRYPTDATA) {
                    try {
                        loadUrlData(EncH.getStrings(Config.LINK_Json));
                    } catch (Exception ex) {

                    }
                } else {
                    loadUrlData(Config.LINK_Json);
                }
            }
        }
        // Created before the branch because dialogMSG reuses this instance instead of building its
        // own.
        pop_up = new Dialog(this);

        // When iMPN is false, the activity shows only a toast and never navigates.
        if (encM.iMPN()) {

            if (checkConnectivity()) {
                 // The timer runs for 5000 ms with 1000 ms ticks. onTick is empty, so only
                 // onFinish matters, and it does not wait for the Volley response.
                 new CountDownTimer(5000, 1000) { // adjust the milli seconds here

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        startActivity(new Intent(getBaseContext(), HomeActivity.class));
                        // Finishing removes the splash from the back stack, so pressing back from
                        // HomeActivity does not return here.
                        finish();

                    }

                }.start();
            } else {
                dialogMSG();
            }
        } else {
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
        }
    }

    //CALL API
    private void loadUrlData(String url) {
        // Volley delivers both callbacks on the main thread, so the Config fields are written
        // there.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Expects a top-level object with an "Iklan" array. Each element
                            // overwrites the same Config fields, so with 3 entries the values from
                            // index 2 win. A missing key makes getString throw JSONException,
                            // which ends the loop with the fields already assigned left in place.
                            JSONArray jsonArray = jsonObject.getJSONArray("Iklan");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                Config.RateDialog = jsonObject1.getString("RateUs");
                                Config.STATUS = jsonObject1.getString("status");
                                Config.LINK = jsonObject1.getString("link");
                                Config.ADMOB_INTER = jsonObject1.getString("interid");
                                Config.ADMOB_NATIVE = jsonObject1.getString("nativeAdmobId");
                                Config.ADMOB_BANNER = jsonObject1.getString("bannerid");
                                Config.ADMOB_OPEN = jsonObject1.getString("openid");
                                Config.FAN_INTER = jsonObject1.getString("fan_inter");
                                Config.FAN_BANNER = jsonObject1.getString("fan_banner");
                                Config.FAN_NATIVE = jsonObject1.getString("fan_native");
                                Config.FAN_BANNER_BIG = jsonObject1.getString("fan_banner_big");
                                Config.STRATAPPID = jsonObject1.getString("startappid");
                                Config.PENGATURAN_IKLAN = jsonObject1.getString("pengaturan_iklan");
                                Config.MoPUb_INTER = jsonObject1.getString("moPub_inter");
                                Config.MoPUb_BANNER = jsonObject1.getString("moPub_banner");
                                Config.ADMOB_HPK1 = jsonObject1.getString("hpk_admob1");
                                Config.ADMOB_HPK2 = jsonObject1.getString("hpk_admob2");
                                Config.ADMOB_HPK3 = jsonObject1.getString("hpk_admob3");
                                Config.ADMOB_HPK4 = jsonObject1.getString("hpk_admob4");
                                Config.ADMOB_HPK5 = jsonObject1.getString("hpk_admob5");


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );

        // A new request queue is created on each call.
        Volley.newRequestQueue(this).add(stringRequest);

    }

    private boolean checkConnectivity() {

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        // Returns false when there is no active network, as well as when a network exists but is
        // not connected or not available.
        return info != null && info.isConnected() && info.isAvailable();
    }

    //dialog method
    public void dialogMSG() {

        // The popup layout is set and its views are looked up again each time this runs.
        pop_up.setContentView(R.layout.wifi_pop_up); // my popup xml
        close = pop_up.findViewById(R.id.close);
        btn_yes = pop_up.findViewById(R.id.btn_yes);
        titleTv = pop_up.findViewById(R.id.titleTv);
        messageTv = pop_up.findViewById(R.id.messageTV);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only hides the popup; no timer is running on this path, so the splash
                // stays on screen.
                pop_up.dismiss(); //hide popup
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() alone would leave the process alive, so System.exit(0) ends it as well.
                finish();
                System.exit(0);
            }
        });
        // A transparent window background lets the popup layout's own shape show without the
        // default dialog frame.
        pop_up.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop_up.show();
    }
}
