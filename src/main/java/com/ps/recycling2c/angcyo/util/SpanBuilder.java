/*
 * Fluent builder of styled text on one SpannableStringBuilder: the factories differ only in the
 * subclass they return, and each Step call returns that same object typed as its subclass. append
 * records where the new piece starts, and each style call spans from there to the current end.
 */
package com.ps.recycling2c.angcyo.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each style call applies to the text appended last, e.g.
 * {@code SpanBuilder.of("距离").append("500米").foregroundColor(red).build()} colours "500米"
 * only. The starting text stays plain.
 */
public class SpanBuilder {

    public static SpanStep from(String text) {
        return new SpanStep(text);
    }

    public static SpanStep of(String text) {
        return new SpanStep(text);
    }

    public static SpanStep create(String text) {
        return new SpanStep(text);
    }

    public static Builder with(String text) {
        return new Builder(text);
    }

    public static class Builder extends Step<Builder> {
        Builder(String text) {
            super(text);
        }
    }

    public static class SpanStep extends Step<SpanStep> {
        SpanStep(String text) {
            super(text);
        }
    }

    public abstract static class Step<S extends Step<S>> {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /**
         * Start of the piece appended last.
         */
        private int pieceStart;

        Step(String start) {
            if (start != null) {
                text.append(start);
            }
            pieceStart = text.length();
        }

        @SuppressWarnings("unchecked")
        private S self() {
            // The cast holds because Builder and SpanStep each declare themselves as S.
            return (S) this;
        }

        public S append(CharSequence piece) {
            // pieceStart moves even for a null piece, so a style call after append(null) gets an
            // empty range.
            pieceStart = text.length();
            if (piece != null) {
                text.append(piece);
            }
            return self();
        }

        public S setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public S foregroundColor(int color) {
            return setForegroundColor(color);
        }

        public S color(int color) {
            return setForegroundColor(color);
        }

        /**
         * Size in pixels.
         */
        public S setFontSize(int size) {
            return span(new AbsoluteSizeSpan(size));
        }

        private S span(Object span) {
            // Trace: of("ab") then append("cd") gives pieceStart 2 and length 4, so the span
            // covers [2, 4); several style calls after one append stack on that range, and
            // EXCLUSIVE_EXCLUSIVE keeps later appended text out of it.
            text.setSpan(span, pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return self();
        }

        public SpannableStringBuilder build() {
            // Returns the live builder, not a copy, so appending after build() changes text
            // already handed out.
            return text;
        }

        public SpannableStringBuilder create() {
            return build();
        }
    }
}
