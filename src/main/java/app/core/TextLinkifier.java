/*
 * Turns regex matches in a TextView's text into tappable spans. Rules are added in order through
 * the chainable addRule. linkify rebuilds the text, runs every rule's pattern over it and marks
 * each match with a LinkSpan. A tap on a span hands the matched substring to that rule's listener.
 */
package app.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkifier {
    /**
     * Applied in insertion order; matches of different rules may overlap, and each still gets its
     * own span.
     */
    private final ArrayList<LinkRule> linkRules = new ArrayList<>();

    public static class LinkRule {
        final OnLinkClickListener callback;
        final Pattern pattern;

        LinkRule(Pattern pattern, LinkTarget linkTarget, OnLinkClickListener onLinkClickListener) {
            this.pattern = pattern;
            this.callback = onLinkClickListener;
        }
    }

    public static class LinkSpan extends ClickableSpan {
        final LinkRule rule;

        LinkSpan(LinkRule linkRule) {
            this.rule = linkRule;
        }

        public void onClick(View view) {
            if (this.rule.callback != null) {
                // The span finds its own start and end in the view's text, so no offsets are
                // stored and the view must be the TextView holding this span.
                Spanned spanned = (Spanned) ((TextView) view).getText();
                CharSequence subSequence = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this));
                this.rule.callback.onLinkClick(subSequence.toString());
            }
            view.invalidate();
        }

        public void updateDrawState(TextPaint textPaint) {
            // Not calling super skips the default link colour and underline, so links draw like
            // the surrounding text.
            textPaint.setUnderlineText(false);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(String str);
    }

    public abstract static class LinkTarget {
    }

    private SpannableStringBuilder buildSpannable(CharSequence charSequence) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        Iterator<LinkRule> it = this.linkRules.iterator();
        while (it.hasNext()) {
            LinkRule next = it.next();
            // Setting spans does not change the characters, so matcher offsets stay valid while
            // spans are added.
            Matcher matcher = next.pattern.matcher(spannableStringBuilder);
            while (matcher.find()) {
                spannableStringBuilder.setSpan(new LinkSpan(next), matcher.start(), matcher.end(), 0);
            }
        }
        return spannableStringBuilder;
    }

    public TextLinkifier addRule(Pattern pattern, LinkTarget linkTarget, OnLinkClickListener onLinkClickListener) {
        this.linkRules.add(new LinkRule(pattern, linkTarget, onLinkClickListener));
        return this;
    }

    public void linkify(TextView textView) {
        // The builder copies any spans already on the text, so calling linkify again adds a second
        // set of LinkSpans.
        textView.setText(buildSpannable(textView.getText()));
        // Without LinkMovementMethod, taps are not passed to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
