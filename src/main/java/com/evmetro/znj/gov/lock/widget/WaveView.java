/*
 * Draws a ripple: a solid circle of _initialRadius at the view centre, plus rings that start at
 * that radius, grow toward half the smaller side and fade out. start() runs a Runnable that adds
 * one Wave and reposts itself every _nextDuration ms while _running is true. onDraw paints the
 * live waves, removes the expired ones and keeps redrawing about every 16 ms while any remain.
 * Waves are reused through a small pool.
 */
package com.evmetro.znj.gov.lock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.util.Pools;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.evmetro.znj.R;

import java.util.Iterator;
import java.util.LinkedList;

public final class WaveView extends View {

    // 圆半径（初始态）
    private int _initialRadius = 50;
    private int _initialColor = 0xFF0000FF;
    private int _maxRadius;
    /**
     * Lifetime of one wave in ms; a wave is drawn only while less than this has passed since it
     * was born.
     */
    private int _animPeriod = 2000;
    /**
     * Gap in ms between spawns; with the defaults 2000 and 800, waves born at 0, 800 and 1600 ms
     * are all alive until the first expires at 2000, so up to three show at once.
     */
    private int _nextDuration = 800;

    private Interpolator _interpolator;
    private Paint _paint;

    private LinkedList<Wave> _aliveWaves;

    private Pools.SimplePool<Wave> _wavePool;

    private boolean _running;

    /**
     * Each run spawns one wave and reposts itself; the chain ends on the first run after _running
     * turns false.
     */
    private final Runnable _waveRunnable = new Runnable() {
        @Override
        public void run() {
            if (_running) {
                Wave wave = _wavePool.acquire();
                if (wave == null) {
                    wave = new Wave();
                }
                wave.born();

                _aliveWaves.addLast(wave);
                postDelayed(_waveRunnable, _nextDuration);
                if (_aliveWaves.size() > 0) {
                    invalidate();
                }
            } else {
                removeCallbacks(_waveRunnable);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LOCK_WAVE_VIEW_ATTRS);

        // Attributes are read by index into the styleable array, so its order must be 0 period, 1
        // color, 2 radius, 3 spawn gap; absent attributes keep the field defaults.
        _initialRadius = ta.getDimensionPixelSize(2, _initialRadius);
        _initialColor = ta.getColor(1, _initialColor);
        _animPeriod = ta.getInt(0, _animPeriod);
        _nextDuration = ta.getInt(3, _nextDuration);

        ta.recycle();

        init();
    }

    private void init() {
        _interpolator = new LinearInterpolator();
        _wavePool = new Pools.SimplePool<>(5);
        _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _paint.setColor(_initialColor);
        _running = false;

        _aliveWaves = new LinkedList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller side, e.g. 150 for a 300x400 view, so the widest ring fits inside the
        // view.
        _maxRadius = Math.min(w, h) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Iterator<Wave> iter = _aliveWaves.iterator();
        while (iter.hasNext()) {
            Wave wave = iter.next();
            // A wave stays only while now is before its birth time plus _animPeriod, so the
            // normalized time used by getAlpha and getRadius stays below 1.
            if (wave._bornTime + _animPeriod > System.currentTimeMillis()) {
                _paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, wave.getRadius(), _paint);
            } else {
                iter.remove();
                wave.dead();
                _wavePool.release(wave);
            }
        }

        // The paint is shared with the waves, so alpha goes back to opaque before the core circle
        // is drawn on top of them.
        _paint.setAlpha(255);
        canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, _initialRadius, _paint);

        if (_aliveWaves.size() > 0) {
            postInvalidateDelayed(16);
        }
    }

    public void start() {
        if (!_running) {
            _running = true;
            // The first tick runs at once so a wave shows without delay. Any tick still pending
            // from before a stop is removed first, so only one chain of callbacks runs.
            removeCallbacks(_waveRunnable);
            _waveRunnable.run();
        }
    }

    public void stop() {
        // Only clears the flag: live waves finish fading, and the pending tick ends the chain when
        // it runs.
        _running = false;
    }

    public void stopImmediately() {
        _running = false;
        _aliveWaves.clear();
        invalidate();
    }

    private class Wave {
        private long _bornTime;

        private int getAlpha() {
            // Example: 1000 ms into a 2000 ms period gives 0.5, so alpha is (int)(255 * 0.5) =
            // 127.
            float normalizedTime = (System.currentTimeMillis() - _bornTime) * 1.0f / _animPeriod;
            return (int) (255 * (1 - _interpolator.getInterpolation(normalizedTime)));
        }

        private float getRadius() {
            float normalizedTime = (System.currentTimeMillis() - _bornTime) * 1.0f / _animPeriod;
            // Linear growth; with radii 50 and 150, halfway through the period gives 50 + 100 *
            // 0.5 = 100.
            return (_initialRadius + (_maxRadius - _initialRadius) * _interpolator.getInterpolation(normalizedTime));
        }

        private void dead() {
            _bornTime = 0;
        }

        private void born() {
            _bornTime = System.currentTimeMillis();
        }
    }
}
