package com.velronex.combatgame;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Screen shown between fights. It types a message chosen from MainActivity.varLevel, plays the
 * stickman animation and offers Continue, Menu and Quit.
 */
public class menuactivity extends AppCompatActivity
{
    /**
     * Frames played in order. Index 0 is set by animStickman and UpdateImageTask starts at index
     * 1. The first and last entries are the same frame, so the animation ends on its starting
     * pose.
     */
    private static final int[] ALL_DRAWABLE_ANIM_STICKMAN = {R.drawable.stickmaneaglefirekick28, R.drawable.stickmaneaglefirekick29,
            R.drawable.stickmaneaglefirekick30, R.drawable.stickmaneaglefirekick4, R.drawable.stickmaneaglefirekick5,
            R.drawable.stickmaneaglefirekick6, R.drawable.stickmaneaglefirekick7, R.drawable.stickmaneaglefirekick8,
            R.drawable.stickmaneaglefirekick10, R.drawable.stickmaneaglefirekick11, R.drawable.stickmaneaglefirekick12,
            R.drawable.stickmaneaglefirekick13, R.drawable.stickmaneaglefirekick14, R.drawable.stickmaneaglefirekick15,
            R.drawable.stickmaneaglefirekick16, R.drawable.stickmaneaglefirekick17, R.drawable.stickmaneaglefirekick18,
            R.drawable.stickmaneaglefirekick19, R.drawable.stickmaneaglefirekick20, R.drawable.stickmaneaglefirekick21,
            R.drawable.stickmaneaglefirekick22, R.drawable.stickmaneaglefirekick23, R.drawable.stickmaneaglefirekick24,
            R.drawable.stickmaneaglefirekick25, R.drawable.stickmaneaglefirekick26, R.drawable.stickmaneaglefirekick27,
            R.drawable.stickmaneaglefirekick28};
    /**
     * There are 27 frames, so the 26 updates take about 2.6 s.
     */
    private static long IMAGE_UPDATE_DELAY_MILLIS = 100; // delai de 100 ms between chaque mise à joru de l'image animée
    private Handler handler = new Handler();
    private Runnable updateImageTask;
    private int currentDrawableResIndex;
    private ImageView imvStickman;

    private Random randomBackGround;
    private int valueRandom = 0;

    MediaPlayer mediaPlayerTouche;
    /**
     * Static, so the Continue count is kept across instances of this activity.
     */
    public static int reprendreJeu=0;
    public static boolean isPlayingMusic;
    /**
     * le temps s'ecoule
     */
    private static final long Interval = 100;



    private ImageView imvContinue,imvMenu,imvQuit;
    //Premiere publicite
    private InterstitialAd interstitialAd1; //variable de type publicité interne dans l'application


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menuactivity);

        //Appeler la premiere methode d ela classe
        initInterstitialAd1();

        updateImageTask = new UpdateImageTask();

        randomBackGround = new Random();
        valueRandom = randomBackGround.nextInt();

        imvContinue = findViewById(R.id.imvContinue);
        imvMenu = findViewById(R.id.imvMenu);
        imvQuit = findViewById(R.id.imvQuit);
        imvStickman = findViewById(R.id.imageView3);

            // mettre le son de la touche sur le moi
            mediaPlayerTouche = MediaPlayer.create(getApplicationContext(), R.raw.biptouchbuttonhack);

            //afficher le texte
            visible();
            // Reads varLevel as MainActivity left it, before the loss check below resets it.
            defilerNiveauTexte();


        // After a loss, the loss text is shown, and the flag and level are reset so the next fight
        // starts at level 1.
        if(MainActivity.perdu)
        {
            defilerTexteGO();
            MainActivity.perdu=false;
            MainActivity.varLevel=1;

        }


        imvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //demarer la publicité si elle est prete
                if (interstitialAd1.isLoaded()) {
                    interstitialAd1.show();
                }
                else
                {
                    //programmer d'aller sur l'activité MainActivity
                    Intent i=new Intent(getApplicationContext(),MainActivity.class);

                    //Demarrer l'activité de type MainActivity
                    startActivity(i);

                    //Layer Fade IN(entrer lentement) sur écran
                    overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                }

                //si le jeu est gagné, on recommence au level 1
                if(MainActivity.varLevel==7)
                {
                    // A varLevel of 7 means the game was won, so continuing starts again at level
                    // 1.
                    MainActivity.varLevel=1;
                }


                // Jouer une touche
                mediaPlayerTouche.start();
                //changer le bouton
                imvContinue.setImageDrawable(getResources().getDrawable(R.drawable.continuetouch));
                //incrementation de la variable reprendre le jeu
                reprendreJeu++;

                //initialiser les valeurs de bare de la main activity à la reference
                MainActivity.varBarreEnnemi=0;
                MainActivity.varBarreJoueur=0;
                MainActivity.ctn=0;
                MainActivity.ctnE=0;
                MainActivity.partieEnCoursL1 = true;
                MainActivity.imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad1));
                MainActivity.imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image1));

                // Faire une pause avec 500ms et remttre le boutton au fond d'ecran et 500ms
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Programmer changer le dessin du bouton sans avoir cliquer sur le bouton
                        invisible();
                        imvContinue.setImageDrawable(getResources().getDrawable(R.drawable.contin));
                    }
                }, 500);


            }
        });


        // Menu always sends the player back to level 1 on the home screen, whatever the result of
        // the last fight.
        imvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //reinitialiser le booleen
                if(MainActivity.perdu)
                {
                    MainActivity.varLevel = 1;
                    MainActivity.perdu=false;
                }

                MainActivity.varBarreEnnemi=0;
                MainActivity.varBarreJoueur=0;
                MainActivity.ctn=0;
                MainActivity.ctnE=0;
                MainActivity.partieEnCoursL1 = true;
                MainActivity.imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad1));
                MainActivity.imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image1));

                // Set again after the reset above, so the level is 1 even when perdu was false.
                MainActivity.varLevel = 1;
                // Jouer une touche
                mediaPlayerTouche.start();
                //changer le bouton
                imvMenu.setImageDrawable(getResources().getDrawable(R.drawable.menutouch));



                //aller sur ecran acceuil
                //programmer d'aller sur l'activité EcranAcceuil
                Intent i=new Intent(getApplicationContext(),EcranAcceuil.class);

                //Demarrer l'activité de type EcranAcceuil
                startActivity(i);

                //Layer Fade IN(entrer lentement) sur écran
                overridePendingTransition(R.anim.fadein,R.anim.fadeout);


                // Faire une pause avec 500ms et remttre le boutton au fond d'ecran et 500ms
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Programmer changer le dessin du bouton sans avoir cliquer sur le bouton
                        invisible();
                        imvMenu.setImageDrawable(getResources().getDrawable(R.drawable.menu));
                    }
                }, 500);

            }
        });

        // Quit resets the level and ends the process, the same way as Back on the home screen.
        imvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.varLevel = 1;

                // Jouer une touche
                mediaPlayerTouche.start();
                //changer le bouton
                imvQuit.setImageDrawable(getResources().getDrawable(R.drawable.quittouche));
                //Quiter l'app
                finish();
                // remettre le boutton
                imvQuit.setImageDrawable(getResources().getDrawable(R.drawable.quit));
                //ferme activité
                finish();
                //redeplacer l'app
                moveTaskToBack(true);
                //tuer process
                android.os.Process.killProcess(android.os.Process.myPid());
                //tuer l'appliacion
                System.exit(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Programmer changer le dessin du bouton sans avoir cliquer sur le bouton
                        invisible();
                        imvQuit.setImageDrawable(getResources().getDrawable(R.drawable.quit));
                    }
                }, 500);
            }
        });
    }

    /**
     * Interstitial for the Continue button. Closing it opens MainActivity and requests the next
     * ad.
     */
    private void initInterstitialAd1()
    {

        // Premiere publicité (associé au bouton Continuer)
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        interstitialAd1.loadAd(new AdRequest.Builder().build());


        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //on va dans le level 1
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                interstitialAd1.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void isPlayingBackgroundSong()
    {
        //recupere un ref du son de fond
        isPlayingMusic = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("key_musique", false);
        //enlever la musique de fond d'ecran acceuil
        if(isPlayingMusic)
        {
            AudioPlay.stopAudio();
        }
    }


    /**
     *Activer les boutons menu,quit et continue après une ou deux secondes
     */
    private void activerDesactiverBouton() {

        //Désactiver les boutons
        imvContinue.setEnabled(false);

        imvMenu.setEnabled(false);
        imvQuit.setEnabled(false);

        //activer les boutons après 1.8 s
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                imvContinue.setEnabled(true);
                imvMenu.setEnabled(true);
                imvQuit.setEnabled(true);
            }
        }, 1800);

    }



    /**
     * varLevel is the level about to be played, so a value n from 2 to 6 shows "Level n-1
     * Completed!"; for example 3 shows "Level 2 Completed!". 1 shows the loss text and 7 means the
     * game is won. Any other value shows nothing and leaves the buttons enabled.
     */
    private void defilerNiveauTexte()
    {
        if(MainActivity.varLevel==1)
        {

            defilerTexteGO();
            activerDesactiverBouton();
        }
        else
            {
                if (MainActivity.varLevel==2)
                {
                    defilerTexteL1();
                    animStickman();
                    activerDesactiverBouton();
                }
                else
                    {
                            if (MainActivity.varLevel == 3)
                            {
                                defilerTexteL2();
                                animStickman();
                                activerDesactiverBouton();
                            }
                            else
                                {
                                    if (MainActivity.varLevel == 4)
                                    {
                                        defilerTexteL3();
                                        animStickman();
                                        activerDesactiverBouton();
                                    }
                                    else
                                        {
                                            if (MainActivity.varLevel == 5)
                                            {
                                                defilerTexteL4();
                                                animStickman();
                                                activerDesactiverBouton();
                                            }
                                            else
                                                {
                                                    if (MainActivity.varLevel == 6)
                                                    {
                                                        defilerTexteL5();
                                                        animStickman();
                                                        activerDesactiverBouton();
                                                    }
                                                    else
                                                        {
                                                            if (MainActivity.varLevel == 7)
                                                             {

                                                                animStickman();

                                                                activerDesactiverBouton();

                                                                //Mettre un delai de 2,5 secondes pour afficher un message de felicitations
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        defilerTexteJeuGagner();
                                                                        MainActivity.varLevel = 1;
                                                                    }
                                                                }, 2500);


                                                             }
                                                        }

                                                }
                                        }
                                }
                    }
            }
    }

    /**
     * Back is ignored here, so the player must pick Continue, Menu or Quit.
     */
    @Override
    public void onBackPressed()
    {
        //vide la derniere action de l'utilisateur ; rester sur menu
    }

    /**
     * Moves one frame forward and posts itself again every IMAGE_UPDATE_DELAY_MILLIS. Once it
     * reaches the last index it stops posting, so the chain ends.
     */
    private class UpdateImageTask implements Runnable
    {
        @Override
        public void run()
        {
            // The index is increased before use because index 0 is already on screen.
            currentDrawableResIndex = currentDrawableResIndex+1;
            if (currentDrawableResIndex < ALL_DRAWABLE_ANIM_STICKMAN.length)
            {
                imvStickman.setImageResource(ALL_DRAWABLE_ANIM_STICKMAN[currentDrawableResIndex]);

                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            }
            else
                {
                    imvStickman.removeCallbacks(updateImageTask);
                }
        }
    }

    private void animStickman()
    {
        currentDrawableResIndex = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_ANIM_STICKMAN[0]);

        // Removes any pending run first, so calling this again restarts the animation instead of
        // running two chains at double speed.
        imvStickman.removeCallbacks(updateImageTask);
        imvStickman.postDelayed(updateImageTask, IMAGE_UPDATE_DELAY_MILLIS);
    }

    private void invisible()
    {
        TypeWriter ecrit = findViewById(R.id.tv);
        ecrit.setVisibility(View.INVISIBLE);
    }
    private void visible()
    {
        TypeWriter ecrit = findViewById(R.id.tv);
        ecrit.setVisibility(View.VISIBLE);
    }

    /**
     * Loops the key sound for delayMillis and then pauses it at its start, looping no more, so its
     * length matches the typing time of the message and the buttons can play it again.
     */
    private void playSong(int delayMillis)
    {
        mediaPlayerTouche.start();
        // playing the msg n a boucle
        mediaPlayerTouche.setLooping(true);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                mediaPlayerTouche.pause();
                mediaPlayerTouche.seekTo(0);
                mediaPlayerTouche.setLooping(false);
            }
        }, delayMillis);
    }

    /**
     * affiche le texte de defaite
     */
    private void defilerTexteGO()
    {
        TypeWriter tv = findViewById(R.id.tv);

        // Cleared first so the previous message does not stay in front of the new one.
        tv.setText("");

        // 100 ms per character: "You Lose" has 8 characters, which gives the 800 ms passed to
        // playSong.
        tv.setCharacterDelay(100);

        playSong(800);

        tv.animateText("You Lose");
    }


    /**
     * affiche le texte de fin du niveau 1
     */
    private void defilerTexteL1()
    {
        TypeWriter tv = findViewById(R.id.tv);

        tv.setText("");

        // "Level 1 Completed!" has 18 characters, which gives 1.8 s, the same as playSong(1800).
        tv.setCharacterDelay(100);
        // jouer la melodie
        playSong(1800);

        tv.animateText("Level 1 Completed!");
    }

    /**
     * affiche le texte de fin du niveau 2
     */
    private void defilerTexteL2()
    {
        TypeWriter tv = findViewById(R.id.tv);

        tv.setText("");

        tv.setCharacterDelay(100);
        // jouer la melodie
        playSong(1800);

        tv.animateText("Level 2 Completed!");
    }

    /**
     * affiche le texte de fin du niveau 3
     */
    private void defilerTexteL3()
    {
        TypeWriter tv = findViewById(R.id.tv);

        tv.setText("");

        tv.setCharacterDelay(100);
        // jouer la melodie
        playSong(1800);

        tv.animateText("Level 3 Completed!");
    }

    /**
     * affiche le texte de fin du niveau 4
     */
    private void defilerTexteL4()
    {
        TypeWriter tv = findViewById(R.id.tv);

        tv.setText("");

        tv.setCharacterDelay(100);
        // jouer la melodie
        playSong(1800);

        tv.animateText("Level 4 Completed!");
    }

    /**
     * affiche le texte de fin du niveau 5
     */
    private void defilerTexteL5()
    {
        TypeWriter tv = findViewById(R.id.tv);

        tv.setText("");

        tv.setCharacterDelay(100);
        // jouer la melodie
        playSong(1800);

        tv.animateText("Level 5 Completed!");
    }

    /**
     * affiche le texte de victoire du jeu
     */
    private void defilerTexteJeuGagner()
    {
        TypeWriter tv = findViewById(R.id.tv);

        tv.setText("");

        // "Congrats! You Won the game!" has 27 characters, which gives 2.7 s, the same as
        // playSong(2700).
        tv.setCharacterDelay(100);
        // jouer la melodie
        playSong(2700);

        tv.animateText("Congrats! You Won the game!");
    }

}
