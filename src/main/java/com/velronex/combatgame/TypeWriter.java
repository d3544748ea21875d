package com.velronex.combatgame;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that types its text: animateText shows one more character each character delay, on
 * the main thread. A new animateText replaces a text still being typed.
 */
public class TypeWriter extends TextView {

    private CharSequence texte = "";
    private int index;
    private long delai;
    private final Handler handler = new Handler();

    private final Runnable ajouterCaractere = new Runnable() {
        @Override
        public void run() {
            setText(texte.subSequence(0, ++index));
            if (index < texte.length()) {
                handler.postDelayed(this, delai);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterDelay(long millis) {
        delai = millis;
    }

    public void animateText(CharSequence text) {
        texte = text;
        index = 0;
        setText("");
        handler.removeCallbacks(ajouterCaractere);
        handler.postDelayed(ajouterCaractere, delai);
    }
}
