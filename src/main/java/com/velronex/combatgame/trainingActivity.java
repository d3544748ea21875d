/*
 * Runs a one-against-one stickman fight in which button taps start the player's moves, a repeating
 * handler task picks the enemy's moves at random, and a hit-rectangle overlap test decides whether
 * a strike lands. Every move swaps the stickman image frame by frame through a Runnable that
 * reposts itself on the view, while ObjectAnimator shifts the view on translationX or
 * translationY. A strike that lands raises a static hit counter, and the counter selects the next
 * health-bar image; 14 hits on the player end the fight and return to the menu, while the enemy's
 * count wraps to 0 after 30. Start-up is ordered in time: views, sounds and bars first, the enemy
 * loop 3000 ms later, and the button listeners 1500 ms after that. A player hit holds the enemy
 * through partieEnCoursL1, and an enemy hit disables the player's buttons.
 */
package com.velronex.combatgame;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Training fight screen: the player's stickman against an enemy stickman driven by random choices,
 * with health bars, two special moves and a pause dialog. Most game state is static, so it lives
 * as long as the process and carries over from one instance of this activity to the next. onCreate
 * starts each training with both bars full and the enemy free to move, as the "Yes" branch of
 * finDePartie does.
 */
public class trainingActivity extends AppCompatActivity {

    // Anim
    Animation animation;

    //  Singleton ie instance unique
    static trainingActivity trainActivity;

    // Syteme d'interstitielles
    private InterstitialAd interstitialAd1;

    // AnimationDrawable
    private AnimationDrawable animationDrawable;

    /**
     * Main-thread handler owned by the activity. It carries the start-up timeline and the enemy
     * loop, and it is the only queue that onDestroy clears. The one-off delays elsewhere use their
     * own new Handler() instances or View.postDelayed, so they sit in other queues.
     */
    private Handler handler = new Handler();

    // ProgressBarre
    private ProgressBar progressBarSpecialKick;

    // Intervalles de temps
    private static long IMAGE_UPDATE_DELAY_MILLIS = 30;
    private static final long Interval = 30;

    // Variable des barres
    static int varBarreJoueur = 0;
    /**
     * This and varBarreJoueur are hit counters rather than health. varBarreJoueur counts hits the
     * player took and ends the fight when it reaches 14; varBarreEnnemi counts hits the enemy took
     * and wraps from 30 back to 0. barreJoueur and barreEnnemi read them to choose the bar image,
     * so each change must be followed by a call to the matching method.
     */
    static int varBarreEnnemi = 0;

    // Variable d'attente ennemiIA entre déplacement
    static int varDelaiEnnemi = 0;

    // Bruitages & Musiques
    private MediaPlayer mPlayerPunch ; // kickbit
    private MediaPlayer mPlayerKick1; // kick1
    private MediaPlayer mPlayerKick2; // punch
    private MediaPlayer mPlayerSwipKick; // eagle
    private MediaPlayer mPlayerCombo; // jump
    private MediaPlayer mPlayerReverseKick; // reverse
    private MediaPlayer mPlayergethit1; // hit1
    private MediaPlayer mPlayerBanzai; // banzai
    private MediaPlayer mPlayerGong; // gong
    private MediaPlayer mPlayerCriTouche; // cri ennemi touché
    private MediaPlayer mPlayerCriTouche2; // cri toucher joueur
    private MediaPlayer mplayerBackSong; // musique fond
    private boolean isPlayingMusic;


    // IA Ennemi (random)
    Random random = new Random();
    /**
     * Enemy move chosen by level(). Values 0 to 10 select a branch there, and 12 matches no
     * branch, so the enemy neither moves nor strikes on that turn.
     */
    static int varChoixCoup = 0;
    /**
     * True while the enemy may choose a random action. Player hits and game over set it to false.
     * onCreate, the "Yes" replay and the timed unblock after each player hit set it back to true.
     */
    static boolean partieEnCoursL1  = true;
    static boolean partieEnCoursL2  = true;
    static boolean partieEnCoursL3  = true;

    // Level 1 , 2 , 3
    static int varLevel = 1;
    // Position joueur & ennemi en début de partie
    static float positionDepartJoueur = 0;
    static float positionDepartEnnemi = 0;
    // Position avant déplacement joueur & ennemi
    static float[] positionDepartJoue = new float[100];
    /**
     * Next free slot in positionDepartJoue. avancerJoueur stores the player's translationX there
     * before each forward step and stops storing once all 100 slots are used, until finDePartie
     * sets the counter back to 0.
     */
    static int ctn = 0;
    static float[] positionDepartEnne = new float[100];
    /**
     * Same bookkeeping for the enemy, filled by gaucheEnnemi before each step left and reset with
     * ctn in finDePartie.
     */
    static int ctnE = 0;

    // Score joueur / ennemi
    static int scoreJoueur = 0;
    static int scoreEnnemi = 0;

    // Autorisé tutorial coup pour joueur 1er round
    static int varCombo =0;
    /**
     * Attack-tap counters for the two specials. Each of the five attack buttons adds 1 to both,
     * then autoriserCombo checks varCombo against 13 and autoriserCombo2 checks varCombo2 against
     * 16; reaching the threshold shows the icon and restarts that counter at 0. The jump and step
     * buttons do not count.
     */
    static int varCombo2 =0;
    /**
     * Raised when a counter reaches its threshold and cleared once the matching special fires. The
     * icon's click handler performs the kick only while its flag is true, so a second click
     * without a new unlock plays just the effects.
     */
    static boolean comboAutoriser = false;
    static boolean comboAutoriser2 = false;
    /**
     * Set while a player strike is between impact and the timed release of the enemy. Each strike
     * method sets its own flag and clears it in the delayed task just before it sets
     * partieEnCoursL1 back to true.
     */
    static boolean joueurPunch = false;
    static boolean joueurReverse = false;
    static boolean joueurKick1 = false;
    static boolean joueurKick2 = false;
    static boolean joueurSwipKick = false;
    static boolean joueurComboKick = false;

    // Autorisé tutorial coup pour ennemi 1er round
    static boolean ennemiKick1 = false;
    /**
     * Enemy-strike flags, each set when that enemy strike lands and cleared 1000 ms later, at the
     * moment the player's buttons are turned back on.
     */
    static boolean ennemiKick2 = false;
    static boolean ennemiSwipKick = false; // legswip
    static boolean ennemiFlyingReverseKick = false;

    static boolean stopBarreJoueur = false;

    // Object View graphique
    private ImageView backgroundOne,backgroundTwo ,imvPause, imageView11 ,imageView10;

    /**
     * imvLeft and imvRight step the player by 100 px. imvPunch, imvReverseKick, imvHighKick,
     * imvDernierKick and imvSwipKick each start a strike and count toward the specials.
     */
    private ImageView imvSwipKick,imvDernierKick,imvHighKick,imvReverseKick,imvPunch,imvRight,imvLeft;
    /**
     * Static fields, bound again by viewByID in each new instance.
     */
    public static ImageView imvBarreJoueur, imvBarreEnnemi;
    private ImageView imvJump,imvStickman,imvStickmanEnnemy, imvObstacleGauche,imvObstacleDroite,imvObstacleMilieu,imvExplosion,imvIconeStickman;

    /**
     * Hidden at start; autoriserCombo and autoriserCombo2 show them with a rotation when the
     * counters reach 13 and 16, and each click hides its icon again.
     */
    private ImageView imvCombo,imvCombo2; // Image qui permet d'accèder au coup spécial

    // IMAGE TASK
    private int currentDrawableResIndex,currentDrawableResIndex2,currentDrawableResIndex3,currentDrawableResIndex4;
    /**
     * Each index belongs to one UpdateImageTask and one frame array. The method that starts a
     * sequence sets its index to 0 and shows frame 0, then the task raises the index by one per
     * run until it reaches the array length.
     */
    private int currentDrawableResIndex5,currentDrawableResIndex6,currentDrawableResIndex7,currentDrawableResIndex8;
    private int currentDrawableResIndex9,currentDrawableResIndex10,currentDrawableResIndex11,currentDrawableResIndex12;
    private int currentDrawableResIndex13,currentDrawableResIndex14,currentDrawableResIndex15,currentDrawableResIndex16,currentDrawableResIndex17;
    /**
     * Built once by initImageTaskObject. They must exist before any move method runs, because
     * those methods hand them to removeCallbacks and postDelayed on the stickman views.
     */
    private Runnable updateImageTask,updateImageTask2, updateImageTask3,updateImageTask4,updateImageTask5,updateImageTask6,updateImageTask7;
    private Runnable updateImageTask8,updateImageTask9,updateImageTask10,updateImageTask11,updateImageTask12,updateImageTask13,updateImageTask14;
    private Runnable updateImageTask15,updateImageTask16,updateImageTask17;

    private int currentDrawableResIndex08,currentDrawableResIndex09,currentDrawableResIndex010,currentDrawableResIndex011;
    private Runnable updateImageTask08, updateImageTask09,updateImageTask010, updateImageTask011;




    // LAYOUT
    static ConstraintLayout constraintLayout;

    // STICKMAN
    /********************************* Stickman joueur **********************************/
    // Tableaux d'animation joueur
    private final static int[] ALL_DRAWABLE_RES_YOKOGERI_JOUEUR = new int[] {
            R.drawable.stickmanyokogeri0, R.drawable.stickmanyokogeri1,
            R.drawable.stickmanyokogeri2, R.drawable.stickmanyokogeri3,
            R.drawable.stickmanyokogeri4, R.drawable.stickmanyokogeri5,
            R.drawable.stickmanyokogeri6, R.drawable.stickmanyokogeri7,
            R.drawable.stickmanyokogeri8, R.drawable.stickmanyokogeri9,
            R.drawable.stickmanyokogeri10, R.drawable.stickmanyokogeri11,
            R.drawable.stickmanyokogeri12, R.drawable.stickmanyokogeri13,
            R.drawable.stickmanyokogeri14, R.drawable.stickmanyokogeri15,
            R.drawable.stickmanyokogeri16, R.drawable.stickmanyokogeri17, R.drawable.stickmanyokogeri18, };
    /**
     * 17 frames in which stickmanreturnkick9 appears four times in a row, so that pose holds for
     * four steps, 120 ms at 30 ms a step.
     */
    private final static int[] ALL_DRAWABLE_RES_REVERSE_JOUEUR = new int[] {
            R.drawable.stickmanreturnkick0, R.drawable.stickmanreturnkick1,
            R.drawable.stickmanreturnkick2, R.drawable.stickmanreturnkick3,
            R.drawable.stickmanreturnkick4, R.drawable.stickmanreturnkick5,
            R.drawable.stickmanreturnkick6, R.drawable.stickmanreturnkick7,
            R.drawable.stickmanreturnkick08, R.drawable.stickmanreturnkick9,
            R.drawable.stickmanreturnkick9, R.drawable.stickmanreturnkick9,
            R.drawable.stickmanreturnkick9, R.drawable.stickmanreturnkick11,
            R.drawable.stickmanreturnkick12, R.drawable.stickmanreturnkick13,
            R.drawable.stickmanreturnkick14, };
    /**
     * 8-frame walk cycle shared by forward and backward steps; at 30 ms a step the last frame
     * shows about 210 ms after the tap.
     */
    private final static int[] ALL_DRAWABLE_RES_AVANCER_JOUEUR = new int[] {
            R.drawable.stickmarch1, R.drawable.stickmarch2,R.drawable.stickmarch3,R.drawable.stickmarch4
            ,R.drawable.stickmarch5,R.drawable.stickmarch6,R.drawable.stickmarch7,R.drawable.stickmarch8,
    };
    private final static int[] ALL_DRAWABLE_RES_TOUCHE1_JOUEUR = new int[] {
            R.drawable.stickmantouche1, R.drawable.stickmantouche2,
            R.drawable.stickmantouche3, R.drawable.stickmantouche4,
            R.drawable.stickmantouche5, R.drawable.stickmantouche6,
            R.drawable.stickmantouche7, R.drawable.stickmantouche8,
            R.drawable.stickmantouche9, R.drawable.stickmantouche10,
            R.drawable.stickmantouche11, R.drawable.stickmantouche12,
            R.drawable.stickmantouche13, R.drawable.stickmantouche14,
    };
    /**
     * 26 frames; the body-hit fall lasts about 750 ms at 30 ms a step.
     */
    private final static int[] ALL_DRAWABLE_RES_TOUCHE2_JOUEUR = new int[] {
            R.drawable.stickmantombe0,R.drawable.stickmantombe01,R.drawable.stickmantombe1, R.drawable.stickmantombe2,
            R.drawable.stickmantombe3, R.drawable.stickmantombe4, R.drawable.stickmantombe5,
            R.drawable.stickmantombe6, R.drawable.stickmantombe7, R.drawable.stickmantombe8,
            R.drawable.stickmantombe9, R.drawable.stickmantombe10,R.drawable.stickmantombe11,
            R.drawable.stickmantombe12, R.drawable.stickmantombe13, R.drawable.stickmantombe14,
            R.drawable.stickmantombe15, R.drawable.stickmantombe16, R.drawable.stickmantombe17,
            R.drawable.stickmantombe18, R.drawable.stickmantombe19, R.drawable.stickmantombe20,
            R.drawable.stickmantombe21, R.drawable.stickmantombe22,R.drawable.stickmantombe23,
            R.drawable.stickmantombe24,
    };
    private final static int[] ALL_DRAWABLE_RES_SURGENOU_JOUEUR = new int[] {
            R.drawable.stickmantouche01, R.drawable.stickmantouche02,
            R.drawable.stickmantouche03, R.drawable.stickmantouche04,
            R.drawable.stickmantouche05, R.drawable.stickmantouche06,
            R.drawable.stickmantouche07, R.drawable.stickmantouche08,
            R.drawable.stickmantouche09, R.drawable.stickmantouche010,
    };
    /**
     * The same fall images as the body hit without stickmantombe01 and stickmantombe8, 24 frames
     * in all, about 690 ms.
     */
    private final static int[] ALL_DRAWABLE_RES_TOUCHESWIP_JOUEUR = new int[] {
            R.drawable.stickmantombe0,R.drawable.stickmantombe1, R.drawable.stickmantombe2,
            R.drawable.stickmantombe3, R.drawable.stickmantombe4, R.drawable.stickmantombe5,
            R.drawable.stickmantombe6, R.drawable.stickmantombe7, R.drawable.stickmantombe9,
            R.drawable.stickmantombe10, R.drawable.stickmantombe11,R.drawable.stickmantombe12,
            R.drawable.stickmantombe13, R.drawable.stickmantombe14,R.drawable.stickmantombe15,
            R.drawable.stickmantombe16, R.drawable.stickmantombe17, R.drawable.stickmantombe18,
            R.drawable.stickmantombe19, R.drawable.stickmantombe20, R.drawable.stickmantombe21,
            R.drawable.stickmantombe22, R.drawable.stickmantombe23,R.drawable.stickmantombe24,
    };
    private final static int[] ALL_DRAWABLE_RES_KICK1 = new int[] {
            R.drawable.stickmanmawashi0, R.drawable.stickmanmawashi1,
            R.drawable.stickmanmawashi2, R.drawable.stickmanmawashi3,
            R.drawable.stickmanmawashi4, R.drawable.stickmanmawashi5,
            R.drawable.stickmanmawashi6, R.drawable.stickmanmawashi7,
            R.drawable.stickmanmawashi8, R.drawable.stickmanmawashi9,
            R.drawable.stickmanmawashi10, R.drawable.stickmanmawashi11,
            R.drawable.stickmanmawashi12, R.drawable.stickmanmawashi13,
            R.drawable.stickmanmawashi14,R.drawable.stickmanmawashi15,
    };
    private final static int[] ALL_DRAWABLE_RES_KICK2 = new int[] {
            R.drawable.stickmanmae0, R.drawable.stickmanmae1,
            R.drawable.stickmanmae2, R.drawable.stickmanmae3,
            R.drawable.stickmanmae4, R.drawable.stickmanmae5,
            R.drawable.stickmanmae6, R.drawable.stickmanmae7,
            R.drawable.stickmanmae8, R.drawable.stickmanmae9,
            R.drawable.stickmanmae10, R.drawable.stickmanmae11,
            R.drawable.stickmanmae12, R.drawable.stickmanmae13,
            R.drawable.stickmanmae14,R.drawable.stickmanmae15,
    };
    /**
     * 29 frames without eaglekick9, about 840 ms, longer than the 700 ms for which the swip-kick
     * button keeps the other buttons off.
     */
    private final static int[] ALL_DRAWABLE_RES_JUMPKICK = new int[] {
            R.drawable.eaglekick0, R.drawable.eaglekick1,
            R.drawable.eaglekick2, R.drawable.eaglekick3,
            R.drawable.eaglekick4, R.drawable.eaglekick5,
            R.drawable.eaglekick6, R.drawable.eaglekick7,
            R.drawable.eaglekick8,  R.drawable.eaglekick10,
            R.drawable.eaglekick11, R.drawable.eaglekick12,
            R.drawable.eaglekick13, R.drawable.eaglekick14,
            R.drawable.eaglekick15,R.drawable.eaglekick16,R.drawable.eaglekick17, R.drawable.eaglekick18,
            R.drawable.eaglekick19, R.drawable.eaglekick20,
            R.drawable.eaglekick21, R.drawable.eaglekick22,
            R.drawable.eaglekick23, R.drawable.eaglekick24,
            R.drawable.eaglekick25,R.drawable.eaglekick26,R.drawable.eaglekick27, R.drawable.eaglekick28,
            R.drawable.eaglekick29,
    };
    /**
     * 31 frames without stickmaneaglefirekick9 and ending on the first image again, so the player
     * is left in the starting pose after the special.
     */
    private final static int[] ALL_DRAWABLE_COMBO_JOUEUR = new int[] {
            R.drawable.stickmaneaglefirekick0, R.drawable.stickmaneaglefirekick1,
            R.drawable.stickmaneaglefirekick2, R.drawable.stickmaneaglefirekick3,
            R.drawable.stickmaneaglefirekick4, R.drawable.stickmaneaglefirekick5,
            R.drawable.stickmaneaglefirekick6, R.drawable.stickmaneaglefirekick7,
            R.drawable.stickmaneaglefirekick8,  R.drawable.stickmaneaglefirekick10,
            R.drawable.stickmaneaglefirekick11, R.drawable.stickmaneaglefirekick12,
            R.drawable.stickmaneaglefirekick13, R.drawable.stickmaneaglefirekick14,
            R.drawable.stickmaneaglefirekick15,R.drawable.stickmaneaglefirekick16,R.drawable.stickmaneaglefirekick17, R.drawable.stickmaneaglefirekick18,
            R.drawable.stickmaneaglefirekick19, R.drawable.stickmaneaglefirekick20,
            R.drawable.stickmaneaglefirekick21, R.drawable.stickmaneaglefirekick22,
            R.drawable.stickmaneaglefirekick23, R.drawable.stickmaneaglefirekick24,
            R.drawable.stickmaneaglefirekick25,R.drawable.stickmaneaglefirekick26,
            R.drawable.stickmaneaglefirekick27, R.drawable.stickmaneaglefirekick28,
            R.drawable.stickmaneaglefirekick29,R.drawable.stickmaneaglefirekick30,R.drawable.stickmaneaglefirekick0,
    };
    /**
     * 22 frames: five rising images, sautstickman5 held for 12 steps, then the rising images in
     * reverse. At 30 ms a step that is about 630 ms, close to the 650 ms of rise and fall in
     * sauterJoueur.
     */
    private final static int[] ALL_DRAWABLE_SAUTER_JOUEUR = new int[] {
            R.drawable.sautstickman0, R.drawable.sautstickman1,
            R.drawable.sautstickman2,R.drawable.sautstickman3,
            R.drawable.sautstickman4,R.drawable.sautstickman5,
            R.drawable.sautstickman5,R.drawable.sautstickman5,
            R.drawable.sautstickman5,R.drawable.sautstickman5,
            R.drawable.sautstickman5,R.drawable.sautstickman5,
            R.drawable.sautstickman5,R.drawable.sautstickman5,
            R.drawable.sautstickman5,R.drawable.sautstickman5,
            R.drawable.sautstickman5,R.drawable.sautstickman4,
            R.drawable.sautstickman3,R.drawable.sautstickman2,
            R.drawable.sautstickman1, R.drawable.sautstickman0,
    };
    /********************************* Stickman Ennemy **********************************/
    private final static int[] ALL_DRAWABLE_RES_KICK_ENNEMI = new int[] {
            R.drawable.ennemymawashi01, R.drawable.ennemymawashi02,
            R.drawable.ennemymawashi03, R.drawable.ennemymawashi04,
            R.drawable.ennemymawashi05, R.drawable.ennemymawashi06,
            R.drawable.ennemymawashi07, R.drawable.ennemymawashi08,
            R.drawable.ennemymawashi09, R.drawable.ennemymawashi10,
            R.drawable.ennemymawashi11, R.drawable.ennemymawashi12,
            R.drawable.ennemymawashi13, R.drawable.ennemymawashi14,
            R.drawable.ennemymawashi15, R.drawable.ennemymawashi16,
            R.drawable.ennemymawashi17};
    /**
     * 19 frames, about 540 ms.
     */
    private final static int[] ALL_DRAWABLE_RES_KICK2_ENNEMI = new int[] {
            R.drawable.stickmanennemyreturnkick01, R.drawable.stickmanennemyreturnkick02,
            R.drawable.stickmanennemyreturnkick03, R.drawable.stickmanennemyreturnkick04,
            R.drawable.stickmanennemyreturnkick05, R.drawable.stickmanennemyreturnkick06,
            R.drawable.stickmanennemyreturnkick07, R.drawable.stickmanennemyreturnkick08,
            R.drawable.stickmanennemyreturnkick09, R.drawable.stickmanennemyreturnkick10,
            R.drawable.stickmanennemyreturnkick11, R.drawable.stickmanennemyreturnkick12,
            R.drawable.stickmanennemyreturnkick13, R.drawable.stickmanennemyreturnkick14,
            R.drawable.stickmanennemyreturnkick15, R.drawable.stickmanennemyreturnkick16,
            R.drawable.stickmanennemyreturnkick17,R.drawable.stickmanennemyreturnkick18,
            R.drawable.stickmanennemyreturnkick19,
    };
    /**
     * 31 frames, about 900 ms, played by ennemiLegSwip.
     */
    private final static int[] ALL_DRAWABLE_RES_LEGSWIP_ENNEMI = new int[] {
            R.drawable.eagelefirejumpkickennemi01, R.drawable.eagelefirejumpkickennemi02,
            R.drawable.eagelefirejumpkickennemi03, R.drawable.eagelefirejumpkickennemi04,
            R.drawable.eagelefirejumpkickennemi05, R.drawable.eagelefirejumpkickennemi06,
            R.drawable.eagelefirejumpkickennemi07, R.drawable.eagelefirejumpkickennemi08,
            R.drawable.eagelefirejumpkickennemi09, R.drawable.eagelefirejumpkickennemi10,
            R.drawable.eagelefirejumpkickennemi11, R.drawable.eagelefirejumpkickennemi12,
            R.drawable.eagelefirejumpkickennemi13, R.drawable.eagelefirejumpkickennemi14,
            R.drawable.eagelefirejumpkickennemi15, R.drawable.eagelefirejumpkickennemi16,
            R.drawable.eagelefirejumpkickennemi17, R.drawable.eagelefirejumpkickennemi18,
            R.drawable.eagelefirejumpkickennemi19, R.drawable.eagelefirejumpkickennemi20,
            R.drawable.eagelefirejumpkickennemi21, R.drawable.eagelefirejumpkickennemi22,
            R.drawable.eagelefirejumpkickennemi23, R.drawable.eagelefirejumpkickennemi24,
            R.drawable.eagelefirejumpkickennemi25, R.drawable.eagelefirejumpkickennemi26,
            R.drawable.eagelefirejumpkickennemi27, R.drawable.eagelefirejumpkickennemi28,
            R.drawable.eagelefirejumpkickennemi29, R.drawable.eagelefirejumpkickennemi30,
            R.drawable.eagelefirejumpkickennemi31,
    };
    /**
     * 34 frames, about 990 ms, the longest enemy sequence.
     */
    private final static int[] ALL_DRAWABLE_RES_FLYINGREVERSEKICK_ENNEMI = new int[] {
            R.drawable.stickmanflyingreversekick1, R.drawable.stickmanflyingreversekick2,
            R.drawable.stickmanflyingreversekick3, R.drawable.stickmanflyingreversekick4,
            R.drawable.stickmanflyingreversekick5, R.drawable.stickmanflyingreversekick6,
            R.drawable.stickmanflyingreversekick7, R.drawable.stickmanflyingreversekick8,
            R.drawable.stickmanflyingreversekick9, R.drawable.stickmanflyingreversekick10,
            R.drawable.stickmanflyingreversekick11, R.drawable.stickmanflyingreversekick12,
            R.drawable.stickmanflyingreversekick13, R.drawable.stickmanflyingreversekick14,
            R.drawable.stickmanflyingreversekick15, R.drawable.stickmanflyingreversekick16,
            R.drawable.stickmanflyingreversekick17, R.drawable.stickmanflyingreversekick18,
            R.drawable.stickmanflyingreversekick19, R.drawable.stickmanflyingreversekick20,
            R.drawable.stickmanflyingreversekick21, R.drawable.stickmanflyingreversekick22,
            R.drawable.stickmanflyingreversekick23, R.drawable.stickmanflyingreversekick24,
            R.drawable.stickmanflyingreversekick25, R.drawable.stickmanflyingreversekick26,
            R.drawable.stickmanflyingreversekick27, R.drawable.stickmanflyingreversekick28,
            R.drawable.stickmanflyingreversekick29, R.drawable.stickmanflyingreversekick30,
            R.drawable.stickmanflyingreversekick31, R.drawable.stickmanflyingreversekick32,
            R.drawable.stickmanflyingreversekick33, R.drawable.stickmanflyingreversekick34,
    };
    /**
     * 10 frames, about 270 ms.
     */
    private final static int[] ALL_DRAWABLE_RES_TOUCHE1_ENNEMI = new int[] {
            R.drawable.stickennemihit1, R.drawable.stickennemihit2,
            R.drawable.stickennemihit3, R.drawable.stickennemihit4,
            R.drawable.stickennemihit5, R.drawable.stickennemihit6,
            R.drawable.stickennemihit7, R.drawable.stickennemihit8,
            R.drawable.stickennemihit9, R.drawable.stickennemihit10,
    };
    private final static int[] ALL_DRAWABLE_RES_TOUCHE2_ENNEMI = new int[] {
            R.drawable.stickennemitouche00,R.drawable.stickennemitouche03,
            R.drawable.stickennemitouche04, R.drawable.stickennemitouche05,
            R.drawable.stickennemitouche06, R.drawable.stickennemitouche07,
            R.drawable.stickennemitouche08, R.drawable.stickennemitouche09,
    };
    /**
     * 24 frames with stickmanennemiswip17 seven times in a row, so the fallen enemy holds that
     * image for about 210 ms before the last frame.
     */
    private final static int[] ALL_DRAWABLE_RES_TOUCHESWIP_ENNEMI = new int[] {
            R.drawable.stickmanennemiswip00, R.drawable.stickmanennemiswip01,
            R.drawable.stickmanennemiswip02, R.drawable.stickmanennemiswip03,
            R.drawable.stickmanennemiswip04,R.drawable.stickmanennemiswip05,
            R.drawable.stickmanennemiswip06,R.drawable.stickmanennemiswip07,
            R.drawable.stickmanennemiswip08,
            R.drawable.stickmanennemiswip10,R.drawable.stickmanennemiswip11,
            R.drawable.stickmanennemiswip12,R.drawable.stickmanennemiswip13,
            R.drawable.stickmanennemiswip14,R.drawable.stickmanennemiswip15,R.drawable.stickmanennemiswip16,
            R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,
            R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,
            R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,
            R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip18,
    };
    /**
     * 5 frames, about 120 ms, used for steps in both directions.
     */
    private final static int[] ALL_DRAWABLE_RES_MARCHEGAUCHE_ENNEMI = new int[] {
            R.drawable.stickmanennemimarche1, R.drawable.stickmanennemimarche2,
            R.drawable.stickmanennemimarche3, R.drawable.stickmanennemimarche4,
            R.drawable.stickmanennemimarche5,
    };

    /**
     * 33 frames. UpdateImageTask17 steps them every 20 ms after a first delay of 15 ms, so the
     * kick ends about 635 ms after it starts.
     */
    private final static int[] ALL_DRAWABLE_RES_COMBO2 = new int[] {
            R.drawable.stickmanflyingjumpkick0, R.drawable.stickmanflyingjumpkick1,
            R.drawable.stickmanflyingjumpkick2, R.drawable.stickmanflyingjumpkick3,
            R.drawable.stickmanflyingjumpkick4, R.drawable.stickmanflyingjumpkick5,
            R.drawable.stickmanflyingjumpkick6, R.drawable.stickmanflyingjumpkick7,
            R.drawable.stickmanflyingjumpkick8, R.drawable.stickmanflyingjumpkick9,
            R.drawable.stickmanflyingjumpkick10, R.drawable.stickmanflyingjumpkick11,
            R.drawable.stickmanflyingjumpkick12, R.drawable.stickmanflyingjumpkick13,
            R.drawable.stickmanflyingjumpkick14, R.drawable.stickmanflyingjumpkick15,
            R.drawable.stickmanflyingjumpkick16, R.drawable.stickmanflyingjumpkick17,
            R.drawable.stickmanflyingjumpkick18, R.drawable.stickmanflyingjumpkick19,
            R.drawable.stickmanflyingjumpkick20, R.drawable.stickmanflyingjumpkick21,
            R.drawable.stickmanflyingjumpkick22, R.drawable.stickmanflyingjumpkick23,
            R.drawable.stickmanflyingjumpkick24, R.drawable.stickmanflyingjumpkick25,
            R.drawable.stickmanflyingjumpkick26, R.drawable.stickmanflyingjumpkick27,
            R.drawable.stickmanflyingjumpkick28, R.drawable.stickmanflyingjumpkick29,
            R.drawable.stickmanflyingjumpkick30, R.drawable.stickmanflyingjumpkick31,
            R.drawable.stickmanflyingjumpkick32,
    };

    /**
     * Order matters here: viewByID must run before any view is touched, the sounds must exist
     * before the timeline plays the gong, and initImageTaskObject must run before any move can
     * start. After this call: at 0 ms Get Ready, at 3000 ms FIGHT! with the enemy loop started and
     * pause disabled, at 4500 ms pause enabled, the gong, the button listeners attached and the
     * text hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);

        viewByID(); // CONNECTIONS AUX IMAGEVIEW

        constraintLayout = findViewById(R.id.layout);

        // ADMOB
        initiInterstitialAd1();


        // While an ad is loaded, the pause button shows it instead of the pause dialog; closing
        // the ad then leads to EcranAcceuil through the listener set in initiInterstitialAd1.
        imvPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Affiche l'interstitielle si elle est chargée
                if (interstitialAd1.isLoaded()) {
                    interstitialAd1.show();
                } else {
                    pause(); // Affiche la pause
                }
            }
        });

        // SINGLETON
        trainActivity = this;
        // viewByID has already bound imvExplosion, so it can be hidden here before the lookup
        // below binds the same view again.
        imvExplosion.setVisibility(View.INVISIBLE);
        // EXPLOSION METEORE
        imvExplosion = findViewById(R.id.imvExplosion);
        imvExplosion.setBackgroundResource(R.drawable.animationexplosion);
        // The cast holds only when animationexplosion is a frame-animation drawable. Both special
        // icons start it on click and stop it 600 ms later.
        animationDrawable = (AnimationDrawable) imvExplosion.getBackground();

        imvIconeStickman.setVisibility(View.INVISIBLE);

        // Progressbar
        progressBarInit();
        // INIT
        initiateSong();
        // All four typewriter messages share this one text view, so making it visible here is what
        // lets Get Ready show; gameOverInvisible hides it again at 4500 ms.
        gameOverVisible();
        defilerTexteDebutPartie(); // TypeWriter pour niveaux

        // A new training starts where the last one may have ended: 14 hits taken and the enemy held.
        varBarreJoueur = 0;varBarreEnnemi = 0;partieEnCoursL1 = true;
        // INIT BARRE JOUEUR
        barreJoueur();

        // Random
        varDelaiEnnemi = random.nextInt(4000) + 1000;
        // The enemy's first move comes 3000 ms plus varDelaiEnnemi after this point, so these
        // Runnables exist well before any move uses them.
        initImageTaskObject();

        // Délais avant affichage texte fight.
        handler.postDelayed(new Runnable(){
            public void run(){
                // DEFILER TEXT (TypeWriter)
                defilerTexteDebutFight();
                // varDelaiEnnemi was drawn above as nextInt(4000) + 1000, which gives 1000 to
                // 4999 ms, fixed for the whole activity. The loop reads varDelaiEnnemi on every
                // repost, so a later change to varDelaiEnnemi changes the next interval.
                ennnemyIARound1();
                // Pause stays off for the 1500 ms between the FIGHT! text and the gong.
                imvPause.setEnabled(false);
                // Handler attente déblocage pause
                handler.postDelayed(new Runnable(){
                    public void run(){
                        imvPause.setEnabled(true);
                        mPlayerGong.start(); // SON GONG
                        // The step, jump and attack buttons get their listeners only here, so in
                        // this class taps on them before 4500 ms do nothing.
                        appuiBouton(); // Handler des boutons
                        gameOverInvisible();
                    }}, 1500);
            }}, 3000);

            // Masquer les tutorial coup qui permettront d'accéder au coup spécial
            imvCombo.setVisibility(View.INVISIBLE);
            imvCombo2.setVisibility(View.INVISIBLE);

            // First special. Each click plays the explosion, the jump and banzai sounds and shows
            // the bar and icon, but the kick and the bar fill, 19 steps of 50 ms or about 950 ms,
            // run only while comboAutoriser is true. The four kick buttons other than imvPunch and
            // both step buttons stay off for 600 ms; imvPunch and imvJump are not touched.
            imvCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imvExplosion.setVisibility(View.VISIBLE);
                animationDrawable.start();
                progressBarSpecialKick.setVisibility(View.VISIBLE);
                imvIconeStickman.setVisibility(View.VISIBLE);
                mPlayerCombo.start();
                mPlayerBanzai.start();
                imvSwipKick.setEnabled(false);
                imvHighKick.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvDernierKick.setEnabled(false);
                imvLeft.setEnabled(false);
                imvRight.setEnabled(false);
                imvCombo.setVisibility(View.INVISIBLE);
                // FLYING JUMP KICK
                if (comboAutoriser){
                    joueurComboKick(); // Appel coup
                    progressBarAffiche(50);
                    // Cleared after use, so another kick needs varCombo to reach 13 again.
                    comboAutoriser = false;
                }
                // Posted on a separate Handler, so clearing the activity handler in onDestroy does
                // not remove it.
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        animationDrawable.stop();
                        imvExplosion.setVisibility(View.INVISIBLE);
                        imvSwipKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }}, 600);

            }
        });
            // Second special, built like the first without the banzai sound. The kick runs only
            // while comboAutoriser2 is true, and the bar fills at 24 ms a step, about 456 ms.
            imvCombo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imvExplosion.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                    progressBarSpecialKick.setVisibility(View.VISIBLE);
                    imvIconeStickman.setVisibility(View.VISIBLE);
                    mPlayerCombo.start();
                    imvSwipKick.setEnabled(false);
                    imvHighKick.setEnabled(false);
                    imvReverseKick.setEnabled(false);
                    imvDernierKick.setEnabled(false);
                    imvLeft.setEnabled(false);
                    imvRight.setEnabled(false);
                    imvCombo2.setVisibility(View.INVISIBLE);
                    // FLYING FLYING ROUNDHOUSE KICK
                    if (comboAutoriser2){
                        joueurComboKick2(); // Appel coup
                        progressBarAffiche(24);
                        // Cleared after use, so another kick needs varCombo2 to reach 16 again.
                        comboAutoriser2 = false;
                    }
                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            animationDrawable.stop();
                            imvExplosion.setVisibility(View.INVISIBLE);
                            imvSwipKick.setEnabled(true);
                            imvHighKick.setEnabled(true);
                            imvReverseKick.setEnabled(true);
                            imvDernierKick.setEnabled(true);
                            imvLeft.setEnabled(true);
                            imvRight.setEnabled(true);
                        }}, 600);

                }
            });

    }
    // SINGLETON , GETINSTANCE (accessible a n'importe où dans l'appli)
    static public trainingActivity getInstance(){return trainActivity;}


    /**
     * Binds every view field that the rest of the class reads. The pause button is the view with
     * id imageView2.
     */
    private void viewByID() {
        imageView10 = findViewById(R.id.imageView10);
        imageView11 = findViewById(R.id.imageView11);
        imvPause = findViewById(R.id.imageView2);

        imvJump = findViewById(R.id.imvJump);
        progressBarSpecialKick = findViewById(R.id.progressBarSpecialKick);
        imvExplosion = findViewById(R.id.imvExplosion);
        imvIconeStickman = findViewById(R.id.imvIconeStickman);
        imvPunch = findViewById(R.id.imvPunch);
        imvReverseKick = findViewById(R.id.imvReverseKick);
        imvHighKick = findViewById(R.id.imvHighKick);
        imvDernierKick = findViewById(R.id.imvDernierKick);
        imvSwipKick = findViewById(R.id.imvSwipKick);
        imvLeft = findViewById(R.id.imvLeft);
        imvRight = findViewById(R.id.imvRight);
        imvBarreJoueur = findViewById(R.id.imvBarreJoueur);
        imvBarreEnnemi = findViewById(R.id.imvBarreEnnemi);
        imvStickman = findViewById(R.id.imvStickman);
        imvStickmanEnnemy = findViewById(R.id.imvStickmanEnnemy);
        imvObstacleGauche = findViewById(R.id.imvObstacleGauche);
        imvObstacleDroite = findViewById(R.id.imvObstacleDroite);
        imvObstacleMilieu = findViewById(R.id.imvObstacleMilieu);
        // TUTO BOUTTON
        imvCombo = findViewById(R.id.imvCombo);
        imvCombo2 = findViewById(R.id.imvCombo2);
    }

    /**
     * The first ad request starts here. After each close the listener asks for a new ad, so
     * isLoaded in the pause click turns true again once that load finishes.
     */
    private void initiInterstitialAd1() {
        // ADMOB
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd1.loadAd(new AdRequest.Builder().build());

        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad starts EcranAcceuil; nothing in this listener finishes the
                // current activity.
                Intent selectIntent = new Intent(getApplicationContext(),EcranAcceuil.class);
                startActivity(selectIntent);
                // Declancher chargement de la nouvelle pube à la fermeture de la venu.
                interstitialAd1.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Reads the key_musique preference, which counts as true when it was never written, and only
     * then hands backgroundsound to AudioPlay.
     */
    private void isPlayingBackgroundSong() { // Musique de fond
        isPlayingMusic = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("key_musique",true);
        if (isPlayingMusic){
            AudioPlay.playAudio(getApplication(), R.raw.backgroundsound);
        }
    }
    /**
     * Each MediaPlayer is built once per activity instance from a raw resource and released in
     * onDestroy. The trailing comments name the resource each field plays; several field names
     * differ from their resource, for example mPlayerKick2 plays punch.
     */
    private void initiateSong() {
        // Initisialliser les bruitages & musique
        mPlayerPunch = MediaPlayer.create(getApplicationContext(),R.raw.kickbit); // Punch {joueur y go}
        mPlayerReverseKick = MediaPlayer.create(getApplicationContext(),R.raw.reverse); // ReverseKick {joueur reverse}
        mPlayerKick1 = MediaPlayer.create(getApplicationContext(),R.raw.kick1); // Kick1
        mPlayerKick2 = MediaPlayer.create(getApplicationContext(),R.raw.punch); // Kick2
        mPlayerSwipKick = MediaPlayer.create(getApplicationContext(),R.raw.eagle); // SwipKick
        mPlayerCombo = MediaPlayer.create(getApplicationContext(),R.raw.jump); // Jump combo /Special
        mPlayergethit1 = MediaPlayer.create(getApplicationContext(),R.raw.hit1); // Hit
        mPlayerBanzai = MediaPlayer.create(getApplicationContext(),R.raw.banzai); // Combo / Special
        mPlayerGong = MediaPlayer.create(getApplicationContext(),R.raw.gong); // Gong
        mPlayerCriTouche = MediaPlayer.create(getApplicationContext(),R.raw.critouche); // criTouche
        mPlayerCriTouche2 = MediaPlayer.create(getApplicationContext(),R.raw.critouche2); // criTouche2
        mplayerBackSong = MediaPlayer.create(getApplicationContext(),R.raw.backgroundsound); // SoundBack
    }
    /**
     * One Runnable per frame sequence. onCreate calls this before the enemy loop and the button
     * listeners exist, which keeps these fields non-null whenever a move method reads them.
     */
    private void initImageTaskObject() {
        updateImageTask = new UpdateImageTask();
        updateImageTask2 = new UpdateImageTask2();
        updateImageTask3 = new UpdateImageTask3();
        updateImageTask4 = new UpdateImageTask4();
        updateImageTask5 = new UpdateImageTask5();
        updateImageTask6 = new UpdateImageTask6();
        updateImageTask7 = new UpdateImageTask7();
        updateImageTask8 = new UpdateImageTask8();
        updateImageTask08 = new UpdateImageTask08();
        updateImageTask09 = new UpdateImageTask09();
        updateImageTask010 = new UpdateImageTask010();
        updateImageTask011 = new UpdateImageTask011();
        updateImageTask9 = new UpdateImageTask9();
        updateImageTask10 = new UpdateImageTask10();
        updateImageTask11 = new UpdateImageTask11();
        updateImageTask12 = new UpdateImageTask12();
        updateImageTask13 = new UpdateImageTask13();
        updateImageTask14 = new UpdateImageTask14();
        updateImageTask15 = new UpdateImageTask15();
        updateImageTask16 = new UpdateImageTask16();
        updateImageTask17 = new UpdateImageTask17();
    }
    /**
     * With a maximum of 19, each step of progressBarAffiche moves the bar by about one nineteenth.
     * SRC_IN keeps the progress drawable's shape and paints it red.
     */
    private void progressBarInit() {
        progressBarSpecialKick.setVisibility(View.INVISIBLE);
        progressBarSpecialKick.setMax(19);
        progressBarSpecialKick.setProgress(0);
        progressBarSpecialKick.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
    }
    /**
     * Fills the special-kick bar from 0 to 18 out of a maximum of 19, one step every delai ms, on
     * a separate thread so the UI thread does not wait for the sleeps. The total time is about 19
     * × delai. The finally block has the UI thread hide the bar and the icon whether the loop ends
     * normally or through an exception.
     */
    private void progressBarAffiche(final int delai) {
        // Créer un thread
        Thread mThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Example: with delai 50 the loop shows 0 to 18, sleeping 50 ms after each, so
                    // the bar disappears about 950 ms after the thread starts.
                    for (int i = 0; i < 19; i++) {
                        progressBarSpecialKick.setProgress(i);
                        // An interrupt during sleep lands in the catch, ends the loop early and
                        // still runs the finally block.
                        sleep(delai);}} catch (Exception e) {e.printStackTrace();
                } finally {
                    // Code exécuté quelque soit le catch (résultat) ici disparition du progress
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBarSpecialKick.setVisibility(View.INVISIBLE);
                            imvIconeStickman.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        };
        // execution thread
        mThread.start();
    }
    /**
     * Maps the hit count to a bar image: a count n from 1 to 13 shows image n+1, for example 3
     * hits show image4. A count of 0 or above 14 matches no branch and leaves the current image in
     * place, so the call with 0 in onCreate changes nothing.
     */
    private void barreJoueur() {

        if (varBarreJoueur == 1) {
            // Changer l'image
            Drawable res = getResources().getDrawable(R.drawable.image2);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 2) {
            Drawable res = getResources().getDrawable(R.drawable.image3);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 3) {
            Drawable res = getResources().getDrawable(R.drawable.image4);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 4) {
            Drawable res = getResources().getDrawable(R.drawable.image5);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 5) {
            Drawable res = getResources().getDrawable(R.drawable.image6);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 6) {
            Drawable res = getResources().getDrawable(R.drawable.image7);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 7) {
            Drawable res = getResources().getDrawable(R.drawable.image8);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 8) {
            Drawable res = getResources().getDrawable(R.drawable.image9);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 9) {
            Drawable res = getResources().getDrawable(R.drawable.image10);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 10) {
            Drawable res = getResources().getDrawable(R.drawable.image11);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 11) {
            Drawable res = getResources().getDrawable(R.drawable.image12);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 12) {
            Drawable res = getResources().getDrawable(R.drawable.image13);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 13) {
            Drawable res = getResources().getDrawable(R.drawable.image14);
            imvBarreJoueur.setImageDrawable(res);
        } else if (varBarreJoueur == 14) {
            Drawable res = getResources().getDrawable(R.drawable.image15);
            imvBarreJoueur.setImageDrawable(res);
            // Changement du param boolean ici permet au joueur de rejouer
            partieEnCoursL1 = false;
            // Game over. With partieEnCoursL1 false, level() picks 12 and the enemy stands still;
            // the text view shows GAME OVER and the player plays the kneel sequence.
            gameOverVisible();
            defilerTexteGO();
            // desactiverToutBouton leaves imvJump and the two special icons enabled.
            desactiverToutBouton();
            joueurSurGenou();
            // 2500 ms later both fighters are hidden, this activity finishes, menuactivity starts,
            // and the fade pair replaces the default transition.
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    imvStickman.setVisibility(View.INVISIBLE);
                    imvStickmanEnnemy.setVisibility(View.INVISIBLE);
                    finish();
                    Intent selectIntent = new Intent(getApplicationContext(),menuactivity.class);
                    startActivity(selectIntent);
                    // Animation de transition
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }}, 2500);
        }
    }
    /**
     * Several counts share an image: 5, 6 and 7 all show imagechad5, 8 to 10 show imagechad6, so
     * not every hit changes the bar. Counts 1 to 29 only choose an image; nothing in this method
     * ends the fight.
     */
    private void barreEnnemi() {
        if (varBarreEnnemi == 1) {
            // Changer l'image
            Drawable res = getResources().getDrawable(R.drawable.imagechad1);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 2) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad2);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 3) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad3);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 4) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad4);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 5) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad5);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 6) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad5);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 7) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad5);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 8) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad6);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 9) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad6);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 10) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad6);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 11) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad7);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 12) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad7);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 13) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad8);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 14) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad9);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 15) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad9);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 16) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad10);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 17) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad10);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 18) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad10);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 19) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad11);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 20) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad12);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 21) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad12);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 22) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad13);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 23) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad14);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 24) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad14);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 25) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad15);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 26) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad16);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 27) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad16);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 28) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad17);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 29) {
            Drawable res = getResources().getDrawable(R.drawable.imagechad17);
            imvBarreEnnemi.setImageDrawable(res);
        } else if (varBarreEnnemi == 30) {
            // Changer l'image
            Drawable res = getResources().getDrawable(R.drawable.imagechad1);
            // At 30 the bar shows imagechad1, the image of count 1, and the counter drops to 0, so
            // the 31st hit raises it to 1 and shows imagechad1 again as counting starts over.
            imvBarreEnnemi.setImageDrawable(res);
            // Valeur barre Ennemi
            varBarreEnnemi = 0;
        }
    }
    /**
     * Hides the shared text view; its text stays and shows again when gameOverVisible runs.
     */
    private void gameOverInvisible() {
        final TypeWriter writter = findViewById(R.id.tv);
        writter.setVisibility(View.INVISIBLE);
    }
    private void gameOverVisible() {
        final TypeWriter writter = findViewById(R.id.tv);
        writter.setVisibility(View.VISIBLE);
    }
    /**
     * Each message method clears the view first, so the new text is typed from empty rather than
     * after the previous message.
     */
    private void defilerTexteGO() {
        final TypeWriter writter = findViewById(R.id.tv);
        // Reset text
        writter.setText("");
        writter.setCharacterDelay(100);
        writter.animateText("GAME OVER");
    }
    private void defilerTexteWon() {
        final TypeWriter writter = findViewById(R.id.tv);
        // Reset text
        writter.setText("");
        writter.setCharacterDelay(100);
        writter.animateText("YOU WON");
    }
    /**
     * Typed with a character delay of 125 instead of the 100 that the other three messages use.
     */
    private void defilerTexteDebutPartie() {
        final TypeWriter writter = findViewById(R.id.tv);
        // Reset text
        writter.setText("");
        writter.setCharacterDelay(125);
        writter.animateText("Get Ready");
    }
    private void defilerTexteDebutFight() {
        final TypeWriter writter = findViewById(R.id.tv);
        // Reset text
        writter.setText("");
        writter.setCharacterDelay(100);
        writter.animateText("FIGHT!");
    }
    /**
     * A self-rescheduling loop. Each run calls level() for the enemy's next move, then posts
     * itself again with the current varDelaiEnnemi as the delay, until the activity is finishing.
     * It runs on the activity's handler, which onDestroy empties.
     */
    private void ennnemyIARound1() {
        // The anonymous Runnable reposts itself as this, so a single instance loops; another call
        // to ennnemyIARound1 would start a second loop running alongside the first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the chain once finish() has been called, so no new enemy turn starts after
                // the screen begins closing.
                if (isFinishing()) {
                    return;
                }
                level();
                // Relance périodique toutes les varDelaiEnnemi ms
                handler.postDelayed(this, varDelaiEnnemi);
            }
        }, varDelaiEnnemi);
    }
    /**
     * Each value from 0 to 10 has the same chance. Eight of them start with a step left, 8 steps
     * right, and 7 and 9 strike in place. A step and a strike start together, and the strike tests
     * collision at once, so it lands only when the fighters already overlapped before the step.
     */
    private void level() {
        if (partieEnCoursL1 == true) { // Sinon ADV choisi coup à sa pose
            varChoixCoup = random.nextInt(11);
        // Si pause alors position et random nul
        } else {
            // 12 matches no branch below, so while a player hit is being played out or after game
            // over the enemy neither moves nor strikes.
            varChoixCoup = 12;
        }

        if (varChoixCoup == 0) {
            gaucheEnnemi();
            ennemiKick1();
        } else if (varChoixCoup == 1) {
            gaucheEnnemi();
            ennemiKick2();
        } else if (varChoixCoup == 2) {
            gaucheEnnemi();
            ennemiLegSwip();
        } else if (varChoixCoup == 3) {
            gaucheEnnemi();
            ennemiKick1();
            // Two-hit chain: a high kick now and a leg sweep 1000 ms later, whose collision test
            // uses the positions at that later moment.
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    ennemiLegSwip();
                }}, 1000);
        } else if (varChoixCoup == 4) {
            gaucheEnnemi();
            ennemiFlyingReverse();
            // After the flying kick the enemy steps left again 900 ms later and throws the second
            // kick, tested at that moment.
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    gaucheEnnemi();
                    ennemiKick2();
                }}, 900);
        } else if (varChoixCoup == 5) {
            // Step only; this value and 8 are the two turns without any strike.
            gaucheEnnemi();
        } else if (varChoixCoup == 6) {
            gaucheEnnemi();
            ennemiLegSwip();
        }else if (varChoixCoup == 7) {
            ennemiFlyingReverse();
        }
        else if (varChoixCoup == 8) {
            droiteEnnemi();
        }
        else if (varChoixCoup == 9) {
            ennemiFlyingReverse();
        }
        else if (varChoixCoup == 10) {
            gaucheEnnemi();
            ennemiFlyingReverse();
        }
    }

    /**
     * Replay dialog. No ends the whole app process; Yes restores a fresh fight in place without
     * recreating the activity.
     */
    private void finDePartie(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomDialogTheme);
        builder.setTitle("Replay").setMessage("Press Yes To Continue")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        finish();
                        moveTaskToBack (true);
                        // Ends the app process, not only this screen.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // KIDK IMAGEVIEW
                        imvStickman.setVisibility(View.VISIBLE);
                        imvStickmanEnnemy.setVisibility(View.VISIBLE);
                        imvCombo.setVisibility(View.INVISIBLE);

                        // Masque game over
                        gameOverInvisible();
                        // Same reset as onCreate: the enemy free to choose, both counters at 0,
                        // and level 1.
                        partieEnCoursL1 = true;
                        varBarreEnnemi = 0;
                        varBarreJoueur = 0;
                        varLevel = 1;
                        activerToutBouton();
                        // Positionner Joueur et ennemi au dernière position avant déplacement
                         ObjectAnimator positionJO = ObjectAnimator.ofFloat(imvStickman, "translationX", positionDepartJoue[0]);
                         positionJO.setDuration(150);
                         positionJO.start();
                         ObjectAnimator positionEN = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", positionDepartEnnemi);
                         positionEN.setDuration(150);
                         positionEN.start();
                        // Image barre
                        Drawable res = getResources().getDrawable(R.drawable.imagechad1);
                        imvBarreEnnemi.setImageDrawable(res);
                        Drawable res2 = getResources().getDrawable(R.drawable.image1);
                        imvBarreJoueur.setImageDrawable(res2);
                        // Restarts position recording, so the next forward step writes slot 0
                        // again.
                        ctn = 0;ctnE = 0;
                    }
                });
        builder.create();
        builder.show();
    }
    /**
     * Resume only closes the dialog; the enemy loop and every posted task keep running while the
     * dialog is shown. Quit ends the app process.
     */
    private void pause(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomDialogTheme);
        builder.setTitle("Pause").setIcon(R.drawable.stickmanmenu).setMessage("What do you want to do?")
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .setPositiveButton("Resume", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create();
        builder.show();
    }

    /**
     * Covers the step buttons and the five attack buttons; the jump button and the special icons
     * are not part of this set.
     */
    private void desactiverToutBouton(){
        imvLeft.setEnabled(false);imvRight.setEnabled(false);imvPunch.setEnabled(false);
        imvReverseKick.setEnabled(false);imvSwipKick.setEnabled(false);imvHighKick.setEnabled(false);
        imvDernierKick.setEnabled(false);
    }
    /**
     * Turns back on the same seven buttons that desactiverToutBouton turns off.
     */
    private void activerToutBouton(){
        imvLeft.setEnabled(true);imvRight.setEnabled(true);imvPunch.setEnabled(true);
        imvReverseKick.setEnabled(true);imvSwipKick.setEnabled(true);imvHighKick.setEnabled(true);
        imvDernierKick.setEnabled(true);
    }
    /**
     * Attaches all button listeners; onCreate calls it once at 4500 ms. The attack taps share one
     * pattern: count toward both specials, check the thresholds, turn off the other buttons, play
     * a sound, start the strike, show the pressed image, then restore the image and the buttons
     * after 550 ms, or 700 ms for the swip kick.
     */
    private void appuiBouton(){
        /*******************APPUI BOUTTON ***********************/
        imvPunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                varChoixCoup = 12; // Bloqué IA présente question
                varCombo ++;
                // Pour les coups spéciaux
                varCombo2 ++;
                // The thresholds are checked before the strike starts, so the 13th attack tap
                // shows the first special icon while its own strike is only beginning.
                autoriserCombo();
                autoriserCombo2();
                imvPunch.setEnabled(false);
                imvSwipKick.setEnabled(false);imvHighKick.setEnabled(false);
                imvReverseKick.setEnabled(false);imvDernierKick.setEnabled(false);
                imvLeft.setEnabled(false);imvRight.setEnabled(false);
                mPlayerPunch.start();
                // The 550 ms lock roughly matches the 19-frame yoko geri at 30 ms a step, about
                // 540 ms.
                yokoGeriJoueur();
                imvPunch.setImageDrawable(getResources().getDrawable(R.drawable.punchtouche));

                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        imvPunch.setImageDrawable(getResources().getDrawable(R.drawable.punch));
                        imvPunch.setEnabled(true);
                        imvSwipKick.setEnabled(true);imvHighKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);imvLeft.setEnabled(true);imvRight.setEnabled(true);
                    }}, 550);
            }
        });
        imvReverseKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                varChoixCoup = 12; // Bloqué IA présente question
                varCombo ++;varCombo2++;
                autoriserCombo();
                autoriserCombo2();
                imvReverseKick.setEnabled(false);

                imvPunch.setEnabled(false);
                imvHighKick.setEnabled(false);
                imvDernierKick.setEnabled(false);imvSwipKick.setEnabled(false);imvLeft.setEnabled(false);imvRight.setEnabled(false);
                mPlayerReverseKick.start();
                // The 17 reverse-kick frames take about 480 ms, inside the 550 ms lock.
                reversekickJoueur();
                imvReverseKick.setImageDrawable(getResources().getDrawable(R.drawable.reversekicktouche));
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        imvReverseKick.setImageDrawable(getResources().getDrawable(R.drawable.reversekick));
                        imvReverseKick.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);imvSwipKick.setEnabled(true);imvLeft.setEnabled(true);imvRight.setEnabled(true);
                    }}, 550);
            }
        });
        imvHighKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                varChoixCoup = 12; // Bloqué IA présente question
                varCombo ++;varCombo2++;
                autoriserCombo();
                autoriserCombo2();
                imvHighKick.setEnabled(false);
                imvPunch.setEnabled(false);
                imvSwipKick.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvDernierKick.setEnabled(false);imvLeft.setEnabled(false);imvRight.setEnabled(false);
                mPlayerKick1.start();
                // The 16 high-kick frames take about 450 ms, inside the 550 ms lock.
                joueurKick1();
                imvHighKick.setImageDrawable(getResources().getDrawable(R.drawable.highkicktouche));
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        imvHighKick.setImageDrawable(getResources().getDrawable(R.drawable.highkick));
                        imvHighKick.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvSwipKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);imvLeft.setEnabled(true);imvRight.setEnabled(true);
                    }}, 550);
            }
        });
        imvDernierKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                varChoixCoup = 12; // Bloqué IA présente question
                varCombo ++;varCombo2++;
                autoriserCombo();
                autoriserCombo2();
                imvDernierKick.setEnabled(false);
                imvPunch.setEnabled(false);
                imvSwipKick.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvHighKick.setEnabled(false);imvLeft.setEnabled(false);imvRight.setEnabled(false);
                mPlayerKick2.start();
                // The 16 frames of the second kick take about 450 ms, inside the 550 ms lock.
                joueurKick2();
                imvDernierKick.setImageDrawable(getResources().getDrawable(R.drawable.dernierkicktouche));

                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        imvDernierKick.setImageDrawable(getResources().getDrawable(R.drawable.dernierkick));
                        imvDernierKick.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvSwipKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvHighKick.setEnabled(true);imvLeft.setEnabled(true);imvRight.setEnabled(true);
                    }}, 550);
            }
        });
        // Backward step that turns off only this button, for 150 ms, so attacks and forward steps
        // stay available during the move.
        imvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reculerJoueur();
                imvLeft.setImageDrawable(getResources().getDrawable(R.drawable.left));
                imvLeft.setEnabled(false);
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        imvLeft.setEnabled(true);
                        imvLeft.setImageDrawable(getResources().getDrawable(R.drawable.right));
                    }}, 150);
            }
        });
        // Turns off every move button for 550 ms. The jump itself takes 650 ms in sauterJoueur, so
        // a new jump can start while the stickman is still coming down.
        imvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sauterJoueur();
                imvJump.setImageDrawable(getResources().getDrawable(R.drawable.jumppphaut));
                imvJump.setEnabled(false);
                imvPunch.setEnabled(false);
                imvSwipKick.setEnabled(false);
                imvDernierKick.setEnabled(false);imvReverseKick.setEnabled(false);imvHighKick.setEnabled(false);
                imvLeft.setEnabled(false);imvRight.setEnabled(false);
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        imvJump.setImageDrawable(getResources().getDrawable(R.drawable.jumppp));
                        imvJump.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvSwipKick.setEnabled(true);imvLeft.setEnabled(true);imvRight.setEnabled(true);
                    }}, 550);
            }
        });
        // Plays the jump-kick sequence, 29 frames or about 840 ms, while the other buttons stay
        // off for 700 ms.
        imvSwipKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                varChoixCoup = 12; // Bloqué IA présente question
                varCombo ++;
                varCombo2 ++;
                autoriserCombo();
                autoriserCombo2();
                imvSwipKick.setEnabled(false);
                imvPunch.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvHighKick.setEnabled(false);
                imvDernierKick.setEnabled(false);imvLeft.setEnabled(false);imvRight.setEnabled(false);
                mPlayerSwipKick.start();
                joueurJumpKick();
                imvSwipKick.setImageDrawable(getResources().getDrawable(R.drawable.swipkicktouche));

                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        imvSwipKick.setImageDrawable(getResources().getDrawable(R.drawable.swipekick));
                        imvSwipKick.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);imvLeft.setEnabled(true);imvRight.setEnabled(true);
                    }}, 700);
            }
        });
        // Forward step that turns off only this button, for 100 ms.
        imvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avancerJoueur();
                imvRight.setEnabled(false);
                imvRight.setImageDrawable(getResources().getDrawable(R.drawable.right));
                new Handler().postDelayed(new Runnable(){
                    public void run(){
                        imvRight.setEnabled(true);
                        imvRight.setImageDrawable(getResources().getDrawable(R.drawable.left));
                    }}, 100);
            }
        });
    }

    /******************************************* STICKMAN JOUEUR ***************************************************/

    private void avancerJoueur() {

        // prends valeur joueur avant déplacement
        float stickmanX = imvStickman.getTranslationX() + 100.0F;

        // Saves where each forward step started, up to 100 steps. The collision test below runs
        // right after the 150 ms animation starts, while the view still sits at its old
        // translationX, so it only detects an overlap that existed before this step.
        if (ctn < positionDepartJoue.length) {
            positionDepartJoue[ctn] = imvStickman.getTranslationX();
            ctn++; // compteur de déplement mouvement joueur
        }
        // Déplacement prog vers droite
        ObjectAnimator.ofFloat(imvStickman,"translationX",stickmanX).setDuration(150).start();
        // Si collision retour arrière
        if (Collision(imvStickman,imvStickmanEnnemy)){
            // SI COLLISION TRANSLATEX BLOQUE !!!
            stickmanX = imvStickman.getTranslationX() - 1.0F;
            // Recul léger vers gauche
            ObjectAnimator.ofFloat(imvStickman, "translationX", stickmanX).setDuration(150).start();
        }
        // Restarts the walk: index 0, frame 0 shown at once, any queued step of this same task
        // removed so two copies of it never run together, then the next frame in 30 ms.
        currentDrawableResIndex3 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_AVANCER_JOUEUR[currentDrawableResIndex3]);
        imvStickman.removeCallbacks(updateImageTask3);
        imvStickman.postDelayed(updateImageTask3, IMAGE_UPDATE_DELAY_MILLIS);
    }
    /**
     * Mirrors avancerJoueur against imvObstacleGauche, but saves no position.
     */
    private void reculerJoueur() {
        // prends valeur joueur avant déplacement
        float stickmanX = imvStickman.getTranslationX() - 100.0F;
        // Déplacement prog vers gauche
        ObjectAnimator.ofFloat(imvStickman,"translationX",stickmanX).setDuration(150).start();
        // Si collision retour avant
        if (CollisionGauche(imvStickman,imvObstacleGauche)){
            // SI COLLISION TRANSLATEX BLOQUE !!!
            stickmanX = imvStickman.getTranslationX() + 1.0F;
            // Déplacement prog vers droite
            ObjectAnimator.ofFloat(imvStickman, "translationX", stickmanX).setDuration(150).start();
        }
        currentDrawableResIndex3 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_AVANCER_JOUEUR[currentDrawableResIndex3]);
        imvStickman.removeCallbacks(updateImageTask3);
        imvStickman.postDelayed(updateImageTask3, IMAGE_UPDATE_DELAY_MILLIS);
    }
    /**
     * Jumps 260 px up over 325 ms, then comes back down over another 325 ms to the ground
     * (translationY 0), even when a new jump started before the last one had landed.
     */
    private void sauterJoueur() {
        // prends valeur joueur avant déplacement
        float positionDeJoueurY = imvStickman.getTranslationY() - 260.0F;

        // Saut vers le haut
        ObjectAnimator.ofFloat(imvStickman,"translationY",positionDeJoueurY).setDuration(325).start();

        new Handler().postDelayed(new Runnable(){
            public void run(){
                // Retour au sol
                ObjectAnimator.ofFloat(imvStickman, "translationY", 0).setDuration(325).start();
            }}, 325);
        // Si collision retour avant
        if (CollisionGauche(imvStickman,imvObstacleGauche)){
            // SI COLLISION TRANSLATEX BLOQUE !!!
            float stickmanX = imvStickman.getTranslationX() + 1.0F;
            // Déplacement prog vers droite
            ObjectAnimator.ofFloat(imvStickman, "translationX", stickmanX).setDuration(150).start();
        }
        currentDrawableResIndex011 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_SAUTER_JOUEUR[currentDrawableResIndex011]);
        imvStickman.removeCallbacks(updateImageTask011);
        imvStickman.postDelayed(updateImageTask011, IMAGE_UPDATE_DELAY_MILLIS);
    }
    /***** JOUEUR *****/
    private void yokoGeriJoueur() {
        // The strike counts only if the hit rectangles overlap at the tap. Then the enemy is held,
        // and 300 ms later the hit is scored, the bar updated and the enemy's hurt sequence
        // started; the enemy is released 4000 ms after that, 4300 ms after the tap, longer than
        // the 3500 ms of the other strikes.
        if (Collision(imvStickman, imvStickmanEnnemy)) {
            joueurPunch = true;
            // Bloque l'IA pendant le coup
            if (joueurPunch == true && partieEnCoursL1 == true){
                partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    varBarreEnnemi++;
                    barreEnnemi();
                    // TOUCHE !
                    ennemiTouche2();

                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            joueurPunch = false;
                            if (joueurPunch == false){
                                partieEnCoursL1 = true; // Débloque l'ia
                                if (partieEnCoursL1){
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }}, 4000);
                }}, 300);
        }
        // The swing sequence plays whether or not the strike landed.
        currentDrawableResIndex = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_YOKOGERI_JOUEUR[currentDrawableResIndex]);
        imvStickman.removeCallbacks(updateImageTask);
        imvStickman.postDelayed(updateImageTask, IMAGE_UPDATE_DELAY_MILLIS);
    }
    /**
     * Same timing as yokoGeriJoueur with the first hurt sequence: impact after 300 ms and the
     * enemy released 3500 ms later, 3800 ms after the tap.
     */
    private void reversekickJoueur() {
        if (Collision(imvStickman, imvStickmanEnnemy)) {
            joueurReverse = true;
            // Bloque l'IA pendant le coup
            if (joueurReverse == true && partieEnCoursL1 == true){
                partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    varBarreEnnemi ++;
                    barreEnnemi();
                    // TOUCHE !
                    ennemiTouche1();

                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            joueurReverse = false;
                            if (joueurReverse == false){
                                partieEnCoursL1 = true; // Débloque l'ia
                                if (partieEnCoursL1){
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }}, 3500);
                }}, 300);
        }
        currentDrawableResIndex2 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_REVERSE_JOUEUR[currentDrawableResIndex2]);
        imvStickman.removeCallbacks(updateImageTask2);
        imvStickman.postDelayed(updateImageTask2,IMAGE_UPDATE_DELAY_MILLIS);
    }
    /**
     * Impact after 250 ms with an extra cry sound; the enemy is released 3750 ms after the tap.
     */
    private void joueurKick1() {

        if (Collision(imvStickman, imvStickmanEnnemy)) {
            joueurKick1 = true;

            // Bloque l'IA pendant le coup
            if (joueurKick1 == true && partieEnCoursL1 == true){
                partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    mPlayerCriTouche.start();
                    varBarreEnnemi ++;
                    barreEnnemi();
                    // TOUCHE !
                    ennemiTouche1();

                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            joueurKick1 = false;
                            if (joueurKick1 == false){
                                partieEnCoursL1 = true; // Débloque l'ia
                                if (partieEnCoursL1){
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }}, 3500);
                }}, 250);

        }
        currentDrawableResIndex7 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_KICK1[currentDrawableResIndex7]);
        imvStickman.removeCallbacks(updateImageTask7);
        imvStickman.postDelayed(updateImageTask7, IMAGE_UPDATE_DELAY_MILLIS);
    }
    /**
     * Impact after 250 ms with the second hurt sequence; the enemy is released 3750 ms after the
     * tap.
     */
    private void joueurKick2() {
        if (Collision(imvStickman, imvStickmanEnnemy)) {
            joueurKick2 = true;
            // Bloque l'IA pendant le coup
            if (joueurKick2 == true && partieEnCoursL1 == true){
                partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mPlayergethit1.start();
                    varBarreEnnemi++;
                    barreEnnemi();
                    // TOUCHE !
                    ennemiTouche2();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            joueurKick2 = false;
                            if (joueurKick2 == false) {
                                partieEnCoursL1 = true; // Débloque l'ia
                                if (partieEnCoursL1) {
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }
                    }, 3500);
                }
            }, 250);
        }
        currentDrawableResIndex8 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_KICK2[currentDrawableResIndex8]);
        imvStickman.removeCallbacks(updateImageTask8);
        imvStickman.postDelayed(updateImageTask8, IMAGE_UPDATE_DELAY_MILLIS);
    }
    private void joueurJumpKick() {

        // Impact after 400 ms, later than the other strikes to suit the longer jump-kick swing.
        // The enemy falls with the sweep images and is released 3900 ms after the tap.
        if (Collision(imvStickman, imvStickmanEnnemy)) {
            joueurSwipKick = true;
            // Bloque l'IA pendant le coup
            if (joueurSwipKick == true && partieEnCoursL1 == true){
                partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable(){
                public void run(){

                    mPlayergethit1.start();
                    varBarreEnnemi ++;
                    barreEnnemi();
                    // TOUCHE !
                    ennemiToucheSwip();

                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            joueurSwipKick = false;
                            if (joueurSwipKick == false){
                                partieEnCoursL1 = true; // Débloque l'ia
                                if (partieEnCoursL1){
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }}, 3500);
                }}, 400);

        }

        currentDrawableResIndex08 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_JUMPKICK[currentDrawableResIndex08]);
        imvStickman.removeCallbacks(updateImageTask08);
        imvStickman.postDelayed(updateImageTask08, IMAGE_UPDATE_DELAY_MILLIS);
    }
    private void joueurComboKick() {
        // Unlike the regular strikes it sets no flag and does not hold the enemy, so level() keeps
        // choosing moves during the special. The first frame step comes after 15 ms, later ones
        // every 30 ms.
        if (Collision(imvStickman, imvStickmanEnnemy)) {

            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    varBarreEnnemi ++;
                    barreEnnemi();
                    // TOUCHE !
                    ennemiToucheSwip();
                }}, 400);
        }
        currentDrawableResIndex010 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_COMBO_JOUEUR[currentDrawableResIndex010]);
        imvStickman.removeCallbacks(updateImageTask010);
        imvStickman.postDelayed(updateImageTask010, 15);
    }
    private void joueurComboKick2() {
        // Impact after 200 ms; frames then advance every 20 ms in UpdateImageTask17, and the enemy
        // is not held.
        if (Collision(imvStickman, imvStickmanEnnemy)) {

            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    varBarreEnnemi ++;
                    barreEnnemi();
                    // TOUCHE !
                    ennemiToucheSwip();
                }}, 200);
        }
        currentDrawableResIndex17 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_COMBO2[currentDrawableResIndex17]);
        imvStickman.removeCallbacks(updateImageTask17);
        imvStickman.postDelayed(updateImageTask17, 15);
    }
    private void joueurTouche() {

            // The target equals the current translationX, so the view keeps its place for 150 ms
            // while the 14-frame hurt sequence, about 390 ms, plays.
            float stickmanX = imvStickman.getTranslationX() - 0.0F;
            ObjectAnimator joueurTouche = ObjectAnimator.ofFloat(imvStickman, "translationX", stickmanX).setDuration(150);
            joueurTouche.start();

        currentDrawableResIndex4 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHE1_JOUEUR[currentDrawableResIndex4]);
        imvStickman.removeCallbacks(updateImageTask4);
        imvStickman.postDelayed(updateImageTask4, IMAGE_UPDATE_DELAY_MILLIS);
    }

    private void joueurToucheAuCorps() {

            // Body-hit fall of 26 frames, about 750 ms, played when ennemiKick2 lands.
            float stickmanX = imvStickman.getTranslationX() - 0.0F;
            ObjectAnimator joueurTouche = ObjectAnimator.ofFloat(imvStickman, "translationX", stickmanX).setDuration(150);
            joueurTouche.start();


        currentDrawableResIndex5 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHE2_JOUEUR[currentDrawableResIndex5]);
        imvStickman.removeCallbacks(updateImageTask5);
        imvStickman.postDelayed(updateImageTask5, IMAGE_UPDATE_DELAY_MILLIS);
    }

    private void joueurSurGenou() {

            // Kneel of 10 frames, about 270 ms, played both for the flying reverse kick and at
            // game over.
            float stickmanX = imvStickman.getTranslationX() - 0.0F;
            ObjectAnimator joueurTouche = ObjectAnimator.ofFloat(imvStickman, "translationX", stickmanX).setDuration(150);
            joueurTouche.start();


        currentDrawableResIndex6 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_SURGENOU_JOUEUR[currentDrawableResIndex6]);
        imvStickman.removeCallbacks(updateImageTask6);
        imvStickman.postDelayed(updateImageTask6, IMAGE_UPDATE_DELAY_MILLIS);
    }
    private void joueurSurSwip() {
        // Fall of 24 frames, about 690 ms, played when the enemy's leg sweep lands.
        float stickmanX = imvStickman.getTranslationX() - 0.0F;
        ObjectAnimator stickKO = ObjectAnimator.ofFloat(imvStickman, "translationX", stickmanX).setDuration(150);
        stickKO.start();
        currentDrawableResIndex09 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHESWIP_JOUEUR[currentDrawableResIndex09]);
        imvStickman.removeCallbacks(updateImageTask09);
        imvStickman.postDelayed(updateImageTask09, IMAGE_UPDATE_DELAY_MILLIS);
    }
    /***** ENNEMY ******/
    private void ennemiKick1() {

        // Enemy strikes turn off the player's seven buttons at once, score after 250 ms and turn
        // them back on 750 ms later, 1000 ms after the strike began. When the rectangles do not
        // overlap at the start, nothing is turned off or scored and only the enemy's swing plays.
        if (Collision(imvStickman, imvStickmanEnnemy)) {
            ennemiKick1 = true;

            // Bloque les boutons du joueur pendant le coup
            if (ennemiKick1){
                desactiverToutBouton();
            }
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    mPlayerCriTouche2.start();
                    varBarreJoueur ++;
                    barreJoueur();
                    // TOUCHE !
                    joueurTouche();
                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            ennemiKick1 = false;
                            if (ennemiKick1 == false){
                                activerToutBouton();
                            }
                        }}, 750);
                }}, 250);
        }
        currentDrawableResIndex9 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_KICK_ENNEMI[currentDrawableResIndex9]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask9);
        imvStickmanEnnemy.postDelayed(updateImageTask9, IMAGE_UPDATE_DELAY_MILLIS);
    }
    private void ennemiKick2() {

        // Same timing as ennemiKick1, with the body-hit fall as the player's reaction.
        if (Collision(imvStickman, imvStickmanEnnemy)) {
            ennemiKick2 = true;

            // Bloque les boutons du joueur pendant le coup
            if (ennemiKick2){
                desactiverToutBouton();
            }
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    mPlayerCriTouche2.start();
                    varBarreJoueur ++;
                    barreJoueur();
                    // TOUCHE !
                    joueurToucheAuCorps();

                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            ennemiKick2 = false;
                            if (ennemiKick2 == false){
                                activerToutBouton();
                            }
                        }}, 750);
                }}, 250);
        }

        currentDrawableResIndex10 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_KICK2_ENNEMI[currentDrawableResIndex10]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask10);
        imvStickmanEnnemy.postDelayed(updateImageTask10, IMAGE_UPDATE_DELAY_MILLIS);
    }
    private void ennemiLegSwip() {
        // Same timing as ennemiKick1; the player falls with the sweep images and no cry is played.
        if (Collision(imvStickman, imvStickmanEnnemy)) {
            ennemiSwipKick = true;
            // Bloque les boutons du joueur pendant le coup
            if (ennemiSwipKick){
                desactiverToutBouton();
            }
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    varBarreJoueur ++;
                    barreJoueur();
                    // TOUCHE !
                    joueurSurSwip();

                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            ennemiSwipKick = false;
                            if (ennemiSwipKick == false){
                                activerToutBouton();
                            }
                        }}, 750);
                }}, 250);
        }

        currentDrawableResIndex13 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_LEGSWIP_ENNEMI[currentDrawableResIndex13]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask13);
        imvStickmanEnnemy.postDelayed(updateImageTask13, IMAGE_UPDATE_DELAY_MILLIS);
    }
    private void ennemiFlyingReverse() {
        // Same timing as ennemiKick1; the player kneels. Impact comes after 250 ms while the
        // enemy's sequence runs about 990 ms.
        if (Collision(imvStickman, imvStickmanEnnemy)) {
            ennemiFlyingReverseKick = true;
            // Bloque les boutons du joueur pendant le coup
            if (ennemiFlyingReverseKick){
                desactiverToutBouton();
            }
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    mPlayergethit1.start();
                    varBarreJoueur ++;
                    barreJoueur();
                    // TOUCHE !
                    joueurSurGenou();

                    new Handler().postDelayed(new Runnable(){
                        public void run(){
                            ennemiFlyingReverseKick = false;
                            if (ennemiFlyingReverseKick == false){
                                activerToutBouton();
                            }
                        }}, 750);
                }}, 250);
        }

        currentDrawableResIndex16 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_FLYINGREVERSEKICK_ENNEMI[currentDrawableResIndex16]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask16);
        imvStickmanEnnemy.postDelayed(updateImageTask16, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * 10 frames, about 270 ms, played after the reverse kick and the high kick.
     */
    private void ennemiTouche1() {

        currentDrawableResIndex11 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHE1_ENNEMI[currentDrawableResIndex11]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask11);
        imvStickmanEnnemy.postDelayed(updateImageTask11,IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * 8 frames, about 210 ms, played after the yoko geri and the second kick.
     */
    private void ennemiTouche2() {

        currentDrawableResIndex12 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHE2_ENNEMI[currentDrawableResIndex12]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask12);
        imvStickmanEnnemy.postDelayed(updateImageTask12,IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * 24 frames, about 690 ms, played after the jump kick and both specials.
     */
    private void ennemiToucheSwip() {

        currentDrawableResIndex14 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHESWIP_ENNEMI[currentDrawableResIndex14]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask14);
        imvStickmanEnnemy.postDelayed(updateImageTask14,IMAGE_UPDATE_DELAY_MILLIS);
    }
    private void gaucheEnnemi() {
        // prends valeur ennemi avant déplacement
        float ennemyX = imvStickmanEnnemy.getTranslationX() - 100.0F;
        // Saves the enemy's position before the step, up to 100 steps, as avancerJoueur does for
        // the player. The test below uses CollisionGauche with the player and, like the player's
        // test, reads the positions before the 150 ms move has shifted the view.
        if (ctnE < positionDepartEnne.length) {
            positionDepartEnne[ctnE] = imvStickmanEnnemy.getTranslationX();
            ctnE++;
        }
        // Déplacement prog vers gauche
        ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", ennemyX).setDuration(150).start();
        // Si collision retour avant
        if (CollisionGauche(imvStickman,imvStickmanEnnemy)){
            // SI COLLISION TRANSLATEX BLOQUE !!!
            ennemyX = imvStickmanEnnemy.getTranslationX() + 1.0F;
            // Déplacement prog vers droite
            ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", ennemyX).setDuration(150).start();
        }

        // Both step directions share the 5-frame walk and UpdateImageTask15.
        currentDrawableResIndex15 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_MARCHEGAUCHE_ENNEMI[currentDrawableResIndex15]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask15);
        imvStickmanEnnemy.postDelayed(updateImageTask15,IMAGE_UPDATE_DELAY_MILLIS);
    }
    /**
     * Right step checked against imvObstacleDroite; it saves no position.
     */
    private void droiteEnnemi() {
        // prends valeur ennemi avant déplacement
        float ennemyX = imvStickmanEnnemy.getTranslationX() + 100.0F;
        // Déplacement prog vers droite
        ObjectAnimator.ofFloat(imvStickmanEnnemy,"translationX",ennemyX).setDuration(150).start();
        // Si collision retour arrière
        if (CollisionGauche(imvStickmanEnnemy,imvObstacleDroite)){
            // SI COLLISION TRANSLATEX BLOQUE !!!
            ennemyX = imvStickmanEnnemy.getTranslationX() - 1.0F;
            // Déplacement prog vers gauche
            ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", ennemyX).setDuration(150).start();
        }

        currentDrawableResIndex15 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_MARCHEGAUCHE_ENNEMI[currentDrawableResIndex15]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask15);
        imvStickmanEnnemy.postDelayed(updateImageTask15,IMAGE_UPDATE_DELAY_MILLIS);
    }
    // PERMET DE DEBLOQUER LA POSITION pour accéder au coup spécial
    private void autoriserCombo() {
        // Compares with ==, so the icon appears once per 13 attack taps; in this class only this
        // method resets the counter, and using the special does not. Both counters start at 0 and
        // rise together, so both icons first show on the same tap after 208 taps, the least common
        // multiple of 13 and 16.
        if (varCombo == 13){ // Indique que le combo kick est possible
            comboAutoriser = true;
            // Image qui permet le tuto combo
            imvCombo.setVisibility(View.VISIBLE);

            // Loaded again at each unlock into the field shared with autoriserCombo2.
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);

            imvCombo.startAnimation(animation); // START

            varCombo = 0;
        }

    }
    // PERMET DE DEBLOQUER LA POSITION pour accéder au coup spécial2
    private void autoriserCombo2() {
        // Same rule at 16 for the second special and imvCombo2.
        if (varCombo2 == 16){ // Indique que le combo kick est possible
            comboAutoriser2 = true;
            // Image qui permet le tuto combo
            imvCombo2.setVisibility(View.VISIBLE);

            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);

            imvCombo2.startAnimation(animation); // START

            varCombo2 = 0;
        }

    }

    // Vrai si les zones de toucher des deux vues se chevauchent
    public boolean Collision(ImageView view, ImageView view1) {
        // getHitRect gives each view's bounds in its parent's coordinates with translationX and
        // translationY applied, so the test follows the animated positions. Rect.intersect needs a
        // strict overlap: rectangles spanning 0 to 100 and 100 to 200 share only an edge and give
        // false. It also shrinks rect to the overlap, which changes nothing outside since both
        // Rects are local.
        Rect rect = new Rect();
        view1.getHitRect(rect);
        Rect rect1 = new Rect();
        view.getHitRect(rect1);
        return rect.intersect(rect1);
    }

    /**
     * Same test as Collision. It is used against the left obstacle for the player's backward steps
     * and jumps, against the right obstacle for the enemy's right steps, and between the fighters
     * for the enemy's left steps.
     */
    public boolean CollisionGauche(ImageView view, ImageView view1) {
        Rect rect = new Rect();
        view1.getHitRect(rect);
        Rect rect1 = new Rect();
        view.getHitRect(rect1);
        return rect.intersect(rect1);
    }

    /**
     * Back opens the pause dialog instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The start-up timeline, the enemy loop and every sound end with the training.
        handler.removeCallbacksAndMessages(null);
        // Releases all twelve MediaPlayer fields once each. Clearing the activity handler does not
        // reach one-off delays posted through new Handler() instances or frame steps posted on the
        // views; those stay queued.
        for (MediaPlayer player : new MediaPlayer[] {mPlayerPunch, mPlayerKick1, mPlayerKick2, mPlayerSwipKick, mPlayerCombo, mPlayerReverseKick, mPlayergethit1, mPlayerBanzai, mPlayerGong, mPlayerCriTouche, mPlayerCriTouche2, mplayerBackSong}) {
            player.release();
        }
    }

    /**
     * Frame stepper for the yoko geri. Each run shows the next frame and reposts itself after
     * IMAGE_UPDATE_DELAY_MILLIS, 30 ms; past the last index it stops posting and the view keeps
     * the last frame. With 19 frames the sequence ends about 540 ms after it starts.
     */
    private class UpdateImageTask implements Runnable { // yokogeri joueur
        @Override
        public void run() {
            currentDrawableResIndex++;
            if (currentDrawableResIndex < ALL_DRAWABLE_RES_YOKOGERI_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_YOKOGERI_JOUEUR[currentDrawableResIndex]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask);
            }
        }
    }
    /**
     * Same stepper over the 17 reverse-kick frames, about 480 ms.
     */
    private class UpdateImageTask2 implements Runnable { // reverse kick joueur
        @Override
        public void run() {
            currentDrawableResIndex2++;
            if (currentDrawableResIndex2 < ALL_DRAWABLE_RES_REVERSE_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_REVERSE_JOUEUR[currentDrawableResIndex2]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask2);
            }
        }
    }
    /**
     * Walk cycle shared by forward and backward steps, 8 frames or about 210 ms.
     */
    private class UpdateImageTask3 implements Runnable { // avancer joueur
        @Override
        public void run() {
            currentDrawableResIndex3++;
            if (currentDrawableResIndex3 < ALL_DRAWABLE_RES_AVANCER_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_AVANCER_JOUEUR[currentDrawableResIndex3]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask3);
            }
        }
    }
    /**
     * Body-hit fall, 26 frames or about 750 ms.
     */
    private class UpdateImageTask5 implements Runnable { // joueur touché au corps
        @Override
        public void run() {
            currentDrawableResIndex5++;
            if (currentDrawableResIndex5 < ALL_DRAWABLE_RES_TOUCHE2_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHE2_JOUEUR[currentDrawableResIndex5]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask5);
            }
        }
    }
    /**
     * High kick, 16 frames or about 450 ms.
     */
    private class UpdateImageTask7 implements Runnable { // KICK 1
        @Override
        public void run() {
            currentDrawableResIndex7++;
            if (currentDrawableResIndex7 < ALL_DRAWABLE_RES_KICK1.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_KICK1[currentDrawableResIndex7]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask7);
            }
        }
    }
    /**
     * Second kick, 16 frames or about 450 ms.
     */
    private class UpdateImageTask8 implements Runnable { // KICK 2
        @Override
        public void run() {
            currentDrawableResIndex8++;
            if (currentDrawableResIndex8 < ALL_DRAWABLE_RES_KICK2.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_KICK2[currentDrawableResIndex8]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask8);
            }
        }
    }
    /**
     * Jump kick, 29 frames or about 840 ms.
     */
    private class UpdateImageTask08 implements Runnable { // Jump KICK
        @Override
        public void run() {
            currentDrawableResIndex08++;
            if (currentDrawableResIndex08 < ALL_DRAWABLE_RES_JUMPKICK.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_JUMPKICK[currentDrawableResIndex08]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask08);
            }
        }
    }
    /**
     * Player hurt, 14 frames or about 390 ms.
     */
    private class UpdateImageTask4 implements Runnable { // joueur touché
        @Override
        public void run() {
            currentDrawableResIndex4++;
            if (currentDrawableResIndex4 < ALL_DRAWABLE_RES_TOUCHE1_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHE1_JOUEUR[currentDrawableResIndex4]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask4);
            }
        }
    }
    /**
     * Fall after the leg sweep, 24 frames or about 690 ms.
     */
    private class UpdateImageTask09 implements Runnable { // joueur touché par le swip
        @Override
        public void run() {
            currentDrawableResIndex09++;
            if (currentDrawableResIndex09 < ALL_DRAWABLE_RES_TOUCHESWIP_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHESWIP_JOUEUR[currentDrawableResIndex09]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask09);
            }
        }
    }
    /**
     * The first step comes 15 ms after joueurComboKick and the rest every 30 ms, so the 31 frames
     * end about 885 ms after the start.
     */
    private class UpdateImageTask010 implements Runnable { // combo joueur
        @Override
        public void run() {
            currentDrawableResIndex010++;
            if (currentDrawableResIndex010 < ALL_DRAWABLE_COMBO_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_COMBO_JOUEUR[currentDrawableResIndex010]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask010);
            }
        }
    }
    /**
     * Kneel, 10 frames or about 270 ms.
     */
    private class UpdateImageTask6 implements Runnable { // Surgenoux joueur
        @Override
        public void run() {
            currentDrawableResIndex6++;
            if (currentDrawableResIndex6 < ALL_DRAWABLE_RES_SURGENOU_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_SURGENOU_JOUEUR[currentDrawableResIndex6]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask6);
            }
        }
    }
    /**
     * Enemy high kick, 17 frames or about 480 ms.
     */
    private class UpdateImageTask9 implements Runnable { // KICK ENNEMIE STICKMAN
        @Override
        public void run() {
            currentDrawableResIndex9++;
            if (currentDrawableResIndex9 < ALL_DRAWABLE_RES_KICK_ENNEMI.length) {
                imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_KICK_ENNEMI[currentDrawableResIndex9]);
                imvStickmanEnnemy.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickmanEnnemy.removeCallbacks(updateImageTask9);
            }
        }
    }
    /**
     * Enemy second kick, 19 frames or about 540 ms.
     */
    private class UpdateImageTask10 implements Runnable { // KICK 2 ENNEMIE STICKMAN
        @Override
        public void run() {
            currentDrawableResIndex10++;
            if (currentDrawableResIndex10 < ALL_DRAWABLE_RES_KICK2_ENNEMI.length) {
                imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_KICK2_ENNEMI[currentDrawableResIndex10]);
                imvStickmanEnnemy.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickmanEnnemy.removeCallbacks(updateImageTask10);
            }
        }
    }
    /**
     * Enemy hurt, 10 frames or about 270 ms.
     */
    private class UpdateImageTask11 implements Runnable { // ennemi touché
        @Override
        public void run() {
            currentDrawableResIndex11++;
            if (currentDrawableResIndex11 < ALL_DRAWABLE_RES_TOUCHE1_ENNEMI.length) {
                imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHE1_ENNEMI[currentDrawableResIndex11]);
                imvStickmanEnnemy.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickmanEnnemy.removeCallbacks(updateImageTask11);
            }
        }
    }
    /**
     * Second enemy hurt, 8 frames or about 210 ms.
     */
    private class UpdateImageTask12 implements Runnable { // ennemi touché 2
        @Override
        public void run() {
            currentDrawableResIndex12++;
            if (currentDrawableResIndex12 < ALL_DRAWABLE_RES_TOUCHE2_ENNEMI.length) {
                imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHE2_ENNEMI[currentDrawableResIndex12]);
                imvStickmanEnnemy.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickmanEnnemy.removeCallbacks(updateImageTask12);
            }
        }
    }
    /**
     * Enemy leg sweep, 31 frames or about 900 ms.
     */
    private class UpdateImageTask13 implements Runnable { // KICK BAS ENNEMIE STICKMAN
        @Override
        public void run() {
            currentDrawableResIndex13++;
            if (currentDrawableResIndex13 < ALL_DRAWABLE_RES_LEGSWIP_ENNEMI.length) {
                imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_LEGSWIP_ENNEMI[currentDrawableResIndex13]);
                imvStickmanEnnemy.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickmanEnnemy.removeCallbacks(updateImageTask13);
            }
        }
    }

    /**
     * Enemy fall after a sweep or a special, 24 frames or about 690 ms.
     */
    private class UpdateImageTask14 implements Runnable { // TOUCHE BAS ENNEMIE STICKMAN
        @Override
        public void run() {
            currentDrawableResIndex14++;
            if (currentDrawableResIndex14 < ALL_DRAWABLE_RES_TOUCHESWIP_ENNEMI.length) {
                imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHESWIP_ENNEMI[currentDrawableResIndex14]);
                imvStickmanEnnemy.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickmanEnnemy.removeCallbacks(updateImageTask14);
            }
        }
    }
    /**
     * Jump, 22 frames or about 630 ms.
     */
    private class UpdateImageTask011 implements Runnable { // sauter joueur
        @Override
        public void run() {
            currentDrawableResIndex011++;
            if (currentDrawableResIndex011 < ALL_DRAWABLE_SAUTER_JOUEUR.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_SAUTER_JOUEUR[currentDrawableResIndex011]);
                imvStickman.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickman.removeCallbacks(updateImageTask011);
            }
        }
    }
    /**
     * Used by both enemy step directions, 5 frames or about 120 ms.
     */
    private class UpdateImageTask15 implements Runnable { // IA ENNEMI  MARCHE
        @Override
        public void run() {
            currentDrawableResIndex15++;
            if (currentDrawableResIndex15 < ALL_DRAWABLE_RES_MARCHEGAUCHE_ENNEMI.length) {
                imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_MARCHEGAUCHE_ENNEMI[currentDrawableResIndex15]);
                imvStickmanEnnemy.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickmanEnnemy.removeCallbacks(updateImageTask15);
            }
        }
    }
    /**
     * Enemy flying reverse kick, 34 frames or about 990 ms.
     */
    private class UpdateImageTask16 implements Runnable { // reverse KICK Flying X2 ennemi
        @Override
        public void run() {
            currentDrawableResIndex16++;
            if (currentDrawableResIndex16 < ALL_DRAWABLE_RES_FLYINGREVERSEKICK_ENNEMI.length) {
                imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_FLYINGREVERSEKICK_ENNEMI[currentDrawableResIndex16]);
                imvStickmanEnnemy.postDelayed(this, IMAGE_UPDATE_DELAY_MILLIS);
            } else {
                imvStickmanEnnemy.removeCallbacks(updateImageTask16);
            }
        }
    }
    /**
     * Reposts every 20 ms instead of the shared 30 ms, so the 33 frames of the second special end
     * about 635 ms after the start.
     */
    private class UpdateImageTask17 implements Runnable { // NEXT COMBOKICK  JOUEUR
        @Override
        public void run() {
            currentDrawableResIndex17++;
            if (currentDrawableResIndex17 < ALL_DRAWABLE_RES_COMBO2.length) {
                imvStickman.setImageResource(ALL_DRAWABLE_RES_COMBO2[currentDrawableResIndex17]);
                imvStickman.postDelayed(this, 20);
            } else {
                imvStickman.removeCallbacks(updateImageTask17);
            }
        }
    }
}
