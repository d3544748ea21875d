/*
 * Runs a single fight screen between the player's stick figure and a computer-driven enemy.
 * onCreate looks up views, loads sounds and types "Get Ready". 3000 ms later it types "FIGHT!" and
 * schedules the self-repeating enemy loop, and 1500 ms after that it plays the gong, wires the
 * attack and movement buttons and hides the banner. Every move pairs an ObjectAnimator on the
 * fighter's translation with a frame runnable that steps through a drawable array on the fighter's
 * ImageView, and whether a move hits is decided as it starts, by intersecting the two fighters'
 * hit rectangles. Hits raise static counters that redraw the health-bar images; the 14th hit on
 * the player or the 30th on the enemy ends the fight and opens the menu activity after 1800 ms,
 * and a win also raises the static varLevel, which sets the enemy's pace.
 */
package com.velronex.combatgame;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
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

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Frame cursors, one per frame runnable and its drawable array. The method that starts an
     * animation sets the cursor to 0 and shows frame 0, and the runnable increments it before
     * showing each later frame. For example, currentDrawableResIndex3 walks
     * ALL_DRAWABLE_RES_AVANCER_JOUEUR through updateImageTask3. Resetting a cursor while its
     * runnable is still pending restarts that animation from frame 1 on the next run.
     */
    private int currentDrawableResIndex;
    private int currentDrawableResIndex2;
    private int currentDrawableResIndex3;
    private int currentDrawableResIndex4;
    private int currentDrawableResIndex5;
    private int currentDrawableResIndex6;
    private int currentDrawableResIndex7;
    private int currentDrawableResIndex8;
    private int currentDrawableResIndex9;
    private int currentDrawableResIndex08;
    private int currentDrawableResIndex09;
    private int currentDrawableResIndex010;
    private int currentDrawableResIndex011;
    private int currentDrawableResIndex10;
    private int currentDrawableResIndex11;
    private int currentDrawableResIndex12;
    private int currentDrawableResIndex13;
    private int currentDrawableResIndex14;
    private int currentDrawableResIndex15;
    private int currentDrawableResIndex16;
    private int currentDrawableResIndex17;

    /**
     * Carries the start-up timeline and the enemy loop, and it is the handler that onDestroy
     * empties. Attacks, button unlocks and hits post their delayed work on fresh new Handler()
     * instances or on the fighters' views, so removeCallbacksAndMessages on this handler does not
     * reach that work.
     */
    private Handler handler = new Handler();
    /**
     * One MediaPlayer per sound effect. All of them are created together in initiateSong from the
     * application context and released together in onDestroy.
     */
    private MediaPlayer mPlayerPunch;
    private MediaPlayer mPlayerReverseKick;
    private MediaPlayer mPlayerKick1;
    private MediaPlayer mPlayerKick2;
    private MediaPlayer mPlayerSwipKick;
    private MediaPlayer mPlayerCombo;
    private MediaPlayer mPlayerBanzai;
    private MediaPlayer mplayerBackSong;
    private MediaPlayer mPlayergethit1;
    private MediaPlayer mPlayerGong;
    private MediaPlayer mPlayerCriTouche;
    private MediaPlayer mPlayerCriTouche2;
    private MediaPlayer mplayerToucheSong;
    /**
     * Filled in viewByID. imvStickman is the player and imvStickmanEnnemy the enemy, the obstacle
     * views bound the stage for the CollisionGauche checks, and the remaining imv views are the
     * buttons wired in onCreate and appuiBouton.
     */
    private ImageView imageView2, imageView8, imageView10, imageView11, imvCombo, imvCombo2, imvPunch, imvReverseKick, imvHighKick, imvDernierKick, imvSwipKick, imvLeft, imvRight, imvStickman, imvStickmanEnnemy, imvObstacleGauche, imvObstacleDroite, imvObstacleMilieu, imvJump, imvIconeStickman;
    private ImageView backgroundOne, backgroundTwo;
    /**
     * The two health-bar images. Because they are static, they point at the views of the most
     * recently created instance, and barreJoueur, barreEnnemi and finDePartie swap their
     * drawables.
     */
    public static ImageView imvBarreEnnemi;
    public static ImageView imvBarreJoueur;
    /**
     * Shown while a combo kick runs and filled by progressBarAffiche from its own thread.
     * progressBarInit sets its maximum to 19.
     */
    private ProgressBar progressBarSpecialKick;
    private ImageView imvExplosion;
    /**
     * The explosion frames. onCreate takes them from imvExplosion's background, and both combo
     * buttons start them and stop them again 600 ms later.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Mirror of the "key_musique" preference, which defaults to true. It is read again each time
     * the music is started or stopped.
     */
    private boolean isPlayingMusic;




    /**
     * Hits taken by the player. barreJoueur maps counts 1 to 13 onto bar images and treats 14 as
     * the loss. It is static, so its value carries from one activity instance to the next, and
     * finDePartie is where it is put back to 0.
     */
    static int varBarreJoueur = 0;
    /**
     * Hits taken by the enemy, with 30 treated as the win by barreEnnemi. Like varBarreJoueur it
     * is static, and finDePartie is where it returns to 0.
     */
    static int varBarreEnnemi = 0;
    /**
     * Milliseconds until the next enemy tick. onCreate draws 1000 to 4999 for the first tick, and
     * the enemy loop then redraws it from the current level's range on every tick.
     */
    static int varDelaiEnnemi = 0;
    /**
     * The enemy's move index, drawn in level(). Values 0 to 10 each select a move, and 12, forced
     * while a player hit is pending, matches no case, so the enemy stands still for that tick.
     */
    static int varChoixCoup = 0;


    //BOOLEEN POUR SAVOIR SI LA PARTIE EST EN COURS
    static boolean partieEnCoursL1 = true;
    static boolean partieEnCoursL2 = true;
    static boolean partieEnCoursL3 = true;

    //SERT POUR LE NIVEAU
    static int varLevel = 1;
    static float positionDepartJoueur = 0;
    static float positionDepartEnnemi = 0;
    /**
     * The player's translationX is stored here before each forward step, at index ctn. Recording
     * stops once ctn reaches 100, and finDePartie animates the player back to entry 0, the spot
     * before the first recorded step. Example: two steps from translationX 0 store 0 and 95 and
     * leave ctn at 2.
     */
    static float[] positionDepartJoue = new float[100];
    static int ctn = 0;
    /**
     * The enemy's counterpart of positionDepartJoue. gaucheEnnemi writes the translation here
     * before each 125 px step, at index ctnE, under the same 100-entry cap, and finDePartie resets
     * ctnE to 0.
     */
    static float[] positionDepartEnne = new float[100];
    static int ctnE = 0;
    /**
     * scoreJoueur goes up by one on each win in barreEnnemi.
     */
    static int scoreJoueur = 0;
    static int scoreEnnemi = 0;



    /**
     * Attack counters, raised by each of the five attack buttons. varCombo reveals the first combo
     * button when it equals 16, and varCombo2 reveals the second when it equals 25; each counter
     * goes back to 0 at its reveal. The matching comboAutoriser flag gates the combo kick and is
     * cleared after use, so one reveal gives one kick.
     */
    static int varCombo = 0;
    static int varCombo2 = 0;
    static boolean comboAutoriser = false;
    static boolean comboAutoriser2 = false;
    /**
     * Each flag is set true when a player attack lands and cleared 3500 or 4000 ms later. While a
     * hit is pending, the attack also holds partieEnCoursL1 false, so level() picks 12 and the
     * enemy does not act.
     */
    static boolean joueurPunch = false;
    static boolean joueurReverse = false;
    static boolean joueurKick1 = false;
    static boolean joueurKick2 = false;
    static boolean joueurSwipKick = false;
    static boolean joueurComboKick = false;
    static boolean ennemiKick1 = false;
    static boolean ennemiKick2 = false;
    static boolean ennemiSwipKick = false;
    static boolean ennemiFlyingReverseKick = false;
    static boolean stopBarreJoueur = false;
    /**
     * Set when the player loses, in barreJoueur.
     */
    static boolean perdu = false;

    Random random = new Random();
    /**
     * Delay between sprite frames. An array of n frames shows its last frame 30 × (n − 1) ms after
     * it starts; for example, the 19 YOKOGERI frames end at 540 ms.
     */
    private static long IMAGE_UPDATE_DELAY_MILLIS = 30;
    private static final long Interval = 30;
    /**
     * Frame sequences, first for imvStickman and further down for imvStickmanEnnemy. An entry
     * listed several times holds that pose for extra 30 ms ticks.
     */
    private static final int[] ALL_DRAWABLE_RES_YOKOGERI_JOUEUR = {R.drawable.stickmanyokogeri0, R.drawable.stickmanyokogeri1, R.drawable.stickmanyokogeri2, R.drawable.stickmanyokogeri3, R.drawable.stickmanyokogeri4, R.drawable.stickmanyokogeri5, R.drawable.stickmanyokogeri6, R.drawable.stickmanyokogeri7, R.drawable.stickmanyokogeri8, R.drawable.stickmanyokogeri9, R.drawable.stickmanyokogeri10, R.drawable.stickmanyokogeri11, R.drawable.stickmanyokogeri12, R.drawable.stickmanyokogeri13, R.drawable.stickmanyokogeri14, R.drawable.stickmanyokogeri15, R.drawable.stickmanyokogeri16, R.drawable.stickmanyokogeri17, R.drawable.stickmanyokogeri18};
    /**
     * returnkick9 is listed four times, so that pose is held for about 120 ms in the middle of the
     * 17-frame reverse kick, which ends at 480 ms.
     */
    private static final int[] ALL_DRAWABLE_RES_REVERSE_JOUEUR = {R.drawable.stickmanreturnkick0, R.drawable.stickmanreturnkick1, R.drawable.stickmanreturnkick2, R.drawable.stickmanreturnkick3, R.drawable.stickmanreturnkick4, R.drawable.stickmanreturnkick5, R.drawable.stickmanreturnkick6, R.drawable.stickmanreturnkick7, R.drawable.stickmanreturnkick08, R.drawable.stickmanreturnkick9, R.drawable.stickmanreturnkick9, R.drawable.stickmanreturnkick9, R.drawable.stickmanreturnkick9, R.drawable.stickmanreturnkick11, R.drawable.stickmanreturnkick12, R.drawable.stickmanreturnkick13, R.drawable.stickmanreturnkick14};
    /**
     * The walk sequence ends on its first frame, so after 270 ms each step leaves the figure in
     * the pose it started with.
     */
    private static final int[] ALL_DRAWABLE_RES_AVANCER_JOUEUR = {R.drawable.stickmarch1, R.drawable.stickmarch2, R.drawable.stickmarch3, R.drawable.stickmarch4, R.drawable.stickmarch5, R.drawable.stickmarch6, R.drawable.stickmarch7, R.drawable.stickmarch8, R.drawable.stickmarch9, R.drawable.stickmarch1};
    private static final int[] ALL_DRAWABLE_RES_TOUCHE1_JOUEUR = {R.drawable.stickmantouche1, R.drawable.stickmantouche2, R.drawable.stickmantouche3, R.drawable.stickmantouche4, R.drawable.stickmantouche5, R.drawable.stickmantouche6, R.drawable.stickmantouche7, R.drawable.stickmantouche8, R.drawable.stickmantouche9, R.drawable.stickmantouche10, R.drawable.stickmantouche11, R.drawable.stickmantouche12, R.drawable.stickmantouche13, R.drawable.stickmantouche14};
    private static final int[] ALL_DRAWABLE_RES_TOUCHE2_JOUEUR = {R.drawable.stickmantombe0, R.drawable.stickmantombe01, R.drawable.stickmantombe1, R.drawable.stickmantombe2, R.drawable.stickmantombe3, R.drawable.stickmantombe4, R.drawable.stickmantombe5, R.drawable.stickmantombe6, R.drawable.stickmantombe7, R.drawable.stickmantombe8, R.drawable.stickmantombe9, R.drawable.stickmantombe10, R.drawable.stickmantombe11, R.drawable.stickmantombe12, R.drawable.stickmantombe13, R.drawable.stickmantombe14, R.drawable.stickmantombe15, R.drawable.stickmantombe16, R.drawable.stickmantombe17, R.drawable.stickmantombe18, R.drawable.stickmantombe19, R.drawable.stickmantombe20, R.drawable.stickmantombe21, R.drawable.stickmantombe22, R.drawable.stickmantombe23, R.drawable.stickmantombe24};
    private static final int[] ALL_DRAWABLE_RES_SURGENOU_JOUEUR = {R.drawable.stickmantouche01, R.drawable.stickmantouche02, R.drawable.stickmantouche03, R.drawable.stickmantouche04, R.drawable.stickmantouche05, R.drawable.stickmantouche06, R.drawable.stickmantouche07, R.drawable.stickmantouche08, R.drawable.stickmantouche09, R.drawable.stickmantouche010};
    private static final int[] ALL_DRAWABLE_RES_TOUCHESWIP_JOUEUR = {R.drawable.stickmantombe0, R.drawable.stickmantombe1, R.drawable.stickmantombe2, R.drawable.stickmantombe3, R.drawable.stickmantombe4, R.drawable.stickmantombe5, R.drawable.stickmantombe6, R.drawable.stickmantombe7, R.drawable.stickmantombe9, R.drawable.stickmantombe10, R.drawable.stickmantombe11, R.drawable.stickmantombe12, R.drawable.stickmantombe13, R.drawable.stickmantombe14, R.drawable.stickmantombe15, R.drawable.stickmantombe16, R.drawable.stickmantombe17, R.drawable.stickmantombe18, R.drawable.stickmantombe19, R.drawable.stickmantombe20, R.drawable.stickmantombe21, R.drawable.stickmantombe22, R.drawable.stickmantombe23, R.drawable.stickmantombe24};
    private static final int[] ALL_DRAWABLE_RES_KICK1 = {R.drawable.stickmanmawashi0, R.drawable.stickmanmawashi1, R.drawable.stickmanmawashi2, R.drawable.stickmanmawashi3, R.drawable.stickmanmawashi4, R.drawable.stickmanmawashi5, R.drawable.stickmanmawashi6, R.drawable.stickmanmawashi7, R.drawable.stickmanmawashi8, R.drawable.stickmanmawashi9, R.drawable.stickmanmawashi10, R.drawable.stickmanmawashi11, R.drawable.stickmanmawashi12, R.drawable.stickmanmawashi13, R.drawable.stickmanmawashi14, R.drawable.stickmanmawashi15};
    private static final int[] ALL_DRAWABLE_RES_KICK2 = {R.drawable.stickmanmae0, R.drawable.stickmanmae1, R.drawable.stickmanmae2, R.drawable.stickmanmae3, R.drawable.stickmanmae4, R.drawable.stickmanmae5, R.drawable.stickmanmae6, R.drawable.stickmanmae7, R.drawable.stickmanmae8, R.drawable.stickmanmae9, R.drawable.stickmanmae10, R.drawable.stickmanmae11, R.drawable.stickmanmae12, R.drawable.stickmanmae13, R.drawable.stickmanmae14, R.drawable.stickmanmae15};
    private static final int[] ALL_DRAWABLE_RES_JUMPKICK = {R.drawable.eaglekick0, R.drawable.eaglekick1, R.drawable.eaglekick2, R.drawable.eaglekick3, R.drawable.eaglekick4, R.drawable.eaglekick5, R.drawable.eaglekick6, R.drawable.eaglekick7, R.drawable.eaglekick8, R.drawable.eaglekick10, R.drawable.eaglekick11, R.drawable.eaglekick12, R.drawable.eaglekick13, R.drawable.eaglekick14, R.drawable.eaglekick15, R.drawable.eaglekick16, R.drawable.eaglekick17, R.drawable.eaglekick18, R.drawable.eaglekick19, R.drawable.eaglekick20, R.drawable.eaglekick21, R.drawable.eaglekick22, R.drawable.eaglekick23, R.drawable.eaglekick24, R.drawable.eaglekick25, R.drawable.eaglekick26, R.drawable.eaglekick27, R.drawable.eaglekick28, R.drawable.eaglekick29};
    /**
     * joueurComboKick plays these frames with a 15 ms first delay and then 30 ms per frame. The
     * closing frame 0 returns the figure to its starting pose 885 ms after the tap (15 + 29 × 30).
     */
    private static final int[] ALL_DRAWABLE_COMBO_JOUEUR = {R.drawable.stickmaneaglefirekick0, R.drawable.stickmaneaglefirekick1, R.drawable.stickmaneaglefirekick2, R.drawable.stickmaneaglefirekick3, R.drawable.stickmaneaglefirekick4, R.drawable.stickmaneaglefirekick5, R.drawable.stickmaneaglefirekick6, R.drawable.stickmaneaglefirekick7, R.drawable.stickmaneaglefirekick8, R.drawable.stickmaneaglefirekick10, R.drawable.stickmaneaglefirekick11, R.drawable.stickmaneaglefirekick12, R.drawable.stickmaneaglefirekick13, R.drawable.stickmaneaglefirekick14, R.drawable.stickmaneaglefirekick15, R.drawable.stickmaneaglefirekick16, R.drawable.stickmaneaglefirekick17, R.drawable.stickmaneaglefirekick18, R.drawable.stickmaneaglefirekick19, R.drawable.stickmaneaglefirekick20, R.drawable.stickmaneaglefirekick21, R.drawable.stickmaneaglefirekick22, R.drawable.stickmaneaglefirekick23, R.drawable.stickmaneaglefirekick24, R.drawable.stickmaneaglefirekick25, R.drawable.stickmaneaglefirekick26, R.drawable.stickmaneaglefirekick27, R.drawable.stickmaneaglefirekick28, R.drawable.stickmaneaglefirekick29, R.drawable.stickmaneaglefirekick30, R.drawable.stickmaneaglefirekick0,};
    /**
     * The jump holds sautstickman5 for twelve entries and then mirrors the rise, 22 frames in all.
     * It therefore ends 630 ms after starting, close to the 650 ms of the 325 ms rise plus the 325
     * ms fall in sauterJoueur.
     */
    private static final int[] ALL_DRAWABLE_SAUTER_JOUEUR = {R.drawable.sautstickman0,R.drawable.sautstickman1,R.drawable.sautstickman2,R.drawable.sautstickman3,R.drawable.sautstickman4,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman5,R.drawable.sautstickman4,R.drawable.sautstickman3,R.drawable.sautstickman2,R.drawable.sautstickman1,R.drawable.sautstickman0};

    /**
     * The enemy sequences drive imvStickmanEnnemy through runnables 9 to 16.
     */
    private static final int[] ALL_DRAWABLE_RES_KICK_ENNEMI = {R.drawable.ennemymawashi01, R.drawable.ennemymawashi02, R.drawable.ennemymawashi03, R.drawable.ennemymawashi04, R.drawable.ennemymawashi05, R.drawable.ennemymawashi06, R.drawable.ennemymawashi07, R.drawable.ennemymawashi08, R.drawable.ennemymawashi09, R.drawable.ennemymawashi10, R.drawable.ennemymawashi11, R.drawable.ennemymawashi12, R.drawable.ennemymawashi13, R.drawable.ennemymawashi14, R.drawable.ennemymawashi15, R.drawable.ennemymawashi16, R.drawable.ennemymawashi17, };
    private static final int[] ALL_DRAWABLE_RES_KICK2_ENNEMI = {R.drawable.stickmanennemyreturnkick01, R.drawable.stickmanennemyreturnkick02, R.drawable.stickmanennemyreturnkick03, R.drawable.stickmanennemyreturnkick04, R.drawable.stickmanennemyreturnkick05, R.drawable.stickmanennemyreturnkick06, R.drawable.stickmanennemyreturnkick07, R.drawable.stickmanennemyreturnkick08, R.drawable.stickmanennemyreturnkick09, R.drawable.stickmanennemyreturnkick10, R.drawable.stickmanennemyreturnkick11, R.drawable.stickmanennemyreturnkick12, R.drawable.stickmanennemyreturnkick13, R.drawable.stickmanennemyreturnkick14, R.drawable.stickmanennemyreturnkick15, R.drawable.stickmanennemyreturnkick16, R.drawable.stickmanennemyreturnkick17, R.drawable.stickmanennemyreturnkick18, R.drawable.stickmanennemyreturnkick19, };
    private static final int[] ALL_DRAWABLE_RES_LEGSWIP_ENNEMI = {R.drawable.eagelefirejumpkickennemi01, R.drawable.eagelefirejumpkickennemi02, R.drawable.eagelefirejumpkickennemi03, R.drawable.eagelefirejumpkickennemi04, R.drawable.eagelefirejumpkickennemi05, R.drawable.eagelefirejumpkickennemi06, R.drawable.eagelefirejumpkickennemi07, R.drawable.eagelefirejumpkickennemi08, R.drawable.eagelefirejumpkickennemi09, R.drawable.eagelefirejumpkickennemi10, R.drawable.eagelefirejumpkickennemi11, R.drawable.eagelefirejumpkickennemi12, R.drawable.eagelefirejumpkickennemi13, R.drawable.eagelefirejumpkickennemi14, R.drawable.eagelefirejumpkickennemi15, R.drawable.eagelefirejumpkickennemi16, R.drawable.eagelefirejumpkickennemi17, R.drawable.eagelefirejumpkickennemi18, R.drawable.eagelefirejumpkickennemi19, R.drawable.eagelefirejumpkickennemi20, R.drawable.eagelefirejumpkickennemi21, R.drawable.eagelefirejumpkickennemi22, R.drawable.eagelefirejumpkickennemi23, R.drawable.eagelefirejumpkickennemi24, R.drawable.eagelefirejumpkickennemi25, R.drawable.eagelefirejumpkickennemi26, R.drawable.eagelefirejumpkickennemi27, R.drawable.eagelefirejumpkickennemi28, R.drawable.eagelefirejumpkickennemi29, R.drawable.eagelefirejumpkickennemi30, R.drawable.eagelefirejumpkickennemi31, };
    private static final int[] ALL_DRAWABLE_RES_FLYINGREVERSEKICK_ENNEMI = {R.drawable.stickmanflyingreversekick1, R.drawable.stickmanflyingreversekick2, R.drawable.stickmanflyingreversekick3, R.drawable.stickmanflyingreversekick4, R.drawable.stickmanflyingreversekick5, R.drawable.stickmanflyingreversekick6, R.drawable.stickmanflyingreversekick7, R.drawable.stickmanflyingreversekick8, R.drawable.stickmanflyingreversekick9, R.drawable.stickmanflyingreversekick10, R.drawable.stickmanflyingreversekick11, R.drawable.stickmanflyingreversekick12, R.drawable.stickmanflyingreversekick13, R.drawable.stickmanflyingreversekick14, R.drawable.stickmanflyingreversekick15, R.drawable.stickmanflyingreversekick16, R.drawable.stickmanflyingreversekick17, R.drawable.stickmanflyingreversekick18, R.drawable.stickmanflyingreversekick19, R.drawable.stickmanflyingreversekick20, R.drawable.stickmanflyingreversekick21, R.drawable.stickmanflyingreversekick22, R.drawable.stickmanflyingreversekick23, R.drawable.stickmanflyingreversekick24, R.drawable.stickmanflyingreversekick25, R.drawable.stickmanflyingreversekick26, R.drawable.stickmanflyingreversekick27, R.drawable.stickmanflyingreversekick28, R.drawable.stickmanflyingreversekick29, R.drawable.stickmanflyingreversekick30, R.drawable.stickmanflyingreversekick31, R.drawable.stickmanflyingreversekick32, R.drawable.stickmanflyingreversekick33, R.drawable.stickmanflyingreversekick34,};
    private static final int[] ALL_DRAWABLE_RES_TOUCHE1_ENNEMI = {R.drawable.stickennemihit1, R.drawable.stickennemihit2, R.drawable.stickennemihit3, R.drawable.stickennemihit4, R.drawable.stickennemihit5, R.drawable.stickennemihit6, R.drawable.stickennemihit7, R.drawable.stickennemihit8, R.drawable.stickennemihit9, R.drawable.stickennemihit10,};
    private static final int[] ALL_DRAWABLE_RES_TOUCHE2_ENNEMI = {R.drawable.stickennemitouche00, R.drawable.stickennemitouche03, R.drawable.stickennemitouche04, R.drawable.stickennemitouche05, R.drawable.stickennemitouche06, R.drawable.stickennemitouche07, R.drawable.stickennemitouche08, R.drawable.stickennemitouche09,};
    /**
     * swip17 is listed seven times, which keeps the enemy down for about 210 ms before its last
     * frame. The 24 frames last 690 ms.
     */
    private static final int[] ALL_DRAWABLE_RES_TOUCHESWIP_ENNEMI = {R.drawable.stickmanennemiswip00,R.drawable.stickmanennemiswip01,R.drawable.stickmanennemiswip02,R.drawable.stickmanennemiswip03,R.drawable.stickmanennemiswip04,R.drawable.stickmanennemiswip05,R.drawable.stickmanennemiswip06,R.drawable.stickmanennemiswip07,R.drawable.stickmanennemiswip08,R.drawable.stickmanennemiswip10,R.drawable.stickmanennemiswip11,R.drawable.stickmanennemiswip12,R.drawable.stickmanennemiswip13,R.drawable.stickmanennemiswip14,R.drawable.stickmanennemiswip15,R.drawable.stickmanennemiswip16,R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip17,R.drawable.stickmanennemiswip18,};
    private static final int[] ALL_DRAWABLE_RES_MARCHEGAUCHE_ENNEMI = {R.drawable.stickmanennemimarche1, R.drawable.stickmanennemimarche2, R.drawable.stickmanennemimarche3, R.drawable.stickmanennemimarche4,R.drawable.stickmanennemimarche5,};

    /**
     * UpdateImageTask17 runs the second combo's 33 frames 20 ms apart after a 15 ms first delay,
     * so they end 635 ms after the tap (15 + 31 × 20).
     */
    private static final int[] ALL_DRAWABLE_RES_COMBO2 = {R.drawable.stickmanflyingjumpkick0, R.drawable.stickmanflyingjumpkick1, R.drawable.stickmanflyingjumpkick2, R.drawable.stickmanflyingjumpkick3, R.drawable.stickmanflyingjumpkick4, R.drawable.stickmanflyingjumpkick5, R.drawable.stickmanflyingjumpkick6, R.drawable.stickmanflyingjumpkick7, R.drawable.stickmanflyingjumpkick8, R.drawable.stickmanflyingjumpkick9, R.drawable.stickmanflyingjumpkick10, R.drawable.stickmanflyingjumpkick11, R.drawable.stickmanflyingjumpkick12, R.drawable.stickmanflyingjumpkick13, R.drawable.stickmanflyingjumpkick14, R.drawable.stickmanflyingjumpkick15, R.drawable.stickmanflyingjumpkick16, R.drawable.stickmanflyingjumpkick17, R.drawable.stickmanflyingjumpkick18, R.drawable.stickmanflyingjumpkick19, R.drawable.stickmanflyingjumpkick20, R.drawable.stickmanflyingjumpkick21, R.drawable.stickmanflyingjumpkick22, R.drawable.stickmanflyingjumpkick23, R.drawable.stickmanflyingjumpkick24, R.drawable.stickmanflyingjumpkick25, R.drawable.stickmanflyingjumpkick26, R.drawable.stickmanflyingjumpkick27, R.drawable.stickmanflyingjumpkick28, R.drawable.stickmanflyingjumpkick29, R.drawable.stickmanflyingjumpkick30, R.drawable.stickmanflyingjumpkick31, R.drawable.stickmanflyingjumpkick32, };



    /**
     * Root layout whose background marks the level. It is static, so the enemy loop and
     * changeBackGroundLevel both write to the current screen's layout.
     */
    static ConstraintLayout constraintLayout;
    /**
     * Rotation loaded from R.anim.rotation. It is reused for whichever combo button autoriserCombo
     * or autoriserCombo2 reveals.
     */
    Animation animation;
    Runnable runnable;
    Handler han = new Handler();

    /**
     * Set in onCreate, so getInstance returns the most recently created fight screen, or null
     * before the first onCreate.
     */
    static MainActivity mainActivity;

    public static MainActivity getInstance() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run right after setContentView, because every later step relies on the views it
        // finds.
        viewByID();
        // Set before changeBackGroundLevel, which writes the background through this static field.
        constraintLayout = findViewById(R.id.layout);
        mainActivity = this;
        // Shows the background for the current varLevel straight away. From its first tick, the
        // enemy loop sets it again with its own mapping.
        changeBackGroundLevel();
        isPlayingBackgroundSong();

        // viewByID has already found imvExplosion. Here it is hidden and then given the explosion
        // animation as its background, so the combo buttons can start animationDrawable. The cast
        // requires that background to be an animation list.
        imvExplosion.setVisibility(View.INVISIBLE);
        imvExplosion = findViewById(R.id.imvExplosion);
        imvExplosion.setBackgroundResource(R.drawable.animationexplosion);
        animationDrawable = (AnimationDrawable) imvExplosion.getBackground();

        imvIconeStickman.setVisibility(View.INVISIBLE);

        // The bar and the sound players are set up here, well before appuiBouton wires the buttons
        // at the 4500 ms mark, so they exist before any tap can use them.
        progressBarInit();
        initiateSong();
        // The banner view is made visible for "Get Ready" and hidden again at the gong.
        gameOverVisible();
        defilerTexteDebutPartie();
        // Redraws the player's bar from the static hit count. At 0 no case matches, and the
        // layout's own image stays.
        barreJoueur();
        // The first tick's delay is 1000 to 4999 ms. Because the loop is only posted at the 3000
        // ms mark, the enemy first moves 4000 to 7999 ms after onCreate.
        varDelaiEnnemi = random.nextInt(4000) + 1000;
        // The move methods post these runnable objects, so they must exist before the first button
        // tap or enemy tick.
        initImageTaskObject();

        // Start-up timeline. At 3000 ms the "FIGHT!" banner starts and the enemy loop is
        // scheduled; at 4500 ms the gong sounds, the buttons get their listeners and the banner is
        // hidden. Until then, taps on the attack buttons do nothing, because those buttons have no
        // listeners yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                defilerTexteDebutFight();
                ennnemyIARound1();


                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPlayerGong.start();
                        appuiBouton();
                        gameOverInvisible();
                    }
                }, 1500);
            }
        }, 3000);

        // Both combo buttons stay hidden until autoriserCombo or autoriserCombo2 reveals them.
        imvCombo.setVisibility(View.INVISIBLE);
        imvCombo2.setVisibility(View.INVISIBLE);

        //APPUI SUR LE BOUTON COMBO
        imvCombo.setOnClickListener(new View.OnClickListener() {
            // First combo button. The explosion, bar and icon are shown, and six move and kick
            // buttons are locked for 600 ms. The kick itself runs only while comboAutoriser is
            // set, and clearing the flag afterwards means one reveal buys one kick. The button
            // hides itself either way.
            @Override
            public void onClick(View view) {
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
                if (comboAutoriser) {
                    joueurComboKick();
                    progressBarAffiche(50);
                    comboAutoriser = false;
                }
                // After 600 ms the explosion stops and the six locked buttons come back. imvPunch
                // and imvJump are not in this list, so they are neither locked nor unlocked here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                        imvExplosion.setVisibility(View.INVISIBLE);
                        imvSwipKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }
                }, 600);
            }
        });

        //APPUI SUR LE BOUTON COMBO2
        imvCombo2.setOnClickListener(new View.OnClickListener() {
            // Second combo button. It follows the same sequence as the first, without the banzai
            // cry, and is gated by comboAutoriser2, which autoriserCombo2 sets on the 25th attack.
            @Override
            public void onClick(View view) {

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

                if (comboAutoriser2 == true) {
                    joueurComboKick2();
                    // At 24 ms per step the bar fills in 19 × 24 = 456 ms, shorter than for the
                    // first combo.
                    progressBarAffiche(24);
                    comboAutoriser2 = false;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                        imvExplosion.setVisibility(View.INVISIBLE);
                        imvSwipKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }
                }, 600);
            }
        });
    }

    //METHODES


    //ID

    private void viewByID() {
        // Resolves every view field from activity_main. It must run after setContentView, and all
        // other methods assume these fields are set.
        imageView10 = findViewById(R.id.imageView10);
        imageView11 = findViewById(R.id.imageView11);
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
        imvCombo = findViewById(R.id.imvCombo);
        imvCombo2 = findViewById(R.id.imvCombo2);
    }

    //GERE LA PARTIE GRAPHIQUE
    private void changeBackGroundLevel() {
        // Picks the layout background for levels 1 to 7; any other level keeps the current
        // background. Levels 4 and 6 share back4, and levels 1 and 7 share back2.
        switch (varLevel) {
            case 1:

                constraintLayout.setBackgroundResource(R.drawable.back2);
                break;
            case 2:
                constraintLayout.setBackgroundResource(R.drawable.back1);
                break;
            case 3:
                constraintLayout.setBackgroundResource(R.drawable.back3);
                break;
            case 4:
                constraintLayout.setBackgroundResource(R.drawable.back4);
                break;
            case 5:
                constraintLayout.setBackgroundResource(R.drawable.back5);
                break;
            case 6:
                constraintLayout.setBackgroundResource(R.drawable.back4);
                break;
            case 7:
                constraintLayout.setBackgroundResource(R.drawable.back2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The start-up timeline, the enemy loop and every sound end with the fight.
        handler.removeCallbacksAndMessages(null);
        // Releases all thirteen players created by initiateSong. Each must be non-null here, so
        // initiateSong must have run in onCreate.
        for (MediaPlayer player : new MediaPlayer[] {mPlayerPunch, mPlayerReverseKick, mPlayerKick1, mPlayerKick2, mPlayerSwipKick, mPlayerCombo, mPlayerBanzai, mplayerBackSong, mPlayergethit1, mPlayerGong, mPlayerCriTouche, mPlayerCriTouche2, mplayerToucheSong}) {
            player.release();
        }
    }

    //si l'on appuie sur le bouton retour
    @Override
    public void onBackPressed() {
        // Replaces the default back action. Because super is not called, back never closes the
        // screen; it only opens the pause dialog.
        pause();
    }

    /**
     * Pause dialog with a Menu choice. Resume only dismisses it, while Menu opens EcranAcceuil and
     * puts varLevel back to 1 without finishing this activity.
     */
    private void exitGame() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        alert.setTitle("Pause")
                .setIcon(R.drawable.stickmanmenu)
                .setMessage("What do you want to do?")
                .setNegativeButton("Resume", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .setPositiveButton("Menu", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent menuactivity = new Intent(getApplicationContext(), EcranAcceuil.class);
                        startActivity(menuactivity);
                        varLevel = 1;
                    }
                });
        alert.create();
        alert.show();
    }

    //SONS
    private void isPlayingBackgroundSong() {
        // Starts the background track through AudioPlay when the "key_musique" preference is on,
        // which it is by default. stopBackGroundSong checks the same key before stopping it.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        isPlayingMusic = pref.getBoolean("key_musique", true);
        if (isPlayingMusic == true) {
            AudioPlay.playAudio(getApplication(), R.raw.backgroundsound);
        }
    }

    private void initiateSong() {
        // Creates one player per effect from raw resources with the application context. These are
        // the players that onDestroy releases.
        mPlayerPunch = MediaPlayer.create(getApplicationContext(), R.raw.kickbit);
        mPlayerReverseKick = MediaPlayer.create(getApplicationContext(), R.raw.reverse);
        mPlayerKick1 = MediaPlayer.create(getApplicationContext(), R.raw.kick1);
        mPlayerKick2 = MediaPlayer.create(getApplicationContext(), R.raw.punch);
        mPlayerSwipKick = MediaPlayer.create(getApplicationContext(), R.raw.eagle);
        mPlayerCombo = MediaPlayer.create(getApplicationContext(), R.raw.jump);
        mPlayergethit1 = MediaPlayer.create(getApplicationContext(), R.raw.hit1);
        mPlayerBanzai = MediaPlayer.create(getApplicationContext(), R.raw.banzai);
        mPlayerGong = MediaPlayer.create(getApplicationContext(), R.raw.gong);
        mPlayerCriTouche = MediaPlayer.create(getApplicationContext(), R.raw.critouche);
        mPlayerCriTouche2 = MediaPlayer.create(getApplicationContext(), R.raw.critouche2);
        mplayerBackSong = MediaPlayer.create(getApplicationContext(), R.raw.backgroundsound);
        mplayerToucheSong = MediaPlayer.create(getApplicationContext(), R.raw.touche);
    }


    private void initImageTaskObject() {

        // Each runnable is created once and reused. A move method removes its own runnable from
        // the view before posting it again, so repeating a move restarts that animation instead of
        // running two copies. Runnables for different moves do not remove one another, so two
        // animations on the same fighter can interleave frames.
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

    //PROGRESSBAR COMBO
    private void progressBarInit() {

        // Hidden until a combo, with a maximum of 19 to match the 19 steps of progressBarAffiche.
        // The SRC_IN filter paints the progress drawable red.
        progressBarSpecialKick.setVisibility(View.INVISIBLE);
        progressBarSpecialKick.setMax(19);
        progressBarSpecialKick.setProgress(0);
        progressBarSpecialKick.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Fills the bar in 19 steps of delai ms on a new thread, then hides the bar and the icon on the
     * UI thread. The total is 19 × delai, for example 950 ms for 50. An exception is printed, and
     * the finally block still hides both views.
     */
    private void progressBarAffiche(final int delai) {
        new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < 19; i++) {
                        progressBarSpecialKick.setProgress(i);
                        sleep(delai);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBarSpecialKick.setVisibility(View.INVISIBLE);
                            imvIconeStickman.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        }.start();
    }

    //Met a jour l'image de la barre de vie du joueur
    private void barreJoueur() {
        // Maps the player's hit count to a bar image: count n from 1 to 14 shows image(n+1), so 1
        // shows image2 and 13 shows image14. A count of 0 or above 14 changes nothing. The 14th
        // hit is the loss: the banner types "GAME OVER", the buttons are disabled, the figure
        // kneels and perdu is set.
        switch (varBarreJoueur) {
            case 1:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image2));
                break;

            case 2:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image3));
                break;
            case 3:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image4));
                break;
            case 4:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image5));
                break;
            case 5:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image6));
                break;
            case 6:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image7));
                break;
            case 7:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image8));
                break;
            case 8:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image9));
                break;
            case 9:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image10));
                break;
            case 10:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image11));
                break;

            case 11:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image12));
                break;
            case 12:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image13));
                break;
            case 13:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image14));
                break;
            case 14:
                imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image15));

                gameOverVisible();
                defilerTexteGO();
                desactiverToutBouton();
                joueurSurGenou();
                perdu = true;

                // 1800 ms after the loss, both fighters are hidden, this activity finishes and the
                // menu activity opens with a fade.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvStickman.setVisibility(View.INVISIBLE);
                        imvStickmanEnnemy.setVisibility(View.INVISIBLE);
                        finish();
                        moveTaskToBack(true);
                        Intent menuactivity = new Intent(getApplicationContext(), com.velronex.combatgame.menuactivity.class);
                        startActivity(menuactivity);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                }, 1800);
                break;

        }
    }

    private void barreEnnemi() {
        // Maps the enemy's hit count to one of 18 bar images, with several counts sharing an
        // image; for example, 5 to 7 all show imagechad5 and 8 to 10 show imagechad6. The 30th hit
        // is the win, and counts above 30 match nothing.
        switch (varBarreEnnemi) {
            case 1:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad1));
                break;

            case 2:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad2));
                break;

            case 3:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad3));
                break;

            case 4:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad4));
                break;

            case 5:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad5));
                break;

            case 6:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad5));
                break;

            case 7:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad5));
                break;

            case 8:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad6));
                break;

            case 9:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad6));
                break;

            case 10:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad6));
                break;

            case 11:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad7));
                break;

            case 12:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad7));
                break;

            case 13:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad8));
                break;

            case 14:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad9));
                break;


            case 15:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad9));
                break;

            case 16:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad10));
                break;

            case 17:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad10));
                break;

            case 18:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad10));
                break;

            case 19:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad11));
                break;

            case 20:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad12));
                break;

            case 21:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad12));
                break;

            case 22:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad13));
                break;

            case 23:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad14));
                break;

            case 24:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad14));
                break;

            case 25:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad15));
                break;

            case 26:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad16));
                break;

            case 27:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad16));
                break;

            case 28:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad17));
                break;

            case 29:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad17));
                break;

            case 30:
                imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad18));
                // On the win, the player's score rises, the music stops, "YOU WON" is typed, the
                // buttons are disabled and the enemy plays its first hit reaction.
                scoreJoueur++;
                stopBackGroundSong();
                gameOverVisible();
                defilerTexteWon();
                desactiverToutBouton();
                ennemiTouche1();
                // varLevel rises only inside this runnable, 1800 ms later, so until the activity
                // finishes the enemy loop keeps the current level's pace.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        varLevel++;
                        imvStickman.setVisibility(View.INVISIBLE);
                        imvStickmanEnnemy.setVisibility(View.INVISIBLE);
                        finish();
                        moveTaskToBack(true);
                        Intent menuactivity = new Intent(getApplicationContext(), com.velronex.combatgame.menuactivity.class);
                        startActivity(menuactivity);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                }, 1800);
                break;
        }
    }

    //GAME OVER
    private void gameOverInvisible() {
        // All banners share the TypeWriter view with id tv. These two methods only toggle its
        // visibility, while the text methods below replace its content.
        TypeWriter tv = findViewById(R.id.tv);
        tv.setVisibility(View.INVISIBLE);
    }

    private void gameOverVisible() {
        TypeWriter tv = findViewById(R.id.tv);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Each banner method clears the view before animateText, so the new text starts from empty.
     * The character delay passed is 100 for "GAME OVER", "YOU WON" and "FIGHT!".
     */
    private void defilerTexteGO() {

        TypeWriter tv = findViewById(R.id.tv);
        tv.setText("");
        tv.setCharacterDelay(100);
        tv.animateText("GAME OVER");
    }

    private void defilerTexteWon() {

        TypeWriter tv = findViewById(R.id.tv);
        tv.setText("");
        tv.setCharacterDelay(100);
        tv.animateText("YOU WON");
    }

    /**
     * The opening banner uses a delay of 125, and "FIGHT!" replaces it at the 3000 ms mark.
     */
    private void defilerTexteDebutPartie() {
        TypeWriter tvstart = findViewById(R.id.tv);
        tvstart.setText("");
        tvstart.setCharacterDelay(125);
        tvstart.animateText("Get Ready");
    }

    private void defilerTexteDebutFight() {

        TypeWriter tvstart = findViewById(R.id.tv);
        tvstart.setText("");
        tvstart.setCharacterDelay(100);
        tvstart.animateText("FIGHT!");
    }


    //Intelligence artificielle de l'ennemi
    private void ennnemyIARound1() {
        // This is the enemy loop, and it reschedules itself. Each run picks the next delay from
        // varLevel and calls level(). The finally block then reposts the runnable with that new
        // delay, so a level change takes effect from the following tick. Exceptions from level()
        // are swallowed, and the loop still reposts. It runs on the activity's handler, which
        // onDestroy empties, and a finishing fight's enemy makes no more moves.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                try {
                    // Delay ranges per level, in ms: level 1 gives 2500 to 3999, level 2 gives
                    // 1700 to 2599, level 3 gives 1300 to 1899, level 4 gives 1100 to 1599, level
                    // 5 gives 700 to 1099, and level 6 gives 500 to 799. For any other level no
                    // case matches, varDelaiEnnemi keeps its last value, level() is not called
                    // and the enemy makes no move.
                    switch (varLevel) {

                        // This mapping sets backgrounds that differ from changeBackGroundLevel for
                        // level 3 (back4 here, back3 there), level 4 (back7 against back4) and
                        // level 6 (back3 against back4). From the first tick onward, this mapping
                        // is the one shown.
                        case 1:
                            constraintLayout.setBackgroundResource(R.drawable.back2);
                            varDelaiEnnemi = random.nextInt(1500) + 2500;
                            level();
                            break;

                        case 2:
                            constraintLayout.setBackgroundResource(R.drawable.back1);
                            varDelaiEnnemi = random.nextInt(900) + 1700;
                            level();
                            break;

                        case 3:
                            constraintLayout.setBackgroundResource(R.drawable.back4);
                            varDelaiEnnemi = random.nextInt(600) + 1300;
                            level();
                            break;

                        case 4:
                            constraintLayout.setBackgroundResource(R.drawable.back7);
                            varDelaiEnnemi = random.nextInt(500) + 1100;
                            level();
                            break;

                        case 5:
                            constraintLayout.setBackgroundResource(R.drawable.back5);
                            varDelaiEnnemi = random.nextInt(400) + 700;
                            level();
                            break;

                        case 6:
                            constraintLayout.setBackgroundResource(R.drawable.back3);
                            varDelaiEnnemi = random.nextInt(300) + 500;
                            level();
                            break;
                    }
                } catch (Exception e) {

                } finally {
                    // The repost uses the varDelaiEnnemi just computed. Only the first run waited
                    // for the varDelaiEnnemi set in onCreate.
                    handler.postDelayed(this, varDelaiEnnemi);

                }
            }
        }, varDelaiEnnemi);
    }

    /**
     * Chooses and plays one enemy move per tick. While partieEnCoursL1 is true it draws 0 to 10,
     * so 11 is never drawn; otherwise it forces 12, which matches no case, and the tick passes
     * without a move.
     */
    private void level() {
        if (MainActivity.partieEnCoursL1 == true) {
            varChoixCoup = random.nextInt(11);
        } else
            varChoixCoup = 12;

        // Out of the 11 draws, the flying reverse kick comes from 4, 7, 9 and 10, the first kick
        // from 0 and 3, the leg swip from 2 and 6, and the second kick from 1; 5 is a pure advance
        // and 8 a retreat. Most attacks follow a 125 px step left, but that step only slides over
        // later animation frames, so the attack's contact test sees the enemy where the step
        // began.
        switch (varChoixCoup) {

            case 0:

                gaucheEnnemi();
                ennemiKick1();
                break;

            case 1:
                gaucheEnnemi();
                ennemiKick2();
                break;
            case 2:
                gaucheEnnemi();
                ennemiLegSwip();
                break;
            case 3:
                gaucheEnnemi();
                ennemiKick1();
                break;
            case 4:
                gaucheEnnemi();
                ennemiFlyingReverse();
                break;
            case 5:
                gaucheEnnemi();
                // Case 5 is a three-step advance: one step now, one after 250 ms and one more when
                // that one has slid, 125 px each, so up to 375 px to the left in all.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gaucheEnnemi();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gaucheEnnemi();
                            }
                        }, 150);
                    }
                }, 250);
                break;
            case 6:
                gaucheEnnemi();
                ennemiLegSwip();
                break;
            case 7:
                ennemiFlyingReverse();

                break;

            case 8:
                droiteEnnemi();
                break;

            case 9:
                ennemiFlyingReverse();

                break;

            case 10:
                gaucheEnnemi();
                ennemiFlyingReverse();
                break;

        }
    }

    /**
     * Replay dialog. No finishes, moves the task back and ends the process; Yes sets up a fresh
     * fight on this same screen.
     */
    private void finDePartie() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        alert.setTitle("Replay")
                .setMessage("Press Yes To Continue")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes shows both fighters, resets the shared flag, both hit counts and the
                        // level, and restores both bars to their first images. It then animates
                        // the player to positionDepartJoue[0] and the enemy to
                        // positionDepartEnnemi over 150 ms, and sets ctn and ctnE to 0 so that
                        // steps are recorded again from the start.
                        imvStickman.setVisibility(View.VISIBLE);
                        imvStickmanEnnemy.setVisibility(View.VISIBLE);

                        imvCombo.setVisibility(View.INVISIBLE);
                        gameOverInvisible();
                        partieEnCoursL1 = true;
                        varBarreEnnemi = 0;
                        varBarreJoueur = 0;
                        varLevel = 1;
                        activerToutBouton();
                        ObjectAnimator animationPartant = ObjectAnimator.ofFloat(imvStickman, "translationX", positionDepartJoue[0]);
                        animationPartant.setDuration(150);
                        animationPartant.start();
                        ObjectAnimator animationPartant2 = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", positionDepartEnnemi);
                        animationPartant2.setDuration(150);
                        animationPartant2.start();
                        imvBarreEnnemi.setImageDrawable(getResources().getDrawable(R.drawable.imagechad1));
                        imvBarreJoueur.setImageDrawable(getResources().getDrawable(R.drawable.image1));
                        ctn=0;
                        ctnE=0;
                    }
                });
        alert.create();
        alert.show();
    }

    private void stopBackGroundSong() {
        // Reads the same preference as isPlayingBackgroundSong, so the track is stopped only under
        // the setting that started it.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        isPlayingMusic = pref.getBoolean("key_musique", true);
        if (isPlayingMusic == true) {
            AudioPlay.stopAudio();
        }
    }

    /**
     * Back-button dialog. Quit finishes and then ends the process outright; Continue only
     * dismisses. The fight is not paused while the dialog is shown, so the enemy loop and pending
     * hits keep running behind it.
     */
    private void pause() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        alert.setTitle("Pause")
                .setIcon(R.drawable.stickmanmenu)
                .setMessage("What do you want to do?")
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alert.create();
        alert.show();
    }

    //GERE L'APPUI SUR LE BOUTON
    private void desactiverToutBouton() {
        // Locks the two movement buttons and the five attack buttons; imvJump and the combo
        // buttons are not in this list. It is called at a win or a loss and while an enemy hit
        // lands.
        imvLeft.setEnabled(false);
        imvRight.setEnabled(false);
        imvPunch.setEnabled(false);
        imvReverseKick.setEnabled(false);
        imvSwipKick.setEnabled(false);
        imvHighKick.setEnabled(false);
        imvDernierKick.setEnabled(false);
    }

    private void activerToutBouton() {
        // Counterpart of desactiverToutBouton, over the same seven buttons.
        imvLeft.setEnabled(true);
        imvRight.setEnabled(true);
        imvPunch.setEnabled(true);
        imvReverseKick.setEnabled(true);
        imvSwipKick.setEnabled(true);
        imvHighKick.setEnabled(true);
        imvDernierKick.setEnabled(true);
    }


    /**
     * Wires the player's controls and is called once, at the 4500 ms gong. Every attack listener
     * raises both combo counters before the kick, whether or not the kick lands. It then locks the
     * other controls and shows the pressed icon until a delay restores them.
     */
    private void appuiBouton() {
        imvPunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // How the counters play out: the 16th attack makes varCombo 16, so autoriserCombo
                // reveals the first combo and resets varCombo to 0, while varCombo2 reaches 25
                // nine attacks later and reveals the second.
                varChoixCoup = 12;
                varCombo++;
                varCombo2++;
                autoriserCombo();
                autoriserCombo2();
                // The seven attack and movement buttons stay locked for 550 ms, about the 540 ms
                // the 19-frame punch animation takes.
                imvPunch.setEnabled(false);
                imvSwipKick.setEnabled(false);
                imvHighKick.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvDernierKick.setEnabled(false);
                imvLeft.setEnabled(false);
                imvRight.setEnabled(false);
                mPlayerPunch.start();
                yokoGeriJoueur();
                imvPunch.setImageDrawable(getResources().getDrawable(R.drawable.punchtouche));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvPunch.setImageDrawable(getResources().getDrawable(R.drawable.punch));
                        imvPunch.setEnabled(true);
                        imvSwipKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }
                }, 550);
            }
        });

        imvReverseKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 550 ms lock outlasts the reverse kick's 480 ms animation.
                varChoixCoup = 12;
                varCombo++;
                varCombo2++;
                autoriserCombo();
                autoriserCombo2();
                imvReverseKick.setEnabled(false);
                imvPunch.setEnabled(false);
                imvHighKick.setEnabled(false);
                imvDernierKick.setEnabled(false);
                imvSwipKick.setEnabled(false);
                imvLeft.setEnabled(false);
                imvRight.setEnabled(false);
                mPlayerReverseKick.start();
                reversekickJoueur();
                imvReverseKick.setImageDrawable(getResources().getDrawable(R.drawable.reversekicktouche));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvReverseKick.setImageDrawable(getResources().getDrawable(R.drawable.reversekick));
                        imvReverseKick.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvSwipKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }
                }, 550);
            }
        });

        imvHighKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The high kick plays joueurKick1, whose 16 frames end at 450 ms, inside the 550
                // ms lock.
                varChoixCoup = 12;
                varCombo++;
                varCombo2++;
                autoriserCombo();
                autoriserCombo2();
                imvHighKick.setEnabled(false);
                imvPunch.setEnabled(false);
                imvSwipKick.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvDernierKick.setEnabled(false);
                imvLeft.setEnabled(false);
                imvRight.setEnabled(false);
                mPlayerKick1.start();
                joueurKick1();
                imvHighKick.setImageDrawable(getResources().getDrawable(R.drawable.highkicktouche));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvHighKick.setImageDrawable(getResources().getDrawable(R.drawable.highkick));
                        imvHighKick.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvSwipKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }
                }, 550);
            }
        });
        imvDernierKick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button plays joueurKick2, whose 16 frames also end at 450 ms.
                varChoixCoup = 12;
                varCombo++;
                varCombo2++;
                autoriserCombo();
                autoriserCombo2();

                imvDernierKick.setEnabled(false);
                imvPunch.setEnabled(false);
                imvSwipKick.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvHighKick.setEnabled(false);
                imvLeft.setEnabled(false);
                imvRight.setEnabled(false);
                mPlayerKick2.start();
                joueurKick2();
                imvDernierKick.setImageDrawable(getResources().getDrawable(R.drawable.dernierkicktouche));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvDernierKick.setImageDrawable(getResources().getDrawable(R.drawable.dernierkick));
                        imvDernierKick.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvSwipKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }
                }, 550);
            }
        });

        imvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps 130 px back. Only imvLeft itself is locked, for 150 ms, which matches the
                // step's 150 ms slide.
                reculerJoueur();
                imvLeft.setImageDrawable(getResources().getDrawable(R.drawable.left));
                imvLeft.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvLeft.setEnabled(true);
                        imvLeft.setImageDrawable(getResources().getDrawable(R.drawable.right));

                    }
                }, 150);

            }
        });

        imvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump locks itself and the seven other controls for 550 ms. That is less than
                // the 650 ms the rise and fall take, so the controls return just before landing.
                sauterJoueur();
                imvJump.setImageDrawable(getResources().getDrawable(R.drawable.jumppphaut));
                imvJump.setEnabled(false);
                imvPunch.setEnabled(false);
                imvSwipKick.setEnabled(false);
                imvDernierKick.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvHighKick.setEnabled(false);
                imvLeft.setEnabled(false);
                imvRight.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvJump.setImageDrawable(getResources().getDrawable(R.drawable.jumppp));
                        imvJump.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvSwipKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }
                }, 550);

            }
        });

        imvSwipKick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The lock here is 700 ms, while the jump kick's 29 frames take 840 ms.
                varChoixCoup = 12;
                varCombo++;
                varCombo2++;
                autoriserCombo();
                autoriserCombo2();
                imvSwipKick.setEnabled(false);
                imvPunch.setEnabled(false);
                imvReverseKick.setEnabled(false);
                imvHighKick.setEnabled(false);
                imvDernierKick.setEnabled(false);
                imvLeft.setEnabled(false);
                imvRight.setEnabled(false);
                mPlayerSwipKick.start();
                joueurJumpKick();
                imvSwipKick.setImageDrawable(getResources().getDrawable(R.drawable.swipkicktouche));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvSwipKick.setImageDrawable(getResources().getDrawable(R.drawable.swipekick));
                        imvSwipKick.setEnabled(true);
                        imvPunch.setEnabled(true);
                        imvReverseKick.setEnabled(true);
                        imvHighKick.setEnabled(true);
                        imvDernierKick.setEnabled(true);
                        imvLeft.setEnabled(true);
                        imvRight.setEnabled(true);
                    }
                }, 700);
            }
        });

        imvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves 95 px forward with a 100 ms lock on imvRight, shorter than the 150 ms
                // slide.
                avancerJoueur();
                imvRight.setEnabled(false);
                imvRight.setImageDrawable(getResources().getDrawable(R.drawable.right));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imvRight.setEnabled(true);
                        imvRight.setImageDrawable(getResources().getDrawable(R.drawable.left));

                    }
                }, 100);

            }
        });
    }

    //DEPLACEMENT DU JOUEUR
    private void avancerJoueur() {
        // The target is computed from the translation before the step, and that same translation
        // is recorded while fewer than 100 have been stored. Example: from 0 the player slides to
        // 95, and positionDepartJoue[0] becomes 0.
        float fromX = imvStickman.getTranslationX() + 95;
        if (ctn < positionDepartJoue.length) {
            positionDepartJoue[ctn] = imvStickman.getTranslationX();
            ctn++;
        }
        ObjectAnimator animationPartant = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX);
        animationPartant.setDuration(150);
        animationPartant.start();
        // The contact test runs right after start, before the slide has moved the view, so it sees
        // the overlap as it was before the step. On contact, a second animation aims at one pixel
        // left of the current translation.
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            float fromXB = imvStickman.getTranslationX() - 1;
            ObjectAnimator animationPartantB = ObjectAnimator.ofFloat(imvStickman, "translationX", fromXB);
            animationPartantB.setDuration(150);
            animationPartantB.start();
        }
        // Restarts the walk frames from frame 0 and posts updateImageTask3 again. Removing it
        // first keeps a single walk animation pending.
        currentDrawableResIndex3 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_AVANCER_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask3);
        imvStickman.postDelayed(updateImageTask3, IMAGE_UPDATE_DELAY_MILLIS);

    }

    private void reculerJoueur() {
        // Steps 130 px left, further than the 95 px forward step. On overlap with the left
        // obstacle, a second animation aims at one pixel right of the current translation.
        float fromX1 = imvStickman.getTranslationX() - 130;
        ObjectAnimator animationReculer = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX1);
        animationReculer.setDuration(150);
        animationReculer.start();
        if (CollisionGauche(imvStickman, imvObstacleGauche) == true) {
            float fromX2 = imvStickman.getTranslationX() + 1;
            ObjectAnimator animationReculer2 = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX2);
            animationReculer2.setDuration(150);
            animationReculer2.start();
        }

        currentDrawableResIndex3 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_AVANCER_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask3);
        imvStickman.postDelayed(updateImageTask3, IMAGE_UPDATE_DELAY_MILLIS);
    }

    private void sauterJoueur(){
        // Rises 260 px over 325 ms. The descent is posted for 325 ms later and lands on the ground
        // (translationY 0), even when a new jump started before the last one had landed.
        float fromX3 = imvStickman.getTranslationY() - 260;
        ObjectAnimator animationSauter = ObjectAnimator.ofFloat(imvStickman, "translationY", fromX3);
        animationSauter.setDuration(325);
        animationSauter.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animationSauter2 = ObjectAnimator.ofFloat(imvStickman, "translationY", 0);
                animationSauter2.setDuration(325);
                animationSauter2.start();
            }
        }, 325);

        // Contact with the left obstacle nudges the player one pixel right, the same correction as
        // in reculerJoueur.
        if (CollisionGauche(imvStickman, imvObstacleGauche) == true) {
            float fromX2 = imvStickman.getTranslationX() + 1;
            ObjectAnimator animationReculer2 = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX2);
            animationReculer2.setDuration(150);
            animationReculer2.start();
        }

        // Jump frames restart from 0. The 22-frame sequence ends at 630 ms, while the body lands
        // at 650 ms.
        currentDrawableResIndex011 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_SAUTER_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask011);
        imvStickman.postDelayed(updateImageTask011, IMAGE_UPDATE_DELAY_MILLIS);
    }

    //ANIMATION DES ACTIONS DEPLACEMENT
    private void yokoGeriJoueur() {
        // Whether the punch lands is decided now, at the tap, from the current overlap. On contact
        // it sets joueurPunch and holds partieEnCoursL1 false, so every enemy tick in the next
        // 4300 ms draws 12 and does nothing.
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            MainActivity.joueurPunch = true;
            if (MainActivity.joueurPunch == true) {
                MainActivity.partieEnCoursL1 = false;
            }
            // At 300 ms the sound plays, the enemy's count rises, its bar is redrawn and the enemy
            // plays its second hit reaction. 4000 ms after that, the flags are cleared and the
            // enemy may act again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();

                    varBarreEnnemi++;
                    barreEnnemi();
                    ennemiTouche2();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // partieEnCoursL1 is shared by every attack, so the first pending
                            // reset lets the enemy act again even if a later hit's pause has not
                            // ended yet.
                            MainActivity.joueurPunch = false;
                            if (MainActivity.joueurPunch == false) {
                                MainActivity.partieEnCoursL1 = true;
                                if (MainActivity.partieEnCoursL1 == true) {
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }
                    }, 4000);
                }
            }, 300);
        }
        // Adding 0 animates to the current translation, so the punch does not move the figure;
        // only the frame runnable shows the kick.
        float fromX = imvStickman.getTranslationX() + 0;
        ObjectAnimator animationPartant = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX);
        animationPartant.setDuration(150);
        animationPartant.start();
        currentDrawableResIndex = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_YOKOGERI_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask);
        imvStickman.postDelayed(updateImageTask, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Same pattern as the punch. Contact is tested at the tap and the enemy is paused; the hit
     * lands at 300 ms with the first hit reaction, and the pause ends 3500 ms after that, 3800 ms
     * in all.
     */
    private void reversekickJoueur() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            MainActivity.joueurReverse = true;
            if (MainActivity.joueurReverse == true) {
                MainActivity.partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    varBarreEnnemi++;
                    barreEnnemi();
                    ennemiTouche1();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.joueurReverse = false;
                            if (MainActivity.joueurReverse == false) {
                                MainActivity.partieEnCoursL1 = true;
                                if (MainActivity.partieEnCoursL1 == true) {
                                    varChoixCoup = random.nextInt(2);
                                }
                            }

                        }
                    }, 3500);

                }
            }, 300);
        }
        currentDrawableResIndex2 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_REVERSE_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask2);
        imvStickman.postDelayed(updateImageTask2, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * The hit lands at 250 ms, adds a cry and plays the enemy's first hit reaction. The enemy's
     * pause lasts 250 + 3500 = 3750 ms in all.
     */
    private void joueurKick1() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            MainActivity.joueurKick1 = true;
            if (MainActivity.joueurKick1 == true) {
                MainActivity.partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    mPlayerCriTouche.start();
                    varBarreEnnemi++;
                    barreEnnemi();
                    ennemiTouche1();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.joueurKick1 = false;
                            if (MainActivity.joueurKick1 == false) {
                                MainActivity.partieEnCoursL1 = true;
                                if (MainActivity.partieEnCoursL1 == true) {
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }
                    }, 3500);
                }
            }, 250);
        }
        currentDrawableResIndex7 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_KICK1[0]);
        imvStickman.removeCallbacks(updateImageTask7);
        imvStickman.postDelayed(updateImageTask7, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * The hit lands at 250 ms with the second hit reaction, and the enemy's pause again totals
     * 3750 ms.
     */
    private void joueurKick2() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            MainActivity.joueurKick2 = true;
            if (MainActivity.joueurKick2 == true) {
                MainActivity.partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    varBarreEnnemi++;
                    barreEnnemi();
                    ennemiTouche2();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.joueurKick2 = false;
                            if (MainActivity.joueurKick2 == false) {
                                MainActivity.partieEnCoursL1 = true;
                                if (MainActivity.partieEnCoursL1 == true) {
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }
                    }, 3500);
                }
            }, 250);
        }
        currentDrawableResIndex8 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_KICK2[0]);
        imvStickman.removeCallbacks(updateImageTask8);
        imvStickman.postDelayed(updateImageTask8, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * The hit lands at 400 ms with the swip reaction, and the enemy's pause totals 3900 ms.
     */
    private void joueurJumpKick() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            MainActivity.joueurSwipKick = true;
            if (MainActivity.joueurSwipKick == true) {
                MainActivity.partieEnCoursL1 = false;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    varBarreEnnemi++;
                    barreEnnemi();
                    ennemiToucheSwip();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.joueurSwipKick = false;
                            if (MainActivity.joueurSwipKick == false) {
                                MainActivity.partieEnCoursL1 = true;
                                if (MainActivity.partieEnCoursL1 == true) {
                                    varChoixCoup = random.nextInt(2);
                                }
                            }
                        }
                    }, 3500);
                }
            }, 400);
        }
        currentDrawableResIndex08 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_JUMPKICK[0]);
        imvStickman.removeCallbacks(updateImageTask08);
        imvStickman.postDelayed(updateImageTask08, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * First combo kick. Contact is tested at the tap, and the hit lands at 400 ms with the swip
     * reaction. It does not set partieEnCoursL1, so the enemy keeps acting during it. Frames start
     * after 15 ms instead of 30.
     */
    private void joueurComboKick() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    varBarreEnnemi++;
                    barreEnnemi();
                    ennemiToucheSwip();
                }
            }, 400);
        }
        currentDrawableResIndex010 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_COMBO_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask010);
        imvStickman.postDelayed(updateImageTask010, 15);
    }

    /**
     * Second combo kick. Contact is tested before the player lunges 100 px forward. At 200 ms the
     * hit lands and pushes the enemy 100 px right, so both fighters end up shifted right.
     */
    private void joueurComboKick2() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mPlayergethit1.start();
                    varBarreEnnemi++;
                    barreEnnemi();
                    float fromXE = imvStickmanEnnemy.getTranslationX() + 100;
                    ObjectAnimator animationReculerE = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", fromXE);
                    animationReculerE.setDuration(150);
                    animationReculerE.start();
                    ennemiToucheSwip();
                }
            }, 200);
        }
        float fromX1 = imvStickman.getTranslationX() + 100;
        ObjectAnimator animationReculer = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX1);
        animationReculer.setDuration(150);
        animationReculer.start();
        currentDrawableResIndex17 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_COMBO2[0]);
        imvStickman.removeCallbacks(updateImageTask17);
        imvStickman.postDelayed(updateImageTask17, 15);
    }


    //RAFRAICHIS LA FRAME
    private void joueurTouche() {
        // Reaction to ennemiKick1. The zero-distance animation leaves the position as it is, and
        // the 14 frames end at 390 ms.
        float fromX = imvStickman.getTranslationX() - 0;
        ObjectAnimator animationTouche = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX);
        animationTouche.setDuration(150);
        animationTouche.start();
        currentDrawableResIndex4 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHE1_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask4);
        imvStickman.postDelayed(updateImageTask4, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Reaction to ennemiKick2, 26 frames ending at 750 ms.
     */
    private void joueurToucheAuCorps() {
        float fromX = imvStickman.getTranslationX() - 0;
        ObjectAnimator animationTouche = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX);
        animationTouche.setDuration(150);
        animationTouche.start();
        currentDrawableResIndex5 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHE2_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask5);
        imvStickman.postDelayed(updateImageTask5, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Kneeling reaction, used both by the flying reverse kick and by the loss in barreJoueur; its
     * 10 frames end at 270 ms.
     */
    private void joueurSurGenou() {
        float fromX = imvStickman.getTranslationX() - 0;
        ObjectAnimator animationTouche = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX);
        animationTouche.setDuration(150);
        animationTouche.start();
        currentDrawableResIndex6 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_SURGENOU_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask6);
        imvStickman.postDelayed(updateImageTask6, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Reaction to the leg swip, 24 frames ending at 690 ms.
     */
    private void joueurSurSwip() {
        float fromX2 = imvStickman.getTranslationX() - 0;
        ObjectAnimator animationTouche2 = ObjectAnimator.ofFloat(imvStickman, "translationX", fromX2);
        animationTouche2.setDuration(150);
        animationTouche2.start();
        currentDrawableResIndex09 = 0;
        imvStickman.setImageResource(ALL_DRAWABLE_RES_TOUCHESWIP_JOUEUR[0]);
        imvStickman.removeCallbacks(updateImageTask09);
        imvStickman.postDelayed(updateImageTask09, IMAGE_UPDATE_DELAY_MILLIS);
    }

    private void ennemiKick1() {

        // Contact is tested when the kick starts. On contact, the player's buttons lock at once,
        // the hit lands at 250 ms and they unlock 510 ms later, 760 ms in all, against the kick's
        // 480 ms animation. getHitRect includes translationY, so a player raised high enough by a
        // jump no longer overlaps and takes no hit.
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            desactiverToutBouton();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    mPlayerCriTouche2.start();
                    varBarreJoueur++;
                    barreJoueur();
                    joueurTouche();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            activerToutBouton();
                        }
                    }, 510);
                }
            }, 250);
        }
        currentDrawableResIndex9 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_KICK_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask9);
        imvStickmanEnnemy.postDelayed(updateImageTask9, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Same pattern as ennemiKick1, with the buttons locked 250 + 570 = 820 ms; the kick's 19
     * frames take 540 ms.
     */
    private void ennemiKick2() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            desactiverToutBouton();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    mPlayerCriTouche2.start();
                    varBarreJoueur++;
                    barreJoueur();
                    joueurToucheAuCorps();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            activerToutBouton();
                        }
                    }, 570);
                }
            }, 250);
        }
        currentDrawableResIndex10 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_KICK2_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask10);
        imvStickmanEnnemy.postDelayed(updateImageTask10, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Same pattern, with the buttons locked 250 + 930 = 1180 ms; the leg swip's 31 frames take 900
     * ms.
     */
    private void ennemiLegSwip() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            desactiverToutBouton();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    varBarreJoueur++;
                    barreJoueur();
                    joueurSurSwip();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            activerToutBouton();
                        }
                    }, 930);
                }
            }, 250);
        }
        currentDrawableResIndex13 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_LEGSWIP_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask13);
        imvStickmanEnnemy.postDelayed(updateImageTask13, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Same pattern, with the buttons locked 250 + 970 = 1220 ms. Its 34 frames take 990 ms, the
     * longest enemy move.
     */
    private void ennemiFlyingReverse() {
        if (Collision(imvStickman, imvStickmanEnnemy) == true) {
            desactiverToutBouton();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayergethit1.start();
                    varBarreJoueur++;
                    barreJoueur();
                    joueurSurGenou();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            activerToutBouton();
                        }
                    }, 970);
                }
            }, 250);
        }
        currentDrawableResIndex16 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_FLYINGREVERSEKICK_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask16);
        imvStickmanEnnemy.postDelayed(updateImageTask16, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Enemy hit reaction used by the reverse kick, the high kick and the win; its 10 frames end at
     * 270 ms.
     */
    private void ennemiTouche1() {
        float fromX = imvStickmanEnnemy.getTranslationX() + 0;
        ObjectAnimator animationTouche = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", fromX);
        animationTouche.setDuration(150);
        animationTouche.start();
        currentDrawableResIndex11 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHE1_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask11);
        imvStickmanEnnemy.postDelayed(updateImageTask11, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Enemy hit reaction used by the punch and the second kick; its 8 frames end at 210 ms.
     */
    private void ennemiTouche2() {
        float fromX = imvStickmanEnnemy.getTranslationX() + 0;
        ObjectAnimator animationTouche = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", fromX);
        animationTouche.setDuration(150);
        animationTouche.start();
        currentDrawableResIndex12 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHE2_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask12);
        imvStickmanEnnemy.postDelayed(updateImageTask12, IMAGE_UPDATE_DELAY_MILLIS);
    }

    /**
     * Swip reaction used by the jump kick and both combos. It leaves the position alone, and its
     * 24 frames end at 690 ms.
     */
    private void ennemiToucheSwip() {
        currentDrawableResIndex14 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_TOUCHESWIP_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask14);
        imvStickmanEnnemy.postDelayed(updateImageTask14, IMAGE_UPDATE_DELAY_MILLIS);
    }

    private void gaucheEnnemi() {
        // Enemy advance of 125 px left, recording the translation before the step in
        // positionDepartEnne while fewer than 100 are stored. If the enemy already overlaps the
        // player, a second animation aims at one pixel right of its current translation. Example:
        // from translationX 0 the target is −125, and positionDepartEnne[ctnE] gets 0.
        float fromX = imvStickmanEnnemy.getTranslationX() - 125;
        if (ctnE < positionDepartEnne.length) {
            positionDepartEnne[ctnE] = imvStickmanEnnemy.getTranslationX();
            ctnE++;
        }
        ObjectAnimator animationGaucheEnnemi = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", fromX);
        animationGaucheEnnemi.setDuration(150);
        animationGaucheEnnemi.start();
        if (CollisionGauche(imvStickman, imvStickmanEnnemy) == true) {
            float fromXE = imvStickmanEnnemy.getTranslationX() + 1;
            ObjectAnimator animationReculerE = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", fromXE);
            animationReculerE.setDuration(150);
            animationReculerE.start();
        }
        currentDrawableResIndex15 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_MARCHEGAUCHE_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask15);
        imvStickmanEnnemy.postDelayed(updateImageTask15, IMAGE_UPDATE_DELAY_MILLIS);
    }

    private void droiteEnnemi() {
        // Enemy retreat of 100 px right, checked against the right obstacle with a one-pixel
        // correction. It reuses the walk frames of gaucheEnnemi.
        float fromX = imvStickmanEnnemy.getTranslationX() + 100;
        ObjectAnimator animationDroiteEnnemi = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", fromX);
        animationDroiteEnnemi.setDuration(150);
        animationDroiteEnnemi.start();
        if (CollisionGauche(imvStickmanEnnemy, imvObstacleDroite) == true) {
            float fromXE = imvStickmanEnnemy.getTranslationX() - 1;
            ObjectAnimator animationReculerE = ObjectAnimator.ofFloat(imvStickmanEnnemy, "translationX", fromXE);
            animationReculerE.setDuration(150);
            animationReculerE.start();
        }
        currentDrawableResIndex15 = 0;
        imvStickmanEnnemy.setImageResource(ALL_DRAWABLE_RES_MARCHEGAUCHE_ENNEMI[0]);
        imvStickmanEnnemy.removeCallbacks(updateImageTask15);
        imvStickmanEnnemy.postDelayed(updateImageTask15, IMAGE_UPDATE_DELAY_MILLIS);
    }


    private void autoriserCombo() {
        // Equality test: the reveal happens exactly when the counter reaches 16, and the counter
        // then restarts at 0, so the button returns after every 16 attacks. A reveal while the
        // flag is still set simply leaves it set.
        if (varCombo == 16) {
            comboAutoriser = true;
            imvCombo.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);
            imvCombo.startAnimation(animation);
            varCombo = 0;
        }
    }

    private void autoriserCombo2() {
        // Same rule as autoriserCombo, with 25 attacks for the second combo.
        if (varCombo2 == 25) {
            comboAutoriser2 = true;
            imvCombo2.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);
            imvCombo2.startAnimation(animation);
            varCombo2 = 0;
        }
    }


    //GERE LA COLISION
    public boolean Collision(ImageView Stick, ImageView obj) {
        // getHitRect gives each view's bounds in its parent's coordinates after translation, so a
        // slide or jump that has already been applied moves the rectangle. intersect is true only
        // for a shared area: a player rectangle ending at x 300 and an enemy one starting at 300
        // give false, while one starting at 299 gives true. r1 is changed by intersect but not
        // used afterwards.
        Rect r1 = new Rect();
        obj.getHitRect(r1);
        Rect r2 = new Rect();
        Stick.getHitRect(r2);
        return r1.intersect(r2);
    }

    /**
     * Same test as Collision, used for the obstacle and enemy-step checks. Swapping the arguments
     * does not change the result.
     */
    public boolean CollisionGauche(ImageView Stick, ImageView obj) {
        Rect r1 = new Rect();
        obj.getHitRect(r1);
        Rect r2 = new Rect();
        Stick.getHitRect(r2);
        return r1.intersect(r2);
    }


    /**
     * The frame runnables all follow one pattern. Each run advances its cursor and either shows
     * that frame and posts itself again after the delay, or stops by not posting again once the
     * cursor passes the end of the array. They are posted on the fighter's view, so
     * removeCallbacks on that view cancels a pending frame.
     */
    private Runnable updateImageTask;

    /**
     * Punch frames on the player: 19 entries, ending 540 ms after yokoGeriJoueur starts them.
     */
    private class UpdateImageTask implements Runnable {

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

    private Runnable updateImageTask2;

    /**
     * Reverse-kick frames: 17 entries, ending at 480 ms.
     */
    private class UpdateImageTask2 implements Runnable {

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

    private Runnable updateImageTask3;

    /**
     * Walk frames, shared by the forward and backward steps: 10 entries, ending at 270 ms.
     */
    private class UpdateImageTask3 implements Runnable {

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

    private Runnable updateImageTask4;

    /**
     * Frames for the reaction to the enemy's first kick: 14 entries, ending at 390 ms.
     */
    private class UpdateImageTask4 implements Runnable {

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

    private Runnable updateImageTask5;

    /**
     * Frames for the reaction to the enemy's second kick: 26 entries, ending at 750 ms.
     */
    private class UpdateImageTask5 implements Runnable {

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

    private Runnable updateImageTask6;

    /**
     * Kneeling frames: 10 entries, ending at 270 ms.
     */
    private class UpdateImageTask6 implements Runnable {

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

    private Runnable updateImageTask7;

    /**
     * High-kick frames: 16 entries, ending at 450 ms.
     */
    private class UpdateImageTask7 implements Runnable {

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

    private Runnable updateImageTask8;

    /**
     * Second-kick frames: 16 entries, ending at 450 ms.
     */
    private class UpdateImageTask8 implements Runnable {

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

    private Runnable updateImageTask08;

    /**
     * Jump-kick frames: 29 entries, ending at 840 ms, longer than the 700 ms button lock.
     */
    private class UpdateImageTask08 implements Runnable {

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

    private Runnable updateImageTask09;

    /**
     * Frames for the reaction to the leg swip: 24 entries, ending at 690 ms.
     */
    private class UpdateImageTask09 implements Runnable {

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

    private Runnable updateImageTask010;

    /**
     * First-combo frames. Only the first step waits 15 ms; later steps use the shared 30 ms delay.
     */
    private class UpdateImageTask010 implements Runnable {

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

    private Runnable updateImageTask011;

    /**
     * Jump frames: 22 entries, ending at 630 ms.
     */
    private class UpdateImageTask011 implements Runnable {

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

    private Runnable updateImageTask9;

    /**
     * Enemy kick frames, posted on imvStickmanEnnemy: 17 entries, ending at 480 ms.
     */
    private class UpdateImageTask9 implements Runnable {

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

    private Runnable updateImageTask10;

    /**
     * Enemy second-kick frames: 19 entries, ending at 540 ms.
     */
    private class UpdateImageTask10 implements Runnable {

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

    private Runnable updateImageTask11;

    /**
     * Enemy first hit-reaction frames: 10 entries, ending at 270 ms.
     */
    private class UpdateImageTask11 implements Runnable {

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

    private Runnable updateImageTask12;

    /**
     * Enemy second hit-reaction frames: 8 entries, ending at 210 ms.
     */
    private class UpdateImageTask12 implements Runnable {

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

    private Runnable updateImageTask13;

    /**
     * Enemy leg-swip frames: 31 entries, ending at 900 ms.
     */
    private class UpdateImageTask13 implements Runnable {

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

    private Runnable updateImageTask14;

    /**
     * Enemy swip-reaction frames: 24 entries, ending at 690 ms.
     */
    private class UpdateImageTask14 implements Runnable {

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

    private Runnable updateImageTask15;

    /**
     * Enemy walk frames, shared by both directions: 5 entries, ending at 120 ms.
     */
    private class UpdateImageTask15 implements Runnable {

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

    private Runnable updateImageTask16;

    /**
     * Enemy flying-reverse frames: 34 entries, ending at 990 ms.
     */
    private class UpdateImageTask16 implements Runnable {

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

    private Runnable updateImageTask17;

    /**
     * Second-combo frames. Unlike the others, this runnable posts itself every 20 ms rather than
     * IMAGE_UPDATE_DELAY_MILLIS.
     */
    private class UpdateImageTask17 implements Runnable {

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
