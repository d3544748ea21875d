package com.velronex.combatgame;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

/**
 * Splash screen that fills a progress bar for about 5 s and then opens MainActivity.
 */
public class loadingactivity extends AppCompatActivity {

    private ProgressBar prgLoading;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadingactivity);

        prgLoading = findViewById(R.id.prgLoading);

        // The max of 50 matches the loop count below.
        prgLoading.setMax(50);
        prgLoading.setProgress(0);
        // Tints the bar drawable with the given ARGB colour; SRC_IN keeps the drawable's shape.
        prgLoading.getProgressDrawable().setColorFilter(0xffffff00, PorterDuff.Mode.SRC_IN);

        ///Commencer à  animer
        // on va faire la demarche sur un nouveau threads
        Thread t=new Thread()
        {
            public void run()
            {
                // The finally block starts MainActivity even if the sleep is interrupted, so the
                // splash always moves on, and finishes the splash so that it does not stay under it.
                try
                {
                    // 50 steps of 100 ms gives about 5 s. The last value set is 49, so the bar is
                    // reset to 0 without ever showing 50.
                    for(int i=0;i<50;i++)
                    {
                        prgLoading.setProgress(i);

                        sleep(100);
                    }

                }
                catch (Exception e)
                {
                    //imprimer erreur
                    e.printStackTrace();
                }

                finally
                {
                    //metre le progressBar à l'etat initial
                    prgLoading.setProgress(0);

                    //programmer d'aller sur l'activité MainActivity
                    Intent i=new Intent(loadingactivity.this,MainActivity.class);

                    //Demarrer l'activité de type MainActivity
                    startActivity(i);

                    //Layer Fade IN(entrer lentement) sur écran
                    overridePendingTransition(R.anim.fadein,R.anim.fadeout);

                    finish();
                }
            }
        };

        //faire Progresser
        t.start();


    }
}
