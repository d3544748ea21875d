package com.velronex.combatgame;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Home screen. The fight button shows an interstitial ad if one is loaded, otherwise it goes
 * straight to MainActivity; the other two buttons open training or the share chooser.
 */
public class EcranAcceuil extends AppCompatActivity
{

    private ImageView imvFightMode,imvTraining,imvShare;
    private MediaPlayer mplayerToucheSong;
    private InterstitialAd interstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecran_acceuil);


        imvFightMode = findViewById(R.id.imvFightMode);
        imvTraining = findViewById(R.id.imvTraining);
        imvShare = findViewById(R.id.imvShare);

        //publicité
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        interstitialAd1.loadAd(new AdRequest.Builder().build());

        // In the ad branch the click handler only shows the ad, so closing the ad is what opens
        // MainActivity.
        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //on va dans le level 1
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                // A shown interstitial cannot be shown again, so a new one is requested here for
                // the next tap.
                interstitialAd1.loadAd(new AdRequest.Builder().build());
            }
        });




        // variable pour jouer le son
        mplayerToucheSong = MediaPlayer.create(getApplicationContext(), R.raw.touche);

        imvFightMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //demarer la publicité si elle est prete
                if (interstitialAd1.isLoaded()) {
                    // In this branch there is no sound, no pressed image and no disabling;
                    // navigation waits for onAdClosed.
                    interstitialAd1.show();
                }
                else // sinon on lance le mode combat
                    {
                        mplayerToucheSong.start();
                        // Disabled so a second tap within the 300 ms cannot start MainActivity
                        // again; the delayed runnable below enables it again.
                        imvFightMode.setEnabled(false);

                        // changer le dessin du bouton
                        imvFightMode.setImageDrawable(getResources().getDrawable(R.drawable.fightmodemenutouche));

                        //programmer de demarer à une activité precise
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);

                        //realiser un fade in(entrer lentement sur écran) et fade out (sortir lentement de l'écran)
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                        // Mettre un délai  de 300ms puis changer le bouton et le rendre activé
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Programmer changer le dessin du bouton sans avoir cliquer sur le bouton
                                imvFightMode.setImageDrawable(getResources().getDrawable(R.drawable.fightmodemenu));
                                //alors rendre le bouton activé après  300ms s'il n'est pas enabled.
                                imvFightMode.setEnabled(true);
                            }
                        }, 300);
                    }
            }
        });

        imvTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changer le dessin du bouton
                imvTraining.setImageDrawable(getResources().getDrawable(R.drawable.trainingmenutouche));
                mplayerToucheSong.start();

                //programmer de demarer à une activité precise
                Intent i = new Intent(getApplicationContext(), trainingActivity.class);
                startActivity(i);

                //realiser un fade in(entrer lentement sur écran) et fade out (sortir lentement de l'écran)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                // Mettre un délai  de 300ms puis changer le bouton
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Programmer changer le dessin du bouton sans avoir cliquer sur le bouton
                        imvTraining.setImageDrawable(getResources().getDrawable(R.drawable.trainingmenu));

                    }
                }, 300);

            }
        });

        imvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changer le dessin du bouton
                imvShare.setImageDrawable(getResources().getDrawable(R.drawable.sharemenutouche));
                mplayerToucheSong.start();
                // Mettre un délai  de 300ms puis partager et changer le bouton
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Programmer changer le dessin du bouton sans avoir cliquer sur le bouton
                        Share_App();
                        imvShare.setImageDrawable(getResources().getDrawable(R.drawable.sharemenu));
                    }
                }, 300);

            }
        });
    }

    private void Share_App()
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Discover Stickman StreetFighter And Beat Your ennemies now!");
        //lien vers l'application
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.velronex.combatgame");
        // The chooser lets the user pick the target app on every share instead of using a
        // remembered default.
        startActivity(Intent.createChooser(share, "Share On :"));

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mplayerToucheSong.release();
    }

    /**
     * Back on this screen leaves the app entirely: it finishes the activity, sends the task to the
     * background and ends the process.
     */
    @Override
    public void onBackPressed()
    {
        //ton fermer l'activité
        this.finish();
        // puis deplacer la tache vers le fond
        moveTaskToBack(true);
        //tuer le process (app )
        android.os.Process.killProcess(android.os.Process.myPid());

        //quiter l'application
        System.exit(1);


    }
}
