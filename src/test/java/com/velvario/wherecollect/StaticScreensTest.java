/*
 * Checks, under Robolectric, two screens and a dialog that need no server. The NeZha screen's
 * continue button starts NeZhaConActivity. The contact screen's back button finishes only itself,
 * and then the first screen's own back button finishes it. IsShareDialog, shown over a host
 * activity, closes when its layout is tapped.
 */
package com.velvario.wherecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvario.wherecollect.activity.NeZhaActivity;
import com.velvario.wherecollect.activity.NeZhaConActivity;
import com.velvario.wherecollect.view.IsShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The screens without server calls: NeZhaActivity, NeZhaConActivity and IsShareDialog. */
public class StaticScreensTest extends ScreenTest {
    @Test
    public void neZhaContinuesToTheContactScreenAndEachGoesBack() {
        NeZhaActivity neZha = Robolectric.buildActivity(NeZhaActivity.class).setup().get();
        assertEquals("哪吒快来", ((TextView) neZha.findViewById(R.id.title_tv)).getText().toString());
        click(neZha.findViewById(R.id.cont_bt));
        // getNextStartedActivity takes the intent off Robolectric's queue; the contact screen is
        // then built from that very intent, so it gets whatever extras the first screen put on it.
        Intent next = shadowOf(neZha).getNextStartedActivity();
        assertEquals(NeZhaConActivity.class.getName(), next.getComponent().getClassName());
        NeZhaConActivity contact = Robolectric.buildActivity(NeZhaConActivity.class, next).setup().get();
        assertEquals("联系方式", ((TextView) contact.findViewById(R.id.title_tv)).getText().toString());

        View back = contact.findViewById(R.id.back_btn);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        // Finishing the contact screen must leave the screen that started it running; only that
        // screen's own back button finishes it.
        assertTrue(contact.isFinishing());
        assertFalse(neZha.isFinishing());
        click(neZha.findViewById(R.id.back_btn));
        assertTrue(neZha.isFinishing());
    }

    @Test
    public void shareDialogShowsItsLayoutAndClosesOnATap() {
        NeZhaActivity host = Robolectric.buildActivity(NeZhaActivity.class).setup().get();
        IsShareDialog dialog = new IsShareDialog(host);
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        View layout = dialog.findViewById(R.id.main_lv);
        // The close hint is the first child of main_lv; the tap goes to the layout itself, not to
        // that text, and must dismiss the dialog.
        assertEquals("点击关闭", ((TextView) ((android.view.ViewGroup) layout).getChildAt(0)).getText().toString());
        click(layout);
        assertFalse(dialog.isShowing());
    }
}
