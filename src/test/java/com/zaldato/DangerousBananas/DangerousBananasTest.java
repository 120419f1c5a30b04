/*
 * Robolectric tests start the activity, take its game view by id, and drive it by calling update
 * directly and dispatching press events, setting the view's package-private fields to stage
 * positions. Because show posts to the main looper, shown idles that looper before reading text
 * and ad visibility.
 */
package com.zaldato.DangerousBananas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DangerousBananasTest
{
    /**
     * setup takes the activity through resume, so each test begins with the game running.
     */
    private final ActivityController<DangerousBananas> mController = Robolectric.buildActivity(DangerousBananas.class).setup();
    private final dsView mView = mController.get().findViewById(R.id.myds);

    private void tap(float x, float y)
    {
        mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    // The message shown with the ad, or null when both are hidden.
    private String shown()
    {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = mController.get().findViewById(R.id.myedit);
        // The text and the ad must be shown or hidden together.
        assertEquals(text.isShown(), mController.get().findViewById(R.id.adview).isShown());
        return text.isShown() ? text.getText().toString() : null;
    }

    @Test
    public void startsFullScreenWithGameAndHiddenAd()
    {
        Window window = mController.get().getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNull(shown());
    }

    @Test
    public void pauseFreezesAndShowsTextThenResumeRunsOn()
    {
        mController.pause();
        mView.update();
        assertEquals(3, mView.mCarX[1], 0);
        assertEquals("Paused", shown());
        mController.resume();
        mView.update();
        assertNotEquals(3, mView.mCarX[1], 0);
        assertNull(shown());
    }

    @Test
    public void carHittingMonkeyEndsGameUntilTap()
    {
        mView.mRow = 3;
        // Half a column apart is under one, so this update ends the game.
        mView.mCarX[3] = mView.mCol + 0.5f;
        mView.update();
        // Both calls are ignored while the game is over, so the game-over message stays.
        mController.pause().resume();
        assertEquals("Game over: 0 bananas", shown());
        tap(0, 0);
        assertEquals(dsView.ROWS - 1, mView.mRow);
        assertNull(shown());
    }

    @Test
    public void tapsStepTheMonkeyOnScreenAndTopRowWinsBananas()
    {
        for (int i = 0; i < 3; i++)
        {
            assertEquals(1, mView.mLevel);
            mView.mRow = 1;
            // The monkey's column 3 is centred at width / 2, so dx is 0 and the step goes up to
            // row 0.
            tap(mView.getWidth() / 2, 0);
        }
        assertEquals(3, mView.mBananas);
        assertEquals(2, mView.mLevel);
        tap(mView.getWidth() / 2, mView.getHeight());
        assertEquals(dsView.ROWS - 1, mView.mRow);
        // From the bottom centre, dx is -width / 2 against dy +height / 16, so the step is left
        // unless the view is at least eight times as tall as wide.
        tap(0, mView.getHeight());
        assertEquals(dsView.COLS / 2 - 1, mView.mCol);
    }
}
