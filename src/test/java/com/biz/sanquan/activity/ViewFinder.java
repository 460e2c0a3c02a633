/*
 * Searches a view tree depth-first, checking each parent before its children in child order, and
 * returns the first match or null. find matches by class, withText matches by exact text, and
 * click wraps withText so that a missing view fails the test with the text it looked for.
 */
package com.biz.sanquan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds views in a view tree, as a user would by what they show.
 */
final class ViewFinder {

    /**
     * The root itself is tested first, so a root of the wanted type is returned before any child.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView withText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, including styled text, and
        // matches only the exact text: a label with extra spaces is not found.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        TextView view = withText(root, text);
        // An AssertionError naming the text replaces the NullPointerException that clicking a null
        // view would cause.
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
    }
}
