package com.lorlatro.jio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class ShareScreen extends AppCompatActivity {

    Button group,individual,next;
    TextView tvgroup, tvindividual;
    LinearLayout ll;

    int gcount,icount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_share_screen);
        group=(Button)findViewById(R.id.btngroup);
        ll =  (LinearLayout) findViewById(R.id.my_layout);
        individual=(Button)findViewById(R.id.btnindividual);
        next=(Button)findViewById(R.id.btnnext);
        tvgroup=(TextView)findViewById(R.id.groupcounter);
        tvindividual=(TextView)findViewById(R.id.individualcounter);

        next.setVisibility(View.INVISIBLE);
        next.setClickable(false);

        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager connec =  (ConnectivityManager)getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

                if ( connec != null && ((connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ) ) {

                    gcount=Integer.parseInt(tvgroup.getText().toString());
                    icount=Integer.parseInt(tvindividual.getText().toString());

                    if (gcount==0)
                    {
                        next.setVisibility(View.VISIBLE);
                        next.setClickable(true);
                    }
                    else
                    {
                        StartAppAd startAppAd = new StartAppAd(getApplicationContext());
                        startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                        // Show the Offerwall
                        startAppAd.showAd();
                        gcount--;
                        tvgroup.setText(gcount+"");
                        launchwhatsapp();
                    }
                }
                else if ( connec != null && ((connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED) ) ) {

                    Toast.makeText(getApplicationContext(), "You must be connected to the internet", Toast.LENGTH_LONG).show();

                }

            }
        });

        individual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ConnectivityManager connec =  (ConnectivityManager)getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

                if ( connec != null && ((connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ) ) {

                    gcount=Integer.parseInt(tvgroup.getText().toString());
                    icount=Integer.parseInt(tvindividual.getText().toString());

                    if (icount==0)
                    {
                        next.setVisibility(View.VISIBLE);
                        next.setClickable(true);
                    }
                    else
                    {
                        StartAppAd startAppAd = new StartAppAd(getApplicationContext());

                        // Call Load Offerwall
                        startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                        // Show the Offerwall
                        startAppAd.showAd();
                        icount--;
                        tvindividual.setText(icount+"");
                        launchwhatsapp();
                    }
                }

                else if ( connec != null && ((connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED) ) ) {

                    Toast.makeText(getApplicationContext(), "You must be connected to the internet", Toast.LENGTH_LONG).show();

                }



            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                next.setTextColor(Color.WHITE);
                ConnectivityManager connec =  (ConnectivityManager)getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

                if ( connec != null && ((connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ) ) {Intent last=new Intent(ShareScreen.this,CaptchaScreen.class);
                    startActivity(last);

                    StartAppAd startAppAd = new StartAppAd(getApplicationContext());

                    // Call Load Offerwall
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                    // Show the Offerwall
                    startAppAd.showAd();}

                else if ( connec != null && ((connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED) ) ) {

                    Toast.makeText(getApplicationContext(), "You must be connected to the internet", Toast.LENGTH_LONG).show();

                }




            }

        });

    }
    private void launchwhatsapp()
    {

        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);

        whatsappIntent.setType("text/plain");

        whatsappIntent.setPackage("com.whatsapp");

        String appPackageName = this.getPackageName();

        whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Download this app to get Jio Sim!!" +
            "\nClick on link to download:" +
                "\nhttps://play.google.com/store/apps/details?id=" + appPackageName );
        try {

            startActivity(whatsappIntent);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        gcount=Integer.parseInt(tvgroup.getText().toString());
        icount=Integer.parseInt(tvindividual.getText().toString());

        if (gcount==0)
        {
            next.setVisibility(View.VISIBLE);
            next.setClickable(true);
        }

        if(icount==0)
        {
            next.setVisibility(View.VISIBLE);
            next.setClickable(true);
        }
    }
    @Override
    public void onBackPressed() {

        StartAppAd.onBackPressed(getApplicationContext());

        super.onBackPressed();
    }
}
