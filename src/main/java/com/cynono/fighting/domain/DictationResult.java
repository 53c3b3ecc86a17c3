package com.cynono.fighting.domain;

import java.util.List;

/**
 * One speech dictation result: words (ws), each with candidates (cw) of text w. toString gives the
 * best candidate of every word.
 */
public class DictationResult {
    public List<Ws> ws;

    public static class Ws {
        public List<Cw> cw;
    }

    public static class Cw {
        public String w;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (ws != null) {
            for (Ws word : ws) {
                text.append(word.cw.get(0).w);
            }
        }
        return text.toString();
    }
}
