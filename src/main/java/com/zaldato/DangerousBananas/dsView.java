/*
 * Runs a grid game on a SurfaceView: each tap moves the monkey one cell, one car per lane wraps
 * around sideways, and reaching the top row scores a banana and sends the monkey back to the
 * bottom. A Runnable, started on a new thread for each surface, calls update about every 30 ms and
 * then draws the background, the cars and the monkey. update, onTouchEvent and setPaused lock the
 * view while they change the shared fields. Messages and ad visibility change only through show,
 * which needs setTextView to have been called first.
 */
package com.zaldato.DangerousBananas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.ads.GoogleAdView;

// Game view: the monkey crosses lanes of cars to the bananas on the top row.
public class dsView extends SurfaceView implements SurfaceHolder.Callback
{
    static final int ROWS = 8, COLS = 7; // rows: bananas, six lanes, the start

    private final GameThread mThread = new GameThread();
    /**
     * The loop thread keeps running only while this points to it, so replacing or clearing it
     * stops the older thread.
     */
    private volatile Thread mLoop; // draws while the surface exists
    private GoogleAdView mAd;
    private EditText mText;
    private final Bitmap mCar = load(R.drawable.s0), mMonkey = load(R.drawable.p);
    private final Bitmap[] mBack = {load(R.drawable.l1_1), load(R.drawable.l2_1), load(R.drawable.l3_1)};

    /**
     * Row 0 holds the bananas and row ROWS - 1 is the safe start; mLevel counts from 1.
     */
    int mRow, mCol, mBananas, mLevel;
    boolean mPaused = true, mOver; // onResume starts the game
    /**
     * Only entries 1 to 6 are moved and drawn.
     */
    final float[] mCarX = {0, 3, 6, 2, 5, 1, 4, 0}; // a car a lane, in columns

    public dsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        getHolder().addCallback(this);
        newGame();
    }

    private Bitmap load(int id)
    {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    public void setTextView(GoogleAdView ad, EditText text)
    {
        mAd = ad;
        mText = text;
    }

    GameThread getThread()
    {
        return mThread;
    }

    private void newGame()
    {
        mRow = ROWS - 1;
        mCol = COLS / 2;
        mBananas = 0;
        mLevel = 1;
        mOver = false;
    }

    synchronized void update()
    {
        if (mPaused || mOver)
            return;
        for (int r = 1; r < ROWS - 1; r++) // each lane its speed and way
            mCarX[r] = (mCarX[r] + (r % 2 * 2 - 1) * (0.01f + 0.005f * r) * mLevel + COLS) % COLS;
        // Distance is taken both ways round because cars wrap: a car at 6.5 against column 0 gives
        // d = 6.5 but 7 - 6.5 = 0.5, a hit.
        float d = Math.abs(mCarX[mRow] - mCol);
        if (mRow < ROWS - 1 && Math.min(d, COLS - d) < 1)
        {
            mOver = true;
            show("Game over: " + mBananas + " bananas");
        }
    }

    // A step toward the tap, or a new game once it is over.
    @Override
    public synchronized boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() != MotionEvent.ACTION_DOWN)
            return true;
        if (mOver)
        {
            newGame();
            show(null);
        }
        else if (!mPaused)
        {
            RectF at = cell(mCol, mRow);
            float dx = event.getX() - at.centerX(), dy = event.getY() - at.centerY();
            // The larger offset picks the axis, and ties go vertical; the top row is not clamped
            // because reaching it is handled just below.
            if (Math.abs(dy) >= Math.abs(dx))
                mRow = Math.min(ROWS - 1, mRow + (dy < 0 ? -1 : 1));
            else
                mCol = Math.max(0, Math.min(COLS - 1, mCol + (dx < 0 ? -1 : 1)));
            if (mRow == 0) // a banana, and a level every three
            {
                // Bananas 1 and 2 keep level 1, 3 gives 2, 6 gives 3, and more stays at 3.
                mLevel = Math.min(mBack.length, 1 + ++mBananas / 3);
                mRow = ROWS - 1;
            }
        }
        return true;
    }

    private synchronized void setPaused(boolean paused)
    {
        // Ignored once the game is over, so the game-over message stays through pause and resume.
        if (!mOver)
        {
            mPaused = paused;
            show(paused ? "Paused" : null);
        }
    }

    // Shows the message and the ad, or hides both for null, on the UI thread.
    private void show(String message)
    {
        // update calls this from the loop thread, so the views are changed only inside the posted
        // runnable.
        post(() ->
        {
            int visibility = message == null ? GONE : VISIBLE;
            mText.setText(message);
            mText.setVisibility(visibility);
            mAd.setVisibility(visibility);
        });
    }

    private RectF cell(float col, int row)
    {
        float w = getWidth() / (float) COLS, h = getHeight() / (float) ROWS;
        return new RectF(col * w, row * h, (col + 1) * w, (row + 1) * h);
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        mLoop = new Thread(mThread); // a new one each time: none starts twice
        mLoop.start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The loop ends at its next check; this method does not wait for it.
        mLoop = null;
    }

    class GameThread implements Runnable
    {
        void pause()
        {
            setPaused(true);
        }

        void unpause()
        {
            setPaused(false);
        }

        public void run()
        {
            while (mLoop == Thread.currentThread())
            {
                SystemClock.sleep(30);
                update();
                Canvas canvas = getHolder().lockCanvas();
                // lockCanvas can give null when the surface is not ready, and the frame is
                // skipped.
                if (canvas == null)
                    continue;
                canvas.drawBitmap(mBack[mLevel - 1], null, new RectF(0, 0, getWidth(), getHeight()), null);
                for (int r = 1; r < ROWS - 1; r++)
                    canvas.drawBitmap(mCar, null, cell(mCarX[r], r), null);
                canvas.drawBitmap(mMonkey, null, cell(mCol, mRow), null);
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }
}
