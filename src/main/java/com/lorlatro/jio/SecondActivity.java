package com.lorlatro.jio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class SecondActivity extends AppCompatActivity {

    EditText etmobile;
    Button btnnext;
    LinearLayout layout;
    Context con;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        con=getApplicationContext();
        setContentView(R.layout.activity_second);
        btnnext=(Button)findViewById(R.id.second_next_btn);
        etmobile=(EditText)findViewById(R.id.etmobile);
        layout = (LinearLayout) findViewById(R.id.linear);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btnnext.setTextColor(Color.BLACK );
                ConnectivityManager connec =  (ConnectivityManager)getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

                if ( connec != null && ((connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ) ) {


                    String mobile=etmobile.getText().toString();
                    if(mobile.length()<10)
                    {
                        layout.setBackgroundColor( Color.rgb(183, 28, 28 ) );
                        etmobile.setText("");

                    }
                    else
                    {
                        StartAppAd startAppAd = new StartAppAd(con);

                        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

                        Intent thirdintent=new Intent(SecondActivity.this,ThirdActivity.class);
                        thirdintent.putExtra("mobile",mobile);
                        startActivity(thirdintent);
                        startAppAd.showAd();
                    }}
                else if ( connec != null && ((connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) ||
                        (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED) ) ) {

                    Toast.makeText(getApplicationContext(), "You must be connected to the internet", Toast.LENGTH_LONG).show();

                }
            }
        });
    }
}
