package com.valneria.tasteofhome.comment.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into tokens and gives the pinyin of each Chinese character: "北京 Road" gives
 * [北→bei, 京→jing, Road]. Runs of ASCII letters and digits make one LATIN token, each Chinese
 * character one PINYIN token, any other character one UNKNOWN token; spaces only separate tokens.
 */
public class PinyinConverter {

    public static final int LATIN = 1;
    public static final int PINYIN = 2;
    public static final int UNKNOWN = 3;

    private static PinyinConverter instance;
    private final Transliterator transliterator;

    private PinyinConverter() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public ArrayList<PinyinToken> getTokens(String input) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            addLatin(tokens, latin);
            if (Character.isWhitespace(c)) {
                continue;
            }
            String source = String.valueOf(c);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                String pinyin;
                synchronized (transliterator) {
                    pinyin = transliterator.transliterate(source).trim();
                }
                tokens.add(new PinyinToken(PINYIN, source, pinyin));
            } else {
                tokens.add(new PinyinToken(UNKNOWN, source, source));
            }
        }
        addLatin(tokens, latin);
        return tokens;
    }

    private static void addLatin(ArrayList<PinyinToken> tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            tokens.add(new PinyinToken(LATIN, latin.toString(), latin.toString()));
            latin.setLength(0);
        }
    }

    public static class PinyinToken {
        /**
         * LATIN, PINYIN or UNKNOWN.
         */
        public int type;
        /**
         * The original text of the token.
         */
        public String source;
        /**
         * The pinyin for a PINYIN token (lower case, no tones), else the source.
         */
        public String target;

        public PinyinToken(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}
