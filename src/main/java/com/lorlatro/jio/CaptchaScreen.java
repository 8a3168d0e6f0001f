package com.lorlatro.jio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class CaptchaScreen extends AppCompatActivity {

    EditText etcapcha;
    Button next;
    int count;
    private StartAppAd startAppAd= new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha_screen);
        etcapcha=(EditText) findViewById(R.id.captchatext);
        next=(Button) findViewById(R.id.btnnext);
        count=3;


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (count!=0)
                {
                    Context con = getApplicationContext();
                    StartAppAd startAppAd = new StartAppAd(con);
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                    startAppAd.showAd();
                    count--;
                    if (count==0)
                    {
                        Toast.makeText(getApplicationContext(),"Chance Over ..Try Next Time..",Toast.LENGTH_SHORT).show();
                        Intent inn = new Intent(CaptchaScreen.this,SecondActivity.class);
                        inn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inn);
                    }
                    Toast.makeText(getApplicationContext(),"WRONG CAPTCHA!!"+"\nYou have "+count+" chance(s) left.",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
