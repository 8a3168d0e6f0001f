package com.lorlatro.jio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

public class ThirdActivity extends AppCompatActivity {

    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_third);



        final ProgressDialog progressDialog = new ProgressDialog(ThirdActivity.this,
                ProgressDialog.THEME_HOLO_LIGHT);

        progressDialog.setMessage("Connecting to server...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        timer=new CountDownTimer(12000, 1000) {

            public void onTick(long millisUntilFinished) {
                long total=millisUntilFinished/1000;
                if (total>10) progressDialog.setMessage("Sending Packets...");
                else if(total<=9)
                {
                    if (total>=7)   progressDialog.setMessage("Fetching response...");
                    else if (total>=6)  progressDialog.setMessage("Downloading response...");
                    else if (total>=3)  progressDialog.setMessage("Decrypting files...");
                    else    progressDialog.setMessage("Finalising Downloads....");
                }
            }

            @Override
            public void onFinish() {

                progressDialog.dismiss();
                Intent last=new Intent(ThirdActivity.this,ShareScreen.class);
                startActivity(last);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

}
