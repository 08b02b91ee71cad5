// Plain stand-in for the host messenger's class of this name: the pinyin of a Chinese text, by
// the platform's ICU transliterator. Type 1 gives the initials of the syllables ("zs"), type 2
// the whole spelling ("zhangsan"); other characters pass through.
package com.tencent.mobileqq.utils;

import android.icu.text.Transliterator;

public class ChnToSpell {
    private static Transliterator transliterator;

    public static synchronized String a(String text, int type) {
        if (text == null) {
            return null;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                String spelling = transliterator.transliterate(ch).trim();
                out.append(type == 1 && spelling.length() > 0 ? spelling.substring(0, 1) : spelling);
            } else {
                out.append(ch);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
